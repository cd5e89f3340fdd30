/*
 * Models a chat conversation with its messages and participant ids, built empty, from an id alone,
 * or from JSON.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.mutableListOfString
import app.igre.yamb.extensions.string
import org.json.JSONObject

class Chat {
    var id: String = ""
    var msgs: MutableList<ChatMsg> = mutableListOf()

    var participantsIds: List<String> = mutableListOf()

    // group chat only
    var creatorId: String? = null // wont be null for group chat
    var name: String? = null // wont be null for group chat

    /**
     * If either name or creatorId is null, the chat is treated as a direct chat rather than a
     * group.
     */
    val isGroup: Boolean
        get() = name != null && creatorId != null

    constructor() {}

    constructor(ident: String) {
        id = ident
    }

    /**
     * msgs is never filled from JSON and stays empty, and participantsIds stays empty when pts is
     * absent.
     */
    constructor(json: JSONObject) {
        id = json.getString("id")
        creatorId = json.string("cid")
        name = json.string("name")

        if (json.has("pts")) {
            participantsIds = json.getJSONArray("pts").mutableListOfString()
        }
    }
}
