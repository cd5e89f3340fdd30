/*
 * Hosts the achievements list. It inflates a view binding and puts the lazily created controller's
 * adapter on a vertical RecyclerView with dividers. It then asks the controller to build models
 * once the view exists. The binding is valid only between onCreateView and onDestroyView, while
 * the controller lives as long as the fragment.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.igre.yamb.databinding.AchievementsFragmentBinding

class AchievementsFragment : Fragment() {
    private var _binding: AchievementsFragmentBinding? = null
    /**
     * Throws if read while _binding is null, that is, outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val controller by lazy {
        AchievementsController()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AchievementsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is torn down, so the longer-lived controller's
        // adapter does not stay attached to a destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lm = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = controller.adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                lm.orientation
            )
        )

        controller.requestModelBuild()
    }
}
