/*
 * Opens the leaderboard from the menu after creating four players with 900, 700, 500 and 300
 * diamonds. It then checks the tab titles, that every tab ranks all five players, the medals and
 * aliases on the first tab, and that tapping a row opens that player.
 */
package app.igre.yamb

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.fragments.LeaderboardFragment
import app.igre.yamb.fragments.PlayerFragment
import app.igre.yamb.model.Player
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Menu -> Leaderboard, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTest : Online() {

    @Test
    fun fiveTabsRankThePlayersWithMedalsForTheTopThreeAndATapOpensThePlayer() {
        // Created before launch so they are on the board from the start, in descending diamonds so
        // their order matches the ranking.
        val ranked = listOf(900, 700, 500, 300).map { d -> server.newPlayer().also { it.setDiamonds(d) } }
        launch()
        activity.findViewById<View>(R.id.buttonLeaderboard).performClick()
        var board: Fragment? = null
        val host = activity.supportFragmentManager.findFragmentById(R.id.menuFragment) as NavHostFragment
        // The leaderboard is the nav host's primary navigation fragment; board is set inside the
        // wait once its view exists.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? LeaderboardFragment)?.view?.also { board = host.childFragmentManager.primaryNavigationFragment } != null }
        val tabs = board!!.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("💎", "🥨", "⭐", "\uFE0F🏆", "💣"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // every tab ranks every player (the four and you)
        (4 downTo 0).forEach { i ->
            tabs.getTabAt(i)!!.select()
            // Each tab's page is found by the tag "f" plus its index, and five rows are the four
            // created players plus you. Going from 4 down to 0 leaves the first tab selected for
            // the checks below.
            waitFor { (board!!.childFragmentManager.findFragmentByTag("f$i")?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) == 5 }
        }
        val list = board!!.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)).filter { t -> t.isNotEmpty() } }
        // The first three places get medals and the rest get their number, so five rows give three
        // medals, then 4 and 5.
        assertEquals(listOf("🥇", "🥈", "🥉", "4", "5"), rows.map { it.first() })
        // Empty texts are dropped, so the second text in each row is the alias, and you are
        // expected last.
        assertEquals(ranked.map { it.entry.getString("alias") } + Player.alias, rows.map { it[1] })
        assertEquals("\uD83D\uDC8E 900", rows[0][2])
        // The second row belongs to ranked[1], the 700-diamond player, so its score button must
        // open PlayerFragment for that id.
        list.getChildAt(1).findViewById<View>(R.id.buttonScore).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.playerId == ranked[1].id }
    }
}
