/*
 * Shows the end-of-match dialog for the table in tableId: it builds the outcome text from
 * Table.shared and the server result in Room.main.tablesInfo, submits a stat for the local player,
 * and offers leave and new game or rematch. The host is cast to Delegate in onAttach and observers
 * are registered in onCreate. onCreateDialog then builds the AlertDialog from
 * AppContext.mainActivity, and onResume rewires the positive button. Leaving tells the server only
 * for online matches, then hands control back through delegate.onMatchEndClosed. Rematch and
 * opponent-left events arrive through onNotification and only change the waiting label, the
 * spinner and the positive button.
 */
package app.igre.yamb.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.shortedString
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.MatchLeaveReason
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerState
import app.igre.yamb.model.Result
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.model.StatItem
import app.igre.yamb.model.Table
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import org.json.JSONObject
import java.util.Date

class MatchEndDialogFragment : DialogFragment(), NotificationObserver {
    /**
     * Set in onAttach; a host that does not implement Delegate makes onAttach throw.
     */
    internal lateinit var delegate: Delegate
    /**
     * Must be assigned by the creator before the dialog is built, because onCreateDialog, rematch,
     * leave and the opponent-left filter all read it.
     */
    lateinit var tableId: String
    private lateinit var lblWaiting: TextView
    private lateinit var rematchActivityIndicator: ProgressBar
    private lateinit var lblMessage: TextView

    // The dialog is built in onCreateDialog and no view is created, so onViewCreated never runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both names registered here are handled in onNotification; registration is undone in
        // onDestroyView.
        NotificationCenter.addObserver(this, NotificationName.onPlayerLeftTable)
        NotificationCenter.addObserver(this, NotificationName.opponentRematch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Everything depends on the main activity; when it is null the elvis at the end throws
        // IllegalStateException.
        AppContext.mainActivity?.let { mA ->
            val builder = AlertDialog.Builder(mA)
            // Get the layout inflater
            val inflater = mA.layoutInflater
            val view = inflater.inflate(R.layout.match_end_fragment, null)
            view.findViewById<Button>(R.id.closeBtn).setOnClickListener {
                leave()
            }
            lblWaiting = view.findViewById(R.id.waitingLbl)
            lblWaiting.visibility = View.INVISIBLE
            lblMessage = view.findViewById(R.id.lblMessage)
            rematchActivityIndicator = view.findViewById(R.id.rematchActivityIndicator)
            rematchActivityIndicator.visibility = View.INVISIBLE
            // The custom close button and the negative button both route to leave, so both exits
            // notify the server the same way.
            builder.setView(view).setNegativeButton(R.string.leave) { _, _ ->
                leave()
            }
            Table.shared?.let { table ->
                val match = table.match
                // Null when no other player is in the match; it is passed on as the stat's
                // opponentId.
                val opponent = match.players.firstOrNull { it.id != Player.id }
                // These keep drawn and 0 unless the online result sets winner or loser and a bet
                // bonus, and the stat below records them.
                var result = Result.drawn
                var bonus = 0
                when (match.config.matchType) {
                    // The click handlers are empty because onResume replaces the positive button's
                    // listener, which stops AlertDialog from dismissing on that click.
                    MatchType.SinglePlayer -> builder.setPositiveButton(R.string.newGame) { _, _ -> }
                    MatchType.OnlineMP -> {
                        builder.setPositiveButton(R.string.rematch) { _, _ -> }
                        val tableInfo = Room.main.tablesInfo[tableId]
                        // Every player is marked endGame once an online match shows this dialog.
                        match.players.forEach { player ->
                            player.state = PlayerState.endGame
                        }
                        // The message is built by appending; without tableInfo or a matchResult it
                        // stays as only this first line.
                        lblMessage.text = "${getString(R.string.match_end)}\n"
                        if (tableInfo != null) {
                            tableInfo.matchResult?.let { matchResult ->
                                val leagueId = matchResult.config.leagueId
                                // A league is found only when the result carries a leagueId and a
                                // league round is loaded; otherwise isSkill stays false and
                                // postfix stays empty.
                                val league = leagueId?.let { Room.main.leagueRound?.league(leagueId) }
                                var isSkill = false
                                var postfix = ""
                                league?.let {
                                    isSkill = league.tip.isSkill()
                                    val line = matchResult.lines[Player.id]
                                    if (line != null) {
                                        // The postfix holds the local player's points and the
                                        // league's point symbol, and is appended after the drawn
                                        // or you-won text.
                                        postfix = " ${line.points.longFormatted()} ${league.tip.pointSymbol()}"
                                    }
                                }
                                var delta = 0
                                matchResult.lines[Player.id]?.let { line ->
                                    delta = (line.eloAfter - line.eloBefore).toInt()
                                    if (delta >= 0) {
                                        lblMessage.text = "${lblMessage.text}${getString(R.string.won)} ${delta} ⭐️\n"
                                    } else if (delta < 0) {
                                        lblMessage.text = "${lblMessage.text}${getString(R.string.lost)} ${-delta} ⭐️\n"
                                    }
                                }
                                // The short form of the bet is preferred, and the long format is
                                // used when shortedString returns null.
                                val amount = table.match.config.bet.shortedString() ?: table.match.config.bet.longFormatted()
                                // A draw is marked by the literal winnerID "drawn".
                                if (matchResult.winnerID == "drawn") {
                                    lblMessage.text = "${lblMessage.text}${getString(R.string.drawn)}$postfix\n"
                                    // Outside skill leagues, including when there is no league, a
                                    // draw still reports whether the local player is
                                    // totalWinnerID.
                                    if (!isSkill) {
                                        lblMessage.text = lblMessage.text.toString() + (if (matchResult.totalWinnerID == Player.id) getString(R.string.but_you_win_) else getString(R.string.but_you_lost))
                                    }
                                } else if (matchResult.winnerID == Player.id) {
                                    lblMessage.text = "${lblMessage.text}${getString(R.string.you_won)}$postfix"
                                    // The rating prompt is posted 10 seconds later on the main
                                    // queue and still runs if the dialog is closed first.
                                    DispatchQueue.main.postDelayed({
                                        mA.askRatings()
                                    }, 10000)
                                    result = Result.winner
                                    if (matchResult.betTaken && match.config.bet > 0) {
                                        // The bonus is player count times bet, so 2 players with a
                                        // bet of 100 give 200, shown as "2 x 100 💎" with the
                                        // configured bonus-fund percentage.
                                        bonus = table.match.players.size * match.config.bet
                                        lblMessage.text = "${lblMessage.text}\n" + "${table.match.players.size} x ${amount} 💎\n" +
                                                "${ServerInfo.config.takeBetPercentForBonus}% ${getString(R.string.will_be_taken_for_bonus_fund)}"
                                    }
                                } else {
                                    lblMessage.text = "${lblMessage.text}${getString(R.string.you_lost)}"
                                    result = Result.loser
                                    if (matchResult.betTaken && match.config.bet > 0) {
                                        // A loser sees only the lost stake, with no bonus.
                                        lblMessage.text = "${lblMessage.text}\n-$amount 💎"
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
                // Stats are submitted only on first creation, when the local player is in the match
                // and the sheet has a total score.
                if (savedInstanceState == null) match.players.firstOrNull { it.id == Player.id }?.let { player ->
                    player.listic.totalScore()?.let { points ->
                        val stat = StatItem(
                            Player.id, match.config.matchType, match.index,
                            match.id, match.config.diceNum, match.config.diceShape,
                            match.config.listicSize, points, result,
                            match.config.bet, bonus, Date(), isFinal = true, opponentId = opponent?.id, interrupted = false
                        )
                        Player.submit(stat, listicValues = player.listic.values, leagueId = match.config.leagueId)
                    }
                }
            }

            // The dialog cannot be cancelled by back or an outside touch, so the player must use
            // one of its buttons.
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        } ?: throw IllegalStateException("Activity can't be null")
    }

    override fun onResume() {
        super.onResume()
        (dialog as AlertDialog).apply {
            // Setting the listener directly on the button keeps the dialog open after a rematch
            // click; other match types dismiss and start a new game.
            getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                when (Table.shared?.match?.config?.matchType) {
                    MatchType.OnlineMP -> {
                        rematch(AlertDialog.BUTTON_POSITIVE)
                    }

                    else -> {
                        dismiss()
                        newGame()
                    }
                }
            }
        }
    }

    interface Delegate {
        fun newGame()
        fun onMatchEndClosed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast failure is rethrown with a message that names the host.
            delegate = context as Delegate
        } catch (e: ClassCastException) {
            throw ClassCastException((context.toString() + " must implement Delegate"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment creates the dialog before onCreateView, so the window exists here and is
        // moved to the bottom of the screen.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun rematch(btnId: Int) {
        val payload = JSONObject(
            mapOf(
                "table_id" to tableId
            )
        )
        // The server gets only the table id; the opponent's answer comes back as notifications.
        WsApi.send(MsgFunc.fRematch, null, payload)
        (dialog as AlertDialog).apply {
            // Hiding the button stops a second rematch request while the waiting label and spinner
            // are shown.
            getButton(btnId).visibility = View.INVISIBLE
        }
        lblWaiting.visibility = View.VISIBLE
        lblWaiting.setText(R.string.waiting_for_opponent_response)
        rematchActivityIndicator.visibility = View.VISIBLE
    }

    private fun leave() {
        // Only online matches send fLeaveTable; every match type then calls onMatchEndClosed.
        when (Table.shared?.match?.config?.matchType) {
            MatchType.OnlineMP -> {
                // The payload sends both the reason text and the numeric value of MatchEnd,
                // together with the leaving player's id.
                val mlr = MatchLeaveReason.MatchEnd
                val payload = JSONObject(
                    mapOf(
                        "table_id" to tableId,
                        "player_left_id" to Player.id,
                        "reason" to mlr.reason(),
                        "mlr" to mlr.value
                    )
                )
                WsApi.send(MsgFunc.fLeaveTable, null, payload)
            }
            else -> {}
        }
        delegate.onMatchEndClosed()
    }

    private fun newGame() {
        dialog?.dismiss()
        delegate.newGame()
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.onPlayerLeftTable -> {
                // The object is cast to JSONObject and must contain table_id, or getString throws;
                // events for other tables are ignored.
                val tableId = (obj as JSONObject).getString("table_id")
                if (this@MatchEndDialogFragment.tableId != tableId) return
                val dialog = dialog as AlertDialog
                // Once the opponent has left, the spinner stops, the label says so and the
                // positive button is hidden, so no rematch can be requested.
                rematchActivityIndicator.visibility = View.INVISIBLE
                lblWaiting.setText(R.string.opponent_left_the_game)
                lblWaiting.visibility = View.VISIBLE
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                    visibility = View.INVISIBLE
                }
            }
            NotificationName.opponentRematch -> {
                (dialog as AlertDialog).apply {
                    // Unlike the leave event, this one is not filtered by table id.
                    lblWaiting.setText(R.string.opponent_wants_rematch)
                    lblWaiting.visibility = View.VISIBLE
                }
            }
            else -> {
                // Names this fragment did not register for are only logged.
                Log.w("Yamb", "Notification not handled")
            }
        }
    }
}
