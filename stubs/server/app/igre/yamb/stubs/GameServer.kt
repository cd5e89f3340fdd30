package app.igre.yamb.stubs

import app.igre.yamb.extensions.listOfString
import app.igre.yamb.extensions.setOfString
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.League
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.ScoreType
import app.igre.yamb.model.Turn
import java.security.SecureRandom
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
 * (okhttp's MockWebServer) that speaks the app's protocol on one port: JSON frames {"f": a MsgFunc
 * name, "data": ...} on the WebSocket /chat, and the HTTP calls of ServerAPI. It keeps players in
 * memory and does the plain work the app's jobs need; tests and the start command drive it and read
 * what it received.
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
        /** the diamonds after each change, as player_history's logPlayerDiamonds: {p_id, a, c} */
        val diamondsLog = mutableListOf(JSONObject(mapOf("p_id" to id, "a" to 100, "c" to System.currentTimeMillis() / 1000)))

        fun setDiamonds(amount: Int) {
            entry.put("diamonds", amount)
            diamondsLog.add(JSONObject(mapOf("p_id" to id, "a" to amount, "c" to System.currentTimeMillis() / 1000)))
        }

        /** A gain (or, negative, a cost) on the player's diamonds, logged as setDiamonds logs it. */
        fun addDiamonds(delta: Int) = setDiamonds(entry.getInt("diamonds") + delta)
    }

    private val web = MockWebServer()
    val players = linkedMapOf<String, Player>()
    /** the tables as full/diff carry them: id, gc, psid, psi, s and, once playing, m */
    val tables = linkedMapOf<String, JSONObject>()

    /** A table's match: each seat's last score and whether its sheet is full, and who asked for a rematch. */
    private class Game(val id: String) {
        val score = mutableMapOf<String, Int>()
        val full = mutableMapOf<String, Boolean>()
        val rematch = mutableSetOf<String>()
    }
    private val games = mutableMapOf<String, Game>()
    /** the chats' messages in order, by chat id; a private chat's id is its two player ids, sorted */
    val chats = mutableMapOf<String, MutableList<JSONObject>>()
    /** the group chats: {id, cid, name, pts} */
    val groups = mutableMapOf<String, JSONObject>()
    private val random = SecureRandom()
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
                    // by League.Tip value; a round lasts a day
                    "ct_days_per_league" to JSONArray(List(9) { 1 }), "ct_players_per_league" to 20,
                    "ct_players_forward" to 5, "ct_players_back" to 5, "forward_reward" to 1000,
                    "fallout_fees" to JSONObject(mapOf("2" to 4000, "6" to 4000, "7" to 4000, "8" to 1400000)),
                    "first_league_rewards" to JSONArray(listOf(0, 0, 20000, 5000, 10000, 20000, 12000, 6000, 4000000)), "skill_fee" to 1000
                )
            )
        )
    )
    private val nums = AtomicLong()
    /** the app's salt on the dice slots (AppContext.calculateSalt: its package name's character sum) */
    private val salt = "app.igre.yamb".sumOf { it.code }
    private var roundId = newId()
    /** the leagues of the round by League.Tip value (2..8), each as full/diff carry it: id, rid, t, idx, cs and m, both by player id */
    val leagues = (2..8).associateWith { mutableListOf<JSONObject>() }

    private fun lrConfig() = config.getJSONObject("league_round")

    /** The round as "lr" carries it; a round lasts a day, so each tier is on its first and last day. */
    private fun leagueRound() = JSONObject(mapOf("id" to roundId, "sd" to java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay(),
        "ads" to JSONArray(List(9) { 0 }), "ls" to JSONObject(leagues.entries.associate { "${it.key}" to JSONArray(it.value) })))

    private fun broadcastRound() = broadcast(MsgFunc.ResponseTablesPlayersDiff, JSONObject().put("lr", leagueRound()))

    private fun newLeague(tip: Int, idx: Int) =
        JSONObject(mapOf("id" to newId(), "rid" to roundId, "t" to tip, "idx" to idx, "cs" to JSONObject(), "m" to JSONObject())).also { leagues[tip]!!.add(it) }

    /** The league of that player in that tier, or null. */
    private fun leagueOf(tip: Int, pid: String) = leagues[tip]?.firstOrNull { it.getJSONObject("cs").has(pid) }

    /** A competitor joins the last league of the tier with room, for the tier's fee. */
    private fun joinLeague(p: Player, tip: Int) {
        if (leagueOf(tip, p.id) != null) return
        val fee = if (League.Tip.fromInt(tip)!!.isSkill()) lrConfig().getInt("skill_fee") else lrConfig().getJSONObject("fallout_fees").optInt("$tip", 4000)
        if (p.entry.getInt("diamonds") < fee) {
            actionError(p.id, "Not enough diamonds")
            return
        }
        p.addDiamonds(-fee)
        val league = leagues[tip]!!.lastOrNull()?.takeIf { it.getJSONObject("cs").length() < lrConfig().getInt("ct_players_per_league") }
            ?: newLeague(tip, leagues[tip]!!.size)
        league.getJSONObject("cs").put(p.id, JSONObject(mapOf("id" to newId(), "pid" to p.id, "a" to p.entry.getString("alias"), "av" to p.entry.getLong("av"),
            "li" to league.getString("id"), "lri" to roundId, "p" to 0, "s" to 0, "eat" to System.currentTimeMillis())))
        broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(p.id to p.entry).put("lr", leagueRound()))
        send(p, MsgFunc.fLeagueJoinRound, JSONObject().put("tip", tip))
    }

    /**
     * A league match's result in its league: in a skill league a win is 3 points and a draw 1, kept in
     * the matrix; in a fallout league the winner gains a point, a step to the tier's win, and the loser
     * falls out (negative points). Reaching the win takes the first league's reward and ends that league.
     */
    private fun leagueResult(gc: JSONObject, mri: JSONObject) {
        val league = leagues.values.flatten().firstOrNull { it.getString("id") == gc.optString("li") } ?: return
        val tip = league.getInt("t")
        val cs = league.getJSONObject("cs")
        val seats = mri.getJSONArray("ps").listOfString().filter { cs.has(it) }
        val drawn = mri.getString("wid") == "drawn"
        seats.forEach { pid ->
            val c = cs.getJSONObject(pid)
            val won = pid == mri.getString("wid")
            c.put("s", c.getInt("s") + mri.getJSONObject("li").getJSONObject(pid).getInt("s"))
            if (League.Tip.fromInt(tip)!!.isSkill()) {
                val points = if (won) 3 else if (drawn) 1 else 0
                c.put("p", c.getInt("p") + points)
                val row = league.getJSONObject("m").optJSONObject(pid) ?: JSONObject().also { league.getJSONObject("m").put(pid, it) }
                (seats - pid).forEach { row.put(it, points) }
            } else if (won) {
                c.put("p", c.getInt("p") + 1)
                if (c.getInt("p") < League.Tip.fromInt(tip)!!.falloutPointsForWin()) send(pid, MsgFunc.fLeagueFalloutStep, JSONObject().put("co", c))
                else {
                    players[pid]!!.addDiamonds(lrConfig().getJSONArray("first_league_rewards").getInt(tip))
                    send(pid, MsgFunc.fLeagueWinFallout, JSONObject().put("league_id", league.getString("id")))
                    leagues[tip]!!.remove(league)
                }
            } else if (!drawn) {
                c.put("p", -1)
                send(pid, MsgFunc.fLeagueFallout, JSONObject().put("league_id", league.getString("id")))
            }
        }
        broadcastRound()
    }

    /** the one-vs-all rooms as full/diff carry them: id, st, ss, cfg, psd (entered players), sc (scores), mi */
    val ovas = linkedMapOf<String, JSONObject>()
    /** each room's dice slots for its current game, the same for all its players */
    private val ovaNums = mutableMapOf<String, JSONArray>()
    /** the roll checks (rcc) each player sent at his game's end, by "roomId/playerId" */
    private val ovaChecks = mutableMapOf<String, JSONArray>()

    /** Everyone gets the room's change, as ova_changed with the whole room. */
    private fun ovaChanged(ova: JSONObject) = broadcast(MsgFunc.f121vsAll, JSONObject().put("ova", ova))

    /** Everyone gets the change of a player's entry (psd) in a room the app holds, as the lobby's diff carries it ("ovas"). */
    private fun ovaPlayerChanged(ova: JSONObject, pid: String) = broadcast(MsgFunc.ResponseTablesPlayersDiff, JSONObject().put("ovas",
        JSONObject().put(ova.getString("id"), JSONObject().put("psd", JSONObject().put(pid, ova.getJSONObject("psd").opt(pid) ?: JSONObject.NULL)))))

    /** A new room waiting for players, its maker invited (a private room shows to the invited); a donation is taken from its maker, named as its donator. */
    private fun createOva(p: Player, cfg: JSONObject) {
        cfg.optJSONObject("dr")?.let { dr ->
            p.addDiamonds(-dr.optInt("da"))
            dr.put("don", p.entry.getString("alias"))
        }
        val ova = JSONObject(mapOf("id" to newId(), "st" to "WaitingForPlayers", "ss" to System.currentTimeMillis() / 1000, "cfg" to cfg,
            "psd" to JSONObject(), "sc" to JSONObject(), "mi" to 0, "inv" to JSONArray(listOf(p.id))))
        ovas[ova.getString("id")] = ova
        ovaChanged(ova)
    }

    /** Entering takes the bet's check; with the room's minimum of players waiting, the game starts for them. */
    private fun enterOva(p: Player, ova: JSONObject) {
        val cfg = ova.getJSONObject("cfg")
        if (p.entry.getInt("diamonds") < cfg.optInt("bet")) {
            send(p, MsgFunc.fEnterOvaError, JSONObject().put("text", "You need ${cfg.optInt("bet")} 💎 to enter"))
            return
        }
        ova.getJSONObject("psd").put(p.id, JSONObject(mapOf("st" to 0, "el" to p.entry.getDouble("elo"))))
        if (ova.getString("st") == "WaitingForPlayers" && ova.getJSONObject("psd").length() >= cfg.optInt("mpc", 2)) startOva(ova)
        else ovaChanged(ova)
    }

    /** The game of every entered player: bets taken, scores at 0, new dice slots; the time's end moves it to WaitingResults. */
    private fun startOva(ova: JSONObject) {
        val bet = ova.getJSONObject("cfg").optInt("bet")
        val psd = ova.getJSONObject("psd")
        psd.keys().forEach { pid ->
            psd.getJSONObject(pid).put("st", 1)
            players[pid]?.addDiamonds(-bet)
            ova.getJSONObject("sc").put(pid, JSONObject(mapOf("al" to players[pid]?.entry?.getString("alias"), "sc" to 0, "flp" to 0, "st" to 1, "ua" to 0)))
        }
        ova.put("st", "Playing").put("ss", System.currentTimeMillis() / 1000)
        ovaNums[ova.getString("id")] = diceSlots(ova.getJSONObject("cfg"))
        val mi = ova.getInt("mi")
        java.util.Timer(true).schedule(object : java.util.TimerTask() {
            override fun run() = synchronized(this@GameServer) { if (ova.getString("st") == "Playing" && ova.getInt("mi") == mi) timeUp(ova) }
        }, (ova.getJSONObject("cfg").optDouble("md", 60.0) * 1000).toLong())
        ovaChanged(ova)
    }

    /** The game's time is over: those still playing send their results (player_ova_match_result). */
    fun timeUp(ova: JSONObject) = synchronized(this) {
        ova.put("st", "WaitingResults").put("ss", System.currentTimeMillis() / 1000)
        ovaChanged(ova)
    }

    /** A player's game ends in that state (3 finished, 2 aborted); with no one playing, the room is finished. */
    private fun endOvaGame(p: Player, ova: JSONObject, state: Int) {
        val sc = ova.getJSONObject("sc")
        // a game ends once: a repeated result changes nothing
        if (sc.optJSONObject(p.id)?.optInt("st") != 1) return
        sc.optJSONObject(p.id)?.put("st", state)
        ova.getJSONObject("psd").optJSONObject(p.id)?.put("st", state)
        if (sc.keys().asSequence().none { sc.getJSONObject(it).getInt("st") == 1 }) finishOva(ova) else ovaChanged(ova)
    }

    /**
     * The results: the finished players ranked by score (lowest first in a reversed room), the first
     * takes every bet and 10 Elo, the others lose 10; finishedPos for each.
     */
    private fun finishOva(ova: JSONObject) {
        val sc = ova.getJSONObject("sc")
        val reversed = ova.getJSONObject("cfg").optBoolean("rv")
        val ranked = sc.keys().asSequence().map { sc.getJSONObject(it) to it }.filter { it.first.getInt("st") == 3 }
            .sortedBy { if (reversed) it.first.getInt("sc") else -it.first.getInt("sc") }.toList()
        val pot = ova.getJSONObject("cfg").optInt("bet") * sc.length()
        val lines = JSONObject()
        ranked.forEachIndexed { pos, (score, pid) ->
            val won = pos == 0
            score.put("fp", pos).put("dw", if (won) pot else 0).put("ew", if (won) 10 else -10)
            players[pid]?.let { pl ->
                pl.addDiamonds(if (won) pot else 0)
                val eloBefore = pl.entry.getDouble("elo")
                pl.entry.put("elo", eloBefore + if (won) 10 else -10)
                lines.put(pid, JSONObject(mapOf("a" to score.optString("al"), "eb" to eloBefore, "ea" to pl.entry.getDouble("elo"),
                    "wd" to score.getInt("dw"), "s" to score.getInt("sc"), "mlr" to 0)))
            }
        }
        ova.put("st", "Finished").put("ss", System.currentTimeMillis() / 1000)
        ovaChanged(ova)
        // the game kept as a match result, each sheet with its replay: the room's numbers, the player's roll checks and the app's salt
        val oid = ova.getString("id")
        val cfg = ova.getJSONObject("cfg")
        val winner = ranked.firstOrNull()?.second ?: return
        val mri = JSONObject(mapOf("id" to newId(), "ps" to JSONArray(lines.keys().asSequence().toList()), "wid" to winner, "twid" to winner, "li" to lines,
            "bt" to (cfg.optInt("bet") > 0), "gc" to JSONObject(mapOf("dn" to cfg.optInt("dn", 6), "ds" to cfg.optInt("ds"), "ls" to cfg.optInt("ls"), "bet" to cfg.optInt("bet")))))
        keep(mri.getString("id"), mri, MatchType.OneVsAll.value)
        for (pid in lines.keys()) {
            val lid = lines.getJSONObject(pid).getString("li")
            replays[lid] = JSONObject(mapOf("id" to lid, "on" to ovaNums[oid], "rcc" to (ovaChecks["$oid/$pid"] ?: JSONArray()), "s" to salt))
        }
    }

    /** The room's players and their followers get the scores' change (osd). */
    private fun ovaScored(p: Player, ova: JSONObject, data: JSONObject) {
        val score = ova.getJSONObject("sc").optJSONObject(p.id) ?: return
        score.put("sc", data.optInt("sc")).put("flp", data.optInt("fp")).put("ua", data.optLong("sa"))
        val diff = JSONObject(mapOf("oid" to ova.getString("id"), "ops" to JSONObject().put(p.id, score)))
        ova.getJSONObject("psd").keys().forEach { send(it, MsgFunc.ResponseOneVsAllScoresFullDiff, diff) }
    }

    /**
     * The end of the round, as the server does after its last day: in each skill tier the first
     * ct_players_forward of a league rise a league (forward_reward), the last ct_players_back fall one, the
     * first of the first league takes its reward; each competitor starts the new round at 0 with the
     * finished round's message (frm) to read.
     */
    fun endRound() = synchronized(this) {
        roundId = newId()
        val cfg = lrConfig()
        for (tip in League.Tip.values().filter { it.isSkill() }.map { it.value }) {
            val next = mutableMapOf<Int, MutableList<JSONObject>>()
            for (league in leagues[tip]!!) {
                val idx = league.getInt("idx")
                val cs = league.getJSONObject("cs").let { o -> o.keys().asSequence().map { o.getJSONObject(it) }.toList() }
                    .sortedWith(compareBy({ it.getInt("p") }, { it.getInt("s") }, { it.getLong("eat") })).reversed()
                cs.forEachIndexed { pos, c ->
                    val to = when {
                        pos < cfg.getInt("ct_players_forward") && idx > 0 -> idx - 1
                        pos >= cfg.getInt("ct_players_forward") && pos >= cs.size - cfg.getInt("ct_players_back") -> idx + 1
                        else -> idx
                    }
                    val reward = if (idx == 0 && pos == 0) cfg.getJSONArray("first_league_rewards").getInt(tip) else if (to < idx) cfg.getInt("forward_reward") else 0
                    players[c.getString("pid")]?.addDiamonds(reward)
                    c.put("frm", JSONObject(mapOf("t" to idx - to, "pt" to c.getInt("p"), "pos" to pos, "fli" to idx, "tli" to to, "r" to reward)))
                    next.getOrPut(to) { mutableListOf() }.add(c.put("p", 0).put("s", 0).put("lri", roundId))
                }
            }
            leagues[tip]!!.clear()
            next.toSortedMap().values.forEachIndexed { idx, cs ->
                val league = newLeague(tip, idx)
                cs.forEach { league.getJSONObject("cs").put(it.getString("pid"), it.put("li", league.getString("id"))) }
            }
        }
        broadcastRound()
    }

    /** the matches' results (mri) in the order they ended, each line with its sheet's id ("li") */
    val matchResults = mutableListOf<JSONObject>()
    /** the sheets of match_listic (PlayerListic's form), by id */
    val listics = mutableMapOf<String, JSONObject>()
    /** the sheets' replays (OvaPlayerListicReplay's form: id, on, rcc, s, dm), by sheet id */
    val replays = mutableMapOf<String, JSONObject>()
    /** each player's log_player_action entries ({player_id, description, c}) in order, by player id */
    val actions = mutableMapOf<String, MutableList<JSONObject>>()
    /** each seat's last sheet (clv), by "matchId/playerId" */
    private val sheets = mutableMapOf<String, JSONArray>()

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

    /** Takes the first message received with that wire name ("connect" for a new socket), from that player if given, or null. */
    fun next(f: String, from: String? = null): JSONObject? =
        received.firstOrNull { it.getJSONObject("msg").getString("f") == f && (from == null || it.getString("pid") == from) }
            ?.also { received.remove(it) }?.getJSONObject("msg")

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

    private fun seats(t: JSONObject) = t.getJSONArray("psid").listOfString()

    /** Who gets a chat's messages: everyone for "main..." chats, else its participants. */
    private fun audience(chatId: String): List<Player> = when {
        chatId.startsWith("main") -> online()
        groups[chatId] != null -> groups[chatId]!!.getJSONArray("pts").listOfString().mapNotNull { players[it] }
        else -> chatId.split("_").mapNotNull { players[it] }
    }

    private fun participates(pid: String, chatId: String) = audience(chatId).any { it.id == pid }

    /** A chat's messages for that player: not deleted for him, the 30 before number `before` if given, else the last 30. */
    private fun page(pid: String, chatId: String, before: Long? = null) = JSONArray(
        (chats[chatId] ?: listOf()).filter { m -> (before == null || m.getLong("no") < before) && pid !in m.getJSONArray("df").listOfString() }.takeLast(30)
    )

    /** The seats and the match's followers. */
    private fun watchers(t: JSONObject) = seats(t) + (t.optJSONObject("m")?.optJSONArray("fid")?.listOfString() ?: listOf())

    /**
     * 128 words of dice slots ("on") for the table's dice, packed as DiceRandomGenerator unpacks them: the
     * first slot in the highest bits, each slot the dice as digits of the shape's base, and the app's salt
     * (its package name's character sum) added to the word, as the app takes it off.
     */
    private fun diceSlots(gc: JSONObject): JSONArray {
        val colored = gc.optInt("ls") == ListicSize.colored.value
        val (base, bits) = when (DiceShape.fromInt(gc.optInt("ds"))) {
            DiceShape.tetrahedron -> 4 to 12
            DiceShape.octahedron -> 8 to 18
            else -> 6 to if (colored) 24 else 16
        }
        val digits = if (base == 6 && colored) 9 else 6
        return JSONArray((0 until 128).map {
            (0 until 64 / bits).fold(0L) { word, _ -> (word shl bits) or (0 until digits).fold(0L) { v, _ -> v * base + random.nextInt(base) } } + salt
        })
    }

    /** A new match at a full table: match_started with the table and the dice slots to each seat. */
    private fun startMatch(t: JSONObject) {
        val game = Game(newId()).also { games[t.getString("id")] = it }
        t.put("s", 1).put("m", JSONObject(mapOf("id" to game.id, "fid" to JSONArray(), "pot" to seats(t).first()))).remove("mri")
        broadcastTable(t.getString("id"), t)
        val start = JSONObject(mapOf("table" to t, "on" to diceSlots(t.getJSONObject("gc"))))
        seats(t).forEach { send(it, MsgFunc.fStartMultiPlayerMatch, start) }
    }

    /**
     * The match result (mri): the best score wins, a tie is "drawn" with the first of the best as total
     * winner; that one gains 10 Elo and the others' bets, the others lose 10 and their bet. A leaver
     * (the id with its leave reason) cannot win.
     */
    private fun result(t: JSONObject, game: Game, leaver: Pair<String, Int>? = null): JSONObject {
        val seats = seats(t)
        val bet = t.getJSONObject("gc").optInt("bet")
        val contenders = seats - leaver?.first
        val best = contenders.maxOf { game.score[it] ?: 0 }
        val winners = contenders.filter { (game.score[it] ?: 0) == best }
        val lines = seats.associateWith { pid ->
            val entry = players[pid]!!.entry
            val won = pid == winners.first()
            val eloBefore = entry.getDouble("elo")
            val diamonds = if (bet == 0) 0 else if (won) bet * (seats.size - 1) else -bet
            entry.put("elo", eloBefore + if (won) 10 else -10)
            players[pid]!!.addDiamonds(diamonds)
            JSONObject(mapOf("a" to entry.getString("alias"), "eb" to eloBefore, "ea" to entry.getDouble("elo"), "wd" to diamonds,
                "s" to (game.score[pid] ?: 0), "mlr" to if (pid == leaver?.first) leaver.second else 0))
        }
        return JSONObject(mapOf("id" to game.id, "ps" to JSONArray(seats), "wid" to if (winners.size == 1) winners[0] else "drawn",
            "twid" to winners.first(), "li" to JSONObject(lines), "bt" to (bet > 0), "gc" to t.getJSONObject("gc"))).also { leagueResult(t.getJSONObject("gc"), it) }.let { keep(game.id, it) }
    }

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
                JSONObject(mapOf("players" to JSONObject(online().associate { it.id to it.entry }), "tables" to JSONObject(tables.toMap()), "ovas" to JSONObject(ovas.toMap()), "lr" to leagueRound()))
            )
            MsgFunc.fUpdatePlayer, MsgFunc.fUpdateAvatar2 -> {
                // update_avatar2 sends the avatar as "avid"; players read it as "av"
                data.keys().forEach { p.entry.put(if (it == "avid") "av" else it, data.get(it)) }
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
                    broadcastTable(t.getString("id"), t)
                    if (seats(t).size == ctp) startMatch(t)
                }
            }
            MsgFunc.fStartMatch -> tables[data.getString("table_id")]?.let { t ->
                val id = t.getString("id")
                val relay = JSONObject(mapOf("table_id" to id, "left_player_id" to p.id, "reason" to data.optString("reason"), "mlr" to data.optInt("mlr")))
                t.optJSONObject("m")?.let { relay.put("match_id", it.getString("id")) }
                val game = games[id]
                if (game != null && t.getInt("s") == 1) {
                    relay.put("mri", result(t, game, p.id to data.optInt("mlr")))
                    t.put("s", 2)
                }
                (watchers(t) - p.id).forEach { send(it, MsgFunc.fStartMatch, relay) }
                val left = seats(t) - p.id
                if (left.isEmpty()) tables.remove(id) else t.put("psid", JSONArray(left))
                broadcastTable(id, t.takeIf { left.isNotEmpty() })
            }
            MsgFunc.ResponseTableOpponentEndOfTurn -> if (data.has("ova_id")) ovas[data.getString("ova_id")]?.getJSONObject("psd")?.let { psd ->
                psd.keys().asSequence().filter { psd.getJSONObject(it).optString("fp") == p.id }.forEach { send(it, MsgFunc.ResponseTableOpponentEndOfTurn, data) }
            } else tables[data.getString("table_id")]?.let { t ->
                val id = t.getString("id")
                val game = games[id] ?: return
                (watchers(t) - p.id).forEach { send(it, MsgFunc.ResponseTableOpponentEndOfTurn, data) }
                game.score[p.id] = data.optInt("s")
                game.full[p.id] = data.optInt("to") > 0 && data.optInt("fi") == data.optInt("to")
                data.optJSONArray("clv")?.let { sheets["${game.id}/${p.id}"] = it }
                if (data.getString("turn") != Turn.nextPlayer.value) return
                val seats = seats(t)
                if (seats.all { game.full[it] == true }) {
                    t.put("s", 2).put("mri", result(t, game))
                    watchers(t).forEach { send(it, MsgFunc.fMatchIsOverToServer, JSONObject().put("table", t)) }
                    broadcastTable(id, t)
                } else {
                    val next = seats[(seats.indexOf(p.id) + 1) % seats.size]
                    t.getJSONObject("m").put("pot", next)
                    val onTurn = JSONObject(mapOf("ti" to id, "np" to next, "pti" to data.getInt("pti") + 1))
                    watchers(t).forEach { send(it, MsgFunc.ResponseYourTurn, onTurn) }
                }
            }
            MsgFunc.fOpponentWantRematch -> tables[data.getString("table_id")]?.let { t ->
                val game = games[t.getString("id")] ?: return
                game.rematch.add(p.id)
                (seats(t) - p.id).forEach { send(it, MsgFunc.fOpponentWantRematch, data) }
                if (game.rematch.containsAll(seats(t)) && seats(t).size == t.getJSONObject("gc").optInt("ctp", 2)) startMatch(t)
            }
            MsgFunc.fServerTableTextMsg -> tables[data.getString("ti")]?.let { t ->
                (watchers(t) - p.id).forEach { send(it, MsgFunc.fServerTableTextMsg, JSONObject(data.toString()).put("sender", p.id)) }
            }
            MsgFunc.fStartMatchInvitation -> players[data.getString("recipient")]?.let { r ->
                tables[data.optString("table_id")]?.let { t -> t.getJSONArray("psi").put(r.id); broadcastTable(t.getString("id"), t) }
                if (takesInvitation(r, p.id, data)) send(r, MsgFunc.fStartMatchInvitation, data.put("sender", p.id))
            }
            MsgFunc.fStartMatchInvitationIgnored -> send(data.getString("sender"), MsgFunc.fStartMatchInvitationIgnored, data)
            MsgFunc.fIgnoreAll, MsgFunc.fIgnoreAllButFriends, MsgFunc.fIgnoreAllButLeague -> p.ignores = MsgFunc.fromString(msg.getString("f"))
            MsgFunc.fFollowChanged -> tables[data.getString("table_id")]?.let { t ->
                val m = t.optJSONObject("m") ?: return
                m.put("fid", (m.optJSONArray("fid") ?: JSONArray()).put(p.id))
                broadcastTable(t.getString("id"), t)
                send(p, MsgFunc.fFollowChanged, m)
                // the seats send their sheets to the new follower
                seats(t).forEach { send(it, MsgFunc.ResponseTableValuesRequest, JSONObject(mapOf("ti" to t.getString("id"), "rpi" to p.id))) }
            }
            MsgFunc.fUnfollowMatch -> tables[data.getString("table_id")]?.let { t ->
                val m = t.optJSONObject("m") ?: return
                m.put("fid", JSONArray(watchers(t) - seats(t).toSet() - p.id))
                broadcastTable(t.getString("id"), t)
            }
            MsgFunc.fResponseTableValues -> send(data.getString("tpi"), MsgFunc.fResponseTableValues, data)
            MsgFunc.ResponseChatMsgsRange -> data.getString("chat_id").let { id ->
                send(p, MsgFunc.ResponseChatMsgsRange, JSONObject(mapOf("chat_id" to id, "chat_msgs" to page(p.id, id))))
            }
            MsgFunc.ResponseChatBeforeMsgs -> data.getString("chat_id").let { id ->
                send(p, MsgFunc.ResponseChatBeforeMsgs, JSONObject(mapOf("chat_id" to id, "chat_msgs" to page(p.id, id, data.getLong("no")))))
            }
            MsgFunc.ResponseChatMsg -> {
                val id = data.getString("chat_id")
                val msgs = chats.getOrPut(id) { mutableListOf() }
                val others = audience(id).map { it.id } - p.id
                val m = JSONObject(mapOf("id" to newId(), "no" to (msgs.lastOrNull()?.getLong("no") ?: 0) + 1, "player_id" to p.id,
                    "chat_id" to id, "nick" to data.optString("nick"), "text" to data.getString("text"), "lks" to JSONObject(), "ob" to JSONArray(),
                    "df" to JSONArray(), "un" to JSONArray(if (id.startsWith("main")) listOf() else others)))
                listOf("rn", "rt").forEach { if (data.has(it)) m.put(it, data.get(it)) }
                msgs.add(m)
                audience(id).forEach { send(it, MsgFunc.ResponseChatMsg, JSONObject().put("chat_msg", m)) }
            }
            // an edit or a reaction: the message's text, likes and reply fields as the client sends them
            MsgFunc.ResponseChatMsgReplaced -> chats[data.getString("chat_id")]?.firstOrNull { it.getString("id") == data.getString("id") }?.let { m ->
                listOf("text", "lks", "rn", "rt").forEach { if (data.has(it)) m.put(it, data.get(it)) }
                audience(m.getString("chat_id")).forEach { send(it, MsgFunc.ResponseChatMsgReplaced, m) }
            }
            MsgFunc.ResponseChatMsgDeleted -> chats[data.getString("chat_id")]?.let { msgs ->
                if (msgs.removeAll { it.getString("id") == data.getString("id") && it.getString("player_id") == p.id })
                    audience(data.getString("chat_id")).forEach { send(it, MsgFunc.ResponseChatMsgDeleted, data) }
            }
            MsgFunc.fChatFlagObjMessage -> chats[data.getString("chat_id")]?.firstOrNull { it.getString("id") == data.getString("id") }?.let { m ->
                m.getJSONArray("ob").put(p.id)
                audience(m.getString("chat_id")).forEach { send(it, MsgFunc.ResponseChatMsgReplaced, m) }
            }
            MsgFunc.fMarkChatMessagesAsRead -> chats[data.getString("chat_id")]?.forEach { m ->
                m.put("un", JSONArray(m.getJSONArray("un").listOfString() - p.id))
            }
            MsgFunc.ResponseChatParticipations -> send(p, MsgFunc.ResponseChatParticipations, JSONObject().put("value",
                JSONArray(chats.keys.filter { !it.startsWith("main") && participates(p.id, it) }.map { id ->
                    groups[id] ?: JSONObject(mapOf("id" to id, "pts" to JSONArray(id.split("_"))))
                }).toString()))
            // deleting a chat deletes its messages for this player
            MsgFunc.fDeleteChat -> chats[data.getString("chat_id")]?.forEach { it.getJSONArray("df").put(p.id) }
            // a friendship asked, accepted or rejected: both sides' states stored, the other told
            MsgFunc.fFriendApprovedMe -> players[data.getString("tpid")]?.let { other ->
                p.friends[other.id] = data.getInt("sFrom")
                other.friends[p.id] = data.getInt("sTo")
                send(other, MsgFunc.fFriendApprovedMe, JSONObject(mapOf("msgTo" to data.optString("msgTo"), "fpid" to p.id, "sTo" to data.getInt("sTo"))))
            }
            MsgFunc.fFriendRemoveMe -> players[data.getString("tpid")]?.let { other ->
                if (data.has("sFrom")) {
                    p.friends[other.id] = data.getInt("sFrom")
                    other.friends[p.id] = data.getInt("sTo")
                } else {
                    p.friends.remove(other.id)
                    other.friends.remove(p.id)
                }
                send(other, MsgFunc.fFriendRemoveMe, JSONObject(mapOf("msgTo" to data.optString("msgTo"), "fpid" to p.id)))
            }
            MsgFunc.fCreateFriend -> send(p, MsgFunc.fCreateFriend, JSONObject().put("friends", JSONArray(p.friends.keys.mapNotNull { players[it]?.entry })))
            MsgFunc.fBlockAbusiveUser, MsgFunc.fUnblockAbusiveUser -> {
                val blocked = (p.entry.optJSONArray("au") ?: JSONArray()).setOfString().toMutableSet()
                if (msg.getString("f") == MsgFunc.fBlockAbusiveUser.value) blocked.add(data.getString("player_id")) else blocked.remove(data.getString("player_id"))
                p.entry.put("au", JSONArray(blocked))
            }
            MsgFunc.fDeleteMyProfile -> if (data.optString("alias") == p.entry.getString("alias")) {
                players.remove(p.id)
                p.socket?.close(1000, null)
            } else actionError(p.id, "Type your name to delete your profile")
            // a Google account: the player who has it already, or this one takes it
            MsgFunc.ResponseConnectedGoogleId -> {
                val owner = players.values.firstOrNull { it.entry.optString("gmail") == data.getString("gmail") }
                if (owner != null && owner != p) send(p, MsgFunc.ResponseConnectedGoogleId, JSONObject().put("player", JSONObject(mapOf("id" to owner.id, "sid" to owner.sid))))
                else {
                    p.entry.put("gmail", data.getString("gmail"))
                    send(p, MsgFunc.fPlayerStat, playerStat(p))
                    send(p, MsgFunc.ResponseConnectedGoogleId, JSONObject())
                }
            }
            MsgFunc.fCreateOva -> createOva(p, data.getJSONObject("cfg"))
            MsgFunc.fEnterOva -> ovas[data.getString("ova_id")]?.let { enterOva(p, it) }
            MsgFunc.fExitOva -> ovas[data.getString("ova_id")]?.let { ova ->
                if (ova.getJSONObject("psd").optJSONObject(p.id)?.optInt("st") != 1) ova.getJSONObject("psd").remove(p.id)
                ovaChanged(ova)
            }
            // the room's numbers for the first roll of its game
            MsgFunc.fOneVsAllNumbers, MsgFunc.fOvaNumsOnFirstRoll -> ovaNums[data.getString("ova_id")]?.let { nums ->
                send(p, MsgFunc.fOneVsAllNumbers, JSONObject(mapOf("oid" to data.getString("ova_id"), "mi" to data.getInt("mi"), "nums" to nums)))
            }
            MsgFunc.fOvaScored -> ovas[data.getString("ova_id")]?.let { ovaScored(p, it, data) }
            MsgFunc.fPlayerFinishedOvaMatch, MsgFunc.fPlayerOvaMatchResult, MsgFunc.fAbortOvaGame -> ovas[data.getString("ova_id")]?.let { ova ->
                data.optJSONArray("rcc")?.let { ovaChecks["${ova.getString("id")}/${p.id}"] = it }
                endOvaGame(p, ova, if (msg.getString("f") == MsgFunc.fAbortOvaGame.value) 2 else 3)
            }
            // following a player of the room: his turns come to the follower (oaf), until osfp
            MsgFunc.fGetOvas -> ovas[data.getString("ova_id")]?.let { ova ->
                ova.getJSONObject("psd").optJSONObject(p.id)?.put("fp", data.getString("fpid"))
                    ?: ova.getJSONObject("psd").put(p.id, JSONObject(mapOf("st" to 0, "fp" to data.getString("fpid"))))
                ovaPlayerChanged(ova, p.id)
                send(p, MsgFunc.fAcceptOneVsAllPlayer, data)
            }
            MsgFunc.fOvaStopFollowPlayer -> ovas[data.getString("ova_id")]?.let { ova ->
                ova.getJSONObject("psd").optJSONObject(p.id)?.put("fp", JSONObject.NULL)
                ovaPlayerChanged(ova, p.id)
            }
            MsgFunc.fStartAfterOneVsAll -> send(p, MsgFunc.fStartAfterOneVsAll, data)
            MsgFunc.fLeague, MsgFunc.fLeagueJoinRound -> joinLeague(p, data.getInt("tip"))
            MsgFunc.fLeagueLeaveRound -> leagueOf(data.getInt("tip"), p.id)?.let { it.getJSONObject("cs").remove(p.id); broadcastRound() }
            MsgFunc.fLeagueClearCompetitorMsg -> leagueOf(data.getInt("tip"), p.id)?.getJSONObject("cs")?.getJSONObject(p.id)?.remove("frm")
            // gifts, donations and the retention reward
            MsgFunc.fPrepareToGiveDiamonds -> (giftLimit - giftedToday(p.id)).let { left ->
                if (left > 0) popup(p.id, "You can give ${left}💎 more today without a fee", 0)
                else if (allowsFee(p)) popup(p.id, "Over today's limit, a fee of ${config.optInt("fee_gifts", 2)}% is taken", 0)
                else actionError(p.id, "Can't give diamonds because daily limit of ${giftLimit}💎 is reached")
            }
            // give_diamonds, which fromString gives as the constant of the server's answer
            MsgFunc.ResponseDonateGiftsValue -> players[data.getString("pid")]?.let { give(p, it, data.getInt("a")) }
            MsgFunc.fOvaDonate -> donate(p, data.getString("k"), data.getInt("a"))
            MsgFunc.ResponseSumSelfOvaDonations, MsgFunc.fSumOvaDonations -> sumDonations(p)
            MsgFunc.fEvaluateRetention -> retentions[p.id]?.takeIf { it.getJSONArray("rets").toString() == data.optJSONArray("rets")?.toString() }?.let {
                retentions.remove(p.id)
                p.addDiamonds(it.getInt("reward"))
                broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(p.id to p.entry))
            }
            // the player screen's tabs: custom dice, the action log, undoing a result (the wire name resolves to the incoming constant)
            MsgFunc.fAddDiceMat -> data.getJSONObject("dm").let { dm ->
                p.entry.put("cdm", (p.entry.optJSONObject("cdm") ?: JSONObject()).put(dm.getString("id"), dm))
            }
            MsgFunc.fRemoveDiceMat -> p.entry.optJSONObject("cdm")?.remove(data.getString("id"))
            MsgFunc.fLogPlayerAction -> actions.getOrPut(p.id) { mutableListOf() }.add(JSONObject(data.toString()).put("c", System.currentTimeMillis() / 1000))
            MsgFunc.fUndoMatchResult -> undo(p, data.getString("id"))
            else -> {}
        }
    }

    /** the daily limit of diamonds a player may give without the fee */
    var giftLimit = 1000
    /** the gifts made, as {pid, a, c} */
    val gifts = mutableListOf<JSONObject>()
    /** the donations to the daily one-vs-all games, as {pid, k, a} */
    val donations = mutableListOf<JSONObject>()
    /** the evaluate_retention sent and not answered yet, by player */
    val retentions = mutableMapOf<String, JSONObject>()

    private fun giftedToday(pid: String) =
        gifts.filter { it.getString("pid") == pid && it.getLong("c") / 86400 == System.currentTimeMillis() / 1000 / 86400 }.sumOf { it.getInt("a") }

    private fun allowsFee(p: Player) = p.entry.optInt("op") and PlayerOptions.allowFeeForGifts.value != 0

    /** Moves a gift from one player to another; what goes over today's limit pays the fee, if the giver allows it. */
    private fun give(from: Player, to: Player, a: Int) {
        val over = minOf(a, maxOf(0, giftedToday(from.id) + a - giftLimit))
        if (over > 0 && !allowsFee(from)) { actionError(from.id, "Can't give diamonds because daily limit of ${giftLimit}💎 is reached"); return }
        if (a <= 0 || a > from.entry.getInt("diamonds")) { actionError(from.id, "You don't have ${a}💎"); return }
        val fee = over * config.optInt("fee_gifts", 2) / 100
        from.addDiamonds(-a)
        to.addDiamonds(a - fee)
        gifts.add(JSONObject(mapOf("pid" to from.id, "a" to a, "c" to System.currentTimeMillis() / 1000)))
        val feeText = if (fee > 0) " (fee ${fee}💎)" else ""
        send(from, MsgFunc.ResponseDonateGiftsValue, JSONObject(mapOf("text" to "You gave ${a - fee}💎 to ${to.entry.getString("alias")}$feeText", "level" to 1)))
        send(to, MsgFunc.ResponseDonateGiftsValue, JSONObject(mapOf("text" to "${from.entry.getString("alias")} gave you ${a - fee}💎", "level" to 1)))
        broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(from.id to from.entry, to.id to to.entry))
    }

    /** A donation to the daily one-vs-all of key k; the donor gets the list of his donations. */
    private fun donate(p: Player, k: String, a: Int) {
        if (a <= 0 || a > p.entry.getInt("diamonds")) { actionError(p.id, "You don't have ${a}💎"); return }
        p.addDiamonds(-a)
        donations.add(JSONObject(mapOf("pid" to p.id, "k" to k, "a" to a)))
        sumDonations(p)
        broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(p.id to p.entry))
    }

    /** sum_ova_donations: the player's donations to the daily games, [{k, a}], as a string. */
    private fun sumDonations(p: Player) {
        val mine = donations.filter { it.getString("pid") == p.id }.map { JSONObject(mapOf("k" to it.getString("k"), "a" to it.getInt("a"))) }
        send(p, MsgFunc.ResponseSumSelfOvaDonations, JSONObject().put("value", JSONArray(mine).toString()))
    }

    /** Posts the donors of the daily one-vs-all oid to the public chat, with the button to donate. */
    fun postDonators(oid: String) = synchronized(this) {
        val byDonor = donations.filter { it.getString("k") == oid }.groupBy { it.getString("pid") }
            .map { (pid, d) -> JSONObject(mapOf("_id" to players[pid]!!.entry.getString("alias"), "a" to d.sumOf { it.getInt("a") })) }
        val msgs = chats.getOrPut("main") { mutableListOf() }
        val m = JSONObject(mapOf("id" to newId(), "no" to (msgs.lastOrNull()?.getLong("no") ?: 0) + 1, "player_id" to "", "chat_id" to "main",
            "nick" to "Yamb", "text" to "", "lks" to JSONObject(), "ob" to JSONArray(), "df" to JSONArray(), "un" to JSONArray(),
            "ex" to JSONObject(mapOf("tip" to "donators", "res" to JSONArray(byDonor), "sum" to JSONObject().put("a", byDonor.sumOf { it.getInt("a") }),
                "w" to true, "oid" to oid))))
        msgs.add(m)
        online().forEach { send(it, MsgFunc.ResponseChatMsg, JSONObject().put("chat_msg", m)) }
    }

    /**
     * Sends the player his daily reward, for `days` days in a row before today, rolled to vals: the sum times
     * the retention factor, 100k more for a Yamb and 1000 a day on every hundredth day. Credited once, on his answer.
     */
    fun sendRetention(playerId: String, days: Int, vals: List<Int> = List(5) { random.nextInt(6) + 1 }) = synchronized(this) {
        val day = days + 1
        val reward = vals.sum() * config.optInt("retention_factor", 60) + (if (vals.toSet().size == 1) 100_000 else 0) +
            (if (day % 100 == 0) day * 1000 else 0)
        val r = JSONObject(mapOf("rets" to JSONArray(listOf(days, days)), "vals" to JSONArray(vals), "isYamb" to (vals.toSet().size == 1), "reward" to reward))
        retentions[playerId] = r
        send(playerId, MsgFunc.fEvaluateRetention, r)
    }

    /** the field of a player's entry that each leaderboard (ScoreType's value) ranks by */
    private val rankedBy = ScoreType.values().associate { it.value to mapOf(ScoreType.trophies to "tr", ScoreType.bombs to "bo", ScoreType.pretzles to "pretzels").getOrDefault(it, it.name) }
    /** Keeps a match's result for the players' match lists, each seat's last sheet under a new id for match_listic. */
    private fun keep(matchId: String, mri: JSONObject, matchType: String = MatchType.OnlineMP.value): JSONObject {
        val gc = mri.getJSONObject("gc")
        val lines = mri.getJSONObject("li")
        for (pid in lines.keys()) {
            val line = lines.getJSONObject(pid)
            val entry = players[pid]?.entry
            val listic = JSONObject(mapOf("id" to newId(), "player_id" to pid, "dice_num" to gc.optInt("dn", 6), "ds" to gc.optInt("ds"),
                "listic_size" to gc.optInt("ls"), "match_type" to matchType, "score" to line.getInt("s"),
                "sc" to (entry?.optJSONObject("dm")?.optInt("sc") ?: -16777216), "mlr" to line.optInt("mlr"), "f" to (entry?.optString("tf", "Handlee") ?: "Handlee")))
            sheets.remove("$matchId/$pid")?.let { listic.put("cv", it) }
            listics[listic.getString("id")] = listic
            line.put("li", listic.getString("id"))
        }
        matchResults.add(mri.put("cat", System.currentTimeMillis() / 1000))
        return mri
    }

    /**
     * Annuls an interrupted match for its total winner (the rule of MatchResultImproved.undoAllowed): every
     * player's Elo and diamonds go back, and each gets the annulled result.
     */
    private fun undo(p: Player, id: String) {
        val mri = matchResults.firstOrNull { it.getString("id") == id } ?: return
        val lines = mri.getJSONObject("li")
        val interrupted = lines.keys().asSequence().any { lines.getJSONObject(it).optInt("mlr") != 0 }
        if (!interrupted || mri.optBoolean("an") || mri.getString("twid") != p.id) {
            actionError(p.id, "This match can't be undone")
            return
        }
        mri.put("an", true)
        for (pid in lines.keys()) {
            val line = lines.getJSONObject(pid)
            val player = players[pid] ?: continue
            player.entry.put("elo", player.entry.getDouble("elo") - (line.getDouble("ea") - line.getDouble("eb")))
            player.addDiamonds(-line.optInt("wd"))
            broadcast(MsgFunc.ResponseTablesPlayersDiff, diffOf(pid to player.entry))
            send(player, MsgFunc.fUndoMatchResult, mri)
        }
    }

    /** player_history's pages of a player's match results (dbName matchResultImproved) or his action log, the newest first. */
    private fun history(body: JSONObject): List<JSONObject> {
        val pid = body.optString("playerId")
        val all = if (body.optString("dbName") == "matchResultImproved") matchResults.filter { pid in it.getJSONArray("ps").listOfString() }
            else actions[pid] ?: listOf()
        return all.reversed().drop(body.optInt("skip")).take(body.optInt("limit", 30))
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
            "players" -> json(JSONArray(body.optJSONArray("playersId")?.listOfString()?.mapNotNull { players[it]?.entry }))
            "search_players" -> json(JSONArray(players.values.filter { it.entry.getString("alias").contains(body.optString("alias"), true) }.map { it.entry }))
            "check_new_alias" -> json(JSONObject().put("ok", players.values.none { it.entry.getString("alias") == body.optString("alias") }))
            "player_history" -> json(JSONArray(if (body.optString("dbName") != "logPlayerDiamonds") history(body) else
                players[body.optString("playerId")]?.diamondsLog?.filter { it.getLong("c") > body.optLong("cgt", -1) } ?: listOf()))
            "match_listic" -> listics[body.optString("lid")]?.let { json(it) } ?: MockResponse().setResponseCode(404)
            "listic_replay" -> replays[body.optString("lid")]?.let { json(it) } ?: MockResponse().setResponseCode(404)
            "fcm/send" -> json(JSONObject()).also { pushes.add(body) }
            "leaderboard" -> json(JSONArray(players.values.map { it.entry }.sortedByDescending { it.optDouble(rankedBy[body.optInt("t")] ?: "diamonds", 0.0) }))
            "msg_func" -> {
                val p = players[cookie(request.getHeader("Cookie") ?: "", "playerID")]
                if (p == null) MockResponse().setResponseCode(403) else json(JSONObject().also { handle(p, body) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }
}
