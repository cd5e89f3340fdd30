/*
 * Holds the settings of one match, such as board size, dice count and shape, timing, bet and
 * privacy, and converts them to and from a JSON object with short keys. The parameter constructor
 * derives the durations from the board size, while the JSON constructor restores every field from
 * a payload. json() writes the same keys the JSON constructor reads. A config therefore survives a
 * round trip, except that the match and finish durations lose their fractional part.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.boolean_
import app.igre.yamb.extensions.int_
import org.json.JSONObject

class OvaConfig {
    var listicSize = ListicSize.small
    var diceNum = 6
    var diceShape = DiceShape.cube
    var matchDuration = 60.0
    var finishedDuration = 15.0
    var delayAllowed = 15.0
    var minPlayersCt = 2
    var bet = 0
    var pauseDuration = 15
    var initialPauseDuration = 15
    var dailyReward: OvaDailyReward? = null
    var isPrivate = false
    var equalRolls = false
    var reversed = false

    constructor()

    constructor(
        diceNum: Int,
        diceShape: DiceShape,
        listicSize: ListicSize,
        bet: Int,
        delayAllowed: Double,
        isPrivate: Boolean,
        equalRolls: Boolean
    ) : this() {
        this.listicSize = listicSize
        this.diceNum = diceNum

        this.diceShape = diceShape
        // Durations are not passed in but derived from the board size, and the match estimate also
        // depends on the dice shape.
        this.matchDuration = listicSize.estimatedMatchDuration(diceShape)
        // finishedDuration and both pause durations take the same board-size estimate, while
        // reversed is not a parameter and stays false.
        this.finishedDuration = listicSize.estimatedPauseDuration().toDouble()
        this.delayAllowed = delayAllowed
        this.minPlayersCt = 2
        this.bet = bet
        this.pauseDuration = listicSize.estimatedPauseDuration()
        this.initialPauseDuration = listicSize.estimatedPauseDuration()
        this.dailyReward = null
        this.isPrivate = isPrivate
        this.equalRolls = equalRolls
    }

    constructor(json: JSONObject) : this() {
        val ds = DiceShape.fromInt(json.int_("ds") ?: 0)
        diceShape = ds ?: DiceShape.cube
        val ls = ListicSize.fromInt(json.int_("ls") ?: 0)
        listicSize = ls ?: ListicSize.small
        diceNum = json.int_("dn") ?: 6
        // md, fd, da, mpc, ipd and pd are read with get methods, which throw JSONException when
        // the key is missing, whereas the other keys fall back to defaults.
        matchDuration = json.getDouble("md")
        finishedDuration = json.getDouble("fd")
        delayAllowed = json.getDouble("da")
        minPlayersCt = json.getInt("mpc")
        bet = json.int_("bet") ?: 0
        initialPauseDuration = json.getInt("ipd")
        pauseDuration = json.getInt("pd")
        if (json.has("dr")) {
            dailyReward = OvaDailyReward(json.getJSONObject("dr"))
        }
        if (json.has("pr")) {
            isPrivate = json.getBoolean("pr")
        }
        reversed = json.boolean_("rv") ?: false
        equalRolls = json.boolean_("er") ?: false
    }

    fun json(): JSONObject {
        // md and fd are truncated to Int here, so a match duration of 62.7 is sent as 62 and reads
        // back as 62.0, while da keeps its Double value.
        val j = mapOf(
            "ls" to listicSize.value,
            "dn" to diceNum,
            "ds" to diceShape.value,
            "md" to matchDuration.toInt(),
            "fd" to finishedDuration.toInt(),
            "da" to delayAllowed,
            "mpc" to minPlayersCt,
            "bet" to bet,
            "pd" to pauseDuration,
            "ipd" to initialPauseDuration,
            "pr" to isPrivate,
            "rv" to reversed,
            "er" to equalRolls
        )
        val jo = JSONObject(j)
        dailyReward?.let {
            jo.put("dr", it.json())
        }
        return jo
    }
}
