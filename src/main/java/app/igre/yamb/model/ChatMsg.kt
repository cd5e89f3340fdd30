/*
 * Represents one chat message that is parsed from JSON with short keys and written back out with
 * json(). Optional keys keep their defaults when absent.
 */
package app.igre.yamb.model

import android.graphics.Color
import app.igre.yamb.extensions.idToTimestamp
import app.igre.yamb.extensions.listOfString
import app.igre.yamb.extensions.string
import org.json.JSONObject
import java.util.Date

class ChatMsg {
    var id: String = ""
    var playerId: String = ""
    var unread: List<String> = mutableListOf()
    var objectionable: MutableList<String> = mutableListOf()
    var chatId: String = ""
    var nick: String = ""
    var text: String = ""
    var createdAt: Date = Date()
    var deletedFor: List<String> = listOf()

    // emoji key, value: list of userId
    var likes: MutableMap<String, MutableList<String>> = mutableMapOf()

    var no: Long = 0

    var backColor: Color? = null
    var extras: JSONObject? = null
    var replyNick: String? = null
    var replyText: String? = null //for reply chat message

    constructor() {}

    /**
     * The keys id, no, player_id, chat_id, nick and text are read with getString or getLong, which
     * throw JSONException when a key is missing.
     */
    constructor(json: JSONObject) {
        id = json.getString("id")
        no = json.getLong("no")
        playerId = json.getString("player_id")
        if (json.has("un")) {
            unread = json.getJSONArray("un").listOfString().toMutableList()
        }
        if (json.has("ob")) {
            objectionable = json.getJSONArray("ob").listOfString().toMutableList()
        }
        chatId = json.getString("chat_id")
        nick = json.getString("nick")
        text = json.getString("text")
        // The timestamp is derived from the message id, not read from a JSON field, so it depends
        // on the id's format.
        createdAt = id.idToTimestamp()

        if (json.has("lks")) {
            val lksJson = json.getJSONObject("lks")
            // Each emoji key maps to the user ids who reacted with it, and each list is copied
            // into a mutable list so reactions can be changed later.
            for (emoji in lksJson.keys()) {
                val players = lksJson.getJSONArray(emoji)
                likes[emoji] = players.listOfString().toMutableList()
            }
        }

        if (json.has("df")) {
            deletedFor = json.getJSONArray("df").listOfString()
        }

        if (json.has("bc")) {
            // bc holds a packed ARGB int, and json() writes it back with toArgb, so the color
            // round-trips.
            backColor = Color.valueOf(json.getInt("bc"))
        }

        if (json.has("ex")) {
            extras = json.getJSONObject("ex")
        }

        replyNick = json.string("rn")
        replyText = json.string("rt")
    }

    fun json(): JSONObject {
        // unread is written under both "unr" and "un", while the constructor reads only "un".
        // createdAt is not written.
        val map = mutableMapOf<String, Any>(
            "id" to id,
            "player_id" to playerId,
            "no" to no,
            "unr" to unread,
            "chat_id" to chatId,
            "nick" to nick,
            "text" to text,
            "df" to deletedFor,
            "lks" to likes,
            "un" to unread,
            "ob" to objectionable
        )

        // Nullable fields are added only when set, so keys that were absent on parse stay absent.
        extras?.let { map["ex"] = it }
        backColor?.let { map["bc"] = it.toArgb() }
        replyNick?.let { map["rn"] = it }
        replyText?.let { map["rt"] = it }

        return JSONObject(map)
    }
}
