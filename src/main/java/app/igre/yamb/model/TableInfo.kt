/*
 * Describes a game table: its config, the seated and invited player ids, its state, and optional
 * match info and result. The JSON constructor reads "id" and "gc" once and passes the whole object
 * to update. Later partial patches can be fed to update on the same instance. isFree and isPlaying
 * combine this data with global Player and Room state to decide whether the local player may join
 * or watch.
 */
package app.igre.yamb.model

import android.util.Log
import app.igre.yamb.extensions.listOfString
import org.json.JSONObject

class TableInfo {
    var id: String = ""
    var config: GameConfig = GameConfig()
    var playersId: List<String> = mutableListOf()
    var playersInvited: MutableList<String> = mutableListOf()
    var state = TableState.Created
    // matchResult is filled after we know match result
    var matchResult: MatchResultImproved? = null
    var matchInfo: MatchInfo? = null
    constructor()

    constructor(id: String, config: GameConfig, playersId: List<String>, matchInfo: MatchInfo?) {
        this.id = id
        this.config = config
        this.playersId = playersId
        this.matchInfo = matchInfo
    }
    constructor(json: JSONObject) {
        id = json.getString("id")
        config = GameConfig(json.getJSONObject("gc"))
        update(json)
    }

    /**
     * Only the keys that are present are applied, so absent keys leave their fields unchanged.
     * "id" and "gc" are ignored here, so patches never overwrite them, and unknown keys are only
     * logged.
     */
    fun update(json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val k = keys.next()
            when (k) {
                "id" -> { }
                "gc" -> { }
                "psid" -> {
                    playersId = json.getJSONArray(k).listOfString().toMutableList()
                }
                "psi" -> {
                    playersInvited = json.getJSONArray(k).listOfString().toMutableList()
                }
                "m" -> {
                    // An explicit JSON null clears matchInfo. Otherwise an existing MatchInfo is
                    // updated in place rather than replaced.
                    if (json.isNull(k)) {
                        matchInfo = null
                    } else if (matchInfo == null) {
                        matchInfo = MatchInfo(json.getJSONObject(k))
                    } else {
                        matchInfo?.update(json.getJSONObject(k))
                    }
                }
                "mri" -> {
                    matchResult = MatchResultImproved(json.getJSONObject(k))
                }
                "s" -> {
                    // An unrecognised state code falls back to Playing.
                    state = TableState.fromInt(json.getInt(k)) ?: TableState.Playing
                }
                else -> {
                    Log.d("TableInfo", "Key $k is not parsed")
                }
            }
        }
    }

    // return if this table can be playable
    val isFree: Boolean
        get() {
            if (state != TableState.Created) {
                return false
            }
            // Only the first player id is checked against both block lists.
            if (playersId.isEmpty()) {
                return false
            }
            val doNotPlayIds = Player.dontPlayWithPlayers
            if (doNotPlayIds.contains(playersId.first())) {
                return false
            }
            // dont pick tables from players that don't want to play with me
            val playerStat = Room.main.players[playersId.first()]
            if (playerStat != null) {
                if (playerStat.dontPlayWithPlayers.contains(Player.id)) {
                    return false
                }
            }

            // A table with a positive bet is offered only to power players. A private table counts
            // as free only when the local player's id is in playersInvited.
            if (config.bet > 0 && !Player.isPowerPlayer()) {
                return false
            }
            if (config.isPrivate) {
                return playersInvited.contains(Player.id)
            }
            return true
        }

    // return if this table can be spectated
    val isPlaying: Boolean
        get() {
            // Watching requires the Playing state, the same bet rule as isFree and a non-private
            // table. Invitations play no part here.
            if (state != TableState.Playing) {
                return false
            }
            if (config.bet > 0 && !Player.isPowerPlayer()) {
                return false
            }
            return !config.isPrivate
        }
}
