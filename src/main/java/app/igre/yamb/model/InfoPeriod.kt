package app.igre.yamb.model

import org.json.JSONObject

/** A notice shown from from to to (unix seconds, both inclusive). */
open class InfoPeriod(json: JSONObject) {
    val from: Long = json.getLong("from")
    val to: Long = json.getLong("to")
    val title: String = json.getString("title")
    val info: String = json.getString("info")
}
