/*
 * Shows a dialog that hosts a ChatFragment for chatId, with the chat's name as its title and a
 * close button. chatId is written to the saved state and read back in onCreate, before
 * onCreateView passes it to the child fragment. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.igre.yamb.R
import app.igre.yamb.databinding.ChatDialogBinding
import app.igre.yamb.services.ChatService

class ChatDialog : DialogFragment() {
    private var _binding: ChatDialogBinding? = null
    /**
     * Throws if it is read while _binding is null, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    var chatId = "main"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
        // After recreation, this restores the saved id. Otherwise chatId keeps "main" or whatever
        // value was assigned before the dialog was shown.
        savedInstanceState?.getString(KEY_CHAT_ID)?.let { chatId = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CHAT_ID, chatId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChatDialogBinding.inflate(inflater, container, false)
        val view = binding.root
        val cf = ChatFragment().apply {
            this.chatId = this@ChatDialog.chatId
        }
        with (childFragmentManager.beginTransaction()) {
            // replace removes any fragment already in frameLayout, including one restored by
            // childFragmentManager, so only this fresh ChatFragment remains.
            replace(R.id.frameLayout, cf)
            commit()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing chat sets the title to null, which leaves the label blank.
        binding.titleLbl.text = ChatService.chats[chatId]?.name
        binding.closeBtn.setOnClickListener { dialog?.dismiss() }
    }

    private companion object {
        const val KEY_CHAT_ID = "chatId"
    }
}
