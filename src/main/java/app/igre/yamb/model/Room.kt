/*
 * Keeps the client's view of a shared room: present players, tables, one-vs-all events and the
 * league round, each in a map keyed by id. update merges a server JSON diff into these maps, where
 * a JSON null under an id removes it, and posts NotificationCenter events for other code. The
 * query methods read only what update has merged so far. Room.main holds the shared instance.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.services.NotificationCenter
import org.json.JSONObject

class Room {
    var tablesInfo: MutableMap<String, TableInfo> = mutableMapOf()
    var oneVsAll: MutableMap<String, OneVsAll> = mutableMapOf()
    var leagueRound: LeagueRound? = null
    /**
     * Entries stay here after a player leaves; presence is tracked only by activePlayers.
     */
    var players: MutableMap<String, PlayerForRoom> = mutableMapOf()
    var rankings: List<String> = listOf()
    var activePlayers: MutableSet<String> = mutableSetOf()

    companion object {
        var main: Room = Room()
    }

    /**
     * Keys other than players, tables and ovas are skipped in the loop; lr and ld are read after
     * it, so the league step runs once per call whatever the key order.
     */
    fun update(json: JSONObject) {
        for (key in json.keys()) {
            when (key) {
                "players" -> {
                    val aliasesLeft: MutableList<String?> = mutableListOf()
                    val aliasesJoined: MutableList<String?> = mutableListOf()
                    val playersObj = json.getJSONObject(key)
                    val ids = mutableListOf<String>()
                    for (pid in playersObj.keys()) {
                        // ids collects both departed and updated players, so onPlayersChanged
                        // covers removals too.
                        ids.add(pid)
                        // A null entry means the player left the room
                        if (playersObj.isNull(pid)) {
                            activePlayers.remove(pid)
                            if (Player.friendships[pid] == Friendship.ApprovedByAny) {
                                PlayerProfile.all[pid]?.let { aliasesLeft.add(it.alias) }
                            }
                        } else {
                        val playerObj = playersObj.getJSONObject(pid)
                        // An unknown id gets a new record built from the object's id field and
                        // then fed the same object; without an id field getString throws.
                        players[pid]?.update(playerObj) ?: run {
                            players[pid] = PlayerForRoom(playerObj.getString("id"))
                            players[pid]?.update(playerObj)
                        }
                        PlayerProfile.all[pid]?.update(playerObj)
                        val player = players[pid]!!
                        // A friend counts as joined only on entering activePlayers, so repeated
                        // updates for a present player raise no popup.
                        if (!activePlayers.contains(pid)) {
                            activePlayers.add(pid)
                            if (Player.friendships[pid] == Friendship.ApprovedByAny) {
                                PlayerProfile.all[pid]?.let { aliasesJoined.add(it.alias) }
                            }
                        }
                        if (pid == Player.id) {
                            Player.alias = player.alias
                                Player.diamonds = player.diamonds
                                Player.pretzels = player.pretzels
                            Player.elo = player.elo
                                Player.blacklisted = player.blacklisted
                                Player.bannedTill = player.bannedTill
                            Player.getAllDiceMat = player.getAllDiceMat
                    }
                        }
                    }
                    // Example: joined aliases A and B give "Friends A, B are here"; A alone gives
                    // "Friend A is here".
                    if (Player.options.hasFlag(PlayerOptions.popupFriendEnters.value)) {
                        if (aliasesLeft.isNotEmpty()) {
                        PopupMsg("Friend ${aliasesLeft.joinToString(", ")} left the game", PopupMsg.Level.info).show()
                    }
                        if (aliasesJoined.isNotEmpty()) {
                            val message = if (aliasesJoined.count() == 1) "Friend ${aliasesJoined.first()} is here" else "Friends ${aliasesJoined.joinToString(", ")} are here"
                        PopupMsg(message, PopupMsg.Level.info).show()
                    }
                    }
                    if (ids.isNotEmpty()) {
                        NotificationCenter.post(NotificationName.onPlayersChanged, ids.toList())
                    }
                }
                "tables" -> {
                    val tablesObj = json.getJSONObject(key)
                    for (tid in tablesObj.keys()) {
                        if (tablesObj.isNull(tid)) {
                            tablesInfo.remove(tid)
                        } else {
                            val tableObj = tablesObj.getJSONObject(tid)
                            tablesInfo[tid]?.let { table ->
                                table.update(tableObj)
                            } ?: run {
                                // A diff for an unknown table is dropped unless it holds gc, so
                                // only such objects create a TableInfo.
                                if (tableObj.has("gc")) {
                                    tablesInfo[tid] = TableInfo(tableObj)
                                }
                            }
                        }
                    }
                }
                "ovas" -> {
                    val ovasObj = json.getJSONObject(key)
                    for (oid in ovasObj.keys()) {
                        if (ovasObj.isNull(oid)) {
                            oneVsAll.remove(oid)
                        } else {
                            val ovaObj = ovasObj.getJSONObject(oid)
                            if (oneVsAll[oid] != null) {
                                oneVsAll[oid]?.update(ovaObj)
                            } else {
                                // Unlike tables, any non-null object for an unknown id creates a
                                // OneVsAll, and the notification carries the object after the
                                // merge.
                                oneVsAll[oid] = OneVsAll(ovaObj)
                            }
                            NotificationCenter.post(NotificationName.onOvaChanged, oneVsAll[oid])
                        }
                    }
                }
            }
        }
        // lr replaces the whole round; without it, ld diffs apply only to an existing round, and
        // onLeagueDiff is posted even when ld is absent.
        if (json.has("lr")) {
            val lrObj = json.getJSONObject("lr")
            leagueRound = LeagueRound(lrObj)
            NotificationCenter.post(NotificationName.onLeagueRoundChanged, null)
        } else if (leagueRound != null) {
            if (json.has("ld")) {
                val ldObj = json.getJSONObject("ld")
                for (key in ldObj.keys()) {
                    val leaguesObj = ldObj.getJSONObject(key)
                    // ld keys must be numeric, or toInt throws NumberFormatException; changes for
                    // a tip missing from leagues are skipped silently.
                    val tip = League.Tip.fromInt(key.toInt())
                    for (lid in leaguesObj.keys()) {
                        if (leaguesObj.isNull(lid)) {
                            leagueRound?.leagues?.get(tip)?.removeAll { it.id == lid }
                        } else {
                            val leagueObj = leaguesObj.getJSONObject(lid)
                            leagueRound?.leagues?.get(tip)?.find { it.id == lid }?.let { league ->
                                league.update(leagueObj)
                            } ?: run {
                                // A new league is added only when the object holds id, like the gc
                                // check for tables.
                                if (leagueObj.has("id")) {
                                    leagueRound?.leagues?.get(tip)?.add(League(leagueObj))
                                }
                            }
                        }
                    }
                }
            }
            NotificationCenter.post(NotificationName.onLeagueDiff, null)
        }
    }

    /**
     * Returns the first table listing the player, in insertion order; null means no table.
     */
    fun findTableInfo(playerId: String): TableInfo? = tablesInfo.firstNotNullOfOrNull { if (it.value.playersId.contains(playerId)) it.value else null }

    /**
     * Keeps activePlayers order and skips ids without a PlayerForRoom, so the !! only sees checked
     * ids.
     */
    fun freePlayers(): List<PlayerForRoom> =
        activePlayers.filter { players[it] != null && isFreePlayer(it) }.map { players[it]!! }

    /**
     * Busy if any one-vs-all lists the player in playersDesc or any table lists them; true only
     * otherwise.
     */
    fun isFreePlayer(pid: String): Boolean {
        oneVsAll.forEach {
            if (it.value.playersDesc[pid] != null) {
                return false
            }
        }
        return findTableInfo(pid) == null
    }

    /**
     * A null leagueId selects only tables whose config has no league.
     */
    fun freeTables(leagueId: String?): List<TableInfo> = tablesInfo.filter { it.value.config.leagueId == leagueId && it.value.isFree }.values.sortedBy { it.id }

    fun playingTables(leagueId: String?): List<TableInfo> = tablesInfo.filter { it.value.config.leagueId == leagueId && it.value.isPlaying }.values.sortedBy { it.id}

    /**
     * Ovas with a dailyReward come first, each group ordered by id, then private ovas without
     * Player.id in invited are dropped. Example: daily b, plain a, daily c sort as b, c, a.
     */
    fun sortedOvas(): List<OneVsAll> =
        oneVsAll.values.sortedWith { o1, o2 ->
            if (o1.config.dailyReward != null && o2.config.dailyReward != null) {
                o1.id.compareTo(o2.id)
            } else if (o1.config.dailyReward != null) {
                -1
            } else if (o2.config.dailyReward != null) {
                1
            } else {
                o1.id.compareTo(o2.id)
            }
        }.filter {
            !(it.config.isPrivate && it.invited.indexOf(Player.id) == -1)
        }

    /**
     * Clears the ova's scores, then applies ops if present, so a missing ops leaves them empty; an
     * unknown oid does nothing.
     */
    fun ovaScoresFull(json: JSONObject) {
        val oid = json.getString("oid")
        oneVsAll[oid]?.let { ova ->
            ova.scores.clear()
            json.optJSONObject("ops")?.let { ova.updateScores(it) }
        }
    }

    /**
     * Merges ops without clearing, so scores absent from ops keep their old values.
     */
    fun ovaScoresDiff(json: JSONObject) {
        val oid = json.getString("oid")
        oneVsAll[oid]?.let { ova ->
            json.optJSONObject("ops")?.let { ova.updateScores(it) }
        }
    }
}
