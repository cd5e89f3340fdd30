/*
 * Drives Menu -> MP with extra clients: the five tabs, joining, leaving and following tables from
 * the lobby, invites, the table setup screen and incoming invitations. clientWithTable seats a
 * client at a table it creates and waits until both the server and Room.main know about it. Lobby
 * rows are found with row() by their text, and then the button under test is tapped.
 */
package app.igre.yamb

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.fragments.DailyRewardsFragment
import app.igre.yamb.fragments.InvitationFragment
import app.igre.yamb.fragments.PrepareMPFragment
import app.igre.yamb.fragments.SuggestBuyFragment
import app.igre.yamb.extensions.join
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import com.airbnb.epoxy.EpoxyController
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Menu -> MP: the five tabs, the 2-5 player tab, table setup and invitations, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MultiplayerTest : Online() {

    /**
     * The client's alias as the server stores it.
     */
    private fun alias(c: Client) = server.players[c.id]!!.entry.getString("alias")

    /**
     * The lobby list on the first MP page.
     */
    private fun lobby() = page(0).requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** Seats a new client at a table it creates through the socket, as the app would. */
    private fun clientWithTable(ctp: Int = 2, bet: Int = 0): Pair<Client, String> {
        // The client sends create_table itself, then the table's id is read back from the server
        // and the app is waited on.
        val c = Client()
        c.send("create_table", JSONObject(mapOf("dn" to 6, "ls" to 1, "ds" to 0, "td" to 30, "bet" to bet, "pri" to false, "ctp" to ctp)))
        var id = ""
        // The table is found by its first seated id, read under the server's lock, since the
        // server side may change tables at the same time.
        waitFor { synchronized(server) { server.tables.values.firstOrNull { it.getJSONArray("psid").getString(0) == c.id } }?.also { id = it.getString("id") } != null }
        // Rows need both the table and its creator in Room.main, so the wait covers both.
        waitFor { Room.main.tablesInfo[id] != null && Room.main.players[c.id] != null }
        return c to id
    }

    @Test
    fun theFiveTabsOpenWithTheLobby() {
        launch()
        val (c, _) = clientWithTable()
        // A diff with one waiting entry o1, which the second page lists as "Waiting for players".
        server.send(Player.id, MsgFunc.ResponseTablesPlayersDiff, JSONObject().put("ovas", JSONObject().put("o1", JSONObject(mapOf(
            "id" to "o1", "st" to "WaitingForPlayers", "cfg" to JSONObject(mapOf("md" to 60, "fd" to 15, "da" to 15, "mpc" to 2, "ipd" to 15, "pd" to 15)))))))
        openMp()
        row({ lobby() }, alias(c))
        val ovas = page(1)
        row({ ovas.requireView().findViewById(R.id.recyclerView) }, "Waiting for players")
        // the page's own button, not a row's of the same id
        (ovas.requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup).let { p ->
            (0 until p.childCount).map { p.getChildAt(it) }.first { it.id == R.id.rewardBtn }.performClick()
        }
        // The reward button opens the daily rewards dialog, which is closed again before the other
        // pages are checked.
        waitFor { ovas.parentFragmentManager.findFragmentByTag("daily rewards") is DailyRewardsFragment }
        (ovas.parentFragmentManager.findFragmentByTag("daily rewards") as DialogFragment).dismiss()
        assertTrue(texts(page(2).requireView()).isNotEmpty())
        assertTrue(texts(page(3).requireView()).isNotEmpty())
        page(4)
        // Opening the fifth page asks the server for the messages of the chat "main".
        assertEquals("main", received("chat_messages").getJSONObject("data").getString("chat_id"))
    }

    @Test
    fun aFreeTablesTapJoinsItAndItsLeaveButtonLeaves() {
        launch()
        val (c, id) = clientWithTable(ctp = 3)
        openMp()
        // The undo button stays hidden on a table that someone else created.
        assertEquals(View.GONE, row({ lobby() }, alias(c)).findViewById<View>(R.id.undoBtn).visibility)
        row({ lobby() }, alias(c)).findViewById<View>(R.id.buttonTable).performClick()
        assertEquals(id, received("join_table").getJSONObject("data").getString("table_id"))
        // Until the join is reflected in Room.main the leave button doesn't show, so the next wait
        // depends on this one.
        waitFor { Room.main.tablesInfo[id]!!.playersId.contains(Player.id) }
        var leave: View? = null
        waitFor { row({ lobby() }, alias(c)).findViewById<View>(R.id.leaveBtn).takeIf { it.visibility == View.VISIBLE }?.also { leave = it } != null }
        leave!!.performClick()
        assertEquals(Player.id, received("leave_table").getJSONObject("data").getString("player_left_id"))
        // Leaving sends your id as player_left_id, and the table's creator gets leave_table for
        // that table.
        assertEquals(id, c.got("leave_table").getString("table_id"))
    }

    @Test
    fun aFreePlayersTapShowsHimAndAPlayingTablesTapFollowsIt() {
        launch()
        val free = Client()
        // t9 seats two ids that aren't connected players, so only the table row represents it.
        val table = JSONObject(mapOf("id" to "t9", "gc" to JSONObject(), "psid" to JSONArray(listOf("a", "b")), "s" to 1, "m" to JSONObject(mapOf("id" to "m9"))))
        server.tables["t9"] = table
        server.send(Player.id, MsgFunc.ResponseTablesPlayersDiff, JSONObject().put("tables", JSONObject().put("t9", table)))
        val shown = posted(NotificationName.showPlayer)
        openMp()
        waitFor { Room.main.players[free.id] != null }
        row({ lobby() }, alias(free)).findViewById<View>(R.id.button).performClick()
        waitFor { shown.isNotEmpty() }
        assertEquals(free.id, (shown[0] as Pair<*, *>).first)
        // Waits for the playing tables header; the last row with a table button then belongs to
        // t9.
        row({ lobby() }, "Playing tables")
        val list = lobby()
        val cell = (0 until list.childCount).map { list.getChildAt(it) }.last { it.findViewById<View>(R.id.buttonTable) != null }
        cell.findViewById<View>(R.id.buttonTable).performClick()
        assertEquals("t9", received("follow_match").getJSONObject("data").getString("table_id"))
    }

    @Test
    fun aFriendsInviteSendsThePushRequest() {
        val me = server.newPlayer()
        val friend = server.newPlayer()
        server.befriend(me.id, friend.id)
        // The friend has a push token, so inviting him makes the server send a push to that token.
        friend.entry.put("fcm", "token1")
        Prefs.savedPlayerId = me.id
        Prefs.secretId = me.sid
        launch()
        openMp()
        row({ lobby() }, friend.entry.getString("alias")).findViewById<View>(R.id.inviteBtn).performClick()
        waitFor { server.pushes.isNotEmpty() }
        assertEquals("token1", server.pushes.poll()!!.getString("to"))
    }

    private fun openPrepare(): PrepareMPFragment {
        // Opens the setup screen from the lobby's start_new row and returns it once its view
        // exists.
        openMp()
        row({ lobby() }, activity.getString(R.string.start_new)).findViewById<View>(R.id.button).performClick()
        waitFor { (current() as? PrepareMPFragment)?.view != null }
        return current() as PrepareMPFragment
    }

    @Test
    fun prepareStoresTheSettingsCreatesTheTableAndInvites() {
        launch()
        val c = Client()
        // c sets the game-invitation option, and the test later invites c from the setup list.
        c.send("update_player", JSONObject().put("op", PlayerOptions.popupGameInvitation.value))
        val prepare = openPrepare()
        val v = prepare.requireView()
        listOf(R.id.fiveDiceId, R.id.p3Id, R.id.turn40sId, R.id.sizeLId).forEach { v.findViewById<View>(it).performClick() }
        // Each choice is stored in Prefs as soon as it is tapped, before any table is created.
        assertEquals(listOf(5, 3, 40), listOf(Prefs.mpCreateDiceNum, Prefs.mpCreateCtTotalPlayers, Prefs.mpCreateTurnDuration))
        v.findViewById<View>(R.id.createMatchBtn).performClick()
        val gc = received("create_table").getJSONObject("data")
        assertEquals(listOf(5, 3, 40), listOf(gc.getInt("dn"), gc.getInt("ctp"), gc.getInt("td")))
        // After create the screen switches to its waiting view, where the list of players to
        // invite appears.
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.waitView).visibility)
        waitFor { Room.main.findTableInfo(Player.id) != null }
        row({ v.findViewById(R.id.recyclerView) }, alias(c)).findViewById<View>(R.id.button).performClick()
        val invitation = c.got("invite_player")
        assertEquals(Player.id, invitation.getString("sender"))
        c.send("ignore_invitation", JSONObject(mapOf("sender" to Player.id, "recipient" to c.id)))
        val label = v.findViewById<TextView>(R.id.waitingLabel)
        // When an invitation is ignored the label shows that player's alias first and then goes
        // back to the waiting text.
        waitFor { label.text == activity.getString(R.string.alias_ignores_your_invitation, alias(c)) }
        waitFor { label.text == activity.getString(R.string.waiting_for_opponent_player) }
        // Going back from the waiting screen leaves the table that was just created.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Player.id, received("leave_table").getJSONObject("data").getString("player_left_id"))
    }

    @Test
    fun prepareCapsTheBetAtYourDiamondsAndRefusesShapeCombinations() {
        launch()
        val v = openPrepare().requireView()
        // The typed 500 is capped at your diamonds.
        v.findViewById<EditText>(R.id.betField).setText("💎500")
        assertEquals(Player.diamonds, PrepareMPFragment.bet)
        // Six dice with the tetrahedron, and then size C with the octahedron, are both refused
        // without sending. Only the cube gets a create_table through, which carries ds 0.
        v.findViewById<View>(R.id.sixDiceId).performClick()
        v.findViewById<View>(R.id.tetrahedron).performClick()
        v.findViewById<View>(R.id.createMatchBtn).performClick()
        v.findViewById<View>(R.id.sizeCId).performClick()
        v.findViewById<View>(R.id.octahedron).performClick()
        v.findViewById<View>(R.id.createMatchBtn).performClick()
        v.findViewById<View>(R.id.cube).performClick()
        v.findViewById<View>(R.id.createMatchBtn).performClick()
        val gc = received("create_table").getJSONObject("data")
        assertEquals(listOf(Player.diamonds, 0), listOf(gc.getInt("bet"), gc.getInt("ds")))
        // Checks that the refused tries sent no create_table of their own.
        assertNull(server.next("create_table"))
    }

    @Test
    fun joinChecksTheBetFirst() {
        launch()
        // A bet one diamond above what you own, so joining must stop at the bet check.
        val (_, id) = clientWithTable(bet = Player.diamonds + 1)
        // An empty controller just to call the join extension directly on the table.
        val controller = object : EpoxyController() {
            override fun buildModels() {}
        }
        controller.join(Room.main.tablesInfo[id]!!)
        waitFor { activity.supportFragmentManager.findFragmentByTag("suggest buy") is SuggestBuyFragment }
        val suggest = activity.supportFragmentManager.findFragmentByTag("suggest buy") as SuggestBuyFragment
        // The buy suggestion explains that it is about joining; cancelling it sends no join_table.
        assertTrue(suggest.msg.contains("to join the game"))
        suggest.requireView().findViewById<View>(R.id.cancelBtn).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("suggest buy") == null }
        assertNull(server.next("join_table"))
    }

    private fun invitationFrom(c: Client, table: String): InvitationFragment {
        // c invites you straight over its socket, with its alias in sa.
        c.send("invite_player", JSONObject(mapOf("sender" to c.id, "recipient" to Player.id, "table_id" to table, "fr" to false, "sa" to alias(c))))
        var f: InvitationFragment? = null
        waitFor { (activity.supportFragmentManager.findFragmentByTag("invitation") as? InvitationFragment)?.takeIf { it.view != null }?.also { f = it } != null }
        return f!!
    }

    /**
     * Waits until the fragment has been removed from its manager.
     */
    private fun gone(f: Fragment) = waitFor { !f.isAdded }

    @Test
    fun anInvitationIsAcceptedIgnoredOrClosesWithItsTable() {
        launch()
        val (c1, t1) = clientWithTable()
        invitationFrom(c1, t1).apply { requireView().findViewById<View>(R.id.acceptBtn).performClick(); gone(this) }
        assertEquals(t1, received("join_table").getJSONObject("data").getString("table_id"))

        val (c2, t2) = clientWithTable()
        invitationFrom(c2, t2).apply { requireView().findViewById<View>(R.id.ignoreBtn).performClick(); gone(this) }
        assertEquals(Player.id, c2.got("ignore_invitation").getString("recipient"))

        val (c3, t3) = clientWithTable()
        invitationFrom(c3, t3).apply { requireView().findViewById<View>(R.id.ignoreAllButFriendsBtn).performClick(); gone(this) }
        received("ignore_all_but_friends")

        val (c4, t4) = clientWithTable()
        // Clearing the ignores after "ignore all but friends" lets the next invitation, from a
        // non-friend, show again.
        server.players[Player.id]!!.ignores = null
        val f = invitationFrom(c4, t4)
        // The inviting client leaves its table, and the invitation has to close itself, leaving
        // InvitationFragment.active false.
        c4.send("leave_table", JSONObject(mapOf("table_id" to t4, "player_left_id" to c4.id)))
        gone(f)
        assertFalse(InvitationFragment.active)
    }
}
