/*
 * Full-screen dialog for editing text. The caller sets text and delegate before the view is
 * created. The view loads text into the editor, Done passes the editor's current contents to the
 * delegate and dismisses, and Cancel dismisses without any callback.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.igre.yamb.databinding.MultilineTextEditFragmentBinding

class MultilineTextEditFragment : DialogFragment() {
    private var _binding: MultilineTextEditFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Read only in onViewCreated, so setting it after the view exists does not change the editor,
     * and edits are not written back to it.
     */
    var text: String = ""
    /**
     * Null means Done just dismisses and the text is dropped.
     */
    var delegate: MultilineTextEditDelegate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MultilineTextEditFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelBtn.setOnClickListener { dialog?.dismiss() }
        binding.doneBtn.setOnClickListener {
            delegate?.onDoneEditing(binding.editText.text.toString())
            dialog?.dismiss()
        }
        binding.editText.setText(text, TextView.BufferType.EDITABLE)
        binding.editText.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Asserts that a dialog and its window exist, so this fragment has to be shown as a
        // dialog.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes applies the MATCH_PARENT size to the window.
        getDialog()?.window?.attributes = params
    }
}
