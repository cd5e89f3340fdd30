/*
 * Hosts the player settings list: it inflates a view-bound layout, attaches a RecyclerView with a
 * vertical LinearLayoutManager and divider lines, and feeds it from a PlayerOptionsController.
 * Binding and adapter are released in onDestroyView, while the controller lives as long as the
 * fragment.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.igre.yamb.AppContext
import app.igre.yamb.databinding.PlayerOptionsFragmentBinding

class PlayerOptionsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not retained while the
     * fragment is detached from it.
     */
    private var _binding: PlayerOptionsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment, so it survives view recreation and is reattached to each new
     * RecyclerView.
     */
    private val controller by lazy { PlayerOptionsController() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PlayerOptionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the controller's adapter before the view goes away, so the adapter no longer
        // holds the old RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(AppContext.get()!!)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)

        binding.recyclerView.adapter = controller.adapter

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                AppContext.get()!!,
                layoutManager.orientation
            )
        )

        // Triggers buildModels, which fills the adapter once the list is wired up.
        controller.requestModelBuild()
    }

}
