/*
 * Ranking row read from JSON; id, alias, av, diamonds and pretzels are required and throw
 * JSONException if missing, the rest default.
 */
package app.igre.yamb.model

import org.json.JSONObject

class PlayerForRank(json: JSONObject) {
    val id = json.getString("id")
    val alias = json.getString("alias")
    val avatarId = json.getLong("av")
    val diamonds = json.getLong("diamonds")
    val pretzels = json.getLong("pretzels")
    val stars = json.optDouble("stars", 0.0)
    val trophies = json.optInt("tr", 0)
    val bombs = json.optInt("bo", 0)
    val elo = json.optDouble("elo", 1000.0)

    /**
     * Elo relative to the 1000 default, truncated: 1234.7 gives 234, and a missing elo gives 0.
     */
    fun eloNormalized() = elo.toInt() - 1000
}
