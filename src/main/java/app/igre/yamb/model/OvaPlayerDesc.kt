/*
 * Tracks a player's state, followed player ID and rating. The constructor reads only st and el,
 * with defaults, and update() changes just the keys present in a partial payload, which is the
 * only way followingPID gets set.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.string
import org.json.JSONObject

class OvaPlayerDesc {
    var state: OvaPlayerState
    var followingPID: String? = null
    var elo = 0.0

    constructor(json: JSONObject) {
        state = OvaPlayerState.fromInt(json.optInt("st", 0))
        elo = json.optDouble("el", 0.0)
    }

    fun update(json: JSONObject) {
        json.keys().forEach { k ->
            when (k) {
                "st" -> state = OvaPlayerState.fromInt(json.getInt(k))
                "fp" -> followingPID = json.string(k)
                "el" -> elo = json.getDouble(k)
            }
        }
    }
}
