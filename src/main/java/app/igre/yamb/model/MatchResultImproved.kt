/*
 * Models a finished match's result, parsed from a JSON object with short keys into players,
 * winners, game config and one MatchResultLine per player id. The lines map drives both the
 * interrupted check behind undoAllowed and the ordering by finished position. undoAllowed also
 * reads the current Player and the server's dynamic config.
 */
package app.igre.yamb.model

import android.util.Log
import app.igre.yamb.extensions.listOfString
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import org.json.JSONObject

class MatchResultImproved {
    var id = ""
    var playersID = emptyList<String>()
    var winnerID = ""
    var totalWinnerID = ""
    var config = GameConfig()
    var lines = mutableMapOf<String, MatchResultLine>()
    var createdAt = 0L
    var betTaken = false
    var annulled = false

    /**
     * Unrecognised keys are only logged, so extra fields don't stop parsing; the li object is
     * keyed by player id, one line each.
     */
    constructor(json: JSONObject) {
        for (key in json.keys()) {
            when (key) {
                "id" -> id = json.getString(key)
                "ps" -> { playersID = json.getJSONArray(key).listOfString() }
                "wid" -> winnerID = json.getString(key)
                "twid" -> totalWinnerID = json.getString(key)
                "gc" -> config = GameConfig(json.getJSONObject(key))
                "li" -> { val j = json.getJSONObject(key)
                    for (pid in j.keys()) {
                        lines[pid] = MatchResultLine(j.getJSONObject(pid))
                    }
                }
                "cat" -> createdAt = json.getLong(key)
                "bt" -> betTaken = json.getBoolean(key)
                "an" -> annulled = json.getBoolean(key)
                else -> Log.d("MatchResult", "Key ${key} is not parsed")
            }
        }
    }

    constructor()

    /**
     * True as soon as any player's line has a leave reason other than None.
     */
    private fun isInterrupted(): Boolean {
        for ((_, line) in lines) {
            if (line.leaveReason != MatchLeaveReason.None)
                return true
        }
        return false
    }


    /**
     * Undo needs an interrupted match that is not annulled, with the current player being either
     * the total winner or the configured admin.
     */
    fun undoAllowed(): Boolean {
        return isInterrupted() && !annulled && (totalWinnerID == Player.id || Player.id == ServerInfo.dynConfig.adminId)
    }

    // Players without a finished position are placed last
    fun playersIdsSortedByPos(): List<String> =
        lines.keys.toList().sortedWith(compareBy<String, Int?>(nullsLast(naturalOrder())) { k -> lines[k]?.finishedPos })
}
