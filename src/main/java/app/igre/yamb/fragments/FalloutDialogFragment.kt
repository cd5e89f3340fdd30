/*
 * Shows a simple message dialog with a title, an emoji label and an OK button. Callers set title
 * and emoji before the view is created, and both buttons only dismiss the dialog.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.igre.yamb.databinding.FlloutDialogFragmentBinding

class FalloutDialogFragment : DialogFragment() {

    private var _binding: FlloutDialogFragmentBinding? = null
    private val binding get() = _binding!!
    var title = "Fallout"
    var emoji = "\uD83D\uDCA3"
    private var showCancelBtn = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FlloutDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleLbl.text = title
        binding.emojiLbl.text = emoji
        // showCancelBtn is private and false, with no code here that changes it, so the cancel
        // button stays hidden.
        if (!showCancelBtn) binding.cancelBtn.visibility = View.GONE

        binding.cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }
        binding.okBtn.setOnClickListener {
            dialog?.dismiss()
        }

    }

}
