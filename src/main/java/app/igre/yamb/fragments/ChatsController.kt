/*
 * Builds the Epoxy chat list: a header row, then one cell per entry in chats. A named chat shows
 * its name; an unnamed one shows the aliases of its other participants, looked up in
 * allParticipants. Both collections are filled from outside, and the caller must then request a
 * rebuild. Tapping a cell posts a NotificationCenter event that opens either the single other
 * participant or the group chat.
 */
package app.igre.yamb.fragments

import app.igre.yamb.epoxyModel.FriendChatCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.model.Chat
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.services.NotificationCenter
import com.airbnb.epoxy.EpoxyController
import java.util.concurrent.ConcurrentHashMap

class ChatsController : EpoxyController() {
    var chats: MutableList<Chat> = mutableListOf()
    var allParticipants: MutableMap<String, PlayerForRoom> = ConcurrentHashMap()

    override fun buildModels() {
        TableHeaderModel_().id("Chats").title("Chats").onDarkBackground(true).addTo(this)

        for (chat in chats) {
            // Unnamed chats are titled by the other participants' aliases. If none are loaded yet,
            // for example before the players lookup returns, the title is "...".
            val chatName = chat.name ?: run {
                val names = chat.participantsIds.filter { it != Player.id }.mapNotNull { this.allParticipants[it]?.alias }
                if (names.isEmpty()) "..." else names.joinToString(", ")
            }
            // A chat counts as unread when any entry in Player.unreadChatMsgs carries its id. It
            // is read at build time, so a rebuild refreshes the fill state.
            val hasUnread = Player.unreadChatMsgs.find { it.chatId == chat.id } != null
            // The model id is the chat id's hashCode as a Long. ChatsFragment's findChat reverses
            // this to map a swiped row back to its Chat.
            FriendChatCellModel_()
                .id(chat.id.hashCode().toLong())
                .click { _ ->
                    if (chat.isGroup.not()) {
                        // A non-group chat opens the first participant who is not the current
                        // player, paired with a fixed string. Nothing is posted if no such
                        // participant exists.
                        val participant = chat.participantsIds.find { it != Player.id }
                        if (participant != null) {
                            NotificationCenter.post(NotificationName.showPlayer, Pair(participant, "\uD83D\uDCAC"))
                        }
                    } else {
                        NotificationCenter.post(NotificationName.showGroupChat, chat.id)
                    }
                }.title(chatName).filled(hasUnread)
                .addTo(this)
        }
    }
}
