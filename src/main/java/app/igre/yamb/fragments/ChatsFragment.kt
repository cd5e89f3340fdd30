/*
 * Shows the current player's chats in a RecyclerView driven by ChatsController and keeps that list
 * in step with server events. When the view is created, it registers for three NotificationCenter
 * events, attaches swipe-to-delete and asks WsApi for the participant chats. The reply arrives as
 * onParticipantChats, which replaces the controller's chats; for unnamed chats it also fetches
 * player records through ServerAPI so aliases can be filled in. Swipes and onChatDeleted remove
 * chats from the shared list, and each handled change ends in a model rebuild. onDestroyView
 * detaches the adapter and the observers before dropping the binding.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.AppContext
import app.igre.yamb.databinding.ChatsFragmentBinding
import app.igre.yamb.extensions.iterator
import app.igre.yamb.model.Chat
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.SwipeToDeleteCallback
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.ServerAPI
import app.igre.yamb.services.WsApi
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class ChatsFragment : Fragment(), NotificationObserver {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: ChatsFragmentBinding? = null

    private val binding get() = this._binding!!

    /**
     * Lazy and owned by the fragment, so the same controller, with its chats and participants, is
     * reused when the view is recreated.
     */
    private val controller by lazy { ChatsController() }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        this._binding = ChatsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onDestroyView removes all of these registrations at once, so each created view registers
        // afresh.
        NotificationCenter.addObserver(this, NotificationName.onParticipantChats)
        NotificationCenter.addObserver(this, NotificationName.onMarkChatMsgsAsRead)
        NotificationCenter.addObserver(this, NotificationName.onChatDeleted)

        val layoutManager = LinearLayoutManager(AppContext.get()!!)
        with(binding.recyclerView) {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = this@ChatsFragment.controller.adapter
            val divider = DividerItemDecoration(AppContext.get()!!, layoutManager.orientation)
            addItemDecoration(divider)
        }

        // Matches a view holder's item id against the ids the controller assigns. For example, a
        // row for chat id "x" has id "x".hashCode().toLong().
        fun findChat(l: Long): Chat? {
            return controller.chats.find {
                l == it.id.hashCode().toLong()
            }
        }

        val swipeHandler = object : SwipeToDeleteCallback(this.context!!) {

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // The header row matches no chat, so returning 0 flags stops it from being swiped.
                val chat = findChat(viewHolder.itemId)
                return if (chat != null) {
                    super.getMovementFlags(recyclerView, viewHolder)
                } else {
                    0
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                findChat(viewHolder.itemId)?.let { chat ->
                    with(this@ChatsFragment) {
                        val params = JSONObject(mapOf("chat_id" to chat.id))
                        // The chat is removed from the local list before the server is told to
                        // delete it. The list rebuild is delayed by 200 ms rather than requested
                        // at once.
                        controller.chats.remove(chat)
                        WsApi.send(MsgFunc.fDeleteChat, jsonData = params)
                        controller.requestDelayedModelBuild(200)
                    }
                }
            }
        }
        ItemTouchHelper(swipeHandler).attachToRecyclerView(binding.recyclerView)

        // Builds from whatever chats the controller already holds, which is empty on first show,
        // until the server reply arrives.
        this.controller.requestModelBuild()
        WsApi.send(MsgFunc.fParticipantChats)
    }

    override fun onDestroyView() {
        // The adapter belongs to the controller, which outlives this view, so it is detached
        // before the view goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()

        NotificationCenter.removeObserver(this)
        this._binding = null
    }

    override fun onNotification(
        name: NotificationName,
        args: Any?
    ) {
        when (name) {
            NotificationName.onParticipantChats -> {
                // args must be a MutableList of Chat. The controller keeps this same list, and
                // later swipes and deletions mutate it.
                val chats = args as MutableList<Chat>
                this.controller.chats = chats
                this.controller.requestModelBuild()

                // Only unnamed chats need aliases, and the set removes ids shared by several
                // chats. For example, chats {me, a} and {me, a, b} yield {me, a, b}.
                val playersId = chats.filter { (it.name == null) }.flatMap { it.participantsIds }.toSet()

                if (playersId.isNotEmpty()) {
                    val chatParams = JSONObject(mapOf("playersId" to playersId))
                    // A body that is the literal text "null" is skipped with no rebuild. Otherwise
                    // each player is stored in the ConcurrentHashMap, and the rebuild is posted to
                    // DispatchQueue.main instead of being requested from the callback.
                    ServerAPI.call("players", chatParams) { response: ResponseBody? ->
                        response?.string()?.let { playersString ->
                            if (playersString != "null") {
                                JSONArray(playersString).iterator().forEach { playerJson ->
                                    val player = PlayerForRoom(playerJson.getString("id")).apply {
                                        update(playerJson)
                                    }
                                    this@ChatsFragment.controller.allParticipants[player.id] = player
                                }

                                DispatchQueue.main.post {
                                    this@ChatsFragment.controller.requestModelBuild()
                                }
                            }
                        }
                    }
                }
            }
            // The unread state is read during the build, so a rebuild alone refreshes the fill
            // state.
            NotificationName.onMarkChatMsgsAsRead -> this.controller.requestModelBuild()
            NotificationName.onChatDeleted -> {
                // args is the deleted chat's id. If a local swipe already removed the chat,
                // removeIf changes nothing.
                val chatId = args as String
                controller.chats.removeIf { it.id == chatId }
                controller.requestModelBuild()
            }
            else -> Log.w("FriendsFragment", "Notification $name not handled")
        }
    }
}
