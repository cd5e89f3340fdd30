/*
 * Dialog that shows one chat message's read state and its likes, each like name followed by the
 * players under it, and then offers an action. The player's own messages get a delete button,
 * other messages except those from "robot" get a report button, and every message gets cancel.
 * chat and msg must be assigned before the dialog is shown; if either is null, the dialog stays
 * empty. Delete tells the server and removes the message from ChatService, posting
 * onMessageDeleted. Report marks the message locally and posts onMessageReplaced, so an open chat
 * list rebuilds.
 */
package app.igre.yamb.fragments

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.ChatMsgInfoFragmentBinding
import app.igre.yamb.extensions.firstIndex
import app.igre.yamb.extensions.withAlpha
import app.igre.yamb.model.Chat
import app.igre.yamb.model.ChatMsg
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.services.ChatService
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi

import org.json.JSONObject

class ChatMsgInfoFragment: DialogFragment() {
    
    private var _binding: ChatMsgInfoFragmentBinding? = null
    private val binding get() = _binding!!
    
    /**
     * Set by the caller before showing. chat is only checked for null; the chat used for deletion
     * is looked up again in ChatService.
     */
    var chat: Chat? = null
    var msg: ChatMsg? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChatMsgInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        chat ?: return
        val msg = this.msg ?: return
        
        TextView(AppContext.get()).apply {
            // A message counts as read when its unread collection is empty.
            when (msg.unread.isEmpty()) {
                true -> text = "Read \u2714\uFE0F"
                false -> text = "Unread"
            }
            binding.stackView.addView(this)
        }
        
        for ((likeName, players) in msg.likes) {
            
            TextView(AppContext.get()).apply {
                text = likeName
                this.textSize = 16.0F
                this.setBackgroundColor(Color.parseColor("#f2f2f2"))
                binding.stackView.addView(this)
            }
            
            for (item in players) {
                TextView(AppContext.get()).apply {
                    
                    // Shows the text after the first "||" in each entry. An entry without that
                    // separator is shown whole, because substringAfter returns the full string by
                    // default.
                    text = item.substringAfter("||")
                    binding.stackView.addView(this)
                }
            }
        }
                
        if (msg.playerId == Player.id) {
            
            Button(AppContext.get()!!).apply {
                text = getString(R.string.delete_msg)
                setBackgroundColor(withAlpha(Color.RED, 25))
                binding.stackView.addView(this)
                setOnClickListener {
                    // The dialog closes first, and the server request and local update then run
                    // from the captured msg.
                    dialog?.dismiss()
                    
                    val args = mutableMapOf("chat_id" to msg.chatId, "id" to msg.id)
                    
                    WsApi.send(
                        MsgFunc.fChatDeleteMessage,
                        null,
                        JSONObject(args)
                    )
                    
                    // Local removal happens only when the message is found in ChatService's list,
                    // and onMessageDeleted is posted only in that case.
                    ChatService.chats[msg.chatId]?.let { chat ->
                        chat.msgs.firstIndex(msg)?.let {
                            chat.msgs.removeAt(it)
                            NotificationCenter.post(NotificationName.onMessageDeleted, msg)
                        }
                    }
                }
            }
        }
        else if (msg.playerId != "robot") {
            
            Button(AppContext.get()!!).apply {
                text = getString(R.string.report_obj)
                setBackgroundColor(withAlpha(Color.RED, 25))
                binding.stackView.addView(this)
                setOnClickListener {
                    dialog?.dismiss()
                    
                    WsApi.send(
                        MsgFunc.fChatFlagObjMessage,
                        null,
                        JSONObject(mapOf(
                            "chat_id" to msg.chatId,
                            "id" to msg.id
                        ))
                    )
                    // Adds the player's own id locally so the rebuilt list can reflect the report
                    // without waiting for the server.
                    msg.objectionable.add(Player.id)
                    NotificationCenter.post(NotificationName.onMessageReplaced, msg)
                }
            }
        }
        
        Button(AppContext.get()).apply {
            text = getString(R.string.cancel)
            binding.stackView.addView(this)
            setOnClickListener { dialog?.dismiss() }
        }
    }
    
    override fun onResume() {
        super.onResume()
        val window = dialog!!.window!!
        var params = window.attributes
        // Fixes the dialog at 300 by 400 dp, converted to pixels. At a display density of 2.0 this
        // gives 600 by 800 px.
        val dialogHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400F, resources.displayMetrics)
        params.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300F, resources.displayMetrics).toInt()
        params.height = dialogHeight.toInt()
        dialog?.window?.attributes = params
    }
}
