/*
 * Reads one diamond log entry from short JSON keys.
 */
package app.igre.yamb.model

import org.json.JSONObject

class LogPlayerDiamonds(json: JSONObject) {
    val playerId: String = json.getString("p_id")
    val amount = json.getInt("a")
    val createdAt = json.optLong("c", 0)
}
