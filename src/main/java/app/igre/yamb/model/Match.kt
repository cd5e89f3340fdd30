/*
 * Holds the state of one game among a table's players and drives its turns and dice rolls. The
 * init block builds a PlayerForRoom with a fresh Listic for each seat. roll() sends each roll down
 * the single-player, online or one-vs-all path, and sendTurn reports local moves through WsApi.
 * rollIdx counts rolls and, together with the roller's salt, selects the numbers
 * DiceRandomGenerator extracts before each roll. Turn and state changes reach the UI as
 * NotificationCenter posts.
 */
package app.igre.yamb.model

import app.igre.yamb.AppContext
import app.igre.yamb.services.DiceRandomGenerator
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi
import app.igre.yamb.views.DiceSurfaceView

import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

class Match(tableInfo: TableInfo) {
    var config: GameConfig
    var id: String
    /**
     * Starts at the first seat, so an empty player list throws here. Every assignment posts
     * onPlayerOnTurnChanged with the match id, even when the value is unchanged.
     */
    var playerOnTurnId: String? = tableInfo.playersId.first()
        set(value) {
            field = value
            NotificationCenter.post(NotificationName.onPlayerOnTurnChanged, id)
        }
    var players: List<PlayerForRoom>
    var index: kotlin.Int = 0
    var rollIdx: kotlin.Int = 0
    var passTurnIdx: kotlin.Int = 0
    /**
     * Set when a nextPlayer turn is sent and cleared in onNextPlayerAcked.
     */
    var waitingToAckNextTurn = false

    init {
        this.config = tableInfo.config
        // Throws if the table has no match info.
        this.id = tableInfo.matchInfo!!.id
        this.players = tableInfo.playersId.map { id ->
            val player = when {
                // The local seat copies the profile fields and gets a newly calculated salt.
                id == Player.id -> {
                    PlayerForRoom(id).apply {
                        alias = Player.alias
                        elo = Player.elo
                        diceMat = Player.diceMat
                        tableFont = Player.tableFont
                        salt = AppContext.calculateSalt()
                    }
                }
                // Replay seats get bare players; other seats reuse the room's player when known.
                config.matchType == MatchType.OvaReplay -> PlayerForRoom(id)
                else -> Room.main.players[id] ?: PlayerForRoom(id)
            }
            player.listic = Listic(config.listicSize, config.diceShape)
            // Gives one [1, 1, 1] list per die.
            player.activeRotationRounds = (0 until config.totalDiceNum()).map { mutableListOf(1, 1, 1) }.toMutableList()
            player
        }
    }

    /**
     * False when no player is on turn.
     */
    val isRollEnabled: Boolean
        get() = playerOnTurn()?.isRollEnabled() ?: false

    fun isLocalPlayerOnTurn(): Boolean {
        return this.playerOnTurnId == Player.id
    }

    /**
     * The order matters: the old player waits, the id switch posts its notice, then the new player
     * starts.
     */
    fun onNextPlayerAcked(pid: String) {
        waitingToAckNextTurn = false
        playerOnTurn()?.waitTurn()
        playerOnTurnId = pid
        playerOnTurn()?.onTurn()
        NotificationCenter.post(NotificationName.matchStateChanged, null)
        if (config.matchType == MatchType.OnlineMP) {
            NotificationCenter.post(NotificationName.onPlayerTurnInMultiplayer, null)
        }
    }

    /**
     * Does nothing unless a shared table exists and the local player is on turn. The score "s"
     * defaults to 0 and is replaced when a listic is given.
     */
    fun sendTurn(turn: Turn, params: JSONObject, listic: Listic?) {
        val table = Table.shared ?: return
        if (isLocalPlayerOnTurn()) {
            val msg = JSONObject(
                mapOf(
                    "table_id" to table.info.id,
                    "turn" to turn.value,
                    "pa" to params,
                    "id" to Player.id,
                    "s" to 0,
                    "pti" to passTurnIdx
                )
            )
            if (config.matchType == MatchType.OneVsAll) {
                msg.put("ova_id", id)
            }
            listic?.totalScore()?.let { msg.put("s", it) }
            listic?.filledRatio()?.let {
                msg.put("fi", it.filled)
                msg.put("to", it.total)
            }
            // Passing the turn also sends the compressed sheet values. It is retried up to 3 times
            // and posts cantPassTurnToNextPlayer on failure; other turns are sent once.
            if (turn == Turn.nextPlayer) {
                waitingToAckNextTurn = true
                listic?.let { l ->
                    l.values?.let {
                        msg.put("clv", JSONArray(Listic.compressedValues(it, l.diceShape)))
                    }
                }
                WsApi.sendWithRetries(
                    MsgFunc.fTurn, msg, maxRetryCount = 3, failedAfterRetries = {
                        NotificationCenter.post(NotificationName.cantPassTurnToNextPlayer, null)
                    }
                )
            } else {
                WsApi.send(MsgFunc.fTurn, jsonData = msg)
            }
        }
    }

    fun player(id: String): PlayerForRoom? {
        return this.players.firstOrNull { it.id == id }
    }
    fun playerOnTurn(): PlayerForRoom? {
        return this.playerOnTurnId?.let { player(it) }
    }

    /**
     * Match types other than these three ignore the roll.
     */
    fun roll(diceSurfaceView: DiceSurfaceView?) {
        val pOnTurn = playerOnTurn() ?: return
        when (config.matchType) {
            MatchType.SinglePlayer -> {
                if (pOnTurn.preRoll()) {
                    pOnTurn.roll(diceSurfaceView)
                }
            }
            MatchType.OnlineMP -> mpRoll(pOnTurn, diceSurfaceView)
            MatchType.OneVsAll -> ovaRoll(pOnTurn, diceSurfaceView)
            else -> {}
        }
    }

    /**
     * Only the local player's rolls advance rollIdx here.
     */
    private fun mpRoll(pOnTurn: PlayerForRoom, diceSurfaceView: DiceSurfaceView?) {
        if (pOnTurn.preRoll()) {
            DiceRandomGenerator.decompressAndExtractNums(config.matchType, config.listicSize, rollIdx, pOnTurn.salt, config.diceShape)
            pOnTurn.roll(diceSurfaceView)
            if (pOnTurn.id == Player.id) {
                rollIdx++
            }
        }
    }

    /**
     * Gets one entry per roll, including entries for skipped rolls.
     */
    var ovaRollChecks = mutableListOf<OvaRollCheck>()
    /**
     * Volatile so that the background polling thread sees writes made on other threads.
     */
    @Volatile
    var receivedOvaNumbers = false

    /**
     * Rolls at once if the numbers have arrived. Otherwise it starts an endless roll and, on a
     * background thread, requests the numbers and polls once a second, at most 15 times.
     */
    fun ovaRoll(pOnTurn: PlayerForRoom, diceSurfaceView: DiceSurfaceView?) {
        if (!pOnTurn.preRoll()) return
        if (receivedOvaNumbers) {
            doRoll(this, pOnTurn, diceSurfaceView)
        } else {
            pOnTurn.infiniteRoll()
            val match = this
            Thread(Runnable {
                val msg = JSONObject(
                    mapOf(
                        "ova_id" to match.id,
                        "mi" to match.index
                    )
                )
                if (WsApi.sendWithRetries_await(MsgFunc.fOvaNumsOnFirstRoll, msg, 3, 4)) {
                    for (i in 0 until 15) {
                        if (match.receivedOvaNumbers) {
                            print("received ova nums")
                            // The roll runs on the main queue because it touches players and the
                            // view.
                            DispatchQueue.main.post {
                                doRoll(match, pOnTurn, diceSurfaceView)
                            }
                            break
                        }
                        print("sleep 1")
                        Thread.sleep(1000)
                    }
                }
                // Reached after a failed request or a timed-out wait; the request message is
                // passed along with the notice.
                if (!match.receivedOvaNumbers) {
                    DispatchQueue.main.post {
                        NotificationCenter.post(NotificationName.onOvaNumsNotReceived, msg)
                    }
                }
            }).start()
        }
    }

    /**
     * First stores the held dice on the previous check, then extracts numbers for rollIdx, records
     * a new check, rolls and advances rollIdx whoever rolls.
     */
    private fun doRoll(match: Match, pOnTurn: PlayerForRoom, diceSurfaceView: DiceSurfaceView?) {
        match.ovaRollChecks.lastOrNull()?.held = pOnTurn.diceHeld
        // With equal rolls, a new turn starts at the next multiple of three; skipped rolls are recorded as such
        if (match.config.equalRolls && pOnTurn.state == PlayerState.start && match.config.matchType == MatchType.OneVsAll) {
            // Rounds rollIdx up to a multiple of three. For example, 4 becomes 6 and adds two skip
            // entries, while 3 stays 3 and adds none. The same mock instance fills every skipped
            // slot.
            val nextTurnRollIdx = ((match.rollIdx + 2) / 3 * 3)
            if (nextTurnRollIdx > match.rollIdx) {
                val mockRoll = OvaRollCheck()
                mockRoll.skipRoll = true
                for (i in match.rollIdx until nextTurnRollIdx) {
                    match.ovaRollChecks.add(mockRoll)
                }
                match.rollIdx = nextTurnRollIdx
            }
        }
        DiceRandomGenerator.decompressAndExtractNums(match.config.matchType, match.config.listicSize, match.rollIdx, pOnTurn.salt, match.config.diceShape)
        match.ovaRollChecks.add(OvaRollCheck())
        pOnTurn.roll(diceSurfaceView)
        match.rollIdx++
    }

    /**
     * Posts matchStateChanged only when the player accepted the cell.
     */
    fun didSelectCellAtPos(pos: ListicPos) {
        if (playerOnTurn()?.didSelectCellAtPos(pos) == true) {
            NotificationCenter.post(NotificationName.matchStateChanged, null)
        }
    }

    fun onDieTouched(dieIdx: kotlin.Int) {
        playerOnTurn()?.onDieTouched(dieIdx)
    }

    /**
     * Returns a fixed rate whatever the match state.
     */
    fun rollSpeedRate(): Float {
        return 2f
    }

    var timeline = mutableListOf<Pair<Date, String>>()
}
