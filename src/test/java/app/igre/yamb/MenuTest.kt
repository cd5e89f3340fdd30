/*
 * Checks the menu and its More, FAQ and Rules screens on an activity built without any server.
 * Each test gets its own activity from the field initialiser, taken to pause, stop and destroy
 * after the test. click taps a view and then runs the main looper so navigation and started
 * intents are in place before the assertions.
 */
package app.igre.yamb

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.igre.yamb.model.Ach
import app.igre.yamb.model.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The menu and the More, FAQ and Rules screens, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with its own freshly set-up
     * activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    /** Destroyed, so it no longer answers a later test's notifications. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun nav() = (activity.supportFragmentManager.findFragmentById(R.id.menuFragment) as NavHostFragment).navController

    private fun click(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        // Runs the main looper's pending tasks, so the navigation or intent from the tap has
        // already happened.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsOnTheMenuUnderTheHeader() {
        assertEquals(R.id.menuFragment, nav().currentDestination?.id)
        assertTrue(activity.findViewById<android.view.View>(R.id.buttonSP).isShown)
        assertTrue(activity.findViewById<android.view.View>(R.id.player_profile).isShown)
    }

    @Test
    fun tellFriendsSharesAndUnlocksTheAchievementFiveSecondsLater() {
        click(R.id.tellFriendsBtn)
        // nextStartedActivity takes the most recent intent, here the share chooser that wraps an
        // ACTION_SEND.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        // The achievement bit is still clear right after sharing; five seconds of looper time
        // later it is set.
        assertTrue(Player.achieved and Ach.InvitedFriend.value == 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(Player.achieved and Ach.InvitedFriend.value != 0)
    }

    @Test
    fun moreOpensFaqRulesContactAndWeb() {
        click(R.id.buttonMore)
        assertEquals(R.id.moreFragment, nav().currentDestination?.id)
        // The version label reads the app version.
        assertEquals("Version 4.21", activity.findViewById<TextView>(R.id.versionLbl).text.toString())

        click(R.id.contactUsBtn)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail body ends with lines for the player's alias, id and version.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Player: ${Player.alias}\nId: ${Player.id}\nVersion: 4.21"))

        click(R.id.webBtn)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        click(R.id.faqBtn)
        assertEquals(R.id.faqFragment, nav().currentDestination?.id)
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl.contains("faq"))

        // Going back to More first, because the rules button is on that screen.
        nav().popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        click(R.id.rulesBtn)
        assertEquals(R.id.rulesFragment, nav().currentDestination?.id)
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl.contains("rules"))
    }
}
