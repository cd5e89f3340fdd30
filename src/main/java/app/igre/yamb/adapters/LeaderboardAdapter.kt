/*
 * Supplies five leaderboard pages, each a ScoresFragment fixed to one ScoreType chosen by the page
 * position.
 */
package app.igre.yamb.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.igre.yamb.fragments.ScoresFragment
import app.igre.yamb.model.ScoreType

class LeaderboardAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Must match the positions handled below. Adding a page needs both a larger count and a new
     * branch.
     */
    override fun getItemCount() = 5

    override fun createFragment(position: Int): Fragment {
        val fragment = ScoresFragment()
        when (position) {
            0 -> fragment.scoreType = ScoreType.diamonds
            1 -> fragment.scoreType = ScoreType.pretzles
            2 -> fragment.scoreType = ScoreType.elo
            3 -> fragment.scoreType = ScoreType.trophies
            4 -> fragment.scoreType = ScoreType.bombs
        }
        return fragment
    }
}
