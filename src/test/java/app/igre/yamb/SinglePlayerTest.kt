/*
 * Drives single-player games in Robolectric through the real menu and PlayFragment, using the test
 * GameServer and MainActivity set up by Online. Each test calls launch, either directly or through
 * play(), which clicks the single-player button, any setup buttons, and then Play, and waits for
 * the fragment tagged "play". Assertions read game state from the first player of Table.shared's
 * match and compare it with the views on screen. Helpers such as roll, tap and idle advance the
 * main looper, because the game's reactions to clicks are posted there.
 */
package app.igre.yamb

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.igre.yamb.fragments.PlayFragment
import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.PlayerState
import app.igre.yamb.model.Table
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Menu -> SP -> Play, through PlayFragment as the app shows it. */
@RunWith(RobolectricTestRunner::class)
class SinglePlayerTest : Online() {
    /**
     * Set by play() and again in closeAndBackReturnToTheMenu; reading it before either call
     * throws.
     */
    private lateinit var play: PlayFragment

    /**
     * The local player is the match's first player; this needs Table.shared, which exists only
     * once a game has started.
     */
    private fun me(): PlayerForRoom = Table.shared!!.match.players.first()

    /**
     * Setup ids are clicked in the given order before Play; for example, play(R.id.sizeSId) starts
     * a small sheet, and play() keeps the defaults.
     */
    private fun play(vararg setup: Int) {
        launch()
        activity.findViewById<View>(R.id.buttonSP).performClick()
        waitFor { activity.findViewById<View>(R.id.buttonPlay) != null }
        setup.forEach { activity.findViewById<View>(it).performClick() }
        activity.findViewById<View>(R.id.buttonPlay).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("play") as? PlayFragment)?.also { play = it }?.view != null }
    }

    private fun view(id: Int) = play.requireView().findViewById<View>(id)

    /**
     * Runs half a second of main-looper time so work posted by a click has run before anything is
     * asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun roll() {
        view(R.id.rollBtn).performClick()
        // The roll is over once dice values exist and the button is enabled again; checking the
        // values alone could let the next click hit a disabled button.
        waitFor { me().diceValues != null && view(R.id.rollBtn).isEnabled }
    }

    /**
     * Only the Button children of the frame count as sheet cells.
     */
    private fun cells() = (view(R.id.frameView) as ViewGroup).let { f -> (0 until f.childCount).map { f.getChildAt(it) } }.filterIsInstance<Button>()

    /**
     * Cells carry their ListicPos as a tag, so lookup depends on ListicPos equality.
     */
    private fun cell(row: Int, col: Int) = view(R.id.frameView).findViewWithTag<Button>(ListicPos(row, col))

    private fun tap(v: View) {
        v.performClick()
        idle()
    }

    private fun dialogButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)

    @Test
    fun rollCountsTheThrowsAndHeldDiceStay() {
        play()
        val label = view(R.id.playLbl) as TextView
        roll()
        // After the first throw, the label already shows the number of the next one.
        assertEquals("2. roll", label.text.toString())
        // the dice fragment's transparent buttons, one a die, over the dice surface
        val dice = view(R.id.frameLayoutId) as ViewGroup
        val first = me().diceValues!![0]
        // Tapping the same die twice toggles its hold: diceHeld goes from 0 to 1 and back to 0.
        tap(dice.getChildAt(1))
        assertEquals(1, me().diceHeld)
        roll()
        assertEquals("3. roll", label.text.toString())
        assertEquals(first, me().diceValues!![0])
        tap(dice.getChildAt(1))
        assertEquals(0, me().diceHeld)
    }

    @Test
    fun eachColumnAllowsItsCellsAndTheSumFollows() {
        play(R.id.sizeSId)
        roll()
        // small sheet: down, up, free, N; down starts at the top, up at the bottom
        assertTrue(cell(1, 1).isEnabled)
        assertFalse(cell(2, 1).isEnabled)
        assertFalse(cell(1, 2).isEnabled)
        assertTrue(cell(3, 3).isEnabled)
        tap(cell(1, 1))
        // Only the first diceNum values count; for example, with diceNum 5 and values 1,3,1,5,6,2,
        // the score is 2.
        val ones = me().diceValues!!.take(Table.shared!!.info.config.diceNum).count { it == 1 }
        assertEquals(ones, me().listic.values[1][1])
        assertEquals(ones.toString(), cell(1, 1).text.toString())
        // The sum stack's third child shows the sheet total.
        assertEquals(me().listic.totalScore().toString(), (view(R.id.sumStackView) as ViewGroup).getChildAt(2).let { (it as TextView).text.toString() })
    }

    @Test
    fun theNColumnAsksToConfirmTheAnnouncement() {
        play(R.id.sizeSId)
        roll()
        tap(cell(1, 4))
        // A tapped N cell shows a trailing "?" until a long click opens the confirmation dialog.
        assertTrue(cell(1, 4).text.endsWith("?"))
        cell(1, 4).performLongClick()
        idle()
        dialogButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(PlayerState.afterN3, me().state)
        assertFalse(cell(1, 4).text.endsWith("?"))
    }

    @Test
    fun theFromCenterColumnFillsUpwardFromMaxAndKeepsItsPendingCellSelectable() {
        play(R.id.sizeLId)
        // the large sheet's last column; rows: 6 is six, 8 max
        roll()
        assertFalse(cell(6, 7).isEnabled)
        // Filling max (row 8) is what unlocks six (row 6), one row up.
        tap(cell(8, 7))
        roll()
        tap(cell(6, 7))
        assertTrue(cell(6, 7).isEnabled)
        assertFalse(cell(5, 7).isEnabled)
    }

    /** Fills the extra small sheet (one free column, twelve cells) until the match end dialog shows. */
    private fun playToTheEnd() {
        play(R.id.sizeXSId)
        var turns = 0
        // Each turn fills the first enabled empty cell; a thirteenth turn fails the assertion,
        // because twelve cells should end the game.
        while (play.childFragmentManager.findFragmentByTag("matchEnd") == null) {
            roll()
            tap(cells().first { it.isEnabled && it.text.isEmpty() })
            assertTrue(++turns <= 12)
        }
    }

    @Test
    fun aFilledSheetEndsTheGameWithItsStatAndANewGame() {
        playToTheEnd()
        val stat = received("stat_item").getJSONObject("data")
        // The stat the client sends carries the final total under "s".
        assertEquals(me().listic.totalScore(), stat.getInt("s"))
        received("achieved")
        val first = Table.shared
        dialogButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A new game is a new Table instance, so the old one is compared by identity.
        waitFor { Table.shared !== first && (activity.supportFragmentManager.findFragmentByTag("play") as? PlayFragment)?.view != null }
        assertTrue(me().listic.values[1].all { it == null })
    }

    @Test
    fun leaveAfterTheEndReturnsToTheMenu() {
        playToTheEnd()
        dialogButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("play") == null }
        assertTrue(activity.findViewById<View>(R.id.buttonSP).isShown)
    }

    @Test
    fun setupRefusesTheCombinationsTheGameDoesNotPlay() {
        launch()
        activity.findViewById<View>(R.id.buttonSP).performClick()
        waitFor { activity.findViewById<View>(R.id.buttonPlay) != null }
        // Octahedron with the colored sheet, then tetrahedron, small sheet and six dice, are each
        // followed by Play, and neither opens the game; switching to five dice then does.
        listOf(R.id.octahedron, R.id.sizeCId, R.id.buttonPlay, R.id.tetrahedron, R.id.sizeSId, R.id.sixDiceId, R.id.buttonPlay).forEach {
            activity.findViewById<View>(it).performClick()
            idle()
        }
        assertNull(activity.supportFragmentManager.findFragmentByTag("play"))
        activity.findViewById<View>(R.id.fiveDiceId).performClick()
        activity.findViewById<View>(R.id.buttonPlay).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("play") != null }
    }

    @Test
    fun closeAndBackReturnToTheMenu() {
        play()
        roll()
        (view(R.id.toolbar) as Toolbar).let { t -> (0 until t.childCount).map { t.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick() }
        waitFor { activity.supportFragmentManager.findFragmentByTag("play") == null }
        assertTrue(activity.findViewById<View>(R.id.buttonSP).isShown)

        activity.findViewById<View>(R.id.buttonSP).performClick()
        waitFor { activity.findViewById<View>(R.id.buttonPlay) != null }
        activity.findViewById<View>(R.id.buttonPlay).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("play") as? PlayFragment)?.also { play = it }?.view != null }
        // PlayFragment is shown as a dialog, so Back is sent to that dialog as a down event
        // followed by an up event.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { play.requireDialog().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        waitFor { activity.supportFragmentManager.findFragmentByTag("play") == null }
        assertTrue(activity.findViewById<View>(R.id.buttonSP).isShown)
    }
}
