/*
 * Holds a match's id, follower ids and the id of the player on turn, read from a JSON object whose
 * short keys map onto these fields.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.getJSONArray
import app.igre.yamb.extensions.listOfString
import org.json.JSONArray
import org.json.JSONObject

class MatchInfo {
    var id = ""
    var followersIds = listOf<String>()
    var playerOnTurnId = ""

    constructor()

    constructor(id: String) {
        this.id = id
    }

    constructor(json: JSONObject) {
        update(json)
    }

    /**
     * Only keys present in json are overwritten, so a partial update keeps earlier values, and
     * unrecognised keys are skipped.
     */
    fun update(json: JSONObject) {
        for (key in json.keys()) {
            when (key) {
                "id" -> id = json.getString(key)
                "fid" -> followersIds = json.getJSONArray(key, JSONArray()).listOfString()
                "pot" -> playerOnTurnId = json.getString(key)
            }
        }
    }
}
