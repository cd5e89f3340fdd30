/*
 * Holds one player's score sheet and converts it to and from JSON. The sheet travels in compressed
 * form under cv: the value constructor builds compressedValues from values, the JSON constructor
 * rebuilds values from cv, and json() writes only cv, so both fields must be kept in step when
 * either one is changed.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.int_
import app.igre.yamb.extensions.listOfLong
import app.igre.yamb.extensions.string

import org.json.JSONObject

class PlayerListic {
    var id = ""
    var playerId = ""
    var diceNum = 6
    var diceShape = DiceShape.cube
    var listicSize: ListicSize = ListicSize.extraSmall
    var matchType: MatchType = MatchType.SinglePlayer
    var values: List<List<Int?>> = mutableListOf<MutableList<Int>>()
    var compressedValues = listOf<Long>()
    var leaveReason: MatchLeaveReason = MatchLeaveReason.None
    var skinColor = -16777216
    var font = "Handlee"
    var score = 0

    constructor()

    /**
     * Leaves id empty and leaveReason None; compressedValues is computed here once, so later edits
     * to values are not reflected in json().
     */
    constructor(
        playerId: String,
        diceNum: Int,
        diceShape: DiceShape,
        listicSize: ListicSize,
        matchType: MatchType,
        score: Int,
        values: List<List<Int>>,
        skinColor: Int,
        font: String) : this() {
        this.playerId = playerId
        this.diceNum = diceNum
        this.diceShape = diceShape
        this.listicSize = listicSize
        this.matchType = matchType
        this.score = score
        this.values = values
        compressedValues =  Listic.compressedValues(values, diceShape)
        this.skinColor = skinColor
        this.font = font
    }

    constructor(json: JSONObject) : this() {
        id = json.getString("id")
        playerId = json.getString("player_id")
        diceNum = json.getInt("dice_num")
        diceShape = DiceShape.fromInt(json.optInt("ds", 0)) ?: DiceShape.cube
        // An unknown size falls back to small, not to the extraSmall default of the no-arg
        // constructor; a missing id, player_id, dice_num, listic_size, match_type, score or sc
        // throws JSONException.
        listicSize = ListicSize.fromInt(json.getInt("listic_size")) ?: ListicSize.small
        matchType = MatchType.fromString(json.getString("match_type")) ?: MatchType.Unknown
        score = json.getInt("score")

        // Without a non-null cv, values and compressedValues both stay empty lists.
        if (json.has("cv") && !json.isNull("cv")) {
            compressedValues = json.getJSONArray("cv").listOfLong()
            values = Listic.decompressValues(compressedValues, diceShape).map { it.toMutableList() }.toMutableList()
        }

        leaveReason = MatchLeaveReason.fromInt(json.int_("mlr") ?: 0) ?: MatchLeaveReason.None
        skinColor = json.getInt("sc")
        font = json.string("f") ?: "Handlee"
    }

    /**
     * The keys mirror those read by the JSON constructor, and the sheet goes out only as
     * compressedValues.
     */
    fun json(): JSONObject {
        return JSONObject(mapOf(
            "id" to id,
            "player_id" to playerId,
            "dice_num" to diceNum,
            "ds" to diceShape.value,
            "match_type" to matchType.value,
            "listic_size" to listicSize.value,
            "score" to score,
            "cv" to compressedValues,
            "sc" to skinColor,
            "mlr" to leaveReason.value,
            "f" to font
        ))
    }
}
