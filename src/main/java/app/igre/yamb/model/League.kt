/*
 * Builds a league model from a JSON object and applies later JSON payloads to it as incremental
 * updates. The constructor reads the full league. The update method merges a later payload:
 * competitors are added, updated in place or removed, and each results-matrix row in the payload
 * replaces the stored row. Tip classifies the league and maps each kind to display text, a colour
 * and fallout points. The remaining methods derive display and standings data from the competitors
 * and matrix fields.
 */
package app.igre.yamb.model

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.string
import org.json.JSONObject
import kotlin.math.max

class League(json: JSONObject) {
    /**
     * Each constant carries the integer stored under the "t" key; fromInt maps that integer back
     * to a constant.
     */
    enum class Tip(val value: Int) {
        Casual(0),
        Diamond(1),
        Fallout7(2),
        SkillXS(3),
        SkillS(4),
        SkillL(5),
        Fallout5(6),
        Fallout3(7),
        Fallout4(8);

        fun isSkill() = when (this) {
            SkillXS, SkillS, SkillL -> true
            else -> false
        }

        fun isFallout() = when (this) {
            Fallout7, Fallout5, Fallout3, Fallout4 -> true
            else -> false
        }

        fun pointSymbol() = when (this) {
            SkillXS, SkillS, SkillL -> "p"
            Fallout7, Fallout5, Fallout3, Fallout4 -> "✪"
            Casual -> "\uD83D\uDD38"
            Diamond -> "\uD83D\uDD39"
        }

        fun color() = when (this) {
            SkillXS -> Skin.leagueSkillXSColor
            SkillS -> Skin.leagueSkillSColor
            SkillL -> Skin.leagueSkillLColor
            Fallout7 -> Skin.leagueFallout7Color
            Fallout5 -> Skin.leagueFallout5Color
            Fallout3 -> Skin.leagueFallout3Color
            Fallout4 -> Skin.leagueFallout4Color
            Casual -> Skin.leagueCasualColor
            Diamond -> Skin.leagueDiamondColor
        }

        fun title() = when (this) {
            SkillXS -> "Skill XS"
            SkillS -> "Skill S"
            SkillL -> "Skill L"
            Fallout7 -> "Fallout 7"
            Fallout5 -> "Fallout 5"
            Fallout3 -> "Fallout 3"
            Fallout4 -> "Fallout 4"
            Casual -> "Casual"
            Diamond -> "Diamond"
        }

        fun shortName() = when (this) {
            SkillXS -> "XS"
            SkillS -> "S"
            SkillL -> "L"
            Fallout7 -> "7✪"
            Fallout5 -> "5✪"
            Fallout3 -> "3✪"
            Fallout4 -> "4✪"
            Casual -> "C"
            Diamond -> "D"
        }

        /**
         * A win in a fallout league is worth the number in its name; every non-fallout type gives
         * 0.
         */
        fun falloutPointsForWin() = when (this) {
            Fallout7 -> 7
            Fallout5 -> 5
            Fallout3 -> 3
            Fallout4 -> 4
            else -> 0
        }

        companion object {
            fun fromInt(value: Int) = values().firstOrNull { it.value == value }
        }
    }

    var id = ""    // "id"
    var roundId = ""  // "rid"
    var tip = Tip.SkillXS    // "t"
    var competitors = mutableMapOf<String, LeagueCompetitor>()  // competitor id to LeagueCompetitor  "cs"
    /**
     * Each inner value is a match result read as in calculateWinsDrawnsLoses: 3 is a win, 1 a
     * draw, anything else a loss.
     */
    var matrix = mutableMapOf<String, MutableMap<String, Int>>()   // competitor id to his results against other comps  "m"
    var index = 0  // "idx"

    init {
        id = json.getString("id")
        roundId = json.string("rid") ?: ""
        // An unknown type integer falls back to SkillXS rather than failing.
        tip = Tip.fromInt(json.getInt("t")) ?: Tip.SkillXS
        index = json.getInt("idx")

        var t = json.getJSONObject("cs")
        t.keys().forEach { key ->
            competitors[key] = LeagueCompetitor(t.getJSONObject(key))
        }

        t = json.getJSONObject("m")
        t.keys().forEach { key ->
            val subt = t.getJSONObject(key)
            val subMatrix = mutableMapOf<String, Int>()
            matrix[key] = subMatrix
            subt.keys().forEach { subKey ->
                subMatrix[subKey] = subt.getInt(subKey)
            }
        }
    }

    /**
     * Both "cs" and "m" must be present, because getJSONObject throws a JSONException otherwise.
     * Matrix rows not named in the payload stay as they are.
     */
    fun update(json: JSONObject) {
        var t = json.getJSONObject("cs")
        t.keys().forEach { key ->
            if (t.isNull(key)) {
                competitors.remove(key)
            } else {
                val subt = t.getJSONObject(key)
                val c = competitors[key]
                if (c == null)
                    competitors[key] = LeagueCompetitor(subt)
                else
                    c.update(subt)
            }
        }

        t = json.getJSONObject("m")
        t.keys().forEach { key ->
            val subt = t.getJSONObject(key)
            val subMatrix = mutableMapOf<String, Int>()
            // The row is replaced rather than merged, so a row sent with fewer opponents drops the
            // missing entries.
            matrix[key] = subMatrix
            subt.keys().forEach { subKey ->
                subMatrix[subKey] = subt.getInt(subKey)
            }
        }
    }

    /**
     * Example: index 0 of a skill league with the fallback word gives "⭐️⭐️⭐️ 1. League ⭐️⭐️⭐️".
     * Index 3 or above gives no symbols, leaving a single space before and after "4. League".
     */
    fun longName() : String {
        var r = ""
        // higher leagues (lower index) get more symbols
        val n = 3 - index
        if (n > 0) {
            (0 until max(0, n)).forEach { _ ->
                when (tip) {
                    Tip.Fallout7, Tip.Fallout3, Tip.Fallout5, Tip.Fallout4 ->
                        r += "\uD83D\uDCA3️"
                    else ->
                        r += "⭐️"
                }
            }
        }
        // The league word comes from the app string resource when AppContext.get() returns a
        // context, and is otherwise the literal "League".
        return "$r ${index + 1}. ${
            AppContext.get()?.getString(R.string.league) ?: "League"
        } $r"
    }

    /**
     * Sorts ascending by points, then score, then enteredAt, and reverses the list. The leader
     * comes first, and among full ties the larger enteredAt ranks higher.
     */
    fun sortedCompetitors() = competitors.values.sortedWith(compareBy({ it.points }, { it.score }, { it.enteredAt })).reversed()

    /**
     * Returns [wins, draws, losses] from the player's matrix row, and [0, 0, 0] for an unknown
     * player id. Example: a row with results 3, 1 and 0 gives [1, 1, 1].
     */
    fun calculateWinsDrawnsLoses(playerId: String): List<Int> {
        var wins = 0
        var drawns = 0
        var loses = 0

        matrix[playerId]?.forEach { entry ->
            when (entry.value) {
                1 -> drawns++
                3 -> wins++
                else -> loses++
            }
        }

        return listOf(wins, drawns, loses)
    }
}
