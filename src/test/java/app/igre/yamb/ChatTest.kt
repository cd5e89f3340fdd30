/*
 * Robolectric tests drive the chat screens through clicks, touches and text edits. They then check
 * what the app sent (received), what another Client got (got), and ChatService or Player state.
 * Each test launches the app, sometimes as a prepared player, and opens Client connections acting
 * as other players. Updates arrive asynchronously, so every lookup polls with waitFor. Helpers
 * find rows, dialogs and player screens by view ids and fragment tags.
 */
package app.igre.yamb

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.fragments.ChatDialog
import app.igre.yamb.fragments.PlayerFragment
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.services.ChatService
import app.igre.yamb.services.NotificationCenter
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The public room, private chats, your chats list and the group chat, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : Online() {

    /**
     * Collects every Button in the subtree depth first, in child order; a view that is neither a
     * button nor a group gives an empty list.
     */
    private fun buttons(v: View): List<Button> =
        if (v is Button) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: listOf()

    /** Menu -> MP -> the chat tab. */
    private fun publicChat(): Fragment = run { openMp(); page(4) }

    /**
     * Polls until a laid-out row of the chat's list has exactly that text among its texts. Rows
     * scrolled off screen are not searched.
     */
    private fun row(chat: Fragment, text: String): View {
        var row: View? = null
        waitFor {
            val l = chat.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            row = (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> texts(r).contains(text) }
            row != null
        }
        return row!!
    }

    /**
     * The client posts to chatId under the nick other, which later asserts expect.
     */
    private fun say(c: Client, chatId: String, text: String) =
        c.send("chat_append_msg", JSONObject(mapOf("chat_id" to chatId, "text" to text, "nick" to "other", "flag" to "")))

    /** The chat id of your private chat with that player. */
    private fun privateId(c: Client) = listOf(Player.id, c.id).sorted().joinToString("_")

    /**
     * Types and taps send the way a user would, so the chat's own send path runs.
     */
    private fun send(chat: Fragment, text: String) {
        chat.requireView().findViewById<EditText>(R.id.textEdit).setText(text)
        chat.requireView().findViewById<View>(R.id.sendBtn).performClick()
    }

    /** Launches as a player whose server entry first gets those values. */
    private fun launchAs(vararg values: Pair<String, Any>) {
        // A fresh server player is created so each test starts from a known entry.
        val me = server.newPlayer()
        // Values are written into the server entry before launch, so the app receives them at
        // login.
        values.forEach { me.entry.put(it.first, it.second) }
        // Saved id and secret make launch log in as this player instead of a new one.
        app.igre.yamb.model.Prefs.savedPlayerId = me.id
        app.igre.yamb.model.Prefs.secretId = me.sid
        launch()
    }

    /** That player's screen opened on its 💬 tab, and the chat there. */
    private fun privateChat(playerId: String): Pair<PlayerFragment, Fragment> {
        // Same notification the app posts to open a player; the second value picks the tab.
        NotificationCenter.post(NotificationName.showPlayer, Pair(playerId, "\uD83D\uDCAC"))
        var screen: PlayerFragment? = null
        // Waits for the fragment tagged player to have a view.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.takeIf { it.view != null }?.also { screen = it } != null }
        var chat: Fragment? = null
        // The chat page is the first child fragment that contains a textEdit.
        waitFor { screen!!.childFragmentManager.fragments.firstOrNull { it.view?.findViewById<View>(R.id.textEdit) != null }?.also { chat = it } != null }
        return Pair(screen!!, chat!!)
    }

    /** Your own screen (from the header) on its 💬 tab: the list and its row that shows that text. */
    private fun myChatRow(text: String, old: Fragment? = null): Pair<RecyclerView, View> {
        activity.findViewById<View>(R.id.profile_button).performClick()
        var screen: PlayerFragment? = null
        // Skips the old, dismissed screen, which may still be found by tag before it is removed.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.takeIf { it.view != null && it != old }?.also { screen = it } != null }
        val tabs = screen!!.requireView().findViewById<TabLayout>(R.id.tabs)
        // Picks the tab by its text; first throws if that tab is missing.
        val i = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "\uD83D\uDCAC" }
        tabs.getTabAt(i)!!.select()
        var list: RecyclerView? = null
        var row: View? = null
        waitFor {
            // The page is looked up by the tag f followed by the tab index.
            list = screen!!.childFragmentManager.findFragmentByTag("f$i")?.view?.findViewById(R.id.recyclerView)
            // Unlike row, this matches any text that contains the given one, since list rows may
            // show more than the alias.
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(text) } } }
            row != null
        }
        return Pair(list!!, row!!)
    }

    private fun dialogFragment(tag: String): DialogFragment {
        var f: DialogFragment? = null
        // Waits until the dialog with that tag is shown and has a view.
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.view != null }?.also { f = it } != null }
        return f!!
    }

    @Test
    fun thePublicRoomLoadsSendsAndReplies() {
        launch()
        val c = Client()
        say(c, "main", "earlier")
        val chat = publicChat()
        // Reply is chosen before sending, so the sent message carries the replied nick and text.
        row(chat, "earlier").findViewById<View>(R.id.replyBtn).performClick()
        send(chat, "mine")
        val sent = received("chat_append_msg", Player.id).getJSONObject("data")
        // rn and rt hold the replied message's nick (other) and text (earlier).
        assertEquals(listOf("main", "other", "earlier"), listOf(sent.getString("chat_id"), sent.getString("rn"), sent.getString("rt")))
        row(chat, "mine")
    }

    @Test
    fun aLikeGoesThroughThePickerAndYourOwnMessageCanBeEditedAndDeleted() {
        launch()
        val c = Client()
        say(c, "main", "like me")
        val chat = publicChat()
        row(chat, "like me").findViewById<View>(R.id.likeBtn).performClick()
        val picker = dialogFragment("like emoji pick")
        // The first button of the first row in the picker's stack.
        val emoji = ((picker.requireView().findViewById<ViewGroup>(R.id.stackView).getChildAt(0) as ViewGroup).getChildAt(0) as Button)
        emoji.performClick()
        // The update carries a likes object with that emoji as a key.
        assertTrue(received("chat_update_msg", Player.id).getJSONObject("data").getJSONObject("lks").has(emoji.text.toString()))
        send(chat, "typo")
        row(chat, "typo").findViewById<View>(R.id.editBtn).performClick()
        val editor = dialogFragment("edit text message")
        editor.requireView().findViewById<EditText>(R.id.editText).setText("fixed")
        editor.requireView().findViewById<View>(R.id.doneBtn).performClick()
        // A long press on the message body opens its info dialog.
        row(chat, "fixed").findViewById<View>(R.id.stackView).performLongClick()
        val info = dialogFragment("msg info")
        buttons(info.requireView()).first { it.text == activity.getString(R.string.delete_msg) }.performClick()
        assertEquals("main", received("chat_delete_msg", Player.id).getJSONObject("data").getString("chat_id"))
        // The local list drops the message only after the server's answer, hence the wait.
        waitFor { ChatService.chats["main"]!!.msgs.none { it.text == "fixed" } }
    }

    @Test
    fun aPrivateChatUsesBothIdsSortedAndYourChatsListOpensIt() {
        launch()
        val c = Client()
        // Waits until the room lists the other client before opening its screen.
        waitFor { Room.main.players[c.id] != null }
        val (screen, chat) = privateChat(c.id)
        // Both ids sorted and joined by an underscore, so ids b and a give a_b whoever starts the
        // chat.
        val id = listOf(Player.id, c.id).sorted().joinToString("_")
        send(chat, "psst")
        assertEquals(id, received("chat_append_msg", Player.id).getJSONObject("data").getString("chat_id"))
        assertEquals("psst", JSONObject(c.got("chat_append_msg").getJSONObject("chat_msg").toString()).getString("text"))
        // not yet read by the other
        row(chat, "psst").findViewById<View>(R.id.stackView).performLongClick()
        // Right after sending, the info marks the message Unread.
        assertTrue(texts(dialogFragment("msg info").requireView()).contains("Unread"))
        dialogFragment("msg info").dismiss()
        screen.dismiss()
        // Records showPlayer posts from now on, so only the tap below is counted.
        val shown = posted(NotificationName.showPlayer)
        // Passing the dismissed screen makes the wait return the newly opened one.
        myChatRow(server.players[c.id]!!.entry.getString("alias"), screen).second.findViewById<View>(R.id.btn).performClick()
        waitFor { shown.isNotEmpty() }
        // The first post opens the other player on the chat tab.
        assertEquals(Pair(c.id, "\uD83D\uDCAC"), shown[0])
    }

    @Test
    fun aSwipeDeletesAChatFromYourChatsList() {
        launch()
        val c = Client()
        say(c, privateId(c), "hi")
        val (list, row) = myChatRow(server.players[c.id]!!.entry.getString("alias"))
        // The touch row is the vertical middle of the found row.
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // Starts near the right edge, since the swipe callback only accepts leftward swipes.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.width - 5f, y, 0))
        (1..10).forEach { list.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 10, MotionEvent.ACTION_MOVE, list.width - 5f - it * list.width / 10f, y, 0)) }
        // Ten moves of a tenth of the width each, 10 ms apart, then release at the left edge: a
        // full-width left swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0f, y, 0))
        // The deletion goes to the server as dc with the private chat's id.
        assertEquals(privateId(c), received("dc", Player.id).getJSONObject("data").getString("chat_id"))
        waitFor { (0 until list.childCount).none { texts(list.getChildAt(it)).any { s -> s.contains(server.players[c.id]!!.entry.getString("alias")) } } }
    }

    @Test
    fun aGroupChatOpensInItsDialog() {
        launch()
        // The group must exist on the server before the dialog asks for it.
        server.groups["g1"] = JSONObject(mapOf("id" to "g1", "cid" to Player.id, "name" to "The group", "pts" to org.json.JSONArray(listOf(Player.id))))
        NotificationCenter.post(NotificationName.showGroupChat, "g1")
        val dialog = dialogFragment("group chat") as ChatDialog
        assertEquals("g1", dialog.chatId)
        // Opening the dialog requests that chat's messages.
        assertEquals("g1", received("chat_messages").getJSONObject("data").getString("chat_id"))
    }

    @Test
    fun anothersMessageIsReportedFromItsInfoAndItsNickOpensThePlayer() {
        launch()
        val c = Client()
        say(c, "main", "rude")
        val chat = publicChat()
        val shown = posted(NotificationName.showPlayer)
        row(chat, "rude").findViewById<View>(R.id.nickBtn).performClick()
        // Tapping the nick posts showPlayer exactly once, with the author's id.
        assertEquals(c.id, (shown.single() as Pair<*, *>).first)
        row(chat, "rude").findViewById<View>(R.id.stackView).performLongClick()
        val info = dialogFragment("msg info")
        // Another player's message offers no delete.
        assertTrue(buttons(info.requireView()).none { it.text == activity.getString(R.string.delete_msg) })
        buttons(info.requireView()).first { it.text == activity.getString(R.string.report_obj) }.performClick()
        assertEquals("main", received("chat_flag_obj_msg", Player.id).getJSONObject("data").getString("chat_id"))
        // After the report, the message lists this player as objecting.
        waitFor { ChatService.chats["main"]!!.msgs.first { it.text == "rude" }.objectionable.contains(Player.id) }
    }

    @Test
    fun aPrivateChatShowsTheNoticeInsteadOfTheInputWhenOnlyFriendsMayWrite() {
        // The player's options allow private chat only with friends.
        launchAs("op" to app.igre.yamb.model.PlayerOptions.allowPrivateChatOnlyWithFriends.value)
        val c = Client()
        waitFor { Room.main.players[c.id] != null }
        val chat = privateChat(c.id).second
        // The notice takes the place of the input row.
        waitFor { chat.requireView().findViewById<View>(R.id.privateAllowedView).visibility == View.VISIBLE }
        assertEquals(View.GONE, chat.requireView().findViewById<View>(R.id.inputView).visibility)
    }

    @Test
    fun theInputIsHiddenForABannedPlayerInPublicRoomsForABlacklistedOneAndInTheRobotsChat() {
        // Ban time an hour after now, in unix seconds.
        launchAs("bt" to System.currentTimeMillis() / 1000 + 3600)
        fun input(chat: Fragment) = chat.requireView().findViewById<View>(R.id.textEdit).visibility
        assertEquals(View.GONE, input(publicChat()))
        // A player named robot is added to the server so its screen can open.
        server.players["robot"] = app.igre.yamb.stubs.GameServer.Player("robot", "")
        val (screen, robot) = privateChat("robot")
        assertEquals(View.GONE, input(robot))
        screen.dismiss()
        fun groupChatInput(): Int {
            NotificationCenter.post(NotificationName.showGroupChat, "g1")
            var chat: Fragment? = null
            waitFor { dialogFragment("group chat").childFragmentManager.fragments.singleOrNull()?.takeIf { it.view != null }?.also { chat = it } != null }
            // dismissNow removes the dialog at once, so the next call finds a fresh one.
            return input(chat!!).also { dialogFragment("group chat").dismissNow() }
        }
        assertEquals(View.VISIBLE, groupChatInput())
        // The group input stays visible until the server marks the player blacklisted.
        val me = server.players[Player.id]!!.entry.put("bl", true)
        // Pushes the changed entry as a players diff, the way the server reports changes.
        server.send(Player.id, MsgFunc.ResponseTablesPlayersDiff, JSONObject().put("players", JSONObject().put(Player.id, me)))
        waitFor { Player.blacklisted }
        assertEquals(View.GONE, groupChatInput())
    }

    @Test
    fun olderMessagesLoadOnScrollingToTheTop() {
        launch()
        val c = Client()
        // 35 messages, m0 to m34, more than the chat shows at first.
        repeat(35) { say(c, "main", "m$it") }
        val chat = publicChat()
        // The newest message being shown means the first load is done.
        row(chat, "m34")
        chat.requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        // Scrolling to the top asks for more, and the request carries no 6.
        assertEquals(6L, received("chat_more_messages", Player.id).getJSONObject("data").getLong("no"))
        // Afterwards all 35 messages are present, oldest first.
        waitFor { ChatService.chats["main"]!!.msgs.map { it.text } == (0 until 35).map { "m$it" } }
    }

    @Test
    fun tappingAReactionJoinsItAndTappingItAgainLeavesItAndTheInfoShowsWhoLiked() {
        launch()
        val c = Client()
        say(c, "main", "react")
        val msgId = c.got("chat_append_msg").getJSONObject("chat_msg").getString("id")
        // Likes are stored as id||nick strings.
        val theirs = "${c.id}||other"
        // Seeds the thumbs-up reaction with the other player's like.
        c.send("chat_update_msg", JSONObject(mapOf("chat_id" to "main", "id" to msgId, "lks" to JSONObject().put("\uD83D\uDC4D", JSONArray(listOf(theirs))))))
        val chat = publicChat()
        // Waits until the first reaction is visible, then taps it.
        fun tap() = waitFor { row(chat, "react").findViewById<View>(R.id.emoji0).takeIf { it.visibility == View.VISIBLE }?.performClick() == true }
        fun sentLikes() = received("chat_update_msg", Player.id).getJSONObject("data").getJSONObject("lks").getJSONArray("\uD83D\uDC4D").toString()
        tap()
        // Tapping appends this player's entry after the existing one.
        assertEquals(JSONArray(listOf(theirs, "${Player.id}||${Player.alias}")).toString(), sentLikes())
        row(chat, "react").findViewById<View>(R.id.stackView).performLongClick()
        val info = texts(dialogFragment("msg info").requireView())
        // The info shows the read mark, the reaction and both nicks.
        assertTrue(info.containsAll(listOf("Read \u2714\uFE0F", "\uD83D\uDC4D", "other", Player.alias)))
        dialogFragment("msg info").dismiss()
        tap()
        // A second tap sends the list without this player.
        assertEquals(JSONArray(listOf(theirs)).toString(), sentLikes())
    }

    @Test
    fun othersMessagesPopUpByTheOptionsAndCountAsUnreadOutsidePublicChats() {
        // The player's options turn on popups for direct messages.
        launchAs("op" to app.igre.yamb.model.PlayerOptions.popupDirectMsg.value)
        val c = Client()
        say(c, "main", "to all")
        say(c, privateId(c), "to you")
        // The popup shows nick and text on two lines.
        waitFor { texts().contains("other\nto you") }
        assertTrue(Player.unreadChatMsgs.any { it.text == "to you" })
        // A public message neither pops up nor counts as unread.
        assertTrue(texts().none { it.endsWith("to all") } && Player.unreadChatMsgs.none { it.text == "to all" })
    }

    @Test
    fun aKnownNumberReplacesItsMessageAHigherOneAppendsAnUnknownLowerOneIsDropped() {
        launch()
        val c = Client()
        val id = privateId(c)
        say(c, id, "first")
        val first = c.got("chat_append_msg").getJSONObject("chat_msg")
        say(c, id, "second")
        waitFor { ChatService.chats[id]?.msgs?.size == 2 }
        // Resends a copy of the first message with a changed no and text.
        fun resend(no: Long, text: String) =
            server.send(Player.id, MsgFunc.ResponseChatMsg, JSONObject().put("chat_msg", JSONObject(first.toString()).put("no", no).put("text", text)))
        // A number already known replaces that message in place.
        resend(1, "first, edited")
        // A lower, unknown number is dropped.
        resend(0, "stray")
        say(c, id, "third")
        waitFor { ChatService.chats[id]!!.msgs.size == 3 }
        // Order stays by number, with the edit in place.
        assertEquals(listOf("first, edited", "second", "third"), ChatService.chats[id]!!.msgs.map { it.text })
    }

    @Test
    fun messagesOfABlockedPlayerAreDroppedOnLoadAndOnArrival() {
        // This client exists before launch so its id can go into the player's au list.
        val c = Client()
        launchAs("op" to app.igre.yamb.model.PlayerOptions.hideMessagesFromAbusiveUsersInPublicChat.value, "au" to JSONArray(listOf(c.id)))
        val c2 = Client()
        fun both(n: String) {
            say(c, "main", "rude$n")
            // Waits until the rude message has gone out before the second client writes, so the
            // fine one comes after it.
            waitFor { c.frames.any { it.contains("\"rude$n\"") } }
            say(c2, "main", "fine$n")
        }
        both("")
        val chat = publicChat()
        // The fine message shown means the loaded history has been filtered.
        row(chat, "fine")
        both(" again")
        row(chat, "fine again")
        // No rude message remains, from the load or from arrival.
        assertTrue(ChatService.chats["main"]!!.msgs.none { it.text.startsWith("rude") })
    }
}
