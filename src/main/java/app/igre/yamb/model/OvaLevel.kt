/*
 * Reads a level's name, pretzel and diamond counts and string list from JSON, and any missing key
 * makes the constructor throw.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.listOfString
import org.json.JSONObject

class OvaLevel(json: JSONObject) {
    val name: String = json.getString("n")
    val pretzels: Int = json.getInt("p")
    val diamonds: Int = json.getInt("d")
    val ovas: List<String> = json.getJSONArray("o").listOfString()
}
