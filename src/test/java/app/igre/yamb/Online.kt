package app.igre.yamb

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.fragments.PlayerFragment
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import app.igre.yamb.stubs.GameServer
import com.google.android.material.tabs.TabLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/** Test helper: the stand-in game server, MainActivity pointed at it, and a second player's plain socket. */
open class Online {
    lateinit var server: GameServer
    lateinit var activity: MainActivity
    /** the activities launched, destroyed after the test so none of them still answers a later test's notifications */
    val launched = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun startServer() {
        server = GameServer()
        System.setProperty("yamb.server", server.start())
        WsApi.autoReconnect = true
        WsApi.wasConnected = false
        Player.statReceived = false
        Room.main = Room()
        Player.friendships.clear()
        // the sounds (SoundService's players) load as media of a minute, so one started stays started
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun stopServer() {
        WsApi.autoReconnect = false
        WsApi.ws?.disconnect()
        launched.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched.add(it) }.get()
        waitFor { Player.statReceived && Room.main.activePlayers.contains(Player.id) }
        return activity
    }

    /** Runs the main looper until cond holds (the socket's threads post to it), for at most 60 s (a first draw under Robolectric can be slow). */
    fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!cond()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The next message of that wire name the server gets from a client (that player if given), running the main looper meanwhile. */
    fun received(f: String, from: String? = null): JSONObject {
        var msg: JSONObject? = null
        waitFor { server.next(f, from)?.also { msg = it } != null }
        return msg!!
    }

    /** The texts on screen under that view (the activity's window, snackbars included, by default). */
    fun texts(view: View = activity.window.decorView): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** What is posted under that name from now on. */
    fun posted(name: NotificationName): MutableList<Any?> {
        val got = mutableListOf<Any?>()
        NotificationCenter.addObserver(object : NotificationObserver {
            override fun onNotification(name: NotificationName, obj: Any?) {
                got.add(obj)
            }
        }, name)
        return got
    }

    fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.menuFragment) as NavHostFragment

    fun current(): Fragment = navHost().childFragmentManager.primaryNavigationFragment!!

    fun openMp() {
        waitFor { ServerInfo.config.minRequiredAndroidVersion != null }
        activity.findViewById<View>(R.id.buttonMP).performClick()
        waitFor { navHost().navController.currentDestination?.id == R.id.multiplayerFragment && activity.findViewById<View>(R.id.tabs) != null }
    }

    /** Selects that tab and gives its page once its view is there. */
    fun page(position: Int): Fragment {
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
        var page: Fragment? = null
        waitFor { current().childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view != null }?.also { page = it } != null }
        return page!!
    }

    /** The list's row showing that text (and holding that view if given), once it is there, scrolling the list through until then. */
    fun row(list: () -> RecyclerView, text: String, with: Int = View.NO_ID): View {
        var row: View? = null
        waitFor {
            val l = list()
            row = (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(text) } && (with == View.NO_ID || r.findViewById<View>(with) != null) }
            if (row == null) if (l.canScrollVertically(1)) l.scrollBy(0, l.height / 2) else l.scrollToPosition(0)
            row != null
        }
        return row!!
    }

    /** The player screen shown, once its view is there. */
    lateinit var screen: PlayerFragment

    fun shown(): PlayerFragment {
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.takeIf { it.view != null }?.also { screen = it } != null }
        return screen
    }

    /** Selects the player screen's tab of that title and gives its page once its view is there. */
    fun tab(title: String): Fragment {
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tabs)
        val i = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == title }
        tabs.getTabAt(i)!!.select()
        var page: Fragment? = null
        waitFor { screen.childFragmentManager.findFragmentByTag("f$i")?.takeIf { it.view != null }?.also { page = it } != null }
        return page!!
    }

    /** A second player: a plain socket client of the server, with the frames it gets. */
    inner class Client(cookie: String = "") {
        val frames = LinkedBlockingQueue<String>()
        val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url("ws://${System.getProperty("yamb.server")}/chat").header("Cookie", cookie).build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    frames.add(text)
                }
            })
        val id: String = org.json.JSONObject(frames.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!).getJSONObject("data").getJSONObject("player").getString("id")

        fun send(f: String, data: JSONObject) = socket.send(JSONObject(mapOf("f" to f, "data" to data)).toString())

        /** The data of the next frame of that wire name this client gets, running the main looper meanwhile. */
        fun got(f: String): JSONObject {
            var data: JSONObject? = null
            waitFor {
                frames.firstOrNull { JSONObject(it).getString("f") == f }?.also { frames.remove(it) }
                    ?.let { data = JSONObject(it).getJSONObject("data") } != null
            }
            return data!!
        }
    }
}
