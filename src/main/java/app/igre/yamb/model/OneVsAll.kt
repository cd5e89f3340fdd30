/*
 * Keeps the client-side state of a one-versus-all match, built from a JSON object and then patched
 * by later partial JSON updates. The constructor passes the full object to update, which applies
 * each known key. The player description and score maps are merged per player: a null entry
 * removes the player, an existing entry is updated in place, and a new one is created. Update then
 * rebuilds the Elo and finish-position orderings. playersIds picks which ordering a UI section
 * shows, and the companion supplies colors.
 */
package app.igre.yamb.model

import android.graphics.Color
import android.util.Log
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.listOfString
import app.igre.yamb.fragments.OvaSection
import org.json.JSONObject
import java.util.Date

class OneVsAll(jsonObject: JSONObject) {
    val id = jsonObject.getString("id")
    val playersDesc = mutableMapOf<String, OvaPlayerDesc>()
    val scores = mutableMapOf<String, OvaPlayerScore>()
    var matchIndex: Long = 0
    var state = OvaState.Unknown
    var stateStarted = Date()
    var config = OvaConfig()
    var invited: List<String> = listOf()

    /**
     * These cached lists are rebuilt only at the end of update, while the score orders below are
     * computed again on every read.
     */
    var sortedPlayersIdsByElo = listOf<String>()
    var sortedPlayersIdsByPos = listOf<String>()
    /**
     * Highest score comes first, and ties go to the earlier updatedAt: scores C=12, B=10 at t1 and
     * A=10 at t2 give C, B, A.
     */
    val sortedPlayersIdByScore: List<String>
        get() = scores.toList().sortedWith(compareBy({-it.second.score}, { it.second.updatedAt })).map { it.first }
    /**
     * Lowest score comes first, with the same earlier-updatedAt tie-break.
     */
    val sortedPlayersIdByScoreReversed: List<String>
        get() = scores.toList().sortedWith(compareBy({it.second.score}, { it.second.updatedAt })).map { it.first }

    init {
        update(jsonObject)
    }

    fun update(json: JSONObject) {
        for (k in json.keys()) {
            when (k) {
                "id" -> continue
                "inv" -> invited = json.getJSONArray(k).listOfString()
                "st" -> state = OvaState.fromString(json.getString(k)) ?: OvaState.Unknown
                // timestamp arrives in seconds
                "ss" -> stateStarted = Date(json.getLong(k) * 1000)
                "cfg" -> config = OvaConfig(json.getJSONObject(k))
                "psd" -> {
                    // Inside apply, keys, isNull and getJSONObject refer to the nested object, and
                    // the inner k shadows the outer key.
                    json.getJSONObject(k).apply {
                        for (k in keys()) {
                            if (isNull(k))
                                playersDesc.remove(k)
                            else if (playersDesc[k] != null)
                                playersDesc[k]!!.update(getJSONObject(k))
                            else
                                playersDesc[k] = OvaPlayerDesc(getJSONObject(k))
                        }
                    }
                }
                "sc" -> {
                    // Merging scores in place keeps existing OvaPlayerScore instances, so holders
                    // of those references see the new values.
                    json.getJSONObject(k).apply {
                        for (k in keys()) {
                            if (isNull(k))
                                scores.remove(k)
                            else if (scores[k] != null)
                                scores[k]!!.update(getJSONObject(k))
                            else
                                scores[k] = OvaPlayerScore(getJSONObject(k))
                        }
                    }
                }
                "mi" -> {
                    matchIndex = json.getLong(k)
                }
                else -> {
                    // Unrecognised keys are only logged, so extra fields in the payload do not
                    // throw.
                    Log.d("OVA", "Key $k not parsed")
                }
            }
        }
        sortedPlayersIdsByElo = playersDesc.toList()
            .sortedByDescending { (_, value) -> value.elo }
            .map { (key, _) -> key }
        // Players are ordered by finishedPos ascending, with a null position last: positions 2,
        // null and 1 give 1, 2, null.
        sortedPlayersIdsByPos = scores.keys.toList().sortedWith(compareBy(nullsLast(naturalOrder()), { scores[it]?.finishedPos }))
    }

    /**
     * The Playing section switches to finish order once the match is Finished; otherwise it uses
     * score order, ascending when config.reversed is set.
     */
    fun playersIds(section: OvaSection): List<String> {
        return when (section) {
            OvaSection.Playing -> if (state == OvaState.Finished) {
                sortedPlayersIdsByPos
            } else if (config.reversed) {
                sortedPlayersIdByScoreReversed
            } else {
                sortedPlayersIdByScore
            }
            // The result keeps the Elo order minus anyone whose description state is Playing.
            OvaSection.Waiting -> sortedPlayersIdsByElo.filter { playersDesc[it]?.state != OvaPlayerState.Playing }
            OvaSection.Friends -> Player.sortedFriends().map { it.id }
        }
    }

    fun isFollowed(playerId: String): Boolean {
        // The result is true when any player description has followingPID equal to the given id.
        return playersDesc.values.find { it.followingPID == playerId } != null
    }

    /**
     * Applies the same remove, merge or create rule as the "sc" key, but leaves
     * sortedPlayersIdsByPos and sortedPlayersIdsByElo unchanged.
     */
    fun updateScores(jsonScores: JSONObject) {
        jsonScores.keys().forEach { k ->
            if (jsonScores.isNull(k))
                scores.remove(k)
            else if (scores[k] != null)
                scores[k]!!.update(jsonScores.getJSONObject(k))
            else
                scores[k] = OvaPlayerScore(jsonScores.getJSONObject(k))
        }
    }

    /**
     * Each getter reads its resource color on every access, and falls back to the parsed literal
     * when AppContext.get() returns null.
     */
    companion object {
        val blueColor
            get() = AppContext.get()?.getColor(R.color.ova_blue) ?: Color.parseColor("#ffe1f0fe")

        val redColor
            get() = AppContext.get()?.getColor(R.color.ova_red) ?: Color.parseColor("#fff7d9e1")

        val greenColor
            get() = AppContext.get()?.getColor(R.color.ova_green) ?: Color.parseColor("#ffdaf0e1")

        val purpleColor
            get() = AppContext.get()?.getColor(R.color.ova_purple) ?: Color.parseColor("#fff0c4ff")

        val orangeColor
            get() = AppContext.get()?.getColor(R.color.ova_orange) ?: Color.parseColor("#ffffcc00")

        val turqoiseColor
            get() = AppContext.get()?.getColor(R.color.ova_turqoise) ?: Color.parseColor("#ff38B0AE")

        val reversedColor
            get() = AppContext.get()?.getColor(R.color.ova_reversed) ?: Color.parseColor("#ffEAEAEA")
    }
}
