/*
 * Shows a small dialog of actions on one other player: block or unblock them for private chat, add
 * or remove them from the don't-play list, give them diamonds, or delete the private chat with
 * them. The caller sets playerId before the dialog is shown, and onViewCreated reads the shared
 * Player and Room.main state to choose which button of each pair is visible. Each action updates
 * the local lists first and then tells the server through Player.updateToServer or WsApi. It then
 * posts onPlayersChanged or onChatDeleted so other screens redraw, and closes the dialog.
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
import app.igre.yamb.databinding.PlayerActionsFragmentBinding
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.services.ChatService
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.ShopHelper
import app.igre.yamb.services.WsApi

import org.json.JSONObject

class PlayerActionsFragment : DialogFragment() {

    private var _binding: PlayerActionsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PlayerActionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    /**
     * Must be assigned before the view is created, because onViewCreated reads it once to build
     * the whole dialog.
     */
    var playerId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no id, no button gets a listener and no visibility is set.
        playerId ?: return
        val player = Room.main.players[playerId]
        // If the player is not in the main room, the alias is empty, so a blocked player's title
        // shows only the suffix.
        var alias = player?.alias ?: ""
        // Exactly one of block and unblock is visible, chosen by whether the id is already in the
        // abusive-users list.
        if (playerId in Player.abusiveUsers) {
            alias = "$alias - ${getString(R.string.blocked)}"
            binding.unblockBtn.visibility = View.VISIBLE
            binding.blockBtn.visibility = View.GONE
        } else {
            binding.unblockBtn.visibility = View.GONE
            binding.blockBtn.visibility = View.VISIBLE
        }

        binding.titleLbl.text = alias
        // A player missing from the room counts as not banned.
        val bannedNow = player?.isBannedNow() ?: false
        // The option needs more than 150 diamonds: a balance of 150 hides it and 151 shows it.
        if (Player.isPowerPlayer() && Player.diamonds > 150 && !bannedNow) {
            binding.giveDiamondsBtn.visibility = View.VISIBLE
        } else {
            binding.giveDiamondsBtn.visibility = View.GONE
        }

        // As with blocking, only the button that reverses the current state is visible.
        if (Player.dontPlayWithPlayers.contains(playerId)) {
            binding.allowBtn.visibility = View.VISIBLE
            binding.dontPlayBtn.visibility = View.GONE
        } else {
            binding.allowBtn.visibility = View.GONE
            binding.dontPlayBtn.visibility = View.VISIBLE
        }

        binding.giveDiamondsBtn.setOnClickListener {
            dialog?.dismiss()
            ShopHelper.giveDiamonds(playerId)
        }

        binding.allowBtn.setOnClickListener {
            Player.dontPlayWithPlayers.remove(playerId!!)
            // The whole updated list is sent under "dpwp", not only the changed id.
            Player.updateToServer(mapOf("dpwp" to Player.dontPlayWithPlayers))
            NotificationCenter.post(NotificationName.onPlayersChanged, listOf(playerId!!))
            dialog?.dismiss()
        }

        binding.dontPlayBtn.setOnClickListener {
            Player.dontPlayWithPlayers.add(playerId!!)
            Player.updateToServer(mapOf("dpwp" to Player.dontPlayWithPlayers))
            NotificationCenter.post(NotificationName.onPlayersChanged, listOf(playerId!!))
            dialog?.dismiss()
        }

        binding.deleteMsgsBtn.setOnClickListener {
            // the chat id is both player ids, sorted and joined with "_"
            val chatId = listOf(Player.id, playerId!!).sorted().joinToString("_")
            // The local cache is dropped before the server request, so observers of onChatDeleted
            // already see the chat gone.
            ChatService.chats.remove(chatId)
            WsApi.send(MsgFunc.fDeleteChat, null, JSONObject(mapOf("chat_id" to chatId)))
            NotificationCenter.post(NotificationName.onChatDeleted, chatId)
            dialog?.dismiss()
        }

        binding.unblockBtn.setOnClickListener {
            Player.abusiveUsers.remove(playerId)
            // Looks up the open PlayerFragment by its "player" tag and redraws its pages so the
            // blocked state updates; nothing happens if no fragment has that tag.
            val playerFragment =
                AppContext.supportFragmentManager()?.findFragmentByTag("player") as? PlayerFragment
            playerFragment?.pAdapter?.notifyDataSetChanged()
            WsApi.send(MsgFunc.fUnblockAbusiveUser, null, JSONObject(mapOf("player_id" to playerId)))
            NotificationCenter.post(
                NotificationName.onPlayersChanged,
                listOf(playerId)
            )
            dialog?.dismiss()
        }

        binding.blockBtn.setOnClickListener {
            // Blocking needs confirmation: this dialog closes and an ActionsFragment with one
            // button opens, and the block happens only when that button is tapped.
            dialog?.dismiss()
            val actionsFragment = ActionsFragment()
            actionsFragment.title = getString(R.string.if_you_block_this_user_)
            val btn1 = Button(AppContext.get())
            btn1.text = getString(R.string.block_abusive_user_for_private_chat)
            btn1.setOnClickListener {
                // Mirrors the unblock steps: local list, player pages, server, then observers.
                Player.abusiveUsers.add(playerId!!)
                val playerFragment =
                    AppContext.supportFragmentManager()?.findFragmentByTag("player") as? PlayerFragment
                playerFragment?.pAdapter?.notifyDataSetChanged()
                WsApi.send(MsgFunc.fBlockAbusiveUser, null, JSONObject(mapOf("player_id" to playerId)))
                NotificationCenter.post(
                    NotificationName.onPlayersChanged,
                    listOf(playerId)
                )
                actionsFragment.dialog?.dismiss()
            }

            actionsFragment.btns.add(btn1)
            actionsFragment.show(AppContext.supportFragmentManager()!!, "Block abusive")
        }

        binding.cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }

    }
}
