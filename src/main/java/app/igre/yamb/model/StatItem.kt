/*
 * Holds one player's per-match statistics record and converts it to and from a JSONObject with
 * short keys. The JSON constructor and json() must use the same key names for a record to survive
 * a round trip. One asymmetry matters: json() writes no timestamp, while the reading constructor
 * derives timestamp from an "id" string.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.idToTimestamp
import app.igre.yamb.extensions.string
import org.json.JSONObject
import java.util.Date

class StatItem {
    var playerId: String = ""
    var matchType: MatchType = MatchType.SinglePlayer
    var matchId: String = ""
    var diceNum: Int = 6
    var diceShape: DiceShape = DiceShape.cube
    var listicSize: ListicSize = ListicSize.small
    var result: Result = Result.drawn
    var timestamp: Date = Date()
    var matchIndex: Int = 0
    var score: Int = 0
    var bet: Int = 0
    var winDiamonds: Int = 0
    var isFinal: Boolean = false
    var opponentId: String? = null
    var interrupted: Boolean = false
    constructor()

    constructor(playerId: String, matchType: MatchType, matchIndex: Int, matchId: String, diceNum: Int, diceShape: DiceShape, listicSize: ListicSize, score: Int, result: Result, bet: Int, winDiamonds: Int, timestamp: Date, isFinal: Boolean, opponentId: String?, interrupted: Boolean) {
        this.playerId = playerId
        this.matchType = matchType
        this.matchIndex = matchIndex
        this.matchId = matchId
        this.diceNum = diceNum
        this.diceShape = diceShape
        this.listicSize = listicSize
        this.score = score
        this.result = result
        this.bet = bet
        this.winDiamonds = winDiamonds
        this.timestamp = timestamp
        this.isFinal = isFinal
        this.opponentId = opponentId
        this.interrupted = interrupted
    }

    /**
     * Keys read with getString or getInt are required, and a missing one throws JSONException;
     * "wd", "ds", "isf" and "i" fall back to defaults. An unknown match type becomes Unknown, and
     * an unknown dice shape or listic size becomes cube or small. If Result.fromInt yields null
     * for the code, the !! throws.
     */
    constructor(json: JSONObject) {
        playerId = json.getString("pid")
        matchType = MatchType.fromString(json.getString("mt")) ?: MatchType.Unknown
        matchId = json.getString("mid")
        matchIndex = json.getInt("mi")
        score = json.getInt("s")
        result = Result.fromInt(json.getInt("r"))!!
        bet = json.getInt("bet")
        winDiamonds = json.optInt("wd", 0)
        timestamp = json.getString("id").idToTimestamp()
        diceNum = json.getInt("dn")
        diceShape = DiceShape.fromInt(json.optInt("ds", 0)) ?: DiceShape.cube
        listicSize =  ListicSize.fromInt(json.getInt("ls")) ?: ListicSize.small
        isFinal = json.optBoolean("isf", false)
        opponentId = json.string("oid")
        interrupted = json.optBoolean("i", false)
    }

    /**
     * Enum fields are stored through their value codes. JSONObject(Map) leaves out null entries,
     * so a null opponentId produces no "oid" key.
     */
    fun json(): JSONObject {
        val map = mutableMapOf<String, Any?>(
            "pid" to playerId,
            "mt" to matchType.value,
            "mid" to matchId,
            "mi" to matchIndex,
            "dn" to diceNum,
            "ds" to diceShape.value,
            "ls" to listicSize.value,
            "s" to score,
            "r" to result.value,
            "bet" to bet,
            "wd" to winDiamonds,
            "isf" to isFinal,
            "oid" to opponentId,
            "i" to interrupted
        )
        return JSONObject(map)
    }
}
