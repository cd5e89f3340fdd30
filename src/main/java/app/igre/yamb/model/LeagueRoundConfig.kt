/*
 * Holds league-round settings parsed from a JSON object. Each field has a default, but the init
 * block reads a required key for every field. Most fields are overwritten outright, and a missing
 * key throws rather than keeping the default.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.listOfInt

import org.json.JSONObject

class LeagueRoundConfig(jsonObject: JSONObject) {
    var ctDaysPerLeague: MutableList<Int> = ArrayList()
    var ctPlayersPerLeague = 20
    var ctPlayersForward = 5
    var ctPlayersBack = 5
    var forwardReward = 1000
    var falloutFees = mutableMapOf( "2" to 4000, "6" to 4000, "7" to 4000, "8" to 1400000 )
    var firstLeagueRewards: List<Int> = listOf()
    var skillFee = 1000

    init {
        // Appends to the initially empty list in array order.
        jsonObject.getJSONArray("ct_days_per_league").let { jsonArray ->
            for (i in 0 until jsonArray.length()) {
                ctDaysPerLeague.add(jsonArray.getInt(i))
            }
        }
        ctPlayersPerLeague = jsonObject.getInt("ct_players_per_league")
        ctPlayersForward = jsonObject.getInt("ct_players_forward")
        ctPlayersBack = jsonObject.getInt("ct_players_back")
        forwardReward = jsonObject.getInt("forward_reward")

        // Merges rather than replaces: keys present in the JSON override the defaults and the
        // other keys keep their values. For example, {"2":5000} yields 2→5000, while 6, 7 and 8
        // stay at their defaults.
        jsonObject.getJSONObject("fallout_fees").let { jsonObject ->
            for (ft in jsonObject.keys()) falloutFees[ft] = jsonObject.getInt(ft)
        }

        firstLeagueRewards = jsonObject.getJSONArray("first_league_rewards").listOfInt()

        skillFee = jsonObject.getInt("skill_fee")
    }
}
