/*
 * Holds one app-wide mutable map of Chat objects keyed by string.
 */
package app.igre.yamb.services

import app.igre.yamb.model.Chat

object ChatService {
    var chats: MutableMap<String, Chat> = mutableMapOf()

}
