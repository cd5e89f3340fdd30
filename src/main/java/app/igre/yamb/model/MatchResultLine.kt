/*
 * Holds one player's row in a match result (alias, rating before and after, rewards, duration,
 * leave reason, finishing position and scores), parsed from a JSON object with short keys. Fields
 * missing from the JSON keep their defaults.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.int_
import app.igre.yamb.extensions.string
import org.json.JSONObject

class MatchResultLine {
    var alias = ""
    var leaveReason = MatchLeaveReason.None
    var eloBefore: Double = 0.0
    var eloAfter: Double = 0.0
    var winDiamonds = 0L
    var playDuration = 0L
    var listicId: String? = null
    /**
     * Stays null for players without a finished position; MatchResultImproved sorts such players
     * last.
     */
    var finishedPos: Int? = null
    var avatarId = 0L
    var score = 0
    var points = 0

    constructor(json: JSONObject) {
        for (key in json.keys()) {
            // Unrecognised keys are skipped silently, and an unknown mlr code becomes None.
            when (key) {
                "a" -> { alias = json.getString(key) }
                "mlr" -> { leaveReason = MatchLeaveReason.fromInt(json.getInt(key)) ?: MatchLeaveReason.None }
                "eb" -> { eloBefore = json.getDouble(key) }
                "ea" -> { eloAfter = json.getDouble(key) }
                "wd" -> { winDiamonds = json.getLong(key) }
                "pd" -> { playDuration = json.getLong(key) }
                "li" -> { listicId = json.string(key) }
                "fp" -> { finishedPos = json.int_(key) }
                "ai" -> { avatarId = json.getLong(key) }
                "s" -> { score = json.getInt(key) }
                "p" -> { points = json.getInt(key) }
            }
        }
    }

    constructor()
}
