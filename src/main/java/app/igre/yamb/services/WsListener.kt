/*
 * Receives the game server's WebSocket traffic, acknowledges and deduplicates numbered messages,
 * and routes each message to the app's shared state and to NotificationCenter observers.
 * onTextMessage splits a frame into newline-separated JSON objects, sends an ack for any non-zero
 * "num", resolves the "f" field to a MsgFunc and posts processMsg to DispatchQueue.main, so model
 * updates happen there. processMsg updates singletons such as Room.main, ChatService.chats, Player
 * and Table.shared, then posts a named notification. The connection callbacks share retryCount and
 * WsApi.wasConnected to schedule reconnects through recreateAndConnect, which reconnects only
 * while WsApi.ws exists and WsApi.autoReconnect is set.
 */
package app.igre.yamb.services

import android.util.Log

import app.igre.yamb.AppContext
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.listOfLong
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.mutableList
import app.igre.yamb.extensions.shortedString
import app.igre.yamb.extensions.string
import app.igre.yamb.fragments.DailyRewardsFragment
import app.igre.yamb.model.Chat
import app.igre.yamb.model.ChatMsg
import app.igre.yamb.model.ConnectPlayer
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.LeagueCompetitor
import app.igre.yamb.model.Listic
import app.igre.yamb.model.MatchInfo
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.OneVsAll
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.PlayerProfile
import app.igre.yamb.model.PlayerProperty
import app.igre.yamb.model.PopupCenterMsg
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.Table
import app.igre.yamb.model.TableInfo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState

import org.json.JSONArray
import org.json.JSONObject

class WsListener : WebSocketAdapter() {

    private val tag = "WsListener"
    /**
     * Counts consecutive disconnects. onDisconnected increments it before computing the delay, and
     * onConnected sets it back to zero five seconds after a connect.
     */
    private var retryCount = 0
    /**
     * Message numbers already handled. A number seen again is acknowledged but not processed
     * again. Entries are only ever added here, never removed.
     */
    private var clientAcked = mutableSetOf<Long>()

    /**
     * Notifies observers and marks the socket as having connected once, which turns off the
     * early-close retry in onStateChanged. It then sends fRoomFull after one second and resets the
     * back-off counter after five seconds.
     */
    override fun onConnected(
        websocket: WebSocket,
        headers: Map<String, List<String>>
    ) {
        Log.d(tag, "onConnected")
        DispatchQueue.main.post {
            NotificationCenter.post(NotificationName.wsDidConnect, null)
        }
        WsApi.wasConnected = true
        DispatchQueue.main.postDelayed({
            WsApi.send(MsgFunc.fRoomFull)
        }, 1000)
        // The reset is delayed, not immediate, and the delayed block runs whatever the socket's
        // state is then. So it also clears a count raised by a disconnect within those five
        // seconds.
        DispatchQueue.main.postDelayed({
            retryCount = 0
        }, 5000)
    }

    /**
     * Posts wsDidDisconnect, then schedules a reconnect on the main queue; recreateAndConnect
     * decides when the delay expires whether to reconnect at all. The library also calls this
     * after a deliberate WsApi.ws?.disconnect(), as in the wrong-credentials branch below, so
     * suppressing reconnects depends on WsApi.autoReconnect.
     */
    override fun onDisconnected(
        websocket: WebSocket?,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {
        Log.e(tag, "onDisconnected")
        DispatchQueue.main.post {
            NotificationCenter.post(NotificationName.wsDidDisconnect, null)
        }
        // Back-off grows with retryCount and is capped at 5 s: retryCount 0 waits 1000 ms, 2 waits
        // 3000 ms, and 4 or more waits 5000 ms.
        DispatchQueue.main.postDelayed({
            recreateAndConnect()
        }, minOf(++retryCount, 5) * 1000L)
    }

    /**
     * Shared reconnect path for every retry timer. It does nothing when WsApi.ws is null or
     * autoReconnect is off, and otherwise calls WsApi.connect(). Both checks happen when a timer
     * fires, so clearing either value stops timers that were scheduled earlier.
     */
    private fun recreateAndConnect() {
        WsApi.ws ?: return
        if (!WsApi.autoReconnect) return
        WsApi.connect()
    }

    /**
     * A failed connect attempt is retried after five seconds, but only if WsApi.ws is still CLOSED
     * at that moment. A socket that moved to another state in the meantime is left alone.
     */
    override fun onConnectError(
        websocket: WebSocket?,
        exception: WebSocketException?
    ) {
        Log.d(tag, "onConnectError")
        DispatchQueue.main.postDelayed({
            if (WsApi.ws?.state == WebSocketState.CLOSED) {
                recreateAndConnect()
            }
        }, 5000)
    }

    override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {
        Log.d(tag, "New state:" + newState)
        // Acts only on a CLOSED state reached before onConnected has ever run. Once wasConnected
        // is true, closings are left to onDisconnected and its back-off.
        if (newState != WebSocketState.CLOSED || WsApi.wasConnected) return

        // Closed before ever connecting: retry if the socket is still closed
        DispatchQueue.main.postDelayed({
            // Re-checks the state when the timer fires, so a socket that recovered within the four
            // seconds is not reconnected again.
            if (WsApi.ws?.state == WebSocketState.CLOSED) {
                recreateAndConnect()
            }
        }, 4000)
    }

    /**
     * Parsing, acking and deduplication happen inside this callback. Every state change is
     * deferred by posting processMsg to DispatchQueue.main.
     */
    override fun onTextMessage(
        ws: WebSocket,
        text: String?
    ) {
        Log.i(tag, "⬅️" + text)
        text ?: return

        try {
            // One frame may carry several messages separated by newlines, and each line must be a
            // complete JSON object. The try wraps the whole loop, so a line that fails to parse or
            // lacks "f" also drops the remaining lines of the same frame.
            val msgs = text.split("\n")
            for (msg in msgs) {
                val json = JSONObject(msg)
                // optLong yields 0 when "num" is missing or not numeric. A 0 means the message is
                // neither acked nor deduplicated.
                val num = json.optLong("num")
                if (num != 0L) {
                    // The ack is posted before the duplicate check, so a repeated number is
                    // acknowledged again. For example, num 42 arriving twice gives two acks but
                    // only one processMsg.
                    DispatchQueue.main.post {
                        WsApi.send(MsgFunc.fClientAcked, num)
                    }
                    if (clientAcked.contains(num)) {
                        /* Prevent repeating msg num */
                        continue
                    }
                    clientAcked.add(num)
                }
                val f = json.getString("f")
                // Unknown function names map to null, and the message is dropped without error
                // after any ack already sent.
                val func = MsgFunc.fromString(f)
                if (func != null) {
                    FirebaseCrashlytics.getInstance().log(func.value)
                    // When "data" is not a JSON object, it is read as a string and wrapped as
                    // {"value": ...}. That is why several branches read data.getString("value").
                    // With no "data" key at all, getString throws and the frame ends in the catch
                    // below.
                    val data = json.optJSONObject("data") ?: JSONObject(
                        mapOf("value" to json.getString("data"))
                    )
                    // "ci" defaults to 0, which ResponseCorrelated treats as having no
                    // correlation.
                    val correlationId = json.optInt("ci", 0)
                    DispatchQueue.main.post {
                        processMsg(func, data, correlationId)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are logged together with the raw frame text and recorded in Crashlytics, so
            // no exception leaves this callback.
            Log.e(tag, e.localizedMessage ?: "Neispravan json")
            FirebaseCrashlytics.getInstance().apply {
                log("onTextMessage:\n$text")
                recordException(e)
            }
        }
    }

    /**
     * Runs on DispatchQueue.main. Each branch reads the fields its MsgFunc needs, updates shared
     * state and posts a notification. A return inside a branch exits processMsg. An exception from
     * a missing JSON field is caught below, so one bad message cannot stop later ones.
     */
    private fun processMsg(msgFunc: MsgFunc, data: JSONObject, ci: Int?) {
        FirebaseCrashlytics.getInstance().apply {
            log("processMsg: ${msgFunc.value}")
            // The custom key is overwritten on every message, so a crash report carries the last
            // function that was processed.
            setCustomKeys { key("processMsg", msgFunc.value) }
        }

        try {
            when (msgFunc) {

                // The callback is looked up by id in WsApi.sentCorrelated, posted to run later on
                // the main queue, and removed at once, so a second response with the same id does
                // nothing. Id 0 and unknown ids are ignored.
                MsgFunc.ResponseCorrelated -> {
                    // Run the callback registered for this correlation id
                    ci?.takeIf { it != 0 }?.let { id ->
                        WsApi.sentCorrelated[id]?.let { callback ->
                            DispatchQueue.main.post { callback() }
                            WsApi.sentCorrelated.remove(id)
                        }
                    }
                }

                MsgFunc.fEvaluateRetention -> {
                    // On emulators the whole branch returns before anything is posted.
                    if (AppContext.isEmulator) return
                    NotificationCenter.post(NotificationName.onEvaluateRetention, data)
                }

                // Order matters here: Player is updated and statReceived is set before observers
                // are notified, and the player id is saved afterwards. The stored FCM token is
                // pushed to the server one second later only when it differs from Player.fcmToken.
                // Player.fcmToken is updated first, so a repeated playerStat does not push the
                // same token again.
                MsgFunc.fPlayerStat -> {
                    val playerJson = data.getJSONObject("player")
                    val listiciJson = data.optJSONArray("best_listici2")
                    val friendsJson = data.optJSONArray("friends")
                    Player.statReceived = true
                    Player.update(playerJson, listiciJson, friendsJson)
                    Log.d(tag, "dohvatio playerStat")

                    FirebaseCrashlytics.getInstance().apply {
                        setUserId(Player.id)
                        setCustomKey("alias", Player.alias)
                    }
                    NotificationCenter.post(NotificationName.onPlayerStatReceived, data)
                    Player.savePlayerId()

                    Prefs.fcmToken?.let { fcmToken ->
                        if (Player.fcmToken != fcmToken) {
                            Player.fcmToken = fcmToken
                            DispatchQueue.main.postDelayed({
                                Player.updateToServer(mapOf("fcm_token" to fcmToken))
                            }, 1000)
                        }
                    }
                }

                MsgFunc.ResponseTableValues -> {
                    NotificationCenter.post(NotificationName.onStatItems, data)
                }

                MsgFunc.fS8M -> {
                    NotificationCenter.post(NotificationName.onH2hStatItems, data)
                }

                MsgFunc.fListicData -> {
                    NotificationCenter.post(NotificationName.onBestListici, data)
                }

                // The parsed one-vs-all entry replaces any entry with the same id in
                // Room.main.oneVsAll before observers receive that id.
                MsgFunc.f121vsAll -> {
                    val ovaJson = data.getJSONObject("ova")
                    val ovaObj = OneVsAll(ovaJson)
                    Room.main.oneVsAll[ovaObj.id] = ovaObj
                    NotificationCenter.post(NotificationName.onOvaStateChanged, ovaObj.id)
                }

                MsgFunc.fStartAfterOneVsAll -> {
                    NotificationCenter.post(NotificationName.onStartAfterOneVsAll, data)
                }

                MsgFunc.fEnterOvaError -> {
                    NotificationCenter.post(NotificationName.onEnterOvaError, data)
                }

                MsgFunc.fGetOvas -> {
                    NotificationCenter.post(NotificationName.onOvaFollowPlayer, data)
                }

                MsgFunc.fAcceptOneVsAllPlayer -> {
                    NotificationCenter.post(NotificationName.onOvaAcceptFollowing, data)
                }

                MsgFunc.ResponseTablesPlayers -> {
                    // A full snapshot. All three room collections are cleared before update, so
                    // entries the server no longer lists disappear. The Diff variant below applies
                    // its changes on top of the existing entries.
                    Room.main.activePlayers.clear()
                    Room.main.tablesInfo.clear()
                    Room.main.oneVsAll.clear()
                    Room.main.update(data)
                    NotificationCenter.post(NotificationName.onRoomInfo, null)
                }

                MsgFunc.ResponseTablesPlayersDiff -> {
                    Room.main.update(data)
                    NotificationCenter.post(NotificationName.onRoomInfo, null)
                }

                MsgFunc.ResponseOneVsAllScoresFull -> {
                    Room.main.ovaScoresFull(data)
                    NotificationCenter.post(NotificationName.onOvaScoresFull, null)
                }

                MsgFunc.ResponseOneVsAllScoresFullDiff -> {
                    Room.main.ovaScoresDiff(data)
                    NotificationCenter.post(NotificationName.onOvaScoresDiff, null)
                }

                MsgFunc.fStartMatch -> {
                    NotificationCenter.post(NotificationName.onPlayerLeftTable, data)
                }

                // onRoomInfo is posted only when the id was actually present, so removing an
                // unknown table is silent. The one-vs-all removal below follows the same rule.
                MsgFunc.fRemoveTable -> {
                    val tableId = data.getString("value")
                    if (Room.main.tablesInfo.remove(tableId) != null) {
                        NotificationCenter.post(NotificationName.onRoomInfo, null)
                    }
                }

                MsgFunc.fRemoveOneVsAll -> {
                    val ovaId = data.getString("value")
                    if (Room.main.oneVsAll.remove(ovaId) != null) {
                        NotificationCenter.post(NotificationName.onRoomInfo, null)
                    }
                }

                MsgFunc.fNotificationForOwnerWhenTableDoesNotExists -> {
                    val tableId = data.getString("value")
                    // Matters only for the table currently held in Table.shared; other table ids
                    // are ignored.
                    if (Table.shared?.info?.id == tableId) {
                        NotificationCenter.post(NotificationName.onTableNotExtistsAfterRun, null)
                    }
                }

                MsgFunc.fMatchIsOverToServer -> {
                    val tableJson = data.getJSONObject("table")
                    val tableInfo = TableInfo(tableJson)
                    // The stored table info is replaced with the server's final copy before
                    // observers receive the table id.
                    Room.main.tablesInfo[tableInfo.id] = tableInfo
                    NotificationCenter.post(NotificationName.multiplayerMatchEnded, tableInfo.id)
                }

                MsgFunc.fNotificationForAllTablePlayersWhenTableIsReadyToStartMatch -> {
                    NotificationCenter.post(NotificationName.tableMatchWillStart, data)
                }

                MsgFunc.fStartMultiPlayerMatch -> {
                    val tableJson = data.getJSONObject("table")
                    val tableInfo = TableInfo(tableJson)
                    val diceNumbers = data.getJSONArray("on")
                    // Dice numbers are stored before the table is registered and the start
                    // notification is posted, so observers of multiplayerMatchStarted can already
                    // read them.
                    DiceRandomGenerator.compressedMpNumbers = diceNumbers.listOfLong()
                    Room.main.tablesInfo[tableInfo.id] = tableInfo
                    NotificationCenter.post(NotificationName.multiplayerMatchStarted, tableInfo.id)
                }

                MsgFunc.fOpponentWantRematch -> {
                    val tableId = data.getString("table_id")
                    NotificationCenter.post(NotificationName.opponentRematch, tableId)
                }

                MsgFunc.fStartMatchInvitation -> {
                    NotificationCenter.post(NotificationName.invitationArrived, data)
                }

                MsgFunc.fStartMatchInvitationIgnored -> {
                    val invitationPlayerId = data.getString("recipient")
                    NotificationCenter.post(
                        NotificationName.invitationIgnored,
                        invitationPlayerId
                    )
                }

                MsgFunc.fServerTableTextMsg -> {
                    NotificationCenter.post(NotificationName.matchReceivedTextMessage, data)
                }

                // Each listed friend gets a fresh PlayerProfile that replaces any entry for that
                // id in PlayerProfile.all. Profiles missing from the list are kept.
                MsgFunc.fCreateFriend -> {
                    val friendsJson = data.getJSONArray("friends")
                    for (u in 0 until friendsJson.length()) {
                        val fObj = friendsJson.getJSONObject(u)
                        val pid = fObj.getString("id")
                        val profile = PlayerProfile(pid)
                        profile.update(fObj)
                        PlayerProfile.all[pid] = profile
                    }
                    NotificationCenter.post(NotificationName.playerFriendsChanged, null)
                }

                MsgFunc.fInform -> {
                    val popupMsg = PopupMsg(data)
                    popupMsg.show()
                }

                // Replaces the chat's whole message list with the filtered range. A null chat_msgs
                // leaves the chat untouched, and onMessages is posted in both cases.
                MsgFunc.ResponseChatMsgsRange -> {
                    val chatId = data.getString("chat_id")
                    if (data.isNull("chat_msgs")) {
                        /* No more messages in this Chat */
                    } else {
                        val msgsJsonArr = data.getJSONArray("chat_msgs")
                        val msgs = msgsJsonArr.mutableList().map { ChatMsg(it) }
                            .filter {
                                // Drops messages deleted for the current player. When the
                                // hide-abusive option flag is set, it also drops messages whose
                                // sender is in Player.abusiveUsers. The two other chat branches
                                // below apply the same rule.
                                if (it.deletedFor.contains(Player.id)) {
                                    false
                                } else if (
                                    Player.options.hasFlag(PlayerOptions.hideMessagesFromAbusiveUsersInPublicChat.value)
                                    && Player.abusiveUsers.contains(it.playerId)
                                ) {
                                    false
                                } else {
                                    true
                                }
                            }
                        // Creates the chat entry on first use, so the assignment below always has
                        // a target.
                        if (ChatService.chats[chatId] == null) {
                            ChatService.chats[chatId] = Chat(chatId)
                        }
                        ChatService.chats[chatId]?.msgs = msgs.toMutableList()
                    }
                    NotificationCenter.post(NotificationName.onMessages, chatId)
                }

                MsgFunc.ResponseChatBeforeMsgs -> {
                    val chatId = data.getString("chat_id")
                    val msgsJsonArr = data.getJSONArray("chat_msgs")
                    val msgs = msgsJsonArr.mutableList().map { ChatMsg(it) }
                        .filter {
                            if (it.deletedFor.contains(Player.id)) {
                                false
                            } else if (
                                Player.options.hasFlag(PlayerOptions.hideMessagesFromAbusiveUsersInPublicChat.value)
                                && Player.abusiveUsers.contains(it.playerId)
                            ) {
                                false
                            } else {
                                true
                            }
                        }

                    // Older messages are inserted at the front, ahead of those already held. If
                    // the chat is not yet in ChatService.chats, nothing is stored, but onMessages
                    // is still posted.
                    ChatService.chats[chatId]?.msgs?.addAll(0, msgs)
                    NotificationCenter.post(NotificationName.onMessages, chatId)
                }

                MsgFunc.ResponseChatMsg -> {
                    val msgJson = data.getJSONObject("chat_msg")
                    val msg = ChatMsg(msgJson)

                    // Skip messages deleted for the current player
                    if (msg.deletedFor.contains(Player.id)) {
                        // Both early returns leave processMsg entirely. A filtered message
                        // therefore changes no chat and raises no popup and no unread entry.
                        return
                    }
                    // Filter abusive users messages
                    if (
                        Player.options.hasFlag(PlayerOptions.hideMessagesFromAbusiveUsersInPublicChat.value)
                        && Player.abusiveUsers.contains(msg.playerId)
                    ) {
                        return
                    }

                    if (ChatService.chats[msg.chatId] == null) {
                        ChatService.chats[msg.chatId] = Chat(msg.chatId)
                    }
                    val chat = ChatService.chats[msg.chatId]
                    // Uses the chat's last `no` to tell new messages from known ones. An empty
                    // chat yields -1, so its first message is appended. Example: with last no 10,
                    // an incoming no 7 replaces the held no 7, or is dropped if no message has no
                    // 7, while no 11 is appended.
                    val lastRcvdMsgNo = chat?.msgs?.lastOrNull()?.no ?: -1L
                    if (msg.no <= lastRcvdMsgNo) {
                        val replaceMsgIndex =
                            chat?.msgs?.indexOfFirst { it.no == msg.no } ?: -1
                        if (replaceMsgIndex != -1) {
                            chat?.msgs?.set(replaceMsgIndex, msg)
                            NotificationCenter.post(NotificationName.onMessageReplaced, msg)
                        }
                    } else {
                        chat?.msgs?.add(msg)
                        NotificationCenter.post(NotificationName.onMessageAppended, msg)
                    }

                    // Show popup msg
                    if (msg.playerId != Player.id) {
                        // The popup branches are checked in order. So a public message from a
                        // friend is governed by the public-chat option and gets no click action.
                        // The friend and direct branches open the sender's profile on click.
                        val isFriend = Player.friendships[msg.playerId] ==
                                Friendship.ApprovedByAny
                        // Chat ids starting with "main" count as public; every other chat id
                        // counts as direct.
                        val isPublic = msg.chatId.startsWith("main")
                        val text = msg.nick + "\n" + msg.text
                        val popupMsg = PopupMsg(text, PopupMsg.Level.info)
                        var isPopup = false

                        if (isPublic && Player.options.hasFlag(PlayerOptions.popupPublicMsgs.value)) {
                            isPopup = true
                        } else if (isFriend && Player.options.hasFlag(PlayerOptions.popupFriendsMsgs.value)) {
                            isPopup = true
                            popupMsg.click = {
                                NotificationCenter.post(
                                    NotificationName.showPlayer, msg.playerId to "💬"
                                )
                            }
                        } else if (!isPublic && Player.options.hasFlag(PlayerOptions.popupDirectMsg.value)) {
                            isPopup = true
                            popupMsg.click = {
                                NotificationCenter.post(
                                    NotificationName.showPlayer, msg.playerId to "💬"
                                )
                            }
                        }
                        // Non-public messages from others are added to unread whether or not a
                        // popup is shown.
                        if (!isPublic) {
                            // Message which is not from Main chat
                            Player.unreadChatMsgs.add(msg)
                        }
                        if (isPopup) {
                            popupMsg.show()
                        }
                    }

                }

                // Deletion matches on the string id, not on `no`. An unknown chat or id is
                // ignored, with no notification.
                MsgFunc.ResponseChatMsgDeleted -> {
                    val chatId = data.getString("chat_id")
                    val msgId = data.getString("id")
                    val chat = ChatService.chats[chatId]
                    val idx = chat?.msgs?.indexOfFirst { it.id == msgId } ?: -1
                    if (idx != -1) {
                        val removedItem = chat?.msgs?.removeAt(idx)
                        NotificationCenter.post(NotificationName.onMessageDeleted, removedItem)
                    }
                }

                MsgFunc.ResponseChatMsgReplaced -> {
                    val msg = ChatMsg(data)

                    // Skip messages deleted for the current player
                    if (msg.deletedFor.contains(Player.id)) {
                        return
                    }
                    // Filter abusive users messages
                    if (
                        Player.options.hasFlag(PlayerOptions.hideMessagesFromAbusiveUsersInPublicChat.value)
                        && Player.abusiveUsers.contains(msg.playerId)
                    ) {
                        return
                    }

                    // Replacement matches by id and only within a chat already in
                    // ChatService.chats. Otherwise nothing changes and no notification is posted.
                    msg.chatId.let { cId ->
                        ChatService.chats[cId]?.let { chat ->
                            val replaceMsgIndex =
                                chat.msgs.indexOfFirst { it.id == msg.id } ?: -1
                            if (replaceMsgIndex != -1) {
                                chat.msgs[replaceMsgIndex] = msg
                                NotificationCenter
                                    .post(NotificationName.onMessageReplaced, msg)
                            }
                        }
                    }
                }

                MsgFunc.ResponseChatParticipations -> {
                    // The chat list arrives as a JSON string inside "value" and is parsed here.
                    // Known chats keep their existing object and messages, and only new ids are
                    // stored. The notification still carries every parsed chat.
                    val chatsData = JSONArray(data.getString("value"))
                    val chats = chatsData.mutableList().map { Chat(it) }
                    chats.forEach {
                        if (ChatService.chats[it.id] == null) {
                            ChatService.chats[it.id] = it
                        }
                    }
                    NotificationCenter.post(NotificationName.onParticipantChats, chats)
                }

                MsgFunc.ResponseConnectedGoogleId -> {
                    // When there is no "player" key, observers receive null instead of a
                    // ConnectPlayer.
                    val playerObj = if (data.has("player")) {
                        val playerJson = data.getJSONObject("player")
                        ConnectPlayer(playerJson)
                    } else null
                    NotificationCenter.post(NotificationName.onConnectGoogleId, playerObj)
                }

                // Reverts to the previous identity. It clears gmail, returns the UI to main,
                // restores Prefs.oldPlayerId (or an empty id), disconnects, and clears
                // statReceived before saving the id. The disconnect triggers onDisconnected, whose
                // reconnect still depends on WsApi.autoReconnect.
                MsgFunc.ResponseWrongCredentials -> {
                    val reason = data.getString("reason")
                    PopupMsg(reason, PopupMsg.Level.warning).apply {
                        duration = 10
                        show()
                    }
                    Player.gmail = null
                    AppContext.dismissToMain()
                    Player.id = Prefs.oldPlayerId ?: ""
                    WsApi.ws?.disconnect()
                    Player.statReceived = false
                    Player.savePlayerId()
                }

                // Forwarded only for the table in Table.shared. This branch reads "table_id",
                // while ResponseYourTurn reads "ti".
                MsgFunc.ResponseTableOpponentEndOfTurn -> {
                    val ti = data.getString("table_id")
                    if (
                        ti == Table.shared?.info?.id
                    ) {
                        NotificationCenter.post(NotificationName.onOppoTurn, data)
                    }
                }

                MsgFunc.ResponseYourTurn -> {
                    val ti = data.getString("ti")
                    if (
                        ti == Table.shared?.info?.id
                    ) {
                        NotificationCenter.post(NotificationName.playerOnTurn, data)
                    }
                }

                // Unknown property codes and updates for other players are ignored. For diamonds,
                // the amount uses shortedString when it returns a value and longFormatted
                // otherwise; any "ei" text goes on a line above it. Example: an empty ei shows
                // only the amount followed by 💎. Only ctPurchases changes local state.
                MsgFunc.fUpdatePlayerValue -> {
                    val p = PlayerProperty.fromInt(data.getInt("p"))
                    if (p != null) {
                        val pi = data.getString("pi")
                        val a = data.getInt("a")
                        val ei = data.optString("ei", "")

                        if (pi == Player.id) {
                            when (p) {
                                PlayerProperty.diamonds -> {
                                    val coinsGained =
                                        (a.shortedString() ?: a.longFormatted()) + "💎"
                                    val txt =
                                        if (ei.isNotEmpty()) "$ei\n$coinsGained" else coinsGained
                                    PopupMsg(txt, PopupMsg.Level.info).show()
                                }

                                PlayerProperty.ctPurchases -> {
                                    Player.ctPurchases += a
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }

                // Posts onMatchFollow once for each room table whose match has this id, so several
                // matching tables give several notifications.
                MsgFunc.fFollowChanged -> {
                    val mainMatch = MatchInfo(data)

                    Room.main.tablesInfo.forEach { (_, tableInfo) ->
                        if (tableInfo.matchInfo?.id == mainMatch.id) {
                            NotificationCenter
                                .post(NotificationName.onMatchFollow, mainMatch.id)
                        }
                    }
                }

                // Replies only when Table.shared is the requested table and the local player has
                // listic values. The values are compressed for the table's dice shape and
                // addressed to the requester through "tpi".
                MsgFunc.ResponseTableValuesRequest -> {
                    // Player opponent sent request to give him current match state
                    val tableId = data.getString("ti")
                    val playerId = data.getString("rpi") // Requested player

                    Table.shared?.run {
                        if (info.id == tableId) {
                            match.player(Player.id)?.listic?.values?.let { listicValues ->
                                val compressedValues = Listic.compressedValues(
                                    listicValues, info.config.diceShape
                                )

                                val values = mapOf(
                                    "ti" to tableId,
                                    "pi" to Player.id,
                                    "tpi" to playerId,
                                    "clv" to compressedValues
                                )

                                DispatchQueue.main.post {
                                    WsApi.send(
                                        MsgFunc.fResponseTableValues,
                                        jsonData = JSONObject(values)
                                    )
                                }
                            }
                        }
                    }
                }

                MsgFunc.fResponseTableValues -> {
                    // Opponent player sent current listic values of match
                    val tableId = data.getString("ti")
                    val playerId = data.getString("pi")
                    // Applied after a one-second delay. Table.shared and the player's listic are
                    // looked up when the delay ends, so a table left in that time is skipped. The
                    // sender's listic values are then replaced wholesale with mutable nested lists
                    // decoded for the table's dice shape.
                    DispatchQueue.main.postDelayed({
                        Table.shared?.let { shared ->
                            if (shared.info.id == tableId) {
                                // return@postDelayed leaves only the delayed block; processMsg
                                // returned long before.
                                val listic: Listic = shared.match.player(playerId)?.listic ?: return@postDelayed
                                val compressedValues = data.getJSONArray("clv").listOfLong()
                                listic.values = Listic.decompressValues(
                                    compressedValues, shared.info.config.diceShape
                                ).map {
                                    it.toMutableList()
                                }.toMutableList()

                                NotificationCenter.post(NotificationName.matchStateChanged, null)
                            }
                        }
                    }, 1000)
                }

                MsgFunc.fLeague -> {
                    NotificationCenter.post(NotificationName.onLeagueJoined, data)
                }

                MsgFunc.fLeagueFallout -> {
                    NotificationCenter.post(NotificationName.onLeagueFallout, data)
                }

                MsgFunc.fLeagueFalloutStep -> {
                    val coJson = data.getJSONObject("co")
                    val co = LeagueCompetitor(coJson)
                    NotificationCenter.post(NotificationName.onLeagueFalloutStep, co)
                }

                MsgFunc.fLeagueWinFallout -> {
                    val leagueId = data.getString("league_id")
                    NotificationCenter.post(NotificationName.onLeagueWinFallout, leagueId)
                }

                MsgFunc.fUndoMatchResult -> {
                    NotificationCenter.post(
                        NotificationName.onUndoMatchResult,
                        data
                    )
                }

                MsgFunc.fUnreadChatMsgs -> {
                    NotificationCenter.post(NotificationName.onUnreadChatMsgs, data)
                }

                MsgFunc.fPlayerAllowLongShapes,
                MsgFunc.fDisconnectYamom,
                -> {
                    // Empty message
                }

                MsgFunc.fOneVsAllNumbers -> {
                    NotificationCenter.post(NotificationName.onOvaNumsOnFirstRoll, data)
                }

                MsgFunc.ResponseSumSelfOvaDonations -> {
                    // The donations arrive as a JSON string in "value". They are parsed and stored
                    // on DailyRewardsFragment before observers are told.
                    val donationsVal = data.string("value")
                    DailyRewardsFragment.donations = JSONArray(donationsVal)
                    NotificationCenter.post(NotificationName.onSumOvaDonations, null)
                }

                // Sets the friendship from the integer in "sTo" before showing the popup, then
                // requests the full friends list again with fFriends.
                MsgFunc.fFriendApprovedMe -> {
                    val msgTo = data.getString("msgTo")
                    val fpid = data.getString("fpid") // Friend player id
                    val friendshipIntStatus = data.getInt("sTo")
                    Player.friendships[fpid] = Friendship.fromInt(friendshipIntStatus)
                    PopupMsg(msgTo, PopupMsg.Level.info).apply {
                        duration = 20
                        click = {
                            NotificationCenter.post(
                                NotificationName.showPlayer, fpid to "👤"
                            )
                        }
                        show(true)
                    }
                    WsApi.send(MsgFunc.fFriends)
                }

                // Removes the friendship locally and requests the friends list again, like the
                // approval branch but without a click action.
                MsgFunc.fFriendRemoveMe -> {
                    val msgTo = data.getString("msgTo")
                    val fpid = data.getString("fpid") // Friend player id
                    Player.friendships.remove(fpid)
                    PopupMsg(msgTo, PopupMsg.Level.info).apply {
                        duration = 20
                        show(true)
                    }
                    WsApi.send(MsgFunc.fFriends)
                }

                MsgFunc.ResponseDonateGiftsValue -> {
                    PopupMsg(data).show()
                }

                MsgFunc.ResponseError -> {
                    val value = data.getString("value")
                    PopupMsg(value, PopupMsg.Level.warning).apply {
                        duration = 9
                        show()
                    }

                    // The message text decides the extra notification: only errors starting with
                    // this exact prefix post onTaxForGiftsNotAllowed.
                    if (value.startsWith("Can't give diamonds because daily limit")) {
                        NotificationCenter.post(NotificationName.onTaxForGiftsNotAllowed, null)
                    }
                }

                MsgFunc.ResponseClientReceivedPretzles -> {
                    val msg = PopupCenterMsg("You reached ${Player.pretzels} pretzels", "🥨")
                    // For an integer count, Player.pretzels / 500 * 500 rounds down to a multiple
                    // of 500; for example, 1234 becomes 1000.
                    msg.subText =
                        "Rewarding you with ${Player.pretzels / 500 * 500}\uD83D\uDC8E"
                    msg.duration = 8
                    msg.show()
                }

                MsgFunc.ResponseClientAcked -> {
                    // Ignored msg
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Logs the function together with its data payload; the exception ends only the
            // current message.
            Log.e(tag, e.localizedMessage ?: "Neispravan json")
            FirebaseCrashlytics.getInstance().apply {
                log("processMsg: ${msgFunc.value}: $data")
                recordException(e)
            }
        }

    }

}
