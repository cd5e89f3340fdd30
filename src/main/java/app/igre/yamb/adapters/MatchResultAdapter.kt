/*
 * Builds one ListicFragment page per player of a match result. It passes that player's id, the
 * match config values and the annulled flag through fragment arguments.
 */
package app.igre.yamb.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.igre.yamb.fragments.ListicFragment
import app.igre.yamb.model.MatchResultImproved

class MatchResultAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Must be set before the adapter is attached, because getItemCount reads it and an unset
     * lateinit throws.
     */
    lateinit var result: MatchResultImproved

    override fun getItemCount() = result.playersID.size

    override fun createFragment(position: Int): Fragment {
        val fragment = ListicFragment()
        val playerId = result.playersID[position]
        val valueLine = result.lines[playerId]
        val args = Bundle()
        args.putString("playerId", playerId)
        args.putInt("listicSize", result.config.listicSize.value)
        args.putInt("diceShape", result.config.diceShape.value)
        args.putInt("bet", result.config.bet)
        // When the result has no line for this player, the listicId argument is left out entirely.
        valueLine?.listicId?.let { args.putString("listicId", it) }
        args.putBoolean("annulled", result.annulled)
        fragment.arguments = args
        return fragment
    }
}
