/*
 * Holds one league competitor parsed from a JSON object whose short keys update matches to fields.
 * The JSON constructor simply runs update on a fresh object.
 */
package app.igre.yamb.model

import org.json.JSONObject

class LeagueCompetitor {
    var id = ""
    var playerId = ""
    var alias = ""
    var avatarId: Long = 0
    var finishedRoundMsg: LeagueRoundMsg? = null
    var leagueId = ""
    var leagueRoundId = ""
    var points = 0
    var score = 0
    var enteredAt: Long = 0L


    constructor()
    constructor(json: JSONObject) {
        update(json)
    }

    /**
     * Only keys present in the payload are applied, so a partial payload patches the object and
     * unknown keys are ignored. Setting "frm" to JSON null clears finishedRoundMsg.
     */
    fun update(json: JSONObject) {
        json.keys().forEach { key ->
            when (key) {
                "a" -> alias = json.getString(key)
                "p" -> points = json.getInt(key)
                "id" -> id = json.getString(key)
                "s" -> score = json.getInt(key)
                "av" -> avatarId = json.getLong(key)
                "li" -> leagueId = json.getString(key)
                "eat" -> enteredAt = json.getLong(key)
                "frm" -> {
                    finishedRoundMsg = if (json.isNull(key)) null else LeagueRoundMsg(json.getJSONObject(key))
                }
                "lri" -> leagueRoundId = json.getString(key)
                "pid" -> playerId = json.getString(key)
                else -> {}
            }
        }
    }
}
