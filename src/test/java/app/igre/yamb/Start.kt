package app.igre.yamb

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.igre.yamb.stubs.GameServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command of the README (not a test): starts the stand-in game server, points the app at
 * it, launches MainActivity under Robolectric, runs the main looper for -Dstart.seconds (default 10)
 * and prints the texts of the visible views.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = GameServer()
        System.setProperty("yamb.server", server.start())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The socket's callbacks come on its own threads and post to the main looper.
        repeat(System.getProperty("start.seconds", "10").toInt() * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        println("=== what the screen shows ===")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }
}
