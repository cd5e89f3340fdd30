/*
 * Models one logged player action, read from or written to JSON. The file also holds a
 * process-wide cache of diamond logs.
 */
package app.igre.yamb.model

import android.util.LruCache
import java.util.Date

import org.json.JSONObject

class LogPlayerAction() {
    var playerId = ""
    var description: String = ""
    var createdAt: Date = Date()
    constructor(json: JSONObject) : this() {
        playerId = json.getString("player_id")
        description = json.getString("description")
        // "c" is read as seconds and scaled to milliseconds. A missing key yields the epoch.
        createdAt = Date(1000 * json.optLong("c", 0))
    }
    constructor(playerId: String, description: String) : this() {
        this.playerId = playerId
        this.description = description
    }
    /**
     * Serialises only the player id and description; createdAt is not written.
     */
    fun json(): JSONObject {
        return JSONObject(
            mapOf(
                "player_id" to playerId,
                "description" to description
            )
        )
    }
}

/**
 * An LRU cache keeping at most 50 keys, each mapped to a list of diamond log entries.
 */
val cachedLogDiamonds = LruCache<String, MutableList<LogPlayerDiamonds>>(50)
