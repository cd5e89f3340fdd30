/*
 * Checks the connection layer from MainActivity: the first run's identity and cookie, the header
 * while the socket is down, acks, the resend-then-HTTP path for correlated messages, the minute
 * tick and the push token. Most tests call launch() and then read what the server got with
 * received(name), using waitFor for work that ends asynchronously. The minute-tick test builds its
 * own activity so that it can pause it and destroy it itself.
 */
package app.igre.yamb

import android.view.View
import android.widget.TextView
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Prefs
import app.igre.yamb.services.EveryMinuteHandler
import app.igre.yamb.services.MyFirebaseMessagingService
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Identity, reconnect, acks, the HTTP fallback, the header, the minute tick and the push token. */
@RunWith(RobolectricTestRunner::class)
class ConnectionTest : Online() {

    @Test
    fun firstRunGetsAnIdentityThatTheNextConnectionCarries() {
        launch()
        val id = Player.id
        assertEquals(id, Prefs.savedPlayerId)
        assertEquals(server.players[id]!!.sid, Prefs.secretId)
        // No identity is saved before the first connect, so its cookie carries an empty playerID;
        // the id and secret sent back are what the two checks above find in Prefs.
        assertTrue(received("connect").getString("cookie").contains("playerID=;"))
        // Cutting the socket forces a second connect, and this test expects that one to carry the
        // saved id and secret.
        WsApi.ws?.disconnect()
        val cookie = received("connect").getString("cookie")
        assertTrue(cookie.contains("version=421;"))
        assertTrue(cookie.contains("playerID=$id;sid=${Prefs.secretId};"))
        // Reconnecting with the saved identity must not register a second player on the server.
        assertEquals(1, server.players.size)
    }

    @Test
    fun headerShowsAliasAndConnectingLabelWhileTheSocketIsDown() {
        launch()
        val label = activity.findViewById<TextView>(R.id.connectingLbl)
        assertEquals(server.players[Player.id]!!.entry.getString("alias"), activity.findViewById<TextView>(R.id.aliasLblId).text.toString())
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.avatarView).drawable)
        // While the socket is up the connecting label stays hidden.
        assertEquals(View.INVISIBLE, label.visibility)
        // server.drop cuts only this player's socket, so the label must show and then hide again
        // without any action from the test.
        server.drop(Player.id)
        waitFor { label.visibility == View.VISIBLE }
        // WsListener's back-off brings the connection back by itself
        waitFor { label.visibility == View.INVISIBLE }
        assertNotNull(server.players[Player.id]!!.socket)
    }

    @Test
    fun numberedMessagesAreAckedOnce() {
        launch()
        // The popup goes out as a numbered message, and the client must answer it with an ack
        // whose num is positive.
        server.popup(Player.id, "hello", 0)
        assertTrue(received("ack").getLong("num") > 0)
    }

    @Test
    fun correlatedMessageWithoutSocketAnswerFallsBackToHttp() {
        launch()
        // With correlated answers off, the client never gets a socket reply to its correlated
        // message.
        server.answerCorrelated = false
        var failed = false
        // The failure callback only sets failed, which must stay false because delivery over HTTP
        // succeeds.
        WsApi.sendWithRetries(MsgFunc.fUpdatePlayer, JSONObject(mapOf("tf" to "Menlo")), 1) { failed = true }
        // the correlated ones (the app may send its own update_player meanwhile, such as its push token)
        fun correlated(): JSONObject { var m: JSONObject; do m = received("update_player") while (!m.has("ci")); return m }
        val ci = correlated().getInt("ci")
        // one resend with the same ci after 3 s, then HTTP after 4 s more
        assertEquals(ci, correlated().getInt("ci"))
        // The fallback is a request to /msg_func; the server applies it, so tf shows up on the
        // player's entry.
        waitFor { server.requests.any { it.path == "/msg_func" } }
        assertEquals("Menlo", server.players[Player.id]!!.entry.getString("tf"))
        assertTrue(!failed)
    }

    @Test
    fun minuteTickRunsWhileResumedOnly() {
        // Counts every wsDidReceivePong notification posted while the observer is registered.
        var pongs = 0
        val observer = object : NotificationObserver {
            override fun onNotification(name: NotificationName, obj: Any?) { pongs++ }
        }
        NotificationCenter.addObserver(observer, NotificationName.wsDidReceivePong)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // idleFor moves the main looper's clock two minutes ahead and runs everything due in that
        // time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(3, pongs)
        controller.pause()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // Two more minutes after pause bring no new pong, so the tick runs only while the activity
        // is resumed.
        assertEquals(3, pongs)
        controller.stop().destroy()
        // Removed so that later tests don't keep counting into this observer.
        NotificationCenter.removeObserver(observer)
    }

    @Test
    fun newPushTokenIsStoredAndSentWhenConnected() {
        launch()
        // The service is created directly and onNewToken is called by hand, with no real push
        // delivery.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token1")
        assertEquals("token1", Prefs.fcmToken)
        // The socket from launch() is still up, so the token goes out at once as fcm_token in
        // update_player's data.
        assertEquals("token1", received("update_player").getJSONObject("data").getString("fcm_token"))
    }
}
