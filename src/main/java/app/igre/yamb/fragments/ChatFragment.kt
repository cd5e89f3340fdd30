/*
 * Shows one chat's message list with an input bar, sends new messages and history requests through
 * WsApi, and redraws when NotificationCenter reports a change to this chat. onViewCreated wires
 * the send button, scroll paging and observers, then asks the server for the chat's messages.
 * Replies arrive as notifications, which onNotification filters by chatId before asking the lazily
 * built ChatController to rebuild. Message data is read from ChatService.chats, which the scroll
 * listener, fetchMore and the delayed scroll share. chatId and toPlayerId must be set before the
 * view is created, because the controller copies chatId on first use and the input checks read
 * both only once.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.igre.yamb.AppContext
import app.igre.yamb.databinding.ChatFragmentBinding
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.model.ChatMsg
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.services.ChatService
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi

import org.json.JSONObject

class ChatFragment : Fragment(), NotificationObserver {
    
    private var _binding: ChatFragmentBinding? = null
    /**
     * When set, the chat is private: sent messages carry it as to_player_id, refreshPrivacy checks
     * friendship with it, and the value "robot" hides the input.
     */
    var toPlayerId: String? = null
    /**
     * Ids starting with "main" are the ones subject to the ban check and are skipped by
     * read-marking in onResume.
     */
    var chatId = "main"
    /**
     * Message number last sent with a request for older messages. It starts at Long.MAX_VALUE so
     * the first scroll near the top always qualifies for a fetch.
     */
    var lastRequestedMoreAtMsgNo = Long.MAX_VALUE

    private val binding get() = _binding!!
    
    /**
     * chatId is copied only when the controller is first touched, so later changes to this
     * fragment's chatId do not reach it.
     */
    private val chatController by lazy {
        ChatController().apply {
            chatId = this@ChatFragment.chatId
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChatFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
                
        binding.privateAllowedView.visibility = View.GONE
        
        chatController.textEdit = binding.textEdit
        chatController.replyToLbl = binding.replyToLbl
        
        binding.replyToLbl.visibility = View.GONE
        
        val context = AppContext.get()!!
        val layoutManager = LinearLayoutManager(context)
        // Fills the list from the bottom, so the newest messages are visible first.
        layoutManager.stackFromEnd = true
        
        binding.sendBtn.setOnClickListener {
            // Empty text sends nothing, but the input and reply state below are still cleared.
            if (binding.textEdit.text.isNotEmpty()) {
                
                val args = JSONObject(mapOf(
                    "chat_id" to chatId,
                    "text" to binding.textEdit.text.toString(),
                    "nick" to Player.alias,
                    "flag" to Player.flag
                ))

                toPlayerId?.let { args.put("to_player_id", it) }
                
                // Reply fields are added only while the controller holds a reply target. They are
                // reset after every tap.
                chatController.replyToNick?.let { args.put("rn", it) }
                chatController.replyToText?.let { args.put("rt", it) }
                
                WsApi.send(MsgFunc.fChatAppendMessage, null, args)
            }
            binding.textEdit.setText("", TextView.BufferType.EDITABLE)
            binding.textEdit.clearFocus()
            
            binding.replyToLbl.text = null
            binding.replyToLbl.visibility = View.GONE
            
            chatController.replyToNick = null
            chatController.replyToText = null
        }
        
        binding.textEdit.setOnFocusChangeListener { view, hasFocus ->
            chatController.onEditFocusChanged(hasFocus)
        }
        
        // Blacklisted players, players banned now in a "main" chat, and chats with "robot" get no
        // input controls.
        if (Player.blacklisted || (chatId.startsWith("main") && Player.isBannedNow()) || toPlayerId == "robot") {
            binding.textEdit.visibility = View.GONE
            binding.sendBtn.visibility = View.GONE
        }
        else {
            binding.textEdit.visibility = View.VISIBLE
            binding.sendBtn.visibility = View.VISIBLE
        }
        
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = chatController.getAdapter()
            addItemDecoration(DividerItemDecoration(AppContext.get()!!, layoutManager.orientation))
                        
            // Request older messages once the list is scrolled near the top
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layManager.findFirstVisibleItemPosition()
                    // Only the first five positions count as near the top. For example, if
                    // position 2 is visible and its message's no is below
                    // lastRequestedMoreAtMsgNo, fetchMore runs. Repeated scroll events at the same
                    // spot then find a no that is not below the recorded value and send nothing.
                    if (firstVisiblePosition >= 0 && firstVisiblePosition < 5) {
                        ChatService.chats[chatId]?.msgs?.get(firstVisiblePosition)?.let { msg ->
                            if (msg.no < lastRequestedMoreAtMsgNo)
                                fetchMore()
                        }
                    }
                }
            })
        }
        
        NotificationCenter.apply {
            addObserver(this@ChatFragment, NotificationName.onMessages)
            addObserver(this@ChatFragment, NotificationName.onChatDeleted)
            addObserver(this@ChatFragment, NotificationName.onMessageAppended)
            addObserver(this@ChatFragment, NotificationName.onMessageReplaced)
            addObserver(this@ChatFragment, NotificationName.onMessageDeleted)
        }
        
        // Initial history request. The answer comes back as an onMessages notification carrying
        // this chatId.
        WsApi.send(
            MsgFunc.fChatMessages,
            null,
            JSONObject(mapOf("chat_id" to chatId))
        )
    }
    
    override fun onResume() {
        super.onResume()
        // For non-"main" chats, the local unread list is pruned, listeners are told, the server is
        // told, and then the privacy state of the input is refreshed.
        if (!chatId.startsWith("main")) {
            Player.unreadChatMsgs = Player.unreadChatMsgs.filter { it.chatId != chatId }.toMutableList()
            NotificationCenter.post(NotificationName.onMarkChatMsgsAsRead, null)
            WsApi.send(MsgFunc.fMarkChatMessagesAsRead, null, JSONObject(mapOf("chat_id" to chatId)))
            refreshPrivacy()
        }
    }
    
    override fun onDestroyView() {
        // Detaches the controller's adapter from the RecyclerView before the view is discarded.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        
        // Observers are removed here because onNotification reads binding, which becomes null on
        // the next line.
        NotificationCenter.removeObserver(this)
        
        _binding = null
    }
    
    /**
     * Sends the no of the first message held in ChatService for this chat and records it in
     * lastRequestedMoreAtMsgNo. Nothing is sent when the chat is absent or has no messages.
     */
    fun fetchMore() {
        ChatService.chats[chatId]?.msgs?.firstOrNull()?.let { msg ->
            lastRequestedMoreAtMsgNo = msg.no
            WsApi.send(
                MsgFunc.fChatMoreMessages,
                null,
                JSONObject(mapOf(
                    "chat_id" to chatId,
                    "no" to msg.no
                ))
            )
        }
    }
    
    private fun refreshPrivacy() {
               
        // Replaces the input with the privacy notice only when the chat is private, the player's
        // options include allowPrivateChatOnlyWithFriends, and the friendship with that player is
        // not ApprovedByAny. The let block ends in an assignment, so it yields Unit rather than
        // null, and run executes only when one of these checks fails.
        toPlayerId
            ?.takeIf { Player.options.hasFlag(PlayerOptions.allowPrivateChatOnlyWithFriends.value) }
            ?.takeIf { playerId -> 
                Player.friendships[playerId] != Friendship.ApprovedByAny
            }
            ?.let {
                binding.privateAllowedView.visibility = View.VISIBLE
                binding.inputView.visibility = View.GONE
            }
                
            ?: run {
                binding.privateAllowedView.visibility = View.GONE
                binding.inputView.visibility = View.VISIBLE
            }
    }
    
    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.onMessages -> {
                // For onMessages and onChatDeleted, the object is the chat id string. For the
                // other names it is the ChatMsg itself.
                if (obj as String == chatId) {
                    chatController.requestModelBuild()
                }
            }
            NotificationName.onMessageAppended -> {
                (obj as ChatMsg).let {
                    if (it.chatId == chatId) {
                        chatController.requestModelBuild()
                        // Auto-scrolls only when the list is already at the bottom, so reading
                        // older messages is not interrupted. The 500 ms delay reads _binding
                        // safely, because the view may be destroyed before the post runs.
                        if (!(binding.recyclerView.canScrollVertically(1))) {
                            DispatchQueue.main.postDelayed({
                                ChatService.chats[chatId]?.msgs?.size?.let { count ->
                                    _binding?.recyclerView?.smoothScrollToPosition(count - 1)
                                }
                            }, 500)
                        }
                    }
                }
            }
            NotificationName.onMessageDeleted -> {
                (obj as ChatMsg).let {
                    if (it.chatId == chatId) {
                        chatController.requestModelBuild()
                    }
                }
            }
            NotificationName.onChatDeleted -> {
                (obj as String).let {
                    if (it == chatId) {
                        chatController.requestModelBuild()
                    }
                }
            }
            NotificationName.onMessageReplaced -> {
                (obj as ChatMsg).let {
                    if (it.chatId == chatId) {
                        chatController.requestModelBuild()
                    }
                }
            }
            else -> {
                Log.w("Chat", "Notification not handled")
            }
        }
    }
}
