package app.igre.yamb.stubs

import app.igre.yamb.model.MsgFunc
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the game server, which is not available here: an in-process server on 127.0.0.1
 * (okhttp's MockWebServer) that speaks the app's protocol (../shared/protocol.md) on one port, the
 * WebSocket /chat and the HTTP calls of ServerAPI. It keeps players in memory and does the plain
 * work the app's jobs need; tests and the start command drive it and read what it received.
 */
class GameServer {
    class Player(val id: String, val sid: String) {
        /** the player's entry in full/diff and player_stat */
        val entry = JSONObject(
            mapOf(
                "id" to id, "alias" to "player${id.takeLast(4)}", "diamonds" to 100, "pretzels" to 0, "elo" to 1000.0,
                "bl" to false, "bt" to 0L, "gadm" to false, "av" to 0L, "fl" to "🏳", "op" to 0, "acd" to 0
            )
        )
        var socket: WebSocket? = null
        val friends = mutableMapOf<String, Int>()
        /** the last ignore_all* the player sent, or null */
        var ignores: MsgFunc? = null
    }

    private val web = MockWebServer()
    val players = linkedMapOf<String, Player>()
    /** the tables as full/diff carry them: id, gc, psid, psi, s and, once playing, m */
    val tables = linkedMapOf<String, JSONObject>()
    /** every message a client sent, socket and msg_func alike, as {pid, msg} */
    val received = LinkedBlockingQueue<JSONObject>()
    /** the push notifications the app asked for (PushService), as sent */
    val pushes = LinkedBlockingQueue<JSONObject>()
    /** every HTTP request but the socket's */
    val requests = LinkedBlockingQueue<RecordedRequest>()
    /** when false, correlated messages get no "sack", so the client falls back to msg_func */
    @Volatile var answerCorrelated = true
    /** the "config" of /info */
    var config = JSONObject(
        mapOf(
            "min_required_android_version" to 421,
            "league_round" to JSONObject(
                mapOf(
                    "ct_days_per_league" to JSONArray(listOf(1, 1, 1, 1, 1, 1, 1)), "ct_players_per_league" to 20,
                    "ct_players_forward" to 5, "ct_players_back" to 5, "forward_reward" to 1000,
                    "fallout_fees" to JSONObject(mapOf("2" to 4000, "6" to 4000, "7" to 4000, "8" to 1400000)),
                    "first_league_rewards" to JSONArray(listOf(5000, 3000, 1000)), "skill_fee" to 1000
                )
            )
        )
    )
    private val nums = AtomicLong()

    /** Starts listening; the result is the host:port for the app's "yamb.server" setting. */
    fun start(): String {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/chat") MockResponse().withWebSocketUpgrade(Connection(request.getHeader("Cookie") ?: ""))
                else http(request)
        }
        web.start()
        return "127.0.0.1:${web.port}"
    }

    /** Closes every socket; the port is released once they are closed, in the background. */
    fun stop() {
        synchronized(this) { players.values.forEach { it.socket?.close(1001, null) } }
        Thread {
            try {
                web.shutdown()
            } catch (e: java.io.IOException) {
                // a socket that did not close in time: its thread ends with the process
            }
        }.start()
    }

    /** Takes the first message received with that wire name ("connect" for a new socket), or null. */
    fun next(f: String): JSONObject? =
        received.firstOrNull { it.getJSONObject("msg").getString("f") == f }?.also { received.remove(it) }?.getJSONObject("msg")

    /** A player who has not connected yet, to give the app an identity in Prefs. */
    fun newPlayer() = synchronized(this) { Player(newId(), newId()).also { players[it.id] = it } }

    private fun newId() = "%08x%016x".format(System.currentTimeMillis() / 1000, ids.incrementAndGet())

    private companion object {
        /** one count for every server in the process, so no two players share an alias */
        val ids = AtomicLong()
    }

    private fun cookie(cookie: String, name: String) =
        cookie.split(';').map { it.trim() }.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    private fun online() = players.values.filter { it.socket != null }

    /** Sends one message; a numbered one (num > 0) is acked by the client. */
    fun send(player: Player, func: MsgFunc, data: Any, numbered: Boolean = false, ci: Int = 0) {
        val msg = JSONObject(mapOf("f" to func.value, "data" to data))
        if (numbered) msg.put("num", nums.incrementAndGet())
        if (ci != 0) msg.put("ci", ci)
        player.socket?.send(msg.toString())
    }

    fun send(playerId: String, func: MsgFunc, data: Any, numbered: Boolean = false) =
        synchronized(this) { players[playerId]?.let { send(it, func, data, numbered) } }

    private fun broadcast(func: MsgFunc, data: Any) = online().forEach { send(it, func, data) }

    /** Tells everyone of a table's change, or that it is gone (t null). */
    private fun broadcastTable(id: String, t: JSONObject?) =
        broadcast(MsgFunc.ResponseTablesPlayersDiff, JSONObject().put("tables", JSONObject().put(id, t ?: JSONObject.NULL)))

    /** A table of that config ({dn, ls, ds, td, bet, pri, ctp, li}) with its host seated, as create_table makes it. */
    fun createTable(hostId: String, gc: JSONObject) = synchronized(this) {
        JSONObject(mapOf("id" to newId(), "gc" to gc, "psid" to JSONArray(listOf(hostId)), "psi" to JSONArray(), "s" to 0)).also {
            tables[it.getString("id")] = it
            broadcastTable(it.getString("id"), it)
        }
    }

    private fun seats(t: JSONObject) = t.getJSONArray("psid").let { a -> (0 until a.length()).map { a.getString(it) } }

    /** Whether the recipient takes an invitation from the sender after the ignore_all* he sent. */
    private fun takesInvitation(recipient: Player, senderId: String, data: JSONObject) = when (recipient.ignores) {
        MsgFunc.fIgnoreAll -> false
        MsgFunc.fIgnoreAllButFriends -> recipient.friends.containsKey(senderId)
        MsgFunc.fIgnoreAllButLeague -> data.has("li")
        else -> true
    }

    /** The players' part of a full or diff: each entry, or null for one that left. */
    private fun diffOf(vararg changed: Pair<String, Any?>) =
        JSONObject().put("players", JSONObject().apply { changed.forEach { (id, v) -> put(id, v ?: JSONObject.NULL) } })

    fun popup(playerId: String, text: String, level: Int, duration: Int = 3) =
        send(playerId, MsgFunc.fInform, JSONObject(mapOf("text" to text, "level" to level, "duration" to duration)), true)

    fun actionError(playerId: String, text: String) = send(playerId, MsgFunc.ResponseError, text)

    /** Makes a and b friends, as an approved friendship. */
    fun befriend(a: String, b: String) = synchronized(this) {
        players[a]!!.friends[b] = 0
        players[b]!!.friends[a] = 0
    }

    private fun playerStat(p: Player) = JSONObject(
        mapOf(
            "player" to JSONObject(p.entry.toString()).put("sid", p.sid).put("fri", JSONObject(p.friends.toMap())),
            "friends" to JSONArray(p.friends.keys.mapNotNull { players[it]?.entry })
        )
    )

    private inner class Connection(private val cookie: String) : WebSocketListener() {
        private var player: Player? = null

        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(this@GameServer) {
            val id = cookie(cookie, "playerID")
            val known = players[id]?.takeIf { it.sid == cookie(cookie, "sid") }
            val p = known ?: newPlayer()
            p.socket?.close(1000, null)
            p.socket = webSocket
            player = p
            received.add(JSONObject(mapOf("pid" to p.id, "msg" to JSONObject(mapOf("f" to "connect", "cookie" to cookie)))))
            send(p, MsgFunc.fPlayerStat, playerStat(p))
            online().filter { it != p }.forEach { send(it, MsgFunc.ResponseTablesPlayersDiff, diffOf(p.id to p.entry)) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(this@GameServer) {
            val p = player ?: return
            val msg = JSONObject(text)
            handle(p, msg)
            val ci = msg.optInt("ci")
            if (ci != 0 && answerCorrelated) send(p, MsgFunc.ResponseCorrelated, JSONObject(), ci = ci)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = webSocket.close(1000, null).let { }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = left(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = left(webSocket)

        private fun left(webSocket: WebSocket) = synchronized(this@GameServer) {
            val p = player ?: return
            if (p.socket != webSocket) return
            p.socket = null
            broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(p.id to null))
        }
    }

    /** Drops the player's socket, as a server restart or a lost link would. */
    fun drop(playerId: String) = synchronized(this) { players[playerId]?.socket?.close(1001, null) }

    /** One message from a client, by socket or by msg_func. */
    private fun handle(p: Player, msg: JSONObject) {
        received.add(JSONObject(mapOf("pid" to p.id, "msg" to msg)))
        val data = msg.optJSONObject("data") ?: JSONObject()
        when (MsgFunc.fromString(msg.getString("f"))) {
            MsgFunc.ResponseTablesPlayers -> send(
                p, MsgFunc.ResponseTablesPlayers,
                JSONObject(mapOf("players" to JSONObject(online().associate { it.id to it.entry }), "tables" to JSONObject(tables.toMap()), "ovas" to JSONObject()))
            )
            MsgFunc.fUpdatePlayer, MsgFunc.fUpdateAvatar2 -> {
                data.keys().forEach { p.entry.put(it, data.get(it)) }
                broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(p.id to p.entry))
            }
            MsgFunc.fAchieved -> {
                p.entry.put("acd", p.entry.getInt("acd") or data.getInt("ach"))
                broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(p.id to p.entry))
            }
            MsgFunc.fCreateTable -> createTable(p.id, JSONObject(data.toString()).apply { remove("psid") })
            MsgFunc.fJoinTable -> tables[data.getString("table_id")]?.let { t ->
                val ctp = t.getJSONObject("gc").optInt("ctp", 2)
                if (t.getInt("s") == 0 && p.id !in seats(t) && seats(t).size < ctp) {
                    t.getJSONArray("psid").put(p.id)
                    if (seats(t).size == ctp) t.put("s", 1)
                    broadcastTable(t.getString("id"), t)
                }
            }
            MsgFunc.fStartMatch -> tables[data.getString("table_id")]?.let { t ->
                val left = seats(t) - p.id
                left.forEach { send(it, MsgFunc.fStartMatch, data) }
                if (left.isEmpty()) tables.remove(t.getString("id")) else t.put("psid", JSONArray(left))
                broadcastTable(t.getString("id"), t.takeIf { left.isNotEmpty() })
            }
            MsgFunc.fStartMatchInvitation -> players[data.getString("recipient")]?.let { r ->
                tables[data.optString("table_id")]?.let { t -> t.getJSONArray("psi").put(r.id); broadcastTable(t.getString("id"), t) }
                if (takesInvitation(r, p.id, data)) send(r, MsgFunc.fStartMatchInvitation, data.put("sender", p.id))
            }
            MsgFunc.fStartMatchInvitationIgnored -> send(data.getString("sender"), MsgFunc.fStartMatchInvitationIgnored, data)
            MsgFunc.fIgnoreAll, MsgFunc.fIgnoreAllButFriends, MsgFunc.fIgnoreAllButLeague -> p.ignores = MsgFunc.fromString(msg.getString("f"))
            MsgFunc.fFollowChanged -> tables[data.getString("table_id")]?.optJSONObject("m")?.let { m ->
                m.put("fid", (m.optJSONArray("fid") ?: JSONArray()).put(p.id))
                send(p, MsgFunc.fFollowChanged, m)
            }
            else -> {}
        }
    }

    private fun json(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun http(request: RecordedRequest): MockResponse = synchronized(this) {
        requests.add(request)
        val body = request.body.readUtf8().takeIf { it.isNotEmpty() }?.let { JSONObject(it) } ?: JSONObject()
        when (request.path?.trimStart('/')) {
            "info" -> json(
                JSONObject(
                    mapOf("room_main_ct" to online().size, "db_players_ct" to players.size, "config" to config, "dc" to JSONObject())
                )
            )
            "player" -> json(players[body.optString("playerId")]?.entry)
            "players" -> json(JSONArray(body.optJSONArray("playersId")?.let { a -> (0 until a.length()).mapNotNull { players[a.getString(it)]?.entry } }))
            "search_players" -> json(JSONArray(players.values.filter { it.entry.getString("alias").contains(body.optString("alias"), true) }.map { it.entry }))
            "check_new_alias" -> json(JSONObject().put("ok", players.values.none { it.entry.getString("alias") == body.optString("alias") }))
            "player_history", "match_listic" -> json(JSONArray())
            "fcm/send" -> json(JSONObject()).also { pushes.add(body) }
            "msg_func" -> {
                val p = players[cookie(request.getHeader("Cookie") ?: "", "playerID")]
                if (p == null) MockResponse().setResponseCode(403) else json(JSONObject().also { handle(p, body) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }
}
