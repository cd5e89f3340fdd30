/*
 * Builds one round of leagues from a JSON object and answers membership and lookup queries against
 * it. The constructor reads the id, the start day and the active days. It then parses seven
 * numbered arrays under "ls" into lists of League, keyed by League.Tip. The two query methods only
 * read that map. A missing key or a wrong type makes the org.json getters throw, so construction
 * fails rather than leaving a field unset.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.listOfInt
import app.igre.yamb.extensions.mutableList

import org.json.JSONObject

class LeagueRound(json: JSONObject) {
    var id: String
    var startDay: Int
    var activeDays: List<Int>
    var leagues: MutableMap<League.Tip, MutableList<League>>

    init {
        id = json.getString("id")
        startDay = json.getInt("sd")
        activeDays = json.getJSONArray("ads").listOfInt()

        // Gives the property a value before the lambda below replaces it with the filled map.
        leagues = mutableMapOf()
        json.getJSONObject("ls").let { lsJson ->
            val l2 = lsJson.getJSONArray("2").mutableList().map { League(it) }
                .toMutableList()
            val l3 = lsJson.getJSONArray("3").mutableList().map { League(it) }
                .toMutableList()
            val l4 = lsJson.getJSONArray("4").mutableList().map { League(it) }
                .toMutableList()
            val l5 = lsJson.getJSONArray("5").mutableList().map { League(it) }
                .toMutableList()
            val l6 = lsJson.getJSONArray("6").mutableList().map { League(it) }
                .toMutableList()
            val l7 = lsJson.getJSONArray("7").mutableList().map { League(it) }
                .toMutableList()
            val l8 = lsJson.getJSONArray("8").mutableList().map { League(it) }
                .toMutableList()
            // The array keys do not follow enum order: array "7" becomes Fallout3 and array "2"
            // becomes Fallout7, so editing a key here moves those leagues to a different tier.
            leagues = mutableMapOf(
                League.Tip.Fallout3 to l7,
                League.Tip.Fallout4 to l8,
                League.Tip.Fallout5 to l6,
                League.Tip.Fallout7 to l2,
                League.Tip.SkillXS to l3,
                League.Tip.SkillS to l4,
                League.Tip.SkillL to l5,
            )
        }
    }

    /**
     * Collects every league whose competitors map holds a non-null entry for playerId, across all
     * tiers. The set is empty when the player is in none.
     */
    fun leagues(playerId: String): Set<League> {
        val res = mutableSetOf<League>()
        for (lg in leagues) {
            for (league in lg.value) {
                if (league.competitors[playerId] != null) res.add(league)
            }
        }
        return res
    }

    /**
     * Scans the tiers in the map's insertion order and returns the first league with a matching
     * id. Returns null when no tier has one.
     */
    fun league(leagueId: String): League? {
        for (lg in leagues) {
            val league = lg.value.find { it.id == leagueId }
            if (league != null) return league
        }
        return null
    }
}
