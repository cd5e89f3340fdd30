/*
 * Holds one player's score entry, built from a full JSON object and then patched by partial
 * updates.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.int_
import org.json.JSONObject

class OvaPlayerScore {
    var alias: String?
    var score = 0
    var filledPercentage = 0
    var state: OvaPlayerState
    var updatedAt = 0L
    var diamondsWin = 0
    var pretzelsWin = 0
    var elosWin = 0
    var finishedPos: Int? = null

    constructor(json: JSONObject) {
        // Every key is optional here: missing ones become an empty string, zero or the given state
        // default, and finishedPos takes whatever int_ yields for fp.
        alias = json.optString("al", "")
        score = json.optInt("sc", 0)
        filledPercentage = json.optInt("flp", 0)
        state = OvaPlayerState.fromInt(json.optInt("st", 0))
        updatedAt = json.optLong("ua", 0L)
        diamondsWin = json.optInt("dw", 0)
        pretzelsWin = json.optInt("pw", 0)
        elosWin = json.optInt("ew", 0)
        finishedPos = json.int_("fp")
    }

    fun update(json: JSONObject) {
        // Only keys present in the update are applied, using get methods. A present key with an
        // incompatible value therefore throws JSONException, leaving the keys handled before it in
        // the same update already applied.
        json.keys().forEach { k ->
            when (k) {
                "al" -> alias = json.getString(k)
                "sc" -> score = json.getInt(k)
                "st" -> state = OvaPlayerState.fromInt(json.getInt(k))
                "dw" -> diamondsWin = json.getInt(k)
                "pw" -> pretzelsWin = json.getInt(k)
                "ew" -> elosWin = json.getInt(k)
                "fp" -> finishedPos = json.int_(k)
                "ua" -> updatedAt = json.getLong(k)
                "flp" -> filledPercentage = json.getInt(k)
            }
        }
    }
}
