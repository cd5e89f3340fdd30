/*
 * Shows a dialog that the OK button closes; the view binding exists only between onCreateView and
 * onDestroyView.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.igre.yamb.databinding.LowestNumberFragmentBinding

class LowestNumberFragment : DialogFragment() {
    private var _binding: LowestNumberFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
        : View {
        _binding = LowestNumberFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dialog is null when the fragment is embedded rather than shown as a dialog, so the click
        // then does nothing.
        binding.btnOK.setOnClickListener { dialog?.dismiss() }
    }
}
