/*
 * Multiplayer screen: a ViewPager with five titled tabs, filled by MultiplayerAdapter. While its
 * view exists it observes the showOva notification from NotificationCenter and navigates to the
 * OVA destination with the received id. It registers in onViewCreated and unregisters in
 * onDestroyView, before the binding is cleared.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.igre.yamb.R
import app.igre.yamb.adapters.MultiplayerAdapter
import app.igre.yamb.databinding.MultiplayerFragmentBinding
import app.igre.yamb.extensions.safeNavigate
import app.igre.yamb.model.NotificationName
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import com.google.android.material.tabs.TabLayoutMediator

class MultiplayerFragment : Fragment(), NotificationObserver {
    private var _binding: MultiplayerFragmentBinding? = null
    private val binding get() = _binding!!
    private lateinit var mpAdapter: MultiplayerAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        _binding = MultiplayerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotificationCenter.addObserver(this, NotificationName.showOva)

        mpAdapter = MultiplayerAdapter(this)
        binding.pager.adapter = mpAdapter
        // Titles come from a fixed five-entry list indexed by position, so an adapter with more
        // pages would throw IndexOutOfBoundsException.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(listOf(R.string.tab_2_4, R.string.tab_one_vs_all, R.string.league, R.string.fallout, R.string.chat)[position])
        }.attach()
        // Swiping is disabled, so pages change only through the tabs.
        binding.pager.isUserInputEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.showOva -> {
                val action = MultiplayerFragmentDirections.actionMultiplayerFragmentToOvaFragment()
                // The notification object must be a String id; anything else throws
                // ClassCastException.
                action.ovaId = obj as String
                // If the view is already gone, navigation is skipped without error.
                view?.findNavController()?.safeNavigate(action)
            }
            else -> Log.w("MultiplayerFragment", "Notification $name is not handled")
        }
    }
}
