/*
 * Hosts the leaderboard screen: a pager fed by LeaderboardAdapter and a tab row whose emoji titles
 * TabLayoutMediator links to the pager positions. Both are rebuilt each time the view is created.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.igre.yamb.adapters.LeaderboardAdapter
import app.igre.yamb.databinding.LeaderboardFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator

class LeaderboardFragment: Fragment() {

    private var _binding: LeaderboardFragmentBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: LeaderboardAdapter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = LeaderboardFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LeaderboardAdapter(this)
        binding.pager.adapter = adapter
        // Swiping is off, so pages change only by tapping a tab.
        binding.pager.isUserInputEnabled = false
        // Tab titles are indexed by page position, so the adapter must report at most five pages.
        val tabTitles = listOf("💎", "🥨", "⭐", "\uFE0F🏆", "💣").toTypedArray()
        TabLayoutMediator(binding.tabs, binding.pager) { t, i -> t.text = tabTitles[i] }.attach()
    }
}
