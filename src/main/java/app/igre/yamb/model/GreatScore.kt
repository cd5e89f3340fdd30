package app.igre.yamb.model

import org.json.JSONObject

/** A score of factor times the average or more earns the emoji and desc. */
class GreatScore(val factor: Double, val emoji: String, val desc: String, val level: Int) {
    constructor(json: JSONObject) : this(json.getDouble("factor"), json.getString("emoji"), json.getString("desc"), json.getInt("level"))
}
