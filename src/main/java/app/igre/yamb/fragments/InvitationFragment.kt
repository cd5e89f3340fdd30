/*
 * Shows an incoming game invitation and lets the user accept it or ignore it. The sender's player
 * id and an optional league id come from the fragment arguments. The sender and the sender's table
 * are looked up in Room.main, and only when both are found is the text filled in and the buttons
 * wired. Accepting sends a join request for the table. The ignore buttons send an ignore message
 * for this invitation, and the wider options also store an ignore mode in the shared companion
 * state and tell the server. Room info notifications close the dialog once the invitation no
 * longer applies.
 */
package app.igre.yamb.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.igre.yamb.R
import app.igre.yamb.databinding.InvitationFragmentBinding
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.shortedString
import app.igre.yamb.model.Ignore
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import org.json.JSONObject

class InvitationFragment : DialogFragment(), NotificationObserver {
    private var _binding: InvitationFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = InvitationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the early return below, so the observer is added even without a sender
        // argument; onDestroyView removes it.
        NotificationCenter.addObserver(this, NotificationName.onRoomInfo)
        val playerId = arguments?.getString("sender") ?: return
        val leagueId = arguments?.getString("li")

        val tableInfo = Room.main.findTableInfo(playerId)
        val player = Room.main.players[playerId]
        if (tableInfo != null && player != null) {
            val invitationString = context?.getString(R.string.invited_you_to_play_game)
            // The lines are the alias with the normalized rating, the invitation string, then the
            // table's dice count, the dice shape short name, the listicSize short title and the
            // turn duration as a whole number.
            var text = "${player.alias} ${player.eloNormalized()}⭐️\n$invitationString\n${tableInfo.config.diceNum}${tableInfo.config.diceShape.shortName()}${tableInfo.config.listicSize.shortTitle()}  ${tableInfo.config.turnDuration.toInt()}⌛️"
            if (leagueId != null) {
                val leagueString = context?.getString(R.string.league) ?: "League"
                // League colour and name are added only when the current league round knows this
                // league id.
                val league = Room.main.leagueRound?.league(leagueId)
                if (league != null) {
                    binding.constraintLayout.setBackgroundColor(league.tip.color())
                    text += "\n${league.tip.name} $leagueString"
                }
            }
            if (tableInfo.config.bet > 0) {
                // If shortedString gives null, the fully formatted bet is shown instead.
                text += "  ${tableInfo.config.bet.shortedString() ?: tableInfo.config.bet.longFormatted()} 💎"
            }
            // The league-only ignore option is hidden unless the current player is in at least one
            // league of the round, and a missing round counts as none.
            val hasLeague = Room.main.leagueRound?.leagues(Player.id)?.isNotEmpty() ?: false
            if (!hasLeague)
                binding.ignoreAllButLeagueBtn.visibility = View.GONE

            binding.avatarView.avatarId = player.avatarId
            binding.titleLbl.text = text
            binding.ignoreBtn.setOnClickListener {
                ignoreInvitation(playerId)
                dialog?.dismiss()
            }
            binding.ignoreAllButFriendsBtn.setOnClickListener {
                ignore = Ignore.ALL_BUT_FRIENDS
                ignoreInvitation(playerId)
                WsApi.send(MsgFunc.fIgnoreAllButFriends)
                dialog?.dismiss()
            }
            binding.ignoreAllButLeagueBtn.setOnClickListener {
                ignore = Ignore.ALL_BUT_LEAGUE
                ignoreInvitation(playerId)
                WsApi.send(MsgFunc.fIgnoreAllButLeague)
                dialog?.dismiss()
            }
            binding.ignoreAllBtn.setOnClickListener {
                ignore = Ignore.ALL
                ignoreInvitation(playerId)
                WsApi.send(MsgFunc.fIgnoreAll)
                dialog?.dismiss()
            }
            binding.acceptBtn.setOnClickListener {
                // Looked up again on tap because the room may have changed while the dialog was
                // open; the join is sent only while the table holds exactly one player.
                val tableInfo = Room.main.findTableInfo(playerId)
                if (tableInfo != null && tableInfo.playersId?.size == 1) {
                    dialog?.dismiss()
                    val obj = JSONObject(mapOf(
                        "table_id" to tableInfo.id
                    ))
                    WsApi.send(MsgFunc.fJoinTable, jsonData = obj)
                } else {
                    dialog?.dismiss()
                }
            }
            // Set only when the dialog was filled in, and cleared in onDestroyView.
            active = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        active = false
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    companion object {
        /**
         * Shared by all instances: ignore keeps the last ignore mode chosen, and active tells
         * whether a filled invitation view currently exists.
         */
        var ignore = Ignore.DONT
        var active = false
    }

    private fun ignoreInvitation(senderPlayerId: String) {
        val obj = JSONObject(mapOf(
            "sender" to senderPlayerId,
            "recipient" to Player.id
        ))
        WsApi.send(MsgFunc.fIgnoreInvitation, jsonData = obj)
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.onRoomInfo -> {
                val id = arguments?.getString("sender") ?: return
                val tableInfo = Room.main.findTableInfo(id)
                val player = Room.main.players[id]
                // Dismisses when the sender's table no longer has exactly one player or the sender
                // is no longer in the room's players.
                if (!(tableInfo?.playersId?.size == 1 && player != null)) {
                    dialog?.dismiss()
                }
                else
                    Log.i("invitation", "onNotification: OK")
            }
            else -> {
                Log.w("InvitationFragment","Notification $name not handled")
            }
        }
    }
}
