/*
 * Adds an ico field, which getString requires, and an optional bonus "b" defaulting to 0.
 */
package app.igre.yamb.model

import org.json.JSONObject

class PromoPeriod(json: JSONObject) : InfoPeriod(json) {
    val ico: String = json.getString("ico")
    val bonus: Long = json.optLong("b", 0)
}
