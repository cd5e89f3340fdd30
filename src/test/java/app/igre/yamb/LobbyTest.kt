/*
 * Checks the lobby state MainActivity keeps from server messages: the online count, table removal,
 * the popup when a friend comes in, server info periods, the required-version check and popups by
 * level. Some tests set up the server's players, options or config before launch, so that the
 * first connect already picks them up.
 */
package app.igre.yamb

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Lobby state, server info and the popups, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LobbyTest : Online() {

    /**
     * Label that shows the online count.
     */
    private fun online() = activity.findViewById<TextView>(R.id.onlinePlayersLbl)

    @Test
    fun onlineCountFollowsPlayersComingAndGoing() {
        launch()
        waitFor { online().text == "Online: 1" }
        val other = Client()
        waitFor { online().text == "Online: 2" && Room.main.players[other.id] != null }
        // A normal close (code 1000) of the other client's socket is expected to drop the count
        // back to one.
        other.socket.close(1000, null)
        waitFor { online().text == "Online: 1" }
        // A full player list with no players hides the label instead of showing a count.
        server.send(Player.id, MsgFunc.ResponseTablesPlayers, JSONObject(mapOf("players" to JSONObject())))
        waitFor { online().visibility == View.INVISIBLE }
    }

    @Test
    fun unregisterTableRemovesIt() {
        launch()
        // A minimal table: an id, an empty config and one seated id.
        val table = JSONObject(mapOf("id" to "t1", "gc" to JSONObject(), "psid" to JSONArray(listOf("x"))))
        server.send(Player.id, MsgFunc.ResponseTablesPlayersDiff, JSONObject(mapOf("tables" to JSONObject(mapOf("t1" to table)))))
        waitFor { Room.main.tablesInfo["t1"] != null }
        // fRemoveTable carries just the table id as a plain string.
        server.send(Player.id, MsgFunc.fRemoveTable, "t1")
        waitFor { Room.main.tablesInfo.isEmpty() }
    }

    @Test
    fun friendComingInPopsUpWhenThatOptionIsSet() {
        val me = server.newPlayer()
        val friend = server.newPlayer()
        server.befriend(me.id, friend.id)
        // The option is set on me's server entry and Prefs is seeded with me's identity, so launch
        // connects as me with that option.
        me.entry.put("op", PlayerOptions.popupFriendEnters.value)
        Prefs.savedPlayerId = me.id
        Prefs.secretId = me.sid
        launch()
        assertEquals(me.id, Player.id)
        // The friend connects with his own identity in the cookie, which should trigger the popup
        // text.
        Client("playerID=${friend.id};sid=${friend.sid};")
        waitFor { texts().contains("Friend ${friend.entry.getString("alias")} is here") }
    }

    @Test
    fun serverInfoFillsTheCountAndConfig() {
        // Times are in seconds: the period began 10 s ago and ends 100 s from now, so it is
        // current at launch.
        server.config.put("ips", JSONArray(listOf(JSONObject(mapOf(
            "from" to System.currentTimeMillis() / 1000 - 10, "to" to System.currentTimeMillis() / 1000 + 100,
            "title" to "Maintenance", "info" to "tonight")))))
        launch()
        // Waits until the config has arrived and the info dialog is up.
        waitFor { ServerInfo.config.minRequiredAndroidVersion == 421 && ShadowDialog.getLatestDialog() != null }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Maintenance", ShadowAlertDialog.getLatestAlertDialog().let { org.robolectric.Shadows.shadowOf(it).title })
        // Closing the dialog with its neutral button stores the period's start in
        // closedInfoPeriods.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitFor { !alert.isShowing }
        assertEquals(listOf(ServerInfo.config.infoPeriods.first().from), Prefs.closedInfoPeriods)
    }

    @Test
    fun multiplayerAsksForAnUpdateWhenTheServerNeedsANewerVersion() {
        // Above the 421 that the config carries in the previous test, so the MP button has to ask
        // for an update.
        server.config.put("min_required_android_version", 422)
        launch()
        waitFor { ServerInfo.config.minRequiredAndroidVersion == 422 }
        activity.findViewById<View>(R.id.buttonMP).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().contains("update"))
    }

    @Test
    fun popupsShowByLevel() {
        launch()
        // A level-1 popup and an action error both show their text on screen.
        server.popup(Player.id, "be kind", 1)
        waitFor { texts().contains("be kind") }
        server.actionError(Player.id, "not allowed")
        waitFor { texts().contains("not allowed") }
        // a message without the field its handler needs is dropped, and the next one still shows
        server.send(Player.id, MsgFunc.fUpdatePlayerValue, JSONObject(mapOf("p" to 0)))
        // This one carries pi and a, so it shows 50 followed by the diamond sign.
        server.send(Player.id, MsgFunc.fUpdatePlayerValue, JSONObject(mapOf("p" to 0, "pi" to Player.id, "a" to 50)))
        waitFor { texts().contains("50💎") }
        // This message with empty data still shows the dialog whose title starts with "You
        // reached".
        server.send(Player.id, MsgFunc.ResponseClientReceivedPretzles, JSONObject())
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title)?.text?.startsWith("You reached") == true }
    }
}
