package app.igre.yamb

import android.view.View
import androidx.fragment.app.DialogFragment
import app.igre.yamb.fragments.PlayFragment
import app.igre.yamb.model.Player
import app.igre.yamb.model.Table
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Menu -> SP -> Play, through PlayFragment as the app shows it. */
@RunWith(RobolectricTestRunner::class)
class SinglePlayerTest : Online() {

    private fun play(): PlayFragment {
        val t0 = System.currentTimeMillis()
        launch()
        println("LAUNCH took ${System.currentTimeMillis() - t0}")
        activity.findViewById<View>(R.id.buttonSP).performClick()
        waitFor { activity.findViewById<View>(R.id.buttonPlay) != null }
        println("SP shown ${System.currentTimeMillis() - t0}")
        activity.findViewById<View>(R.id.buttonPlay).performClick()
        println("clicked ${System.currentTimeMillis() - t0}")
        var play: PlayFragment? = null
        waitFor { (activity.supportFragmentManager.findFragmentByTag("play") as? PlayFragment)?.also { play = it }?.view != null }
        return play!!
    }

    @Test
    fun rollsThreeTimes() {
        val play = play()
        val roll = play.requireView().findViewById<View>(R.id.rollBtn)
        val t0 = System.currentTimeMillis()
        roll.performClick()
        val me = Table.shared!!.match.players.first()
        waitFor { me.diceValues != null }
        println("ROLL took ${System.currentTimeMillis() - t0} label=" + play.requireView().findViewById<android.widget.TextView>(R.id.playLbl).text)
    }
}
