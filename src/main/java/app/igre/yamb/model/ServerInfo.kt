/*
 * Holds server-wide state; update overwrites all three fields from one JSON object and throws
 * JSONException if a key is missing.
 */
package app.igre.yamb.model

import org.json.JSONObject

object ServerInfo {
    var dbPlayersCount: Int = 0
    var config: Config = Config()
    var dynConfig: DynamicConfig = DynamicConfig()

    fun update(json: JSONObject) {
        dbPlayersCount = json.getInt("db_players_ct")
        config = Config(json.getJSONObject("config"))
        dynConfig = DynamicConfig(json.getJSONObject("dc"))
    }
}
