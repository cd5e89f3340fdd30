/*
 * Holds the signed-in player's state as one process-wide singleton and keeps it in step with the
 * server. Server payloads come in through update(json, ...), which goes key by key and sets each
 * matching property. Many setters post a NotificationCenter event only when the value actually
 * changes, so listeners hear about real changes rather than every refresh. Outgoing changes go
 * through WsApi, by updateToServer and by unlockIfNeeded, which records achievements. submit
 * checks a finished game's score and table for popups and achievements.
 */
package app.igre.yamb.model

import android.util.Log
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.mutableList
import app.igre.yamb.extensions.mutableListOfString
import app.igre.yamb.extensions.setOfString
import app.igre.yamb.extensions.string
import app.igre.yamb.extensions.withFlag
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

object Player {
    var statReceived = false
    /**
     * Written to and read from Prefs, together with secretId, by savePlayerId and loadPlayerId.
     */
    var id = ""
    var secretId = ""
    var birthday: String? = null
    var alias = ""
    /**
     * Same pattern as the setters below it: assigning an equal value neither stores nor posts, so
     * a repeated server refresh sends no notification.
     */
    var avatarId = 0L
        set(newValue) { if (field != newValue) { field = newValue; NotificationCenter.post(NotificationName.playerAvatarChanged, newValue) } }
    var flag = "🏳"
        set(newValue) { if (field != newValue) { field = newValue; NotificationCenter.post(NotificationName.playerFlagChanged, newValue) } }

    var diceMat = DiceMaterial.white
        set(newValue) { if (field != newValue) { field = newValue; NotificationCenter.post(NotificationName.playerFavDiceChanged, newValue.id) } }
    var diamonds = 100
        set(newValue) { if (field != newValue) { field = newValue; NotificationCenter.post(NotificationName.playerDiamondsChanged, newValue) } }

    var pretzels = 0
        set(newValue) {
            if (field != newValue) {
                field = newValue
                NotificationCenter.post(NotificationName.playerPretzelsChanged, newValue)
                // The lambda captures newValue but reads statReceived only when it runs 1.5 s
                // later. For example, pretzels set to 120 unlocks Collect100Pretzels only if
                // statReceived is true by then.
                DispatchQueue.main.postDelayed({ if (statReceived && newValue >= 100) unlockIfNeeded(Ach.Collect100Pretzels) }, 1500L)
            }
        }
    var elo = 1000.0
        set(newValue) { if (field != newValue) { field = newValue; NotificationCenter.post(NotificationName.playerEloChanged, newValue) } }

    /**
     * Truncates toward zero and then subtracts the base of 1000. For example, elo 1234.7 gives
     * 234, and 987.0 gives -13.
     */
    fun eloNormalized() = elo.toInt() - 1000

    /** when set, all dice materials are owned regardless of pretzels */
    var getAllDiceMat = false
    var abusiveUsers: MutableSet<String> = mutableSetOf()
    var fcmToken: String? = null
    var fairPlay = ""
    var rewardedForPretzels = 0
    var blacklisted = false
    /** unix time in seconds */
    var bannedTill = 0L
    var bestListici: MutableList<PlayerListic> = mutableListOf()
    /** bit field of unlocked achievements */
    var achieved = 0
    var friendships: MutableMap<String, Friendship> = mutableMapOf()
        set(newValue) { if (field != newValue) { field = newValue; NotificationCenter.post(NotificationName.playerFriendsChanged, newValue) } }
    var ctPurchases = 0
        set(newValue) { if (field != newValue) { field = newValue; NotificationCenter.post(NotificationName.playerCtPurchasesChanged, newValue) } }
    var dontPlayWithPlayers: MutableSet<String> = mutableSetOf()
    var trophies = 0
    var bombs = 0
    var options = PlayerOptions.default
    var tableFont = "Handlee"

    // Rankings, Badges
    var badges = 0
    /**
     * Each ranking is -1 until a server payload or a PlayerProfile supplies one.
     */
    var rankingD = -1
    var rankingP = -1
    var rankingE = -1
    var rankingT = -1
    var rankingB = -1

    var gmail: String? = null
    var customDiceMaterials: MutableMap<String, DiceMaterial> = mutableMapOf()

    var ovaAlarms: List<String> = mutableListOf()
        set(newValue) {
            field = newValue
            // Unlike the other setters, this one posts on every assignment, even when the value is
            // unchanged. The null-payload event is posted through the main queue.
            DispatchQueue.main.post { NotificationCenter.post(NotificationName.onOvaDailyAlarmsChanged, null) }
        }
    var unreadChatMsgs: MutableList<ChatMsg> = mutableListOf()

    /**
     * Only keys present in json are touched, so absent fields keep their previous values. get*
     * calls throw a JSONException when a present value has the wrong type. opt* calls fall back to
     * their defaults instead. Keys that match no case are only logged.
     */
    fun update(json: JSONObject, jsonBestListici: JSONArray?, jsonFriends: JSONArray?) {
        for (key in json.keys()) {
            when (key) {
                "pretzels" -> pretzels = json.getInt(key)
                "diamonds" -> diamonds = json.getInt(key)
                "au" -> json.optJSONArray(key)?.let { abusiveUsers = it.setOfString().toMutableSet() }
                "av" -> avatarId = json.getLong(key)
                "bd" -> birthday = json.string(key)
                "bg" -> badges = json.optInt(key, 0)
                "bl" -> blacklisted = json.optBoolean(key, false)
                "bo" -> bombs = json.optInt(key, 0)
                "bt" -> bannedTill = json.optLong(key, 0L)
                "dm" -> json.optJSONObject(key)?.let { diceMat = DiceMaterial(it) }
                "fl" -> flag = json.getString(key)
                "fp" -> fairPlay = json.getString(key)
                "id" -> id = json.getString(key)
                "oa" -> ovaAlarms = json.getJSONArray(key).mutableListOfString()
                "op" -> options = json.optInt(key, 0)
                "rb" -> rankingB = json.getInt(key)
                "rd" -> rankingD = json.getInt(key)
                "re" -> rankingE = json.getInt(key)
                "rp" -> rankingP = json.getInt(key)
                "rt" -> rankingT = json.getInt(key)
                "tf" -> tableFont = json.getString(key)
                "tr" -> trophies = json.optInt(key, 0)
                "acd" -> achieved = json.optInt(key, 0)
                "cdm" -> {
                    // Materials are merged into the existing map, so custom materials missing from
                    // this payload remain.
                    val jsonMaterials = json.getJSONObject(key)
                    for (materialKey in jsonMaterials.keys()) {
                        customDiceMaterials[materialKey] = DiceMaterial(jsonMaterials.getJSONObject(materialKey))
                    }
                }
                "ctp" -> ctPurchases = json.getInt(key)
                "elo" -> elo = json.getDouble(key)
                "fcm" -> fcmToken = json.string(key)
                "fri" -> {
                    // Entries are added or overwritten in the existing map rather than replacing
                    // it. For that reason the friendships setter, and its notification, does not
                    // run here.
                    val jsonFriendships = json.getJSONObject(key)
                    for (friendId in jsonFriendships.keys()) {
                        friendships[friendId] = Friendship.fromInt(jsonFriendships.getInt(friendId))
                    }
                }
                "rfp" -> rewardedForPretzels = json.optInt(key, 0)
                "sid" -> secretId = json.getString(key)
                "dpwp" -> json.optJSONArray(key)?.let { dontPlayWithPlayers = it.setOfString().toMutableSet() }
                "gadm" -> getAllDiceMat = json.optBoolean(key, false)
                "alias" -> alias = json.getString(key)
                "gmail" -> gmail = json.string(key)
                else -> Log.d("Player", "Key $key is not parsed")
            }
        }
        if (jsonBestListici != null) {
            // A non-null array replaces the whole list. A null array leaves the previous list in
            // place.
            bestListici = jsonBestListici.mutableList().map { PlayerListic(it) }.toMutableList()
        }
        if (jsonFriends != null) {
            for (i in 0 until jsonFriends.length()) {
                val jsonFriend = jsonFriends.getJSONObject(i)
                val friendId = jsonFriend.getString("id")
                // A new profile is built for each friend and stored in PlayerProfile.all,
                // replacing any entry already held under that id.
                val profile = PlayerProfile(friendId)
                profile.update(jsonFriend)
                PlayerProfile.all[friendId] = profile
            }
        }
    }

    /**
     * The map is sent as-is. Values must be something JSONObject can serialise.
     */
    fun updateToServer(change: Map<String, Any>) {
        WsApi.send(MsgFunc.fUpdatePlayer, json = JSONObject(change))
    }

    fun unlockIfNeeded(ach: Ach) {
        // Early return when the bit is already set, so each achievement is sent to the server and
        // shown at most once per set of loaded flags.
        if (achieved.hasFlag(ach.value)) return
        achieved = achieved.withFlag(ach.value)
        WsApi.send(MsgFunc.fAchieved, json = JSONObject(mapOf("ach" to ach.value)))
        // The flag and the server message are applied before this point. Without a context, only
        // the popup is skipped.
        val context = AppContext.get() ?: return
        val msg = PopupCenterMsg(context.getString(R.string.achievement_reached) + ":\n" + ach.naziv(context), "🎁")
        msg.duration = 10
        msg.show()
    }

    /**
     * Free materials are always included. The two paid tiers unlock at 100 and 500 pretzels, or
     * all at once via getAllDiceMat. For example, 250 pretzels yields the free and forDiamonds ids
     * but not forMoreDiamonds. Custom material keys are appended without removing duplicates.
     */
    fun ownedDiceMaterials(): List<String> {
        val owned = mutableListOf<String>()
        owned.addAll(DiceMaterial.forFree.map { it.id })
        if (getAllDiceMat || pretzels >= 100) owned.addAll(DiceMaterial.forDiamonds.map { it.id })
        if (getAllDiceMat || pretzels >= 500) owned.addAll(DiceMaterial.forMoreDiamonds.map { it.id })
        owned.addAll(customDiceMaterials.keys)
        return owned
    }

    fun loadPlayerId() {
        id = Prefs.savedPlayerId
        secretId = Prefs.secretId
        // Cleared so the delayed pretzel achievement check does nothing until statReceived is set
        // true again.
        statReceived = false
    }

    fun savePlayerId() {
        Prefs.savedPlayerId = id
        Prefs.secretId = secretId
    }

    fun submit(statItem: StatItem, listicValues: List<List<Int?>>, leagueId: String?) {
        // Only single-player results are reported to the server from here.
        if (statItem.matchType == MatchType.SinglePlayer) {
            WsApi.send(MsgFunc.fStatItem, json = statItem.json())
        }
        // The average is looked up by dice count as a string key and then by listicSize.value as
        // an index.
        val avgScores = ServerInfo.config.avgScores[statItem.diceNum.toString()]
        if (avgScores != null) {
            val avgScore = avgScores[statItem.listicSize.value]
            // only the first matching great score is shown
            for (gs in ServerInfo.config.greatScores) {
                // Config order decides which message wins. For example, with avg 1000 and factors
                // 1.5 then 1.3, a score of 1350 fails 1.5 and shows the 1.3 message after 1 s.
                if (statItem.score >= avgScore * gs.factor) {
                    DispatchQueue.main.postDelayed({
                        val msg = PopupCenterMsg(gs.desc, gs.emoji)
                        msg.duration = 2
                        msg.show()
                    }, 1000L)
                    break
                }
            }
        }
        // The checks are independent, so a small-table score of 1550 unlocks both the 1400 and the
        // 1500 achievements.
        if (statItem.listicSize == ListicSize.small && statItem.score > 1400) unlockIfNeeded(Ach.GreatScore6s1400)
        if (statItem.listicSize == ListicSize.small && statItem.score > 1500) unlockIfNeeded(Ach.GreatScore6s1500)
        if (statItem.listicSize == ListicSize.small && statItem.score < -250 && pretzels >= 100) unlockIfNeeded(Ach.NegativeSPResult6s)

        // The small-table checks below use these indices directly, so they assume the dice shape's
        // rows contain skala, yamb and one.
        val rows = statItem.diceShape.rows()
        val skalaIdx = rows.indexOf(ListicRow.skala)
        val yambIdx = rows.indexOf(ListicRow.yamb)
        val oneIdx = rows.indexOf(ListicRow.one)
        if (statItem.listicSize == ListicSize.small) {
            // Checks outer lists 1 through 4 at the same row. Index 0 is never checked.
            if (listicValues[1][skalaIdx] == 40 && listicValues[2][skalaIdx] == 40 &&
                listicValues[3][skalaIdx] == 40 && listicValues[4][skalaIdx] == 40) {
                unlockIfNeeded(Ach.Filled4StraightWith40)
            }
            // Null cells count as 0, so any unfilled yamb cell prevents the unlock.
            if ((listicValues[1][yambIdx] ?: 0) > 0 && (listicValues[2][yambIdx] ?: 0) > 0 &&
                (listicValues[3][yambIdx] ?: 0) > 0 && (listicValues[4][yambIdx] ?: 0) > 0) {
                unlockIfNeeded(Ach.Filled4YambInGame)
            }
            if (listicValues[1][oneIdx] == 5 && listicValues[2][oneIdx] == 5 &&
                listicValues[3][oneIdx] == 5 && listicValues[4][oneIdx] == 5) {
                unlockIfNeeded(Ach.Filled6sAll5In1stRow)
            }
            if (statItem.matchType == MatchType.OneVsAll && statItem.score > 1400) {
                val ova = Room.main.oneVsAll[statItem.matchId]
                // finished within 9 minutes of the start
                if (ova != null && ova.stateStarted.time > Date().time - 540000) {
                    unlockIfNeeded(Ach.FinishedOVAin9MinWithGreatScore)
                }
            }
        }
    }

    fun sortedFriends(): List<PlayerProfile> {
        val friends = mutableListOf<PlayerProfile>()
        // Only ApprovedByAny friendships are kept, and only those whose profile is already loaded
        // in PlayerProfile.all. The result is sorted by alias.
        for ((friendId, friendship) in friendships) {
            if (friendship == Friendship.ApprovedByAny) {
                PlayerProfile.all[friendId]?.let { friends.add(it) }
            }
        }
        return friends.sortedBy { it.alias }
    }

    /**
     * bannedTill is in seconds while Date().time is in milliseconds, hence the division. For
     * example, bannedTill 1000 at 999500 ms compares against 999, so the player is banned.
     */
    fun isBannedNow() = bannedTill > Date().time / 1000L

    fun update(pp: PlayerProfile) {
        rankingD = pp.rankingD
        rankingP = pp.rankingP
        rankingE = pp.rankingE
        rankingT = pp.rankingT
        rankingB = pp.rankingB
        badges = pp.badges
        // Goes through the ctPurchases setter, which posts only if the count differs.
        ctPurchases = pp.ctPurchases
    }

    fun isPowerPlayer() = true
}
