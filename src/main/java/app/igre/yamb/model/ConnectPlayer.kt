/*
 * Reads a player's id and sid from JSON, defaulting each to an empty string.
 */
package app.igre.yamb.model

import org.json.JSONObject

class ConnectPlayer(json: JSONObject) {

    val id = json.optString("id", "")
    val sid = json.optString("sid", "")
}
