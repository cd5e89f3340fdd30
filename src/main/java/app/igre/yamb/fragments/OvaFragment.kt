/*
 * Shows one one-vs-all room. It enters the room when its view is created and exits when the view
 * is destroyed, so a trip to the back stack also leaves the room. Room, state, score and change
 * notifications rebuild the header and the OvaController list. A pong redraws only the header,
 * which keeps the countdown ticking without rebuilding the list. The header and the list are both
 * read from Room.main.oneVsAll by the navigation argument ovaId.
 */
package app.igre.yamb.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.OvaFragmentBinding
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.OneVsAll
import app.igre.yamb.model.OvaState
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import org.json.JSONObject
import java.util.Date

/**
 * One one-vs-all room (the ovaFragment destination, argument ovaId): opening it enters the room
 * (enter_ova), leaving it exits (exit_ova). The header shows the state with the time left in it, the
 * dice, the bet or donation and the players it needs; the list is OvaController's three sections.
 */
class OvaFragment : Fragment(), NotificationObserver {
    private var _binding: OvaFragmentBinding? = null
    private val binding get() = _binding!!
    private val args: OvaFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only once the fragment has them; ovaId is set
     * once, and the controller keeps it across views.
     */
    private val controller by lazy { OvaController().apply { ovaId = args.ovaId } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OvaFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(
            NotificationName.onRoomInfo, NotificationName.onOvaStateChanged, NotificationName.onOvaChanged,
            NotificationName.onOvaScoresFull, NotificationName.onOvaScoresDiff, NotificationName.wsDidReceivePong,
            NotificationName.onStartAfterOneVsAll, NotificationName.onEnterOvaError
        ).forEach { NotificationCenter.addObserver(this, it) }
        // The app context must exist here; a null fails at once.
        binding.recyclerView.layoutManager = LinearLayoutManager(AppContext.get()!!)
        binding.recyclerView.adapter = controller.adapter
        binding.startAfterBtn.setOnClickListener {
            // Asks to be told when the next game begins; the answer comes back as
            // onStartAfterOneVsAll and shows a popup.
            WsApi.send(MsgFunc.fStartAfterOneVsAll, json = JSONObject().put("ova_id", args.ovaId))
        }
        WsApi.send(MsgFunc.fEnterOva, json = JSONObject().put("ova_id", args.ovaId))
        // Posted rather than called directly, so the first build runs on a later pass of the main
        // loop; refresh checks the binding itself.
        DispatchQueue.main.post { refresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        WsApi.send(MsgFunc.fExitOva, json = JSONObject().put("ova_id", args.ovaId))
        _binding = null
    }

    /** The list, its scores hidden while the game is played, and the header. */
    private fun refresh() {
        // Posted and notified calls can come after onDestroyView.
        if (_binding == null) return
        refreshHeader()
        // Scores are hidden only in Playing; an unknown room counts as not playing.
        controller.hiddenScore = Room.main.oneVsAll[args.ovaId]?.state == OvaState.Playing
        controller.requestModelBuild()
    }

    /** The header, also on each pong for its counter. */
    private fun refreshHeader() {
        if (_binding == null) return
        // Until the room is known, the header keeps its layout values.
        val ova = Room.main.oneVsAll[args.ovaId] ?: return
        val config = ova.config
        binding.stateLbl.text = ova.stateText(requireContext())
        // the seconds left in the state: the pause before a game, the game, the time for the last results
        val duration = when (ova.state) {
            OvaState.WaitingForPlayers -> config.pauseDuration.toDouble()
            OvaState.Playing -> config.matchDuration
            OvaState.WaitingResults -> config.finishedDuration
            else -> 0.0
        }
        // Time left = state start + duration − now, clamped at zero, then in whole seconds: a 90 s
        // game started 30 s ago gives 60000 ms → 60 → "1:00", and an overrun state shows "0:00"
        // instead of a negative count.
        val left = maxOf(0L, ova.stateStarted.time + (duration * 1000).toLong() - Date().time) / 1000
        // Minutes and zero-padded seconds: 125 → "2:05".
        binding.counterLbl.text = "%d:%02d".format(left / 60, left % 60)
        binding.diceLbl.text = "${config.diceNum} ${config.diceShape.shortName()} ${config.listicSize.shortTitle()}"
        // A daily-reward room shows its fund; other rooms show their bet.
        binding.donationLbl.text = config.dailyReward?.let { "${it.fund} 💎" } ?: "${config.bet} 💎"
        binding.minLbl.text = getString(R.string.there_must_be_n_players_to_start_the_game_waiting, config.minPlayersCt)
        // These two are opposites: while players are awaited, the minimum-players note shows and
        // the start-after button hides, and the reverse in every other state.
        binding.minLbl.visibility = if (ova.state == OvaState.WaitingForPlayers) View.VISIBLE else View.GONE
        binding.startAfterBtn.visibility = if (ova.state == OvaState.WaitingForPlayers) View.GONE else View.VISIBLE
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.onStartAfterOneVsAll ->
                PopupMsg(getString(R.string.you_will_be_notified_when_game_is_about_to_start), PopupMsg.Level.info).show()
            NotificationName.onEnterOvaError ->
                AlertDialog.Builder(requireContext()).setMessage((obj as JSONObject).optString("text")).setPositiveButton("OK", null).show()
            NotificationName.wsDidReceivePong -> refreshHeader()
            else -> refresh()
        }
    }
}

/** The room's state as the OVA list and the room show it. */
fun OneVsAll.stateText(context: Context): String = when (state) {
    OvaState.WaitingForPlayers -> context.getString(R.string.waiting_for_players)
    OvaState.Playing -> context.getString(R.string.playing)
    OvaState.WaitingResults -> context.getString(R.string.waiting_for_results)
    else -> state.value
}
