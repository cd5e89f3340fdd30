/*
 * Runs one match screen as a full-window dialog. It builds a score button per player, adds the
 * dice and listic child fragments, and keeps the screen in step with the shared Table through
 * NotificationCenter events. onViewCreated registers for socket, match, opponent-turn and OneVsAll
 * events. onNotification parses each payload and routes it to a handler that changes
 * Table.shared's match, answers over WsApi or shows a dialog; many handlers end by posting
 * matchStateChanged, which reruns refresh. State lives in singletons (Table.shared, Room.main,
 * Player, DiceRandomGenerator); leaving goes through close, and onDestroy sends a OneVsAll
 * timeline and clears Table.shared.
 */
package app.igre.yamb.fragments

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.PlayFragmentBinding
import app.igre.yamb.extensions.darker
import app.igre.yamb.extensions.decompressDiceValues
import app.igre.yamb.extensions.decompressRotationRoundsNew
import app.igre.yamb.extensions.getJSONArray
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.int_
import app.igre.yamb.extensions.lighter
import app.igre.yamb.extensions.listOfInt
import app.igre.yamb.extensions.listOfLong
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.shortedString
import app.igre.yamb.extensions.shortedVrijeme
import app.igre.yamb.extensions.string
import app.igre.yamb.extensions.withAlpha
import app.igre.yamb.model.Ach
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.Listic
import app.igre.yamb.model.ListicCol
import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.LogPlayerAction
import app.igre.yamb.model.Match
import app.igre.yamb.model.MatchLeaveReason
import app.igre.yamb.model.MatchResultImproved
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.OneVsAll
import app.igre.yamb.model.OvaPlayerState
import app.igre.yamb.model.OvaState
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.PlayerState
import app.igre.yamb.model.PopupCenterMsg
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.Result
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.model.StatItem
import app.igre.yamb.model.Table
import app.igre.yamb.model.Turn
import app.igre.yamb.model.listicTypeface
import app.igre.yamb.services.DiceRandomGenerator
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.SoundService
import app.igre.yamb.services.WsApi

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.neovisionaries.ws.client.WebSocketState

import java.util.Date

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Observers are added in onViewCreated and all removed in onDestroyView, so onNotification runs
 * only while a view exists.
 */
class PlayFragment : DialogFragment(), NotificationObserver {

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter's !! throws if it is
     * read outside that span.
     */
    private var _binding: PlayFragmentBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Configured in onViewCreated but added to the layout only by showDice; roll and onOppoTurn
     * drive its diceSurfaceView.
     */
    var diceFragment = DiceFragment()
    /**
     * Created once, with arguments from the first player in match.players. Other players are shown
     * later by showListic retargeting this same instance, not by new fragments. It stays null if
     * the match has no players, and then showListic does nothing.
     */
    private var listicFragment: ListicFragment? = null
    /**
     * Animates progressBar from 0 to 1000 over the match or turn time. It is started only for
     * OneVsAll and OnlineMP, so calls on it are no-ops in other match types.
     */
    private var animator: ObjectAnimator? = null
    /**
     * True when the local player's id is in the table's followersIds, read once in onViewCreated.
     * Followers get plain alerts instead of end-of-match dialogs, and close sends an unfollow
     * instead of a leave.
     */
    private var isFollower = false

    /**
     * Keyed by player id. refreshScoresAndKing writes total scores into these buttons by id, so
     * each player must have an entry from onViewCreated.
     */
    private val sumBtns = mutableMapOf<String, Button>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                close()
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Companion flag; it stays true until onDestroy.
        isActive = true
        val metrics = DisplayMetrics()
        AppContext.mainActivity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // short displays (height in inches) get the full screen theme
        val isShortDisplay =
            metrics.heightPixels / metrics.ydpi < 4.155
        // The height in inches is pixel height divided by vertical dpi; e.g. 1920 px at 480 dpi is
        // 4.0 in, below 4.155, so the full-screen theme is used. setStyle has to run here in
        // onCreate, before onCreateDialog builds the dialog.
        val style =
            if (isShortDisplay) R.style.AppTheme_NoActionBar_FullScreen else R.style.AppTheme_NoActionBar
        setStyle(STYLE_NORMAL, style)
        val className = PlayFragment::class.java.simpleName
        Log.d("FragmentLifecycle", "Fragment created: $className")
        FirebaseCrashlytics.getInstance().log("Fragment created: $className")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = PlayFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NotificationCenter.addObserver(this, NotificationName.wsDidConnect)
        NotificationCenter.addObserver(this, NotificationName.wsDidDisconnect)
        NotificationCenter.addObserver(this, NotificationName.wsConnecting)
        NotificationCenter.addObserver(this, NotificationName.matchStateChanged)
        NotificationCenter.addObserver(this, NotificationName.alertForInput)
        NotificationCenter.addObserver(this, NotificationName.onPlayerLeftTable)
        NotificationCenter.addObserver(this, NotificationName.onPlayerTurnInMultiplayer)
        NotificationCenter.addObserver(this, NotificationName.matchReceivedTextMessage)
        NotificationCenter.addObserver(this, NotificationName.multiplayerMatchEnded)
        NotificationCenter.addObserver(this, NotificationName.singleplayerMatchEnded)
        NotificationCenter.addObserver(this, NotificationName.ovaMatchEnded)
        NotificationCenter.addObserver(this, NotificationName.onOvaStateChanged)
        NotificationCenter.addObserver(this, NotificationName.onPlayerOnTurnChanged)
        NotificationCenter.addObserver(this, NotificationName.showListic)
        NotificationCenter.addObserver(this, NotificationName.onOppoTurn)
        NotificationCenter.addObserver(this, NotificationName.playerOnTurn)
        NotificationCenter.addObserver(this, NotificationName.onOvaNumsOnFirstRoll)
        NotificationCenter.addObserver(this, NotificationName.onOvaScoresDiff)
        NotificationCenter.addObserver(this, NotificationName.onOvaScoresFull)
        NotificationCenter.addObserver(this, NotificationName.onOvaNumsNotReceived)

        // Placeholder title; refresh replaces it with the alias of the player on turn, unless no
        // player is on turn.
        binding.toolbar.title = "Nadimak"
        binding.toolbar.setNavigationOnClickListener {
            close()
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        // Returns true for every menu item, even ones other than chat, so the toolbar never passes
        // a click on.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_chat) {
                talk()
            }
            true
        }

        binding.contentPlay.rollBtn.setOnClickListener {
            Log.i(tag, "rollBtn.click")
            roll()
        }

        // Hidden until refreshScoresAndKing finds a OneVsAll leader while the local score is above
        // zero.
        binding.contentPlay.kingLbl.visibility = View.GONE

        // With no Table.shared, all setup below is skipped. The two refresh calls at the end still
        // run, and refresh returns at once.
        Table.shared?.let { table ->
            val match = table.match
            val config = match.config

            val tableInfo = Room.main.tablesInfo[table.info.id]
            isFollower = tableInfo?.matchInfo?.followersIds?.contains(Player.id) == true
            // Only a league match whose tip has a color tints the background, using that color
            // lightened by 10.
            config.leagueId?.let { leagueId ->
                Room.main.leagueRound?.league(leagueId)?.tip?.color()?.let { leagueColor ->
                    val bgColor = leagueColor.lighter(10f)
                    binding.contentPlay.constraintLayout.setBackgroundColor(bgColor)
                }
            }

            when (config.matchType) {
                MatchType.OneVsAll -> {
                    Room.main.oneVsAll[match.id]?.let { ova ->
                        if (Player.options.hasFlag(PlayerOptions.soundGong.value)
                            && table.info.playersId.contains(Player.id)
                        ) {
                            // The gong needs both the sound option flag and the local player being
                            // one of the table's players.
                            SoundService.gongSound.start()
                        }

                        val progressTint = ColorStateList.valueOf(Color.GRAY)
                        binding.contentPlay.progressBar.progressTintList = progressTint

                        animator = ObjectAnimator.ofInt(
                            binding.contentPlay.progressBar,
                            "progress", 0, 1000
                        )
                        // The progress bar fills linearly over the whole OneVsAll match; e.g. a
                        // matchDuration of 180 gives 180000 ms.
                        animator?.duration = (ova.config.matchDuration * 1000).toLong() //in milliseconds
                        animator?.interpolator = LinearInterpolator()
                        animator?.start()

                        val dailyReward = ova.config.dailyReward
                        // The guess-number dialog appears only for the first match (matchIndex 0)
                        // of a daily reward with guessNum set, and num must then be non-null or
                        // the !! throws. The reversed-rules notice is shown only when that dialog
                        // is not.
                        if (dailyReward != null && dailyReward.guessNum && ova.matchIndex == 0L) {
                            val dialog = GuessNumberFragment()
                            dialog.guessNum = dailyReward.num!!
                            dialog.show(childFragmentManager, "guess number")
                        } else if (ova.config.reversed) {
                            LowestNumberFragment().show(childFragmentManager, "lowest number")
                        }

                        val estimatedMatchDuration =
                            ova.config.listicSize.estimatedMatchDuration(ova.config.diceShape)
                        // A warning is shown when the configured time is under three quarters of
                        // the estimate; e.g. an estimate of 200 gives a threshold of 150, so a
                        // matchDuration of 140 shows the popup after the 1000 delay.
                        if (ova.config.matchDuration < estimatedMatchDuration * 0.75) {
                            DispatchQueue.main.postDelayed({
                                PopupCenterMsg(
                                    "This game has a shorter playing time than the average game. Run now!",
                                    "\uD83C\uDFC3\uD83C\uDFFD"
                                ).apply {
                                    duration = 5
                                }.show()
                            }, 1000)
                        }
                    }
                }
                MatchType.OnlineMP -> {
                    // Chat is offered only to a non-blacklisted, non-banned player who is not a
                    // follower.
                    if (!Player.blacklisted && !isFollower && !Player.isBannedNow()) {
                        binding.toolbar.inflateMenu(R.menu.chat_menu)
                    }

                    DispatchQueue.main.post {
                        if (!isFollower && Player.options.hasFlag(PlayerOptions.soundGong.value)) {
                            SoundService.gongSound.start()
                        }
                        val playerOnTurn = match.playerOnTurn()
                        val diceMat = playerOnTurn?.diceMat
                        // The bar takes the skin color of the on-turn player's dice material, or
                        // blue when no player is on turn.
                        val skinColor =
                            if (playerOnTurn != null && diceMat != null) diceMat.skinColor
                            else Color.BLUE
                        val progressTint = ColorStateList.valueOf(skinColor)
                        binding.contentPlay.progressBar.progressTintList = progressTint

                        animator = ObjectAnimator.ofInt(
                            binding.contentPlay.progressBar,
                            "progress", 0, 1000
                        )
                        // turnDuration is in seconds; e.g. 30 becomes 30000 ms.
                        // onPlayerTurnInMultiplayer restarts this animator with the same length.
                        animator?.duration = config.turnDuration * 1000L //in milliseconds
                        animator?.interpolator = LinearInterpolator()
                        animator?.start()
                    }
                }
                MatchType.OvaReplay -> ovaReplay()
                else -> {}
            }

            diceFragment.players = match.players
            diceFragment.count = config.diceNum
            diceFragment.diceShape = config.diceShape
            if (config.listicSize == ListicSize.colored) {
                // The colored listic swaps one regular die for four extra ones; e.g. diceNum 6
                // gives count 5 and extraCount 4.
                diceFragment.count = config.diceNum - 1
                diceFragment.extraCount = 4
            }

            match.players.forEach { player ->
                val playerTableFont = player.tableFont
                val typefaceAndSize = listicTypeface(playerTableFont)
                val diceMat = player.diceMat

                val newButton = Button(activity)
                // Alpha 128 makes the button background a half-transparent form of the player's
                // dice skin color. The text uses a lighter or darker shade so it stays readable in
                // dark and light mode.
                newButton.setBackgroundColor(diceMat.skinColor.withAlpha(128))
                val colorOfText = if (AppContext.isDarkMode()) {
                    diceMat.skinColor.lighter()
                } else {
                    diceMat.skinColor.darker()
                }
                newButton.setTextColor(colorOfText)
                sumBtns[player.id] = newButton

                newButton.text = "0"
                newButton.setOnClickListener {
                    showListic(
                        player.id,
                        config.listicSize,
                        playerTableFont)
                }

                // Widths are raw pixels: 150 when more than two players share the row, otherwise
                // 200.
                val w = if (match.players.size > 2) 150
                else 200
                val params = RelativeLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(8, 0, 8, 0)
                newButton.layoutParams = params

                newButton.setPadding(0, 0, 0, 0)

                newButton.setTypeface(typefaceAndSize.first)
                newButton.setAutoSizeTextTypeUniformWithConfiguration(
                    12,
                    20,
                    2, TypedValue.COMPLEX_UNIT_SP)

                // Each button goes in at index 2, which pushes earlier ones right, so buttons
                // appear in the reverse of match.players order. The stack view needs at least two
                // children already, or addView throws.
                binding.contentPlay.sumStackView.addView(newButton, 2)

                // Only the first player reaches this branch, so the listic arguments carry that
                // player's id.
                if (listicFragment == null) {
                    listicFragment = ListicFragment()
                    val args = Bundle()
                    args.putString("playerId", player.id)
                    args.putInt("listicSize", config.listicSize.value)
                    args.putInt("diceShape", config.diceShape.value)
                    args.putInt("bet", config.bet)
                    listicFragment?.arguments = args
                }

                // Only the player on turn gets dice and listic shown at start; a match with no
                // player on turn shows neither until onPlayerOnTurnChanged.
                if (match.playerOnTurnId == player.id) {
                    showDice(player.id)
                    showListic(player.id, config.listicSize, playerTableFont)
                }
            }
        }

        // Runs even when Table.shared is null. refresh then returns early, and the label is set
        // from the socket state alone.
        refresh()
        refreshConnectingLabel()
    }

    private fun ovaReplay() {
        val table = Table.shared
        val replay = table?.replay
        if (table != null && replay != null) {
            // A replay feeds the recorded compressed numbers to DiceRandomGenerator and marks the
            // match as having them, like a live match after onOvaNumsOnFirstRoll.
            DiceRandomGenerator.compressedOvaNumbers = replay.optimizedNums
            table.match.receivedOvaNumbers = true
            // Roll checks are decompressed with 9 dice for the colored listic and 6 otherwise, the
            // same widths close and ovaStateChanged use to compress them.
            val ctDice = if (table.match.config.listicSize == ListicSize.colored) 9 else 6
            val rollChecks =
                Listic.decompressOvaRollChecks(replay.rollChecksCompressed, ctDice)
            // The replay runs in a coroutine that receives this fragment. Nothing is launched when
            // there is no table or no replay.
            GlobalScope.launch {
                ovaReplayCoroutine(table, rollChecks, this@PlayFragment)
            }
        }
    }

    private fun talk() {
        val dialog = TalkInMpFragment()
        dialog.show(childFragmentManager, "talk in mp fragment")
    }

    private fun onPlayerLeftTable(json: JSONObject) {
        // getString throws if table_id or left_player_id is missing; match_id, reason, mlr and mri
        // are optional.
        val tableId = json.getString("table_id")
        val leftPlayerId = json.getString("left_player_id")
        val matchId = json.string("match_id")
        val reasonStr = json.optString("reason", "")
        // An absent or unknown mlr code falls back to MatchLeaveReason.None.
        val reason = json.int_("mlr") ?: 0
        val reason1 = MatchLeaveReason.fromInt(reason) ?: MatchLeaveReason.None
        val mri = if (json.has("mri")) json.getJSONObject("mri") else null
        val improved = mri?.let { MatchResultImproved(it) }

        // Events for another table, or with no match_id, are ignored.
        val table = Table.shared ?: return
        if (matchId == null || tableId != table.info.id) {
            return
        }

        val match = table.match
        val config = table.info.config

        // The local player sees their own wording; others see the leaver's alias, or a generic
        // text when the alias is not known in Room.main.
        val title = if (leftPlayerId == Player.id) {
            getString(R.string.you_have_left_the_match)
        } else {
            val leftPlayerAlias = Room.main.players[leftPlayerId]?.alias
            if (leftPlayerAlias != null) {
                getString(R.string.player_has_left_the_match, leftPlayerAlias)
            } else {
                getString(R.string.opponent_left_the_game)
            }
        }
        var dialogTitle = title

        val reasonTitle = getString(R.string.reason)
        // With an mlr code the reason text comes from the enum; otherwise the raw reason string is
        // used.
        val reasonValue = if (json.has("mlr")) reason1.reason() else reasonStr
        dialogTitle = dialogTitle + if (json.has("mlr")) {
            "\n$reasonTitle: $reasonValue" + "\n"
        } else {
            "\n$reasonTitle: $reasonValue" + "\n"
        }

        // Followers only get a plain alert and a stopped, hidden progress bar. No stats are sent
        // and no choice is offered.
        if (isFollower) {
            animator?.pause()
            binding.contentPlay.progressBar.visibility = View.GONE
            Alert.show(AppContext.mainActivity!!, "Yamb", dialogTitle)
            return
        }

        val activity = AppContext.mainActivity
        // Without an mri result (or an activity) the player gets a warning popup only. There are
        // no stats and no continue-or-leave dialog.
        if (improved == null || activity == null) {
            PopupMsg(dialogTitle, PopupMsg.Level.warning).show()
            return
        }

        // show for opponent who is still in the game
        if (Player.id != leftPlayerId) {
            // Win text is added only when the server's totalWinnerID is the local player.
            if (improved.totalWinnerID == Player.id) {
                dialogTitle += "\n" + getString(R.string.you_won) + " " + config.ctTotalPlayers + " \uD83E\uDD68" + "\n"
                dialogTitle += "Statistically-you-win"
                if (config.bet > 0) {
                    // With a bet, a line "+players x bet" is added; e.g. 2 players and bet 100
                    // give "+2 x " followed by the formatted 100.
                    dialogTitle += "\n+" + config.ctTotalPlayers + " x " + (config.bet.shortedString() ?: config.bet.longFormatted()) + " \uD83D\uDC8E"
                }
                // The ratings prompt is scheduled for later on the main queue instead of opening
                // over the dialog shown below.
                DispatchQueue.main.postDelayed({
                    activity.askRatings()
                }, 10 * 1000)
            }

            // submit stats
            val localPlayer = match.players.firstOrNull { it.id == Player.id }
            if (localPlayer != null) {
                // avgScores is keyed by dice count as a string, then indexed by listicSize.value;
                // a missing entry counts as 0.
                val allScoresTotalAndByDiceNum = ServerInfo.config.avgScores[config.diceNum.toString()]
                val avgScore = allScoresTotalAndByDiceNum?.get(config.listicSize.value) ?: 0
                // The stat records a win for the player who stayed. The score is the larger of the
                // average and their own total; e.g. average 600 and own total 450 give 600.
                val statItem = StatItem(
                    playerId = Player.id,
                    matchType = config.matchType,
                    matchIndex = 0,
                    matchId = match.id,
                    diceNum = config.diceNum,
                    diceShape = config.diceShape,
                    listicSize = config.listicSize,
                    score = maxOf(avgScore, localPlayer.listic.totalScore() ?: 0),
                    result = Result.winner,
                    bet = 0,
                    winDiamonds = 0,
                    timestamp = Date(),
                    isFinal = true,
                    opponentId = leftPlayerId,
                    interrupted = true,
                )
                Player.submit(statItem, localPlayer.listic.values, config.leagueId)
            }
        }

        // Shown to both the player who left and the one who stayed, once an mri result arrived.
        // Only the stayer's path above sent stats.
        val dialog = AlertDialog.Builder(activity)
        // Continuing alone first tells the server with the ContinueAloneAfterOppoLeft code, then
        // turns the local match into a single-player one.
        dialog.setPositiveButton(getString(R.string.continue_alone)) { _, _ ->
            val reason2 = MatchLeaveReason.ContinueAloneAfterOppoLeft
            val json2 = JSONObject(mapOf(
                "table_id" to tableId,
                "player_left_id" to Player.id,
                "reason" to reason2.reason(),
                "mlr" to reason2.value
            ))
            WsApi.send(MsgFunc.fLeaveTable, null, json2)
            continueAlone()
        }
        // Leaving sends the LeftAfterOppo code and returns to the main screen.
        dialog.setNegativeButton(getString(R.string.leave_match)) { _, _ ->
            val reason2 = MatchLeaveReason.LeftAfterOppo
            val json2 = JSONObject(mapOf(
                "table_id" to tableId,
                "player_left_id" to Player.id,
                "reason" to reason2.reason(),
                "mlr" to reason2.value
            ))
            WsApi.send(MsgFunc.fLeaveTable, null, json2)
            AppContext.dismissToMain()
        }
        dialog.setMessage(dialogTitle)
        dialog.create().show()
    }

    private fun spMatchEnded() {
        Table.shared?.info?.let { info ->
            if (info.config.diceNum == 5) {
                // Achievements depend only on dice count; other counts unlock nothing here.
                Player.unlockIfNeeded(Ach.FinishedSPGame5Dice)
            }
            if (info.config.diceNum == 6) {
                Player.unlockIfNeeded(Ach.FinishedSPGame6Dice)
            }

            // The end dialog opens only while this fragment is resumed; otherwise only the
            // achievements apply.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                val dialog = MatchEndDialogFragment()
                dialog.tableId = info.id
                dialog.show(childFragmentManager, "matchEnd")
            }
        }
        // Posted even when there is no table, so observers still rerun their refresh.
        NotificationCenter.post(NotificationName.matchStateChanged, null)
    }

    private fun submitOvaStatItem(ova: OneVsAll) {
        val match = Table.shared?.match ?: return
        // A newer match index means this OneVsAll round is over locally, so its result is not
        // submitted.
        if (match.index.toLong() != ova.matchIndex)
            return // match index changed already, stat item not saved

        // In OneVsAll the local match is assumed to hold the player's own listic as its first
        // player.
        val score =
            match.players.first().listic.totalScore() ?: 0
        // Recorded as a loss, with the bet from the ova config and no diamonds.
        val statItem = StatItem(
            playerId = Player.id,
            matchType = match.config.matchType,
            matchIndex = match.index,
            matchId = match.id,
            diceNum = ova.config.diceNum,
            diceShape = ova.config.diceShape,
            listicSize = ova.config.listicSize,
            score = score,
            result = Result.loser,
            bet = ova.config.bet,
            winDiamonds = 0,
            timestamp = Date(),
            isFinal = true,
            opponentId = null,
            interrupted = false,
        )
        Player.submit(statItem, match.players.first().listic.values, match.config.leagueId)
    }

    private fun ovaMatchEnded(ovaID: String) {
        // Unknown ova ids are ignored; nothing is submitted or unlocked.
        val ova = Room.main.oneVsAll[ovaID]
        if (ova == null) {
            return
        }

        // Stats go in first while Table.shared still holds the match, then this dialog is
        // dismissed.
        submitOvaStatItem(ova)
        dialog?.dismiss()
        Player.unlockIfNeeded(Ach.FinishedOVAGame)
        if (ova.config.listicSize == ListicSize.large) {
            Player.unlockIfNeeded(Ach.FinishedL)
        }
        if (ova.config.dailyReward != null) {
            Player.unlockIfNeeded(Ach.FinishedOVADaily)
        }

        Table.shared?.match?.timeline?.add(Pair(Date(), "OVA ended"))
    }

    private fun onOvaNumsOnFirstRoll(ovaNubers: List<Long>) {
        // These numbers are stored for DiceRandomGenerator, and the match is flagged as having
        // received them.
        DiceRandomGenerator.compressedOvaNumbers = ovaNubers
        Table.shared?.match?.apply {
            receivedOvaNumbers = true
            timeline.add(Pair(Date(), "Received ova nums"))
        }
    }

    /**
     * Handles OneVsAll state changes only for the current match, the ova known in Room.main and
     * the same match index. Any mismatch returns before sending or submitting.
     */
    private fun ovaStateChanged(ovaID: String) {
        if (Table.shared?.match?.config?.matchType != MatchType.OneVsAll
            || Table.shared!!.match.id != ovaID) {
            return
        }

        val ova = Room.main.oneVsAll[ovaID]
        if (ova == null) {
            return
        }

        if (Table.shared!!.match.index.toLong() != ova.matchIndex) {
            return
        }

        val ovaPlayer = ova.scores[Player.id]
        // When the ova waits for results and the local player is still marked Playing, this client
        // sends its compressed roll checks for that match index.
        if (ova.state == OvaState.WaitingResults
            && ovaPlayer != null && ovaPlayer.state == OvaPlayerState.Playing
        ) {
            val ctDice = if (ova.config.listicSize == ListicSize.colored) 9 else 6
            // Compressed with 9 dice for the colored listic and 6 otherwise, as in close.
            val ovaCompressedRollChecks = Table.shared!!.match.ovaRollChecks.map { it.compressed(ctDice) }

            val json = JSONObject(mapOf(
                "ova_id" to ova.id,
                "mi" to ova.matchIndex,
                "rcc" to ovaCompressedRollChecks,
            ))
            WsApi.send(MsgFunc.fPlayerOvaMatchResult, null, json)
            Table.shared?.match?.timeline?.add(Pair(Date(), "fPlayerOvaMatchResult"))
        }

        // On WaitingResults or Finished the local stat is submitted and the play dialog closed.
        if (ova.state == OvaState.Finished
            || ova.state == OvaState.WaitingResults) {
            submitOvaStatItem(ova)
            dialog?.dismiss()
        }
    }

    private fun mpMatchEnded(tableId: String) {
        val activity = AppContext.mainActivity ?: return
        // Skipped unless resumed with an activity and the event is for this table; in those cases
        // matchStateChanged is not posted either.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        if (Table.shared?.info?.id != tableId) {
            return
        }

        // Followers get a plain alert and no achievement or end dialog.
        if (isFollower) {
            Alert.show(activity, "Yamb", getString(R.string.match_end))
            NotificationCenter.post(NotificationName.matchStateChanged, null)
            return
        }

        Player.unlockIfNeeded(Ach.FinishedMPGame)

        val dialog = MatchEndDialogFragment()
        dialog.tableId = tableId
        dialog.show(childFragmentManager, "matchEnd")
        NotificationCenter.post(NotificationName.matchStateChanged, null)
    }

    private fun continueAlone() {
        val match = Table.shared?.match ?: return

        // Keeps only the local player. If the local player is not in the list, players is left
        // empty and the method stops there.
        match.players = match.players.filter {
            it.id == Player.id
        }
        if (match.players.isEmpty()) {
            return
        }

        // The match switches to single-player in both the match config and the table info config,
        // so refresh and endOfTurnText treat it as solo.
        match.playerOnTurnId = Player.id
        match.config.matchType = MatchType.SinglePlayer
        Table.shared?.info?.config?.matchType = MatchType.SinglePlayer
        // Clearing the wait lets refresh show the roll button again, since a pending
        // acknowledgement hides it.
        match.waitingToAckNextTurn = false

        showDice(Player.id)
        showListic(Player.id, match.config.listicSize, Player.tableFont)
        NotificationCenter.post(NotificationName.matchStateChanged, null)
    }

    private fun close() {
        // Without a table or match there is nothing to leave, so the app goes straight back to the
        // main screen.
        val table = Table.shared
        val match = table?.match
        if (table == null || match == null) {
            AppContext.dismissToMain()
            return
        }

        // Followers only unfollow; no stats and no leave message.
        if (isFollower) {
            val json = JSONObject(mapOf("table_id" to table.info.id))
            WsApi.send(MsgFunc.fUnfollowMatch, null, json)
            AppContext.dismissToMain()
            return
        }

        when (match.config.matchType) {
            MatchType.OnlineMP -> {
                // A fresh check against Room.main's table info; this local value shadows the
                // isFollower field.
                val isFollower = Room.main.tablesInfo[table.info.id]?.let {
                    it.matchInfo?.followersIds?.contains(Player.id) == true
                } == true
                // A follower closing on the first turn (passTurnIdx 0) leaves at once with its own
                // reason code, without confirmation or stats.
                if (isFollower && table.match.passTurnIdx == 0) {
                    val reason = MatchLeaveReason.IntentionallyClosedOnFirstTurnAsFollower
                    val json = JSONObject(mapOf(
                        "table_id" to table.info.id,
                        "player_left_id" to Player.id,
                        "reason" to reason.reason(),
                        "mlr" to reason.value
                    ))
                    WsApi.send(MsgFunc.fLeaveTable, null, json)
                    AppContext.dismissToMain()
                    return
                }

                val title = getString(R.string.do_you_want_to_leave_current_match_)
                // With no context nothing is shown and the player stays in the match.
                val builder = AlertDialog.Builder(this.context ?: return)
                builder.setMessage(title)
                    .setTitle("Yamb")
                    .setPositiveButton(R.string.leave) { _, _ ->
                        val localPlayer = match.player(Player.id)
                        // The opponent is the last player whose id differs from the local one;
                        // without both players no stat is sent, but the leave message still is.
                        val opponent = match.players.findLast { it.id != Player.id }
                        if (localPlayer != null && opponent != null) {
                            // A confirmed exit is recorded as an interrupted loss with the local
                            // player's current total.
                            val statItem = StatItem(
                                playerId = Player.id,
                                matchType = match.config.matchType,
                                matchIndex = match.index,
                                matchId = match.id,
                                diceNum = match.config.diceNum,
                                diceShape = match.config.diceShape,
                                listicSize = match.config.listicSize,
                                score = localPlayer.listic.totalScore() ?: 0,
                                result = Result.loser,
                                bet = 0,
                                winDiamonds = 0,
                                timestamp = Date(),
                                isFinal = true,
                                opponentId = opponent.id,
                                interrupted = true,
                            )
                            Player.submit(statItem, localPlayer.listic.values,
                                match.config.leagueId)
                        }
                        // Sent after the stat submission, then the app returns to the main screen.
                        val reason = MatchLeaveReason.IntentionallyClosed
                        val json = JSONObject(mapOf(
                            "table_id" to table.info.id,
                            "player_left_id" to Player.id,
                            "reason" to reason.reason(),
                            "mlr" to reason.value
                        ))
                        WsApi.send(MsgFunc.fLeaveTable, null, json)
                        AppContext.dismissToMain()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                    }

                val dialog = builder.create()
                dialog.show()
            }
            MatchType.OneVsAll -> {
                val ova = Room.main.oneVsAll[match.id]
                // A local player who is following someone (followingPID set) stops following
                // instead of aborting their own game.
                val localOvaPlayer = ova?.playersDesc?.get(Player.id)
                if (localOvaPlayer?.followingPID != null) {
                    val json = JSONObject(mapOf("ova_id" to ova!!.id))
                    WsApi.send(MsgFunc.fOvaStopFollowPlayer, null, json)
                    AppContext.dismissToMain()
                    return
                }

                // With no ova in Room.main, isColored is false and 6 dice are used for
                // compression.
                val isColored = ova?.config?.listicSize == ListicSize.colored
                val ctDice = if (isColored) 9 else 6
                val ovaCompressedRollChecks = match.ovaRollChecks.map { it.compressed(ctDice) }

                val json = JSONObject(mapOf(
                    "ova_id" to match.id,
                    "mi" to match.index,
                    "rcc" to ovaCompressedRollChecks,
                ))
                // Abort carries the same ova id, match index and roll checks as the result
                // message, and is sent without confirmation.
                WsApi.send(MsgFunc.fAbortOvaGame, null, json)
                AppContext.dismissToMain()
            }
            // A replay only closes this dialog and leaves the rest of the navigation as it is.
            MatchType.OvaReplay -> {
                dismiss()
            }
            else -> AppContext.dismissToMain()
        }
    }

    private fun roll() {
        val table = Table.shared ?: return
        val match = table.match

        val seed = MutableList(6) { DiceRandomGenerator.value(match.config.diceShape) }
        // Taps do nothing unless the local player is on turn.
        if (!match.isLocalPlayerOnTurn()) {
            return
        }

        // The label doubles as state: when refresh set it to "Next player", the button passes the
        // turn instead of rolling. The text must match endOfTurnText and refresh exactly.
        if (binding.contentPlay.playLbl.text == "Next player") {
            table.nextPlayer()
            return
        }

        // The local listic is shown before rolling, so the player sees their own sheet during the
        // roll.
        showListic(Player.id, match.config.listicSize, Player.tableFont)
        match.roll(diceFragment.diceSurfaceView)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // All observers go first, so no notification can reach the binding after it is nulled
        // below.
        NotificationCenter.removeObserver(this)
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is ListicFragment) {
                // ListicFragment is removed with commitAllowingStateLoss because this can run
                // after the activity saved its state, when a plain commit would throw.
                childFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared before any other teardown in this method.
        isActive = false

        Table.shared?.let { table ->
            table.match.let { match ->
                if (match.config.matchType == MatchType.OneVsAll) {
                    // For OneVsAll, one last timeline entry records fill percentage and total
                    // score before the whole timeline is sent.
                    match.player(Player.id)?.let { player ->
                        val ratio = player.listic.filledRatio()
                        match.timeline.add(Pair(
                            Date(),
                            "Fill:${ratio.percentage()}% Score: ${player.listic.totalScore()}"))
                    }
                    // Each entry becomes one line of a short time plus its text, joined with
                    // newlines, and is sent as a player-action log tagged with the match index.
                    val time = match.timeline.map {
                        "${it.first.shortedVrijeme(true)} ${it.second}"
                    }.joinToString("\n")
                    val act = LogPlayerAction(Player.id, "Client timeline match #${match.index}\n${time}")
                    WsApi.send(MsgFunc.fLogPlayerAction, null, act.json())
                }
            }
        }
        // Cleared for every match type, so handlers or coroutines that read Table.shared after
        // this see null and return.
        Table.shared = null
        val className = PlayFragment::class.java.simpleName
        Log.d("FragmentLifecycle", "Fragment destroyed: $className")
        FirebaseCrashlytics.getInstance().log("Fragment destroyed: $className")
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        // Payload types depend on the name: strings carry match, table or ova ids and JSONObjects
        // carry server messages. A wrong type throws ClassCastException at the cast.
        when (name) {
            NotificationName.wsDidConnect -> {
                refreshConnectingLabel()
                Table.shared?.match?.timeline?.add(Pair(Date(), "Did connect"))
            }
            NotificationName.wsDidDisconnect -> {
                refreshConnectingLabel()
                Table.shared?.match?.timeline?.add(Pair(Date(), "Did disconnect"))
            }
            NotificationName.wsConnecting -> {
                refreshConnectingLabel()
            }
            NotificationName.matchStateChanged -> {
                refresh()
            }

            NotificationName.alertForInput -> {
                // Confirmation needs a player on turn with an inputPos; the value at that position
                // must be non-null or the !! throws.
                val table = Table.shared ?: return
                val match = table.match
                val inputedPlayer = match.playerOnTurn() ?: return
                val inputPos = inputedPlayer.inputPos ?: return
                // The confirm text shows the value at the pending position; OK calls
                // confirmInputPos, and Cancel leaves the input pending.
                val toConfirm = getString(R.string.confirm_input_of_value_to_N_col,
                    inputedPlayer.listic.values[inputPos.colIdx][inputPos.rowIdx]!!)
                val builder = AlertDialog.Builder(AppContext.mainActivity!!)
                builder.setMessage(toConfirm)
                    .setTitle("Yamb")
                    .setPositiveButton(R.string.ok) { _, _ ->
                        inputedPlayer.confirmInputPos()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                    }

                val dialog = builder.create()
                dialog.show()
            }

            NotificationName.onPlayerLeftTable -> {
                onPlayerLeftTable(obj as JSONObject)
            }

            NotificationName.onPlayerOnTurnChanged -> {
                val table = Table.shared
                val match = table?.match ?: return

                // obj is the id of the match whose turn changed; other matches are ignored.
                if (obj as String == match.id) {
                    val playerOnTurnId = match.playerOnTurnId ?: return

                    val tableFont = match.playerOnTurn()?.tableFont
                    showListic(playerOnTurnId, match.config.listicSize, tableFont)
                    showDice(playerOnTurnId)
                }
            }

            // Restarts the turn progress animation; it does nothing when no animator was created.
            NotificationName.onPlayerTurnInMultiplayer -> {
                onPlayerTurnInMultiplayer()
            }
            NotificationName.matchReceivedTextMessage -> {
                onReceivedTextMessage(obj as JSONObject)
            }

            NotificationName.multiplayerMatchEnded -> {
                val tableId = obj as String
                mpMatchEnded(tableId)
            }
            NotificationName.singleplayerMatchEnded -> {
                spMatchEnded()
            }
            NotificationName.ovaMatchEnded -> {
                val ovaId = obj as String
                ovaMatchEnded(ovaId)
            }
            NotificationName.onOvaStateChanged -> {
                val ovaId = obj as String
                ovaStateChanged(ovaId)
            }
            NotificationName.showListic -> {
                val table = Table.shared
                val match = table?.match ?: return
                val playerId = obj as String
                val tableFont = match.player(playerId)?.tableFont
                showListic(playerId, match.config.listicSize, tableFont)
            }

            NotificationName.onOppoTurn -> {
                val json = obj as JSONObject
                val table = Table.shared ?: return
                // id, pa, turn and pti are required and getString, getJSONObject or getInt throws
                // without them. Turn.fromString must know the value or the !! throws.
                val oppoID = json.getString("id")
                val actionSheet = json.getJSONObject("pa")
                val turn = Turn.fromString(json.getString("turn"))!!
                val oppoPassTurnIdx = json.getInt("pti")
                // clv is optional; when present and not null it holds compressed listic values
                // decoded with the table's dice shape.
                val listicValues =
                    if (json.has("clv") && !json.isNull("clv")) (json.getJSONArray("clv")
                        .listOfLong()).let { Listic.decompressValues(it, table.info.config.diceShape) }
                    else null

                onOppoTurn(oppoID, turn, oppoPassTurnIdx, actionSheet, listicValues)
            }

            NotificationName.playerOnTurn -> {
                val json = obj as JSONObject
                // np is the next player's id and pti the pass index sent with it.
                val nextPlayerToPlay = json.getString("np")
                val passTurnIdx = json.getInt("pti")

                val table = Table.shared ?: return
                // Only online multiplayer matches react to this message.
                if (table.match.config.matchType != MatchType.OnlineMP) {
                    return
                } else if ((table.match.passTurnIdx == passTurnIdx - 1 || isFollower)) {
                    // A non-follower accepts only the next pass index; e.g. local 4 accepts 5 but
                    // ignores a repeated 5 or a jump to 7. Followers accept any index.
                    table.match.passTurnIdx = passTurnIdx
                    table.match.onNextPlayerAcked(nextPlayerToPlay)
                }
            }

            NotificationName.onOvaNumsOnFirstRoll -> {
                val json = obj as JSONObject
                val oid = json.getString("oid")
                val mi = json.getInt("mi")
                val nums = json.getJSONArray("nums").listOfLong()

                val match = Table.shared?.match
                // The numbers apply only when both ova id and match index match the current match.
                if (match?.id == oid && match.index == mi) {
                    onOvaNumsOnFirstRoll(nums)
                }
            }

            // Both the full and the diff score messages only redraw the scores; the data is read
            // from Room.main.
            NotificationName.onOvaScoresFull,
            NotificationName.onOvaScoresDiff -> {
                val match = Table.shared?.match ?: return
                refreshScoresAndKing(match)
            }
            NotificationName.onOvaNumsNotReceived -> {
                val json = obj as JSONObject
                val ovaId = json.getString("ova_id")
                val matchIndex = json.getInt("mi")
                val match = Table.shared?.match
                // The alert is shown only for the current ova match; its OK button leaves through
                // close.
                if (match?.id == ovaId && match.index == matchIndex) {
                    showAlertForNotReceivingOvaNums()
                }
            }
            else -> {
                // Any registered name without a branch is only logged.
                Log.e(tag, "Notification ${name.value} not handled")
            }
        }
    }

    private fun refresh() {
        val table = Table.shared ?: return
        val match = table.match
        // Nothing refreshes while no player is on turn, so the toolbar and buttons keep their last
        // state.
        val playerOnTurn = match.playerOnTurn() ?: return
        // The colored listic always uses the extraWhite material, whoever is on turn.
        val diceMat = when {
            table.info.config.listicSize == ListicSize.colored -> DiceMaterial.extraWhite
            else -> playerOnTurn.diceMat
        }

        // The ova is looked up only for the first OneVsAll match, so guessNum is non-null only
        // there, matching the guess-number dialog shown at matchIndex 0.
        val ova = if (match.index == 0 && match.config.matchType == MatchType.OneVsAll) {
            Room.main.oneVsAll[match.id]
        } else {
            null
        }
        val guessNum = ova?.config?.dailyReward?.let { dailyReward ->
            if (dailyReward.guessNum) {
                dailyReward.num
            } else {
                null
            }
        }

        // The listic fragment is repainted with the on-turn player's colors, font, values and
        // input state each time.
        listicFragment?.let { listicFragment ->
            listicFragment.skinColor = diceMat.skinColor
        }

        listicFragment?.typeface = listicTypeface(playerOnTurn.tableFont)
        listicFragment?.updateValuesAndStates(playerOnTurn.listic,
            playerOnTurn.inputPos,
            playerOnTurn.inputState,
            playerOnTurn.state,
            match.config.bet,
            guessNum
        )

        // Single-player has no timer, so the progress bar is hidden.
        if (match.config.matchType == MatchType.SinglePlayer) {
            binding.contentPlay.progressBar.visibility = View.INVISIBLE
        }

        // roll button stays enabled even when rolling isn't, so the turn can be ended
        var forceEnablePlayBtn = false
        val listicSize = match.config.listicSize
        val cols = listicSize.columns()
        val inputPos = playerOnTurn.inputPos
        val playerState = playerOnTurn.state

        var hidePlayBtn = false
        // Each player state picks the label shown under the roll button.
        when (playerState) {
            PlayerState.start -> {
                binding.contentPlay.playLbl.text = "1. roll"
            }
            PlayerState.after1 -> {
                // After the first or second roll, a pending input outside an n column means the
                // turn can end. The label switches to the end text and the button is enabled even
                // if rolling is off; e.g. after1 with input set in another column in multiplayer
                // shows "Next player".
                if (inputPos == null || cols[inputPos.colIdx] == ListicCol.n) {
                    binding.contentPlay.playLbl.text = "2. roll"
                } else {
                    binding.contentPlay.playLbl.text = match.endOfTurnText()
                    forceEnablePlayBtn = true
                }
            }
            PlayerState.after2 -> {
                if (inputPos == null || cols[inputPos.colIdx] == ListicCol.n) {
                    binding.contentPlay.playLbl.text = "3. roll"
                } else {
                    binding.contentPlay.playLbl.text = match.endOfTurnText()
                    forceEnablePlayBtn = true
                }
            }
            // After the last roll the label always offers the end-of-turn action.
            PlayerState.after3 -> {
                binding.contentPlay.playLbl.text = match.endOfTurnText()
            }
            PlayerState.afterN2 -> {
                binding.contentPlay.playLbl.text = "3. roll"
            }
            PlayerState.afterN3 -> {
                binding.contentPlay.playLbl.text = match.endOfTurnText()
            }
            PlayerState.waitTurn -> {
                binding.contentPlay.playLbl.text = "1. roll"
            }
            // At game end with several players, the button is hidden once the last listed player
            // has also ended; otherwise it passes the turn. The timer bar is hidden either way.
            PlayerState.endGame -> {
                forceEnablePlayBtn = true
                if (match.players.size > 1) {
                    val lastPlayer = match.players.lastOrNull()
                    hidePlayBtn = lastPlayer?.state == PlayerState.endGame
                    if (!hidePlayBtn) {
                        binding.contentPlay.playLbl.text = "Next player"
                    }
                    binding.contentPlay.progressBar.visibility = View.INVISIBLE
                }
            }
            else -> {}
        }

        // The roll button shows only for the local player on turn, when not hidden by game end and
        // not waiting for the server to acknowledge the next turn.
        if (match.isLocalPlayerOnTurn() && !hidePlayBtn
            && !match.waitingToAckNextTurn) {
            binding.contentPlay.rollBtn.visibility = View.VISIBLE
        } else {
            binding.contentPlay.rollBtn.visibility = View.INVISIBLE
        }

        // The spinner stands in for the hidden roll button while the next-turn acknowledgement is
        // pending.
        if (match.waitingToAckNextTurn) {
            binding.contentPlay.rollActivityIndicator.animate()
            binding.contentPlay.rollActivityIndicator.visibility = View.VISIBLE
        } else {
            binding.contentPlay.rollActivityIndicator.visibility = View.INVISIBLE
        }

        // The label follows the button's visibility, so players not on turn see neither.
        binding.contentPlay.playLbl.visibility = binding.contentPlay.rollBtn.visibility
        // A visible button can still be disabled when the match does not allow rolling and no
        // end-of-turn action is due.
        val enablePlayBtn = match.isRollEnabled || forceEnablePlayBtn
        binding.contentPlay.rollBtn.isEnabled = enablePlayBtn

        binding.toolbar.title = playerOnTurn.alias
        val nameColor = if (AppContext.isDarkMode()) {
            diceMat.skinColor.lighter()
        } else {
            diceMat.skinColor.darker()
        }
        binding.contentPlay.nameLbl.setTextColor(nameColor)
        // The local player's own avatar is hidden; others show the on-turn player's avatar.
        if (playerOnTurn.id == Player.id) {
            binding.contentPlay.avatarView.visibility = View.INVISIBLE
        } else {
            val avatarId = playerOnTurn.avatarId
            binding.contentPlay.avatarView.avatarId = avatarId
            binding.contentPlay.avatarView.visibility = View.VISIBLE
        }

        refreshScoresAndKing(match)
    }

    /**
     * Solo-style matches (OneVsAll, OvaReplay, SinglePlayer) start the next roll directly, so
     * their end text is "1. roll". Other types read "Next player", the exact text roll() checks
     * before calling nextPlayer.
     */
    private fun Match.endOfTurnText(): String {
        return when (config.matchType) {
            MatchType.OneVsAll,
            MatchType.OvaReplay,
            MatchType.SinglePlayer -> {
                "1. roll"
            }
            else -> {
                "Next player"
            }
        }
    }

    private fun refreshScoresAndKing(match: Match) {
        when (match.config.matchType) {
            MatchType.OneVsAll -> {
                // The king label starts hidden each time and is shown again only when a leader is
                // found below.
                binding.contentPlay.kingLbl.visibility = View.GONE
                Room.main.oneVsAll[match.id]?.let { oneVsAll ->
                    var myScore = 0
                    var numOfPlayingPlayers = 0
                    // Counts players still marked Playing and picks out the local score; a local
                    // player missing from scores keeps a score of 0.
                    oneVsAll.scores.forEach { ovaScore ->
                        if (ovaScore.value.state == OvaPlayerState.Playing) {
                            numOfPlayingPlayers++
                        }
                        if (ovaScore.key == Player.id) {
                            myScore = ovaScore.value.score
                        }
                    }

                    // Rank and leader are shown only once the local score is above zero.
                    if (myScore > 0) {
                        // Reversed rules rank from the reversed list; an id missing from it gives
                        // indexOf -1 and so "#0".
                        val playerPlace =
                            if (oneVsAll.config.reversed) {
                                oneVsAll.sortedPlayersIdByScoreReversed.indexOf(Player.id)
                            } else {
                                oneVsAll.sortedPlayersIdByScore.indexOf(Player.id)
                            }
                        val title = getString(R.string.playing)
                        // e.g. local index 2 among 10 sorted ids with 4 still playing gives
                        // "#3/10", a separator, then 4 and the playing text. The total always
                        // comes from the non-reversed list.
                        binding.contentPlay.nameLbl.text =
                            "#${playerPlace + 1}/" +
                                    "${oneVsAll.sortedPlayersIdByScore.size}  \u25cf  " +
                                    "$numOfPlayingPlayers $title"

                        val firstId = if (oneVsAll.config.reversed) {
                            oneVsAll.sortedPlayersIdByScoreReversed.firstOrNull()
                        } else {
                            oneVsAll.sortedPlayersIdByScore.firstOrNull()
                        }
                        firstId?.let { kingID ->
                            val score = oneVsAll.scores[kingID]
                            score?.let {
                                // The leader label shows a fixed symbol when the local player
                                // leads; otherwise it shows the leader's score.
                                if (kingID == Player.id) {
                                    binding.contentPlay.kingLbl.text = "\uD83D\uDC51"
                                } else {
                                    binding.contentPlay.kingLbl.text = score.score.toString()
                                }
                                binding.contentPlay.kingLbl.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // In OneVsAll only the first player's button is updated, with their listic total.
                val player = match.players.firstOrNull()
                val totalScore = player?.listic?.totalScore()
                if (player != null && totalScore != null) {
                    val button = sumBtns[player.id]
                    button?.text = "$totalScore"
                }
            }
            else -> {
                // Other match types clear the name label and update every player's button that has
                // a total.
                binding.contentPlay.nameLbl.setText(null)
                match.players.forEach { player ->
                    val button = sumBtns[player.id]

                    // Each button uses its player's table font, except the local player, whose
                    // font comes from the Player settings. The size is the font's size plus 2.
                    var typefaceAndSize = listicTypeface(player.tableFont)
                    if (player.id == Player.id) {
                        typefaceAndSize = listicTypeface(Player.tableFont)
                    }

                    val totalScore = player.listic.totalScore()
                    if (totalScore != null) {
                        button?.typeface = typefaceAndSize.first
                        button?.textSize = typefaceAndSize.second + 2
                        button?.text = "$totalScore"
                    }
                }
            }
        }
    }

    // Listic
    private fun showListic(
        pIdToShow: String,
        listicSize: ListicSize,
        tableFont: String?) {

        // Points the single listic fragment at the given player, size and font, and adds it to
        // listicContainer only the first time. Without a listic fragment nothing happens.
        val fragmentManager = childFragmentManager

        listicFragment?.let { listicFragment ->
            listicFragment.playerId = pIdToShow
            listicFragment.listicSize = listicSize
            listicFragment.typeface = listicTypeface(tableFont)
            if (!listicFragment.isAdded) {
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.listicContainer, listicFragment, "listic")
                transaction.commit()
            }
        }
    }

    // Dice
    private fun showDice(pidToShow: String) {
        // The dice fragment is added to diceContainer only once; every call then switches the
        // on-turn player shown.
        val fragmentManager = this.childFragmentManager
        if (!diceFragment.isAdded) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.diceContainer, diceFragment, "dice")
            transaction.commit()
        }
        diceFragment.setPlayerOnTurn(pidToShow)
    }

    /**
     * Restarts the progress animation from 0 for a full turn; e.g. turnDuration 30 gives 30000 ms.
     */
    private fun onPlayerTurnInMultiplayer() {
        val table = Table.shared ?: return
        val match = table.match
        animator?.let { animator ->
            animator.duration = 1000L * match.config.turnDuration
            animator.start()
        }
    }

    private fun onReceivedTextMessage(json: JSONObject) {
        val table = Table.shared ?: return
        val match = table.match
        val text = json.getString("text")
        val senderId = json.getString("sender")
        // Messages from senders not in this match are dropped.
        val sender = match.players.find { it.id == senderId } ?: return
        // With the friends-only chat option on, only senders with an ApprovedByAny friendship get
        // through.
        if (Player.options.hasFlag(PlayerOptions.allowPrivateChatOnlyWithFriends.value)
            && Player.friendships[senderId] != Friendship.ApprovedByAny) {
            return
        }
        PopupMsg("${sender.alias}:\n$text", PopupMsg.Level.info).show()
    }

    /**
     * Applies one opponent action to the local copy of that opponent, then posts matchStateChanged
     * so refresh redraws.
     */
    private fun onOppoTurn(
        oppoId: String,
        turn: Turn,
        oppoPassTurnIdx: Int,
        params: JSONObject,
        listicValues: List<List<Int?>>?) {

        val table = Table.shared ?: return
        val match = table.match

        // Actions from anyone but the player on turn are ignored.
        if (match.playerOnTurn()?.id != oppoId) {
            return
        }

        val matchInfo = table.info.matchInfo
        val followersIds = matchInfo?.followersIds
        // Followers are read from the table's own match info here, not from the isFollower field.
        val followerPlayer = (followersIds?.contains(Player.id) ?: false)

        // A non-follower drops actions whose pass index differs from the local one, so actions
        // from a stale turn are not applied.
        if (oppoPassTurnIdx != match.passTurnIdx && !followerPlayer) {
            val lWarningTag = "Match"
            Log.w(lWarningTag, "oppoPassTurnIdx != passTurnIdx")
            return
        }

        val player = match.player(oppoId)
        when (turn) {
            Turn.rollDice -> {
                // cv holds compressed dice values, crn compressed rotation rounds and h the held
                // dice; missing keys read as 0 or an empty array.
                val compressedValues = params.optInt("cv", 0)
                val roomDiceVals = compressedValues.decompressDiceValues(match.config.diceShape)
                val decompressRotationRounds =
                    params.getJSONArray("crn", JSONArray()).listOfInt().toIntArray().decompressRotationRoundsNew()
                val activeRoomDiceToHold = params.optInt("h", 0)

                player?.activeRotationRounds = decompressRotationRounds
                player?.diceValues = roomDiceVals
                player?.diceHeld = activeRoomDiceToHold

                // The opponent's dice animate to the received values with the match's roll speed;
                // the values are stored on the player first.
                diceFragment.diceSurfaceView?.rollToValues(
                    oppoId,
                    roomDiceVals,
                    3,
                    decompressRotationRounds,
                    activeRoomDiceToHold,
                    match.rollSpeedRate(),
                    {})
            }
            Turn.holdDice -> {
                val activeRoomDiceToHold = params.optInt("h", 0)
                player?.diceHeld = activeRoomDiceToHold
            }
            // The whole listic is replaced with mutable copies of the received values only when
            // clv came with the message.
            Turn.nextPlayer -> {
                if (listicValues != null) {
                    player?.listic?.values = listicValues.map { it.toMutableList() }.toMutableList()
                }
            }
            Turn.setValueAtTablePos -> {
                val columnIndex = params.optInt("pci", 0)
                val rowIndex = params.optInt("pri", 0)
                val value = params.int_("v")
                val column = player?.listic?.values?.getOrNull(columnIndex)
                // Out-of-range column or row indexes are ignored. A stored value triggers a
                // recount of that column's sums.
                if (column != null && rowIndex in column.indices) {
                    column[rowIndex] = value
                    player?.listic?.recalculateSums(columnIndex)
                }
            }
            Turn.inputPos -> {
                // A message without ci clears the pending input position.
                if (!params.has("ci")) {
                    player?.inputPos = null
                } else {
                    val columnIndex = params.optInt("ci", 0)
                    val rowIndex = params.optInt("ri", 0)
                    val column = player?.listic?.values?.getOrNull(columnIndex)
                    if (column != null && rowIndex in column.indices) {
                        // ListicPos takes the row first and the column second; invalid indexes
                        // leave the previous position unchanged.
                        player?.inputPos = ListicPos(rowIndex, columnIndex)
                    }
                }
            }
            else -> {}
        }
        // Posted for every turn type, including ones that changed nothing.
        NotificationCenter.post(NotificationName.matchStateChanged, null)
    }

    private fun refreshConnectingLabel() {
        val state = WsApi.ws?.state
        // The label shows whenever the socket is not OPEN, including when there is no socket at
        // all.
        if (state == WebSocketState.OPEN) {
            binding.contentPlay.connectingLbl.visibility = View.INVISIBLE
        } else {
            binding.contentPlay.connectingLbl.visibility = View.VISIBLE
            binding.contentPlay.connectingLbl.text = getString(R.string.connecting)
        }
    }

    private fun showAlertForNotReceivingOvaNums() {
        // Create a new AlertDialog Builder
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.ova_nums_not_received)).setTitle("Yamb")
        // OK leaves through close, so the exit follows the usual rules for the match type.
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            close()
        }
        builder.create().show()
    }

    companion object {
        /**
         * Volatile, so a write on one thread is seen at once by reads on another.
         */
        @Volatile
        var isActive: Boolean = false
    }
}
