/*
 * Holds one player's profile data and the state of that player's turn in the current match, and
 * drives the turn's roll-and-score cycle. The update method fills the profile fields from server
 * JSON. A turn runs as onTurn or waitTurn, then preRoll, then roll, whose animation callback
 * stores the dice values and calls afterRoll to move the state machine; didSelectCellAtPos and
 * confirmInputPos write into the listic, and shouldEnd decides when end is called. The setters of
 * diceHeld and inputPos, and the listic delegate callbacks, send turn messages through the match
 * on Table.shared, but only while the local player is on turn.
 */
package app.igre.yamb.model

import android.util.Log

import app.igre.yamb.AppContext
import app.igre.yamb.extensions.clearBit
import app.igre.yamb.extensions.compressedDiceValues
import app.igre.yamb.extensions.compressedRotationRoundsNew
import app.igre.yamb.extensions.countBitsSet
import app.igre.yamb.extensions.hasBit
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.listOfString
import app.igre.yamb.extensions.setBit
import app.igre.yamb.services.DiceRandomGenerator
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi
import app.igre.yamb.views.DiceSurfaceView

import com.google.firebase.analytics.ktx.ParametersBuilder

import java.util.Date

import kotlin.math.sign
import kotlin.random.Random

import org.json.JSONException
import org.json.JSONObject

/**
 * Svaki igrač ima svoj Listic, to znači da si igra za sebe.
 */
open class PlayerForRoom(val id: String) : ListicDelegate {
    var flag = ""
    var elo = 1000.0
    /**
     * Besides gating cell selection, the value must means a cell has to be chosen: preRoll and
     * isRollEnabled refuse to roll while it is must and inputPos is null.
     */
    var inputState = InputState.notAllowed   // da li na njegovom listicu moze doci do promene
    /**
     * Phase of the turn, advanced by afterRoll: start or waitTurn goes to after1, then after2,
     * then after3, and back to after1; choosing a column-n cell after the first roll branches to
     * afterN2 and then afterN3.
     */
    var state = PlayerState.start
    var blacklisted = false
    var bannedTill = 0L
    var trophies = 0
    var diamonds = 0
    var pretzels = 0
    var bombs = 0
    var fcmToken: String? = null
    var foreground = true
    var getAllDiceMat = false
    /**
     * One entry of three axis values per die index; roll overwrites the entries of dice that are
     * not held and sends the whole table compressed.
     */
    var activeRotationRounds = MutableList(9){mutableListOf(1,1,1)}
    /**
     * Set by infiniteRoll and reset to false at the start of roll.
     */
    private var inInfiniteRoll = false
    var rollState = RollState.notRolling
    var options = 0
    var tableFont: String? = null
    var fairPlay: String = "0/0"
    var diceMat = DiceMaterial.extraWhite
    var ignore = Ignore.DONT

    var dontPlayWithPlayers = mutableSetOf<String>()

    /**
     * Bitmask of held dice, where bit i marks die i; for example, holding dice 0 and 2 gives 5.
     */
    var diceHeld: Int = 0
        /**
         * A notification is posted whenever this player is on turn, even if the mask is unchanged,
         * but a network message goes out only when the value changed, this is the local player and
         * the local player is on turn. Values set for other players are therefore not sent back.
         */
        set (value) { val didChange = field != value
            field = value
            val match = Table.shared?.match ?: return
            if (match.playerOnTurn()?.id == id)
            {
                DispatchQueue.main.post {
                    NotificationCenter.post (NotificationName.onPlayerDiceHeld, id)
                }
            }
            if (!didChange || id != Player.id || !match.isLocalPlayerOnTurn()) return
            val heldJson = JSONObject(mapOf("h" to diceHeld))
            when (match.config.matchType) {
                MatchType.OnlineMP -> {
                    match.sendTurn(Turn.holdDice, heldJson, null)
                }
                MatchType.OneVsAll -> {
                    if (Room.main.oneVsAll[match.id]?.isFollowed(id) == true) {
                        match.sendTurn(Turn.holdDice, heldJson, null)
                    }
                }
                else -> return
            }
        }
    /**
     * Stays null until the first roll animation completes; roll falls back to 1 for a held die
     * when it is null.
     */
    var diceValues: MutableList<Int>? = null

    var salt = 0

    /**
     * The cell chosen for this turn; assigning the same value returns early without sending
     * anything.
     */
    var inputPos: ListicPos? = null
        set (value) { if (value == field) return
            field = value
            val match = Table.shared?.match ?: return
            if (!match.isLocalPlayerOnTurn()) return

            // When the new value is null the object stays empty, which is what is sent to signal
            // that the cell was cleared.
            val posJson = JSONObject().also { my ->
                field?.let {
                    my.put("ci", it.colIdx)
                    my.put("ri", it.rowIdx)
                }
            }
            when (match.config.matchType) {
                MatchType.OnlineMP -> {
                    match.sendTurn(Turn.inputPos, posJson, null)
                }
                MatchType.OneVsAll -> {
                    if (Room.main.oneVsAll[match.id]?.isFollowed(id) == true) {
                        match.sendTurn(Turn.inputPos, posJson, null)
                    }
                }
                else -> return
            }
        }

    var alias = ""
        set (value) {
            field = value
        }
    var avatarId = 0L

    /**
     * The setter makes this player the delegate of each assigned listic, so its clearInputPos and
     * onUpdatedValueForTurn callbacks reach this object.
     */
    var listic = Listic(ListicSize.small, DiceShape.cube)
        set (value) {
            value.delegate = this
            field = value
        }

    /**
     * Truncates and offsets by 1000; for example, an elo of 1234.7 gives 234 and 950.0 gives -50.
     */
    fun eloNormalized(): Int {
        return elo.toInt() - 1000
    }

    @Throws(JSONException::class)
    open fun update(json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            when (key) {
                "pretzels" -> pretzels = json.getInt(key)
                "diamonds" -> diamonds = json.getInt(key)
                "av" -> avatarId = json.getLong(key)
                "bl" -> blacklisted = json.getBoolean(key)
                "bo" -> bombs = json.getInt(key)
                "bt" -> bannedTill = json.getLong(key)
                "dm" -> {
                    val matJson = json.getJSONObject(key)
                    // A material found by its id is reused; otherwise one is built from the whole
                    // nested object.
                    diceMat = DiceMaterial.byId(matJson.getString("id")) ?: DiceMaterial(matJson)
                }
                "fg" -> {
                    if (json.has(key)) {
                        val newForeground = json.getBoolean("fg")
                        // The background notification fires only on a change from foreground to
                        // background, not on every update.
                        if (foreground && !newForeground) {
                            DispatchQueue.main.post {
                                NotificationCenter.post(NotificationName.onPlayerGoesBackground, id)
                            }
                        }
                        foreground = newForeground
                    }
                }
                "fl" -> flag = json.getString(key)
                "fp" -> fairPlay = json.getString(key)
                "ia" -> ignore = Ignore.fromInt(json.getInt(key))
                "id" -> {}
                "op" -> options = json.getInt(key)
                "tf" -> tableFont = json.getString(key)
                "tr" -> trophies = json.getInt(key)
                "elo" -> elo = json.getDouble(key)
                "fcm" -> fcmToken = json.getString(key)
                "dpwp" -> dontPlayWithPlayers = json.getJSONArray(key).listOfString().toMutableSet()
                "gadm" -> getAllDiceMat = json.getBoolean(key)
                "alias" -> alias = json.getString(key)
                else -> Log.d("PlayerForRoom", "Key $key not parsed")
            }
        }
        // An empty flag, whether never received or sent empty, is replaced with a fixed default
        // flag string.
        if (flag.isEmpty()) {
            flag = "\ud83c\udff3\ufe0f"
        }
    }

    /**
     * Assigning inputPos and diceHeld here goes through their setters, so a change can be sent to
     * the server if the local player is on turn.
     */
    fun waitTurn() {
        state = PlayerState.waitTurn
        inputPos = null
        diceHeld = 0
    }

    /**
     * Unlike waitTurn, this also sets inputState to notAllowed, so no cell can be picked until the
     * first roll completes.
     */
    fun onTurn() {
        state = PlayerState.start
        inputPos = null
        diceHeld = 0
        inputState = InputState.notAllowed
    }

    /**
     * Returns false when no table is shared or when a cell must be chosen first. The caller is
     * expected to call roll after a true result.
     */
    fun preRoll(): Boolean {
        if (inputState == InputState.must && inputPos == null) return false
        val shared = Table.shared ?: return false
        val cols = shared.match.config.listicSize.columns()
        val pos = inputPos
        if (pos != null) {
            // A chosen cell outside column n after any roll ends the current sequence: the state
            // goes back to start, so the next afterRoll starts again at after1.
            if (cols[pos.colIdx] != ListicCol.n) {
                when (state) {
                    PlayerState.after1,
                    PlayerState.after2,
                    PlayerState.after3,
                    PlayerState.afterN3,
                    PlayerState.waitTurn -> {
                        state = PlayerState.start
                        diceHeld = 0
                        inputPos = null
                    }
                    else -> {}
                }
            }
            // After a third roll the held dice and cell are cleared but the state is kept, so
            // afterRoll can move from after3 or afterN3 back to after1.
            if (state == PlayerState.afterN3 || state == PlayerState.after3) {
                diceHeld = 0
                inputPos = null
            }
        }
        rollState = RollState.rolling
        inputState = InputState.notAllowed
        NotificationCenter.post(NotificationName.matchStateChanged, null)
        return true
    }

    fun infiniteRoll() {
        inInfiniteRoll = true
    }

    /**
     * Builds one value per die up to totalDiceNum: a held die keeps its previous value and its
     * rotation entry, while every other die gets a new value and new rotations.
     */
    fun roll(diceSurfaceView: DiceSurfaceView?) {
        inInfiniteRoll = false
        val shared = Table.shared ?: return
        val match = shared.match
        val oldValues = diceValues
        val values = mutableListOf<Int>()
        for (i in 0 until match.config.totalDiceNum()) {
            if (diceHeld.hasBit(i)) {
                values.add(oldValues?.get(i) ?: 1)
                // i zadrzana kocka trosi vrednost, da bi bacanja ostala jednaka
                if (match.config.equalRolls) {
                    DiceRandomGenerator.value(match.config.diceShape)
                }
            } else {
                values.add(DiceRandomGenerator.value(match.config.diceShape))
                // The initial draw is 1 to 4; a redraw is a random sign times 1 to 3, so a
                // replacement can be negative, for example a stored 2 redrawn as -3.
                val rotations = arrayOf((1..4).random(), (1..4).random(), (1..4).random())
                for (axis in rotations.indices) {
                    // nova rotacija mora da se razlikuje od prethodne
                    while (rotations[axis] == activeRotationRounds[i][axis]) {
                        rotations[axis] = Random.nextInt().sign * Random.nextInt(1, 4)
                    }
                    activeRotationRounds[i][axis] = rotations[axis]
                }
            }
        }
        // The state sent here is the one from before this roll, because afterRoll only advances it
        // after the animation finishes.
        val rollJson = JSONObject(mapOf(
            "cv" to values.compressedDiceValues(shared.info.config.diceShape),
            "crn" to activeRotationRounds.compressedRotationRoundsNew(),
            "h" to diceHeld,
            "s" to state.value))
        when (match.config.matchType) {
            MatchType.OnlineMP -> match.sendTurn(Turn.rollDice, rollJson, null)
            MatchType.OneVsAll -> {
                if (Room.main.oneVsAll[match.id]?.isFollowed(id) == true) {
                    match.sendTurn(Turn.rollDice, rollJson, null)
                }
            }
            else -> {}
        }
        if (match.config.matchType == MatchType.OnlineMP) {
            match.isLocalPlayerOnTurn()
        }
        // diceValues, rollState and afterRoll change only in this completion callback; with a null
        // view, the roll is sent but these stay as they were.
        diceSurfaceView?.rollToValues(id, values, 4, activeRotationRounds, diceHeld, match.rollSpeedRate()) {
            rollState = RollState.notRolling
            diceValues = values
            afterRoll()
        }
    }

    /**
     * Runs once per completed roll animation and moves state and inputState to the next phase,
     * then notifies listeners.
     */
    private fun afterRoll() {
        Log.i("Yamb", "afterRoll")
        val shared = Table.shared ?: return
        val cols = shared.info.config.listicSize.columns()
        when (state) {
            // With a chosen cell outside column n nothing changes here, because preRoll already
            // reset that case to start.
            PlayerState.after1 -> {
                val pos = inputPos
                if (pos == null) {
                    state = PlayerState.after2
                    inputState = InputState.allowed
                } else if (cols[pos.colIdx] == ListicCol.n) {
                    state = PlayerState.afterN2
                    inputState = InputState.notAllowed
                    updateNajavaValue(true)
                    if (shouldEnd()) end()
                }
            }
            // Without a chosen cell the third roll has been made, so the state becomes after3 with
            // inputState must, forcing a cell choice.
            PlayerState.after2 -> {
                if (inputPos == null) {
                    state = PlayerState.after3
                    inputState = InputState.must
                    diceHeld = 0
                } else {
                    state = PlayerState.after1
                    inputState = InputState.allowed
                    inputPos = null
                }
            }
            PlayerState.after3 -> {
                state = PlayerState.after1
                inputState = InputState.allowed
                inputPos = null
                diceHeld = 0
            }
            PlayerState.afterN3 -> {
                updateNajavaValue(true)
                state = PlayerState.after1
                inputState = InputState.allowed
                inputPos = null
                diceHeld = 0
                if (shouldEnd()) end()
            }
            // First roll of the turn. For a colored listic, four consecutive bits starting at
            // diceNum - 1 are marked held; for example, with diceNum 6, bits 5 to 8 are set,
            // adding 480 to the mask.
            PlayerState.waitTurn,
            PlayerState.start -> {
                state = PlayerState.after1
                inputState = InputState.allowed
                inputPos = null
                if (shared.info.config.listicSize == ListicSize.colored) {
                    var held = diceHeld
                    for (i in 0 until 4) {
                        held = held.setBit(shared.info.config.diceNum - 1 + i)
                    }
                    diceHeld = held
                }
            }
            // Second roll in column n: the value is recalculated and held dice are cleared, and
            // the match may end when the listic is full.
            PlayerState.afterN2 -> {
                state = PlayerState.afterN3
                inputState = InputState.notAllowed
                updateNajavaValue(true)
                diceHeld = 0
                if (shouldEnd()) end()
            }
            else -> {}
        }
        printStatus()
        NotificationCenter.post(NotificationName.matchStateChanged, null)
    }

    /**
     * Writes the current dice into the chosen column-n cell and recalculates that column's sums.
     * It reads the options of Player, not this instance's options field: unless that player
     * requires confirmation for column N, a qualifying value locks the turn into afterN3.
     */
    private fun updateNajavaValue(automatic: Boolean) {
        val pos = inputPos ?: return
        listic.updateValueForTurn(pos, diceValues)
        listic.recalculateSums(pos.colIdx)
        if (!Player.options.hasFlag(PlayerOptions.confirmationForColumnN.value)
            && listic.isQualityValueFor(pos, diceValues)) {
            state = PlayerState.afterN3
            inputState = InputState.notAllowed
            diceHeld = 0
        }
        if (automatic) {
            sendOvaScored()
        }
    }

    /**
     * Only acts in OneVsAll matches. A null total score is sent as 0, the time is in whole
     * seconds, and sw holds four secure random numbers, each from 0 to 8191.
     */
    private fun sendOvaScored() {
        val shared = Table.shared ?: return
        if (shared.match.config.matchType == MatchType.OneVsAll) {
            val score = listic.totalScore() ?: 0
            val ratio = listic.filledRatio()
            val scoredAt = Date().time / 1000
            val ovaJson = JSONObject(mapOf(
                "ova_id" to shared.match.id,
                "mi" to shared.match.index,
                "sc" to score,
                "fp" to ratio.percentage(),
                "sa" to scoredAt,
                "sw" to listOf(
                    DiceRandomGenerator.secureRandom.nextInt(8192),
                    DiceRandomGenerator.secureRandom.nextInt(8192),
                    DiceRandomGenerator.secureRandom.nextInt(8192),
                    DiceRandomGenerator.secureRandom.nextInt(8192))))
            WsApi.send(MsgFunc.fOvaScored, json = ovaJson)
        }
    }

    /**
     * Returns false while rolling or while input is notAllowed; otherwise it applies the selection
     * and returns true. Selecting the already chosen, already filled cell toggles it off.
     */
    fun didSelectCellAtPos(pos: ListicPos): Boolean {
        val shared = Table.shared ?: return false
        if (rollState != RollState.rolling && inputState != InputState.notAllowed) {
            val cols = shared.info.config.listicSize.columns()
            val rows = shared.info.config.diceShape.rows()
            val oldPos = inputPos
            var value: Int? = null
            val oldValue: Int?
            if (oldPos != null) {
                oldValue = listic.values[oldPos.colIdx][oldPos.rowIdx]
                // In afterN2 the previous column-n cell is kept and the turn is locked into
                // afterN3; outside afterN3 the previous cell is erased locally and the clear is
                // sent.
                if (state == PlayerState.afterN2) {
                    state = PlayerState.afterN3
                } else if (state != PlayerState.afterN3) {
                    listic.values[oldPos.colIdx][oldPos.rowIdx] = null
                    listic.recalculateSums(oldPos.colIdx)
                    val match = shared.match
                    val clearJson = JSONObject(mapOf(
                        "pci" to oldPos.colIdx,
                        "pri" to oldPos.rowIdx,
                        "v" to null))
                    when (match.config.matchType) {
                        MatchType.OnlineMP -> match.sendTurn(Turn.setValueAtTablePos, clearJson, null)
                        MatchType.OneVsAll -> {
                            if (Room.main.oneVsAll[match.id]?.isFollowed(id) == true) {
                                match.sendTurn(Turn.setValueAtTablePos, clearJson, null)
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                oldValue = null
            }
            // A new cell is selected and filled; the same cell with no previous value is filled
            // again; the same filled cell is cleared.
            if (pos != inputPos) {
                inputPos = pos
                value = listic.updateValueForTurn(pos, diceValues)
            } else if (oldValue == null) {
                value = listic.updateValueForTurn(pos, diceValues)
            } else {
                inputPos = null
                listic.clearInputPos(pos)
            }
            listic.recalculateSums(pos.colIdx)
            if (state == PlayerState.after3 || state == PlayerState.afterN3) {
                diceHeld = 0
            }
            if (cols[pos.colIdx] == ListicCol.n) {
                updateNajavaValue(false)
            }
            // Achievements are unlocked only for the local player, only for a positive value
            // scored right after the first roll.
            if (value != null && value > 0 && state == PlayerState.after1 && Player.id == id) {
                when (rows[pos.rowIdx]) {
                    ListicRow.yamb -> Player.unlockIfNeeded(Ach.YambFrom1stHand)
                    ListicRow.poker -> Player.unlockIfNeeded(Ach.PokerFrom1stHand)
                    ListicRow.skala -> Player.unlockIfNeeded(Ach.StraightFrom1stHand)
                    else -> {}
                }
            }
            sendOvaScored()
            if (shouldEnd()) {
                end()
            }
            printStatus()
            return true
        }
        return false
    }

    /**
     * Never ends OnlineMP matches here, and requires a full listic and a state other than endGame.
     */
    private fun shouldEnd(): Boolean {
        val shared = Table.shared ?: return false
        if (shared.match.config.matchType == MatchType.OnlineMP) return false
        val cols = shared.info.config.listicSize.columns()
        if (state == PlayerState.endGame) return false
        if (!listic.isFulfilled) return false
        if (state == PlayerState.afterN3) return true
        val pos = inputPos
        // With a chosen cell, after1 outside column n ends at once. Otherwise, only afterN2 with
        // no confirmation setting and a qualifying value ends; no cell, after2 and after3 fall
        // through to true.
        if (pos != null && state != PlayerState.after2 && state != PlayerState.after3) {
            if (state == PlayerState.after1 && cols[pos.colIdx] != ListicCol.n) return true
            if (state != PlayerState.afterN2
                || Player.options.hasFlag(PlayerOptions.confirmationForColumnN.value)) return false
            if (!listic.isQualityValueFor(pos, diceValues)) return false
        }
        return true
    }

    /**
     * Called when the player confirms a column-n cell; unlike the automatic path,
     * updateNajavaValue is called with false here, so no OneVsAll score is sent.
     */
    fun confirmInputPos() {
        state = PlayerState.afterN3
        inputState = InputState.notAllowed
        updateNajavaValue(false)
        diceHeld = 0
        if (shouldEnd()) {
            end()
        }
        NotificationCenter.post(NotificationName.matchStateChanged, null)
    }

    /**
     * Requires Table.shared to be non-null, otherwise the !! throws. For OneVsAll, the roll checks
     * are compressed with 9 for a colored listic and 6 otherwise; if sending fails after the
     * retries, a warning popup is shown and recorded in the match timeline. ovaMatchEnded is
     * posted even when the room has no entry for the match.
     */
    fun end() {
        val match = Table.shared!!.match
        state = PlayerState.endGame
        when (match.config.matchType) {
            MatchType.OneVsAll -> {
                val ova = Room.main.oneVsAll[match.id]
                if (ova != null) {
                    val ctDice = if (ova.config.listicSize == ListicSize.colored) 9 else 6
                    val endJson = JSONObject(mapOf(
                        "ova_id" to ova.id,
                        "mi" to ova.matchIndex,
                        "rcc" to match.ovaRollChecks.map { it.compressed(ctDice) }))
                    match.timeline.add(Pair(Date(), "sending fPlayerFinishedOvaMatch ${listic.totalScore()}"))
                    WsApi.sendWithRetries(MsgFunc.fPlayerFinishedOvaMatch, endJson, 2) {
                        val msg = PopupMsg("Ooops. Connection problems, failed to send your final score to server after few retries",
                            PopupMsg.Level.warning)
                        msg.show()
                        match.timeline.add(Pair(Date(), msg.text))
                    }
                }
                NotificationCenter.post(NotificationName.ovaMatchEnded, match.id)
            }
            MatchType.SinglePlayer -> NotificationCenter.post(NotificationName.singleplayerMatchEnded, null)
            else -> {}
        }
        AppContext.firebaseAnalytics?.logEvent("game_end", ParametersBuilder().bundle)
    }

    private fun printStatus() {
        Log.i("status", "state: $state\nInput state: $inputState\nInput pos: $inputPos")
    }

    /**
     * Toggles the hold bit of one die. Touches are ignored while a cell must be chosen, and in the
     * start, endGame, after3, afterN3 and waitTurn states.
     */
    fun onDieTouched(dieIdx: Int) {
        val shared = Table.shared ?: return
        val cols = shared.info.config.listicSize.columns()
        if (inputState == InputState.must) return
        if (state != PlayerState.start && state != PlayerState.endGame && state != PlayerState.after3
            && state != PlayerState.afterN3 && state != PlayerState.waitTurn) {
            diceHeld = if (diceHeld.hasBit(dieIdx)) diceHeld.clearBit(dieIdx) else diceHeld.setBit(dieIdx)
            val diceNum = shared.info.config.diceNum
            // With all dice held, for example a mask of 31 with five dice, and a column-n cell
            // chosen, listeners are asked to show an alert.
            if (diceHeld.countBitsSet(diceNum) == diceNum) {
                val pos = inputPos
                if (pos != null && cols[pos.colIdx] == ListicCol.n) {
                    NotificationCenter.post(NotificationName.alertForInput, null)
                }
            }
        }
    }

    /**
     * Blocks rolling while a cell must be chosen first, during a roll, or with every die held.
     */
    fun isRollEnabled(): Boolean {
        if (inputState == InputState.must && inputPos == null) return false
        if (rollState == RollState.rolling) return false
        val diceNum = Table.shared?.info?.config?.diceNum
        if (diceNum != null && diceHeld.countBitsSet(diceNum) == diceNum) return false
        // After the first roll with no cell chosen, rolling is refused only once the down, up,
        // free, toCenter and fromCenter columns are all filled.
        return state != PlayerState.after1 || inputPos != null || !listic.areFulfilled(arrayOf(ListicCol.down,
            ListicCol.up, ListicCol.free, ListicCol.toCenter, ListicCol.fromCenter))
    }

    /**
     * Listic callback; it sends nothing over the network and only clears the cell recorded on the
     * last OneVsAll roll check, and only when the local player is on turn.
     */
    override fun clearInputPos(pos: ListicPos) {
        val match = Table.shared?.match ?: return
        if (!match.isLocalPlayerOnTurn()) return
        when (match.config.matchType) {
            MatchType.OneVsAll -> {
                match.ovaRollChecks.lastOrNull()?.inputPos = null
            }
            else -> {}
        }
    }

    /**
     * Listic callback for a recalculated cell value. In OneVsAll the position is recorded on the
     * last roll check even when the match is not followed, while the message is sent only when it
     * is followed.
     */
    override fun onUpdatedValueForTurn(pos: ListicPos, value: Int?) {
        val match = Table.shared?.match ?: return
        if (!match.isLocalPlayerOnTurn()) return
        val valueJson = JSONObject(mapOf(
            "pci" to pos.colIdx,
            "pri" to pos.rowIdx,
            "v" to value))
        when (match.config.matchType) {
            MatchType.OnlineMP -> match.sendTurn(Turn.setValueAtTablePos, valueJson, null)
            MatchType.OneVsAll -> {
                match.ovaRollChecks.lastOrNull()?.inputPos = pos
                if (Room.main.oneVsAll[match.id]?.isFollowed(id) == true) {
                    match.sendTurn(Turn.setValueAtTablePos, valueJson, null)
                }
            }
            else -> {}
        }
    }

    /**
     * bannedTill is compared with the current time in seconds, so the default 0 means not banned.
     */
    fun isBannedNow(): Boolean {
        return bannedTill > Date().time / 1000L
    }
}
