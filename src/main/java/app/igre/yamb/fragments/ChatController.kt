/*
 * Builds an Epoxy list of message cells for the chat stored under chatId in ChatService, and wires
 * each cell's taps to chat actions. Like and edit taps store the tapped message in a private field
 * and open a picker or editor dialog whose delegate is this controller, so the dialog's result
 * comes back through onSelected or onDoneEditing. Those callbacks change the stored message and
 * send it through WsApi. Reply taps fill the reply label and replyToNick/replyToText, and
 * onEditFocusChanged clears those two fields when the text field loses focus.
 */
package app.igre.yamb.fragments

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.ChatMsgCellModel_
import app.igre.yamb.model.ChatMsg
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.services.ChatService
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi
import app.igre.yamb.services.ucitajListuIzResursa

import com.airbnb.epoxy.EpoxyController

class ChatController : EpoxyController(), EmojiPickerDelegate, MultilineTextEditDelegate {
    var chatId = "main"
    /**
     * textEdit and replyToLbl are public and nullable; the reply handler uses safe calls, so it
     * skips these views when they are not set.
     */
    var textEdit: EditText? = null
    var replyToLbl: TextView? = null
    var replyToNick: String? = null
    var replyToText: String? = null

    /**
     * Holds the message whose like button was tapped last, for onSelected; it is never cleared, so
     * a later emoji choice still goes to that message.
     */
    private var likeMsg: ChatMsg? = null
    /**
     * Holds the message whose edit button was tapped last, for onDoneEditing; it is also never
     * cleared after use.
     */
    private var editMsg: ChatMsg? = null

    override fun buildModels() {
        // With no chat under chatId, or a null msgs list, no models are added and the list stays
        // empty.
        val chat = ChatService.chats[chatId] ?: return
        chat.msgs?.forEach { msg ->
            ChatMsgCellModel_()
                .id(msg.id.hashCode())
                .chatId(msg.chatId)
                .createdAt(msg.createdAt.time)
                .msgId(msg.id)
                .nick(msg.nick)
                .text(msg.text)
                .likes(msg.likes.map { (key, value) ->
                    key to value.toList()
                }.toMap())
                .objectionable(msg.objectionable.toList())
                .backColor(msg.backColor)
                .playerId(msg.playerId)
                .unread(msg.unread.toList())
                .extras(msg.extras)
                .nickClick { v ->
                    NotificationCenter.post(
                        NotificationName.showPlayer,
                        Pair(msg.playerId, null))
                }
                .likeClick { v ->
                    likeMsg = msg
                    val f = EmojiPickerFragment()
                    // The picker's choices are loaded from the raw reactions resource each time
                    // like is tapped.
                    f.emojis = ucitajListuIzResursa(
                        AppContext.get()!!, R.raw.reactions
                    )
                    f.delegate = this
                    f.show(
                        AppContext.supportFragmentManager()!!,
                        "like emoji pick"
                    )
                }
                .replyClick { v ->
                    replyToLbl?.text = "@${msg.nick}:"
                    // The label stays visible, and replyToNick/replyToText stay set, until other
                    // code changes them; onEditFocusChanged clears only the two fields, not the
                    // label.
                    replyToLbl?.isVisible = true
                    textEdit?.requestFocus()
                    replyToNick = msg.nick
                    replyToText = msg.text
                }
                .editClick { v ->
                    editMsg = msg
                    val f = MultilineTextEditFragment()
                    f.text = msg.text
                    f.delegate = this
                    f.show(
                        AppContext.supportFragmentManager()!!,
                        "edit text message"
                    )
                }
                .longClick { _ ->
                    ChatMsgInfoFragment()
                        .apply {
                            this.msg = msg
                            // The chat is looked up again at press time, so it is null if it was
                            // removed after the list was built.
                            this.chat = ChatService.chats[this@ChatController.chatId]
                        }
                        .show(AppContext.supportFragmentManager()!!, "msg info")
                }
                .replyToNick(msg.replyNick)
                .replyToText(msg.replyText)
                .addTo(this)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  EmojiPickerDelegate
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onSelected(emoji: String) {
        likeMsg?.let { msg ->
            // a like is stored as "<player id>||<alias>"
            val me = "${Player.id}||${Player.alias}"
            // Likes are lists of "<id>||<alias>" entries keyed by emoji. For example, with
            // likes["X"] = ["1||a"] and me = "2||b", the list becomes ["1||a", "2||b"] and the
            // message is sent. Picking the same emoji again finds me already there and sends
            // nothing.
            var arr = msg.likes[emoji]
            if (arr != null) {
                if (!arr.contains(me)) {
                    arr.add(me)
                    msg.likes[emoji] = arr
                    WsApi.send(MsgFunc.fChatUpdateMessage, null, msg.json())
                }
            } else {
                // The first like for an emoji creates its list holding only the current player.
                arr = mutableListOf(me)
                msg.likes[emoji] = arr
                WsApi.send(MsgFunc.fChatUpdateMessage, null, msg.json())
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  MultilineTextEditDelegate
    ////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onDoneEditing(text: String) {
        // Ignores the result if no edit was started; otherwise the new text replaces the old one
        // locally before it is sent.
        val msg = editMsg ?: return
        msg.text = text
        WsApi.send(MsgFunc.fChatUpdateMessage, jsonData = msg.json())
    }

    /**
     * Only losing focus clears the pending reply; gaining focus leaves it unchanged.
     */
    fun onEditFocusChanged(hasFocus: Boolean) {
        if(!hasFocus) {
            replyToNick = null
            replyToText = null
        }
    }
}
