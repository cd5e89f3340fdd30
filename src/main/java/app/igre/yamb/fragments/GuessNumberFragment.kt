/*
 * Shows a dialog with the value of guessNum followed by an exclamation mark and closes it when OK
 * is tapped. The binding is non-null only between onCreateView and onDestroyView.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.igre.yamb.databinding.GuessNumberFragmentBinding

class GuessNumberFragment : DialogFragment() {
    private var _binding: GuessNumberFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Read once in onViewCreated, so it must be set before the view is created; later changes do
     * not update the label.
     */
    var guessNum: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GuessNumberFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.numLbl.text = "$guessNum!"
        binding.btnOK.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
