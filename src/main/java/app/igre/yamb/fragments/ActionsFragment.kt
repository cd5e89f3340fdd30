/*
 * Dialog that shows a title and a stack of caller-supplied buttons, followed by a cancel button
 * that dismisses it. Callers set title and btns before the view is created, because onViewCreated
 * reads them only once. The buttons are added as given, so what they do on click is up to the
 * caller.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.ActionsFragmentBinding

class ActionsFragment: DialogFragment() {
    private var _binding: ActionsFragmentBinding? = null
    private val binding get() = _binding!!
    var btns: MutableList<Button> = ArrayList()
    var title: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLbl.text = title
        for (btn in btns) {
            binding.stackView.addView(btn)
        }

        // Built with the context from AppContext.get() and always added after the caller's
        // buttons.
        val btnCancel = Button(AppContext.get())
        btnCancel.text = getString(R.string.cancel)
        binding.stackView.addView(btnCancel)
        btnCancel.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
