package app.igre.yamb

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
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.ChatService
import app.igre.yamb.services.NotificationCenter
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The public room, private chats, your chats list and the group chat, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : Online() {

    private fun buttons(v: View): List<Button> =
        if (v is Button) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: listOf()

    /** Menu -> MP -> the chat tab. */
    private fun publicChat(): Fragment {
        waitFor { ServerInfo.config.minRequiredAndroidVersion != null }
        activity.findViewById<View>(R.id.buttonMP).performClick()
        waitFor { activity.findViewById<TabLayout>(R.id.tabs) != null }
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(4)!!.select()
        var page: Fragment? = null
        waitFor { navHost().childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("f4")?.takeIf { it.view != null }?.also { page = it } != null }
        return page!!
    }

    private fun row(chat: Fragment, text: String): View {
        var row: View? = null
        waitFor {
            val l = chat.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            row = (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> texts(r).contains(text) }
            row != null
        }
        return row!!
    }

    private fun say(c: Client, chatId: String, text: String) =
        c.send("chat_append_msg", JSONObject(mapOf("chat_id" to chatId, "text" to text, "nick" to "other", "flag" to "")))

    private fun send(chat: Fragment, text: String) {
        chat.requireView().findViewById<EditText>(R.id.textEdit).setText(text)
        chat.requireView().findViewById<View>(R.id.sendBtn).performClick()
    }

    private fun dialogFragment(tag: String): DialogFragment {
        var f: DialogFragment? = null
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.view != null }?.also { f = it } != null }
        return f!!
    }

    @Test
    fun thePublicRoomLoadsSendsAndReplies() {
        launch()
        val c = Client()
        say(c, "main", "earlier")
        val chat = publicChat()
        row(chat, "earlier").findViewById<View>(R.id.replyBtn).performClick()
        send(chat, "mine")
        val sent = received("chat_append_msg", Player.id).getJSONObject("data")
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
        val emoji = ((picker.requireView().findViewById<ViewGroup>(R.id.stackView).getChildAt(0) as ViewGroup).getChildAt(0) as Button)
        emoji.performClick()
        assertTrue(received("chat_update_msg", Player.id).getJSONObject("data").getJSONObject("lks").has(emoji.text.toString()))
        send(chat, "typo")
        row(chat, "typo").findViewById<View>(R.id.editBtn).performClick()
        val editor = dialogFragment("edit text message")
        editor.requireView().findViewById<EditText>(R.id.editText).setText("fixed")
        editor.requireView().findViewById<View>(R.id.doneBtn).performClick()
        row(chat, "fixed").findViewById<View>(R.id.stackView).performLongClick()
        val info = dialogFragment("msg info")
        buttons(info.requireView()).first { it.text == activity.getString(R.string.delete_msg) }.performClick()
        assertEquals("main", received("chat_delete_msg", Player.id).getJSONObject("data").getString("chat_id"))
        waitFor { ChatService.chats["main"]!!.msgs.none { it.text == "fixed" } }
    }

    @Test
    fun aPrivateChatUsesBothIdsSortedAndYourChatsListOpensIt() {
        launch()
        val c = Client()
        waitFor { Room.main.players[c.id] != null }
        NotificationCenter.post(NotificationName.showPlayer, Pair(c.id, "\uD83D\uDCAC"))
        var screen: PlayerFragment? = null
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.takeIf { it.view != null }?.also { screen = it } != null }
        val id = listOf(Player.id, c.id).sorted().joinToString("_")
        var chat: Fragment? = null
        waitFor { screen!!.childFragmentManager.fragments.firstOrNull { it.view?.findViewById<View>(R.id.textEdit) != null }?.also { chat = it } != null }
        send(chat!!, "psst")
        assertEquals(id, received("chat_append_msg", Player.id).getJSONObject("data").getString("chat_id"))
        assertEquals("psst", JSONObject(c.got("chat_append_msg").getJSONObject("chat_msg").toString()).getString("text"))
        screen!!.dismiss()
        activity.findViewById<View>(R.id.profile_button).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.takeIf { it.view != null && it != screen }?.also { screen = it } != null }
        val tabs = screen!!.requireView().findViewById<TabLayout>(R.id.tabs)
        val i = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == "\uD83D\uDCAC" }
        tabs.getTabAt(i)!!.select()
        val shown = posted(NotificationName.showPlayer)
        val alias = server.players[c.id]!!.entry.getString("alias")
        var row: View? = null
        waitFor {
            val list = screen!!.childFragmentManager.findFragmentByTag("f$i")?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(alias) } } }
            row != null
        }
        row!!.findViewById<View>(R.id.btn).performClick()
        waitFor { shown.isNotEmpty() }
        assertEquals(Pair(c.id, "\uD83D\uDCAC"), shown[0])
    }

    @Test
    fun aGroupChatOpensInItsDialog() {
        launch()
        server.groups["g1"] = JSONObject(mapOf("id" to "g1", "cid" to Player.id, "name" to "The group", "pts" to org.json.JSONArray(listOf(Player.id))))
        NotificationCenter.post(NotificationName.showGroupChat, "g1")
        val dialog = dialogFragment("group chat") as ChatDialog
        assertEquals("g1", dialog.chatId)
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
        assertEquals(c.id, (shown.single() as Pair<*, *>).first)
        row(chat, "rude").findViewById<View>(R.id.stackView).performLongClick()
        val info = dialogFragment("msg info")
        assertTrue(buttons(info.requireView()).none { it.text == activity.getString(R.string.delete_msg) })
        buttons(info.requireView()).first { it.text == activity.getString(R.string.report_obj) }.performClick()
        assertEquals("main", received("chat_flag_obj_msg", Player.id).getJSONObject("data").getString("chat_id"))
        waitFor { ChatService.chats["main"]!!.msgs.first { it.text == "rude" }.objectionable.contains(Player.id) }
    }

    @Test
    fun aPrivateChatShowsTheNoticeInsteadOfTheInputWhenOnlyFriendsMayWrite() {
        val me = server.newPlayer()
        me.entry.put("op", app.igre.yamb.model.PlayerOptions.allowPrivateChatOnlyWithFriends.value)
        app.igre.yamb.model.Prefs.savedPlayerId = me.id
        app.igre.yamb.model.Prefs.secretId = me.sid
        launch()
        val c = Client()
        waitFor { Room.main.players[c.id] != null }
        NotificationCenter.post(NotificationName.showPlayer, Pair(c.id, "\uD83D\uDCAC"))
        var screen: PlayerFragment? = null
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.takeIf { it.view != null }?.also { screen = it } != null }
        var chat: Fragment? = null
        waitFor { screen!!.childFragmentManager.fragments.firstOrNull { it.view?.findViewById<View>(R.id.textEdit) != null }?.also { chat = it } != null }
        waitFor { chat!!.requireView().findViewById<View>(R.id.privateAllowedView).visibility == View.VISIBLE }
        assertEquals(View.GONE, chat!!.requireView().findViewById<View>(R.id.inputView).visibility)
    }
}
