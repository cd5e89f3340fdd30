/*
 * Builds the list shown while preparing a multiplayer game: the player's own table, other open
 * tables, invitable players, friends, and inactive league competitors. updateTable recomputes
 * three cached lists from Room.main and Player, then requests a model build. buildModels renders
 * those lists plus live room state, so updateTable must run again whenever leagueId or
 * playersIgnoredInvitation change. Every invite cell's click goes through invitePlayer, which
 * sends one invite over WsApi and records the recipient on the current table, then calls
 * updateTable to rebuild.
 */
package app.igre.yamb.fragments

import android.content.Context
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.BasicCellModel_
import app.igre.yamb.epoxyModel.FriendCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.extensions.addTable
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.Ignore
import app.igre.yamb.model.League
import app.igre.yamb.model.LeagueCompetitor
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Room
import app.igre.yamb.model.TableInfo
import app.igre.yamb.services.WsApi
import com.airbnb.epoxy.EpoxyController
import org.json.JSONObject

class PrepareMPController: EpoxyController() {
    /**
     * Passed to Room.main.freeTables. When non-null, it switches the free-player and competitor
     * filters to that league's rules. When null, it enables the friends section and leaves the
     * competitor list empty.
     */
    var leagueId: String? = null
    /**
     * Ids left out of the invitable free players. This class only reads the set, so whoever fills
     * it must call updateTable afterwards.
     */
    var playersIgnoredInvitation: MutableSet<String> = mutableSetOf()

    /**
     * Cached results of the evaluate methods; buildModels renders these without recomputing them.
     */
    private var freeTables: List<TableInfo>            = listOf()
    private var freePlayers: List<PlayerForRoom>       = listOf()
    private var inactiveCompetitors: List<LeagueCompetitor> = listOf()

    /**
     * All three cached lists are recomputed before requestModelBuild, so the next buildModels
     * never mixes fresh and stale lists.
     */
    fun updateTable() {
        evaluateFreeTables()
        evaluateFreePlayers()
        evaluateInactiveCompetitorsForInvite()
        requestModelBuild()
    }

    private fun evaluateFreeTables() {
        // Tables that already contain the current player are dropped; buildModels draws that table
        // separately, from findTableInfo.
        freeTables = Room.main.freeTables(leagueId).filter {
            !it.playersId.contains(Player.id)
        }
    }

    private fun evaluateFreePlayers() {
        val players = mutableListOf<PlayerForRoom>()

        for (pl in Room.main.freePlayers()) {
            // The first matching rule wins, so the generic exclusions (self, ignored invitation,
            // ignore-all, no invitation popups) are checked before any league rule.
            val show = when {
                pl.id == Player.id -> false
                playersIgnoredInvitation.contains(pl.id) -> false
                pl.ignore == Ignore.ALL -> false
                // Skipped unless the player's options carry the popupGameInvitation flag.
                !pl.options.hasFlag(PlayerOptions.popupGameInvitation.value) -> false
                leagueId == null -> true
                else -> {
                    // If the league round or league cannot be found, the player is shown as if
                    // there were no league. A league that exists but has no entry for the player
                    // hides them.
                    val league = Room.main.leagueRound?.league(leagueId!!)

                    when {
                        league == null -> true
                        league.competitors[pl.id] == null -> false
                        league.tip == League.Tip.Fallout7
                                || league.tip == League.Tip.Fallout5
                                || league.tip == League.Tip.Fallout3
                                || league.tip == League.Tip.Fallout4 -> {
                            val myCompetitor = league.competitors[Player.id]
                            val competitor  = league.competitors[pl.id]

                            // Fallout leagues pair only competitors with equal points: both at 3
                            // match, 3 and 4 do not. If either side has no competitor entry, the
                            // player is hidden.
                            myCompetitor != null
                                    && competitor != null
                                    && myCompetitor.points == competitor.points
                        }
                        // If the current player has no matrix row at all, the ?. chain yields
                        // null, so every such player qualifies.
                        league.tip == League.Tip.SkillXS ||
                                league.tip == League.Tip.SkillS ||
                                league.tip == League.Tip.SkillL -> {
                            // only players without an entry in our matrix row
                            league.matrix[Player.id]?.get(pl.id) == null
                        }
                        else -> true
                    }
                }
            }
            if (show)
                players.add(pl)
        }
        // Sorted case-insensitively by alias, so the order does not depend on how Room.main
        // returns players.
        freePlayers = players.sortedBy { it.alias.lowercase() }
    }

    private fun evaluateInactiveCompetitorsForInvite() {
        // Cleared first, so a missing leagueId or league leaves the section empty instead of
        // keeping the previous competitors.
        inactiveCompetitors = listOf()
        if (leagueId == null)
            return
        val league = Room.main.leagueRound?.league(leagueId!!) ?: return
        inactiveCompetitors = league.competitors.filterValues {
            when {
                it.playerId == Player.id -> false
                // Competitors active in the room are skipped; this section covers only players
                // reached through push, matching its header.
                Room.main.activePlayers.contains(it.playerId) -> false
                // The same pairing rules as for free players: skill leagues take those without an
                // entry in the current player's matrix row. Fallout leagues need the current
                // player's own entry and equal points. Any other league type contributes nobody.
                league.tip.isSkill() -> league.matrix[Player.id]?.get(it.playerId) == null // only players without an entry in our matrix row
                league.tip.isFallout() -> {
                    val myCompetitor = league.competitors[Player.id]

                    myCompetitor ?: return@filterValues false
                    it.points == myCompetitor.points
                }
                else -> false
            }
        }.values.sortedBy { it.alias.lowercase() }.toList()
    }

    override fun buildModels() {
        // Without an application context no string resources can be loaded, so nothing is built.
        val context: Context = AppContext.get() ?: return


        var playersInvited: List<String> = listOf()

        // The player's own table, if any, is drawn first, and its invited ids drive the checkmarks
        // below. Without a table, playersInvited stays empty and no cell is checked.
        Room.main.findTableInfo(Player.id)?.also {
            addTable(it, {}, null)

            playersInvited = it.playersInvited
        }

        TableHeaderModel_().apply {
            id("Free tables")
            title(context.getString(R.string.free_tables))
        }.addTo(this)

        freeTables.forEach {
            addTable(it, {}, {}, false)
        }

        TableHeaderModel_().apply {
            id("Invite someone")
            title(context.getString(R.string.invite_someone))
        }.addTo(this)

        freePlayers.forEach { pl ->
            val subtitle: MutableList<String>  = mutableListOf()

            // Subtitle parts are joined with two spaces. Elo is truncated to an integer, so 1523.8
            // becomes 1523.
            subtitle.add("\uFE0F${pl.elo.toInt()} ⭐")

            if (pl.fairPlay.isNotEmpty()) {
                subtitle.add("${pl.fairPlay} \uD83E\uDD1D")
            }

            subtitle.add("${pl.diamonds.longFormatted()} \uD83D\uDC8E")

            // The league points part is added only when the player is a competitor in the current
            // league.
            if (leagueId != null) {
                val league = Room.main.leagueRound?.league(leagueId!!)
                val competitor = league?.competitors?.get(pl.id)

                if (league != null && competitor != null) {
                    subtitle.add("${competitor.points.longFormatted()} ${league.tip.pointSymbol()}")
                }
            }
            BasicCellModel_().apply {
                id(pl.id)
                title(pl.alias)
                subtitle(subtitle.joinToString("  "))
                // Checked once this player's id is in the table's invited list.
                isChecked(playersInvited.contains(pl.id))
                click{_ ->
                    invitePlayer(pl.id)
                    updateTable()
                }
            }.addTo(this)
        }

        // Friends are offered only outside a league. Their cells have no checkmark; repeat clicks
        // are stopped by the guard in invitePlayer.
        if (leagueId == null) {
            TableHeaderModel_().apply {
                id("Friends")
                title(context.getString(R.string.friends))
            }.addTo(this)

            Player.sortedFriends().forEach { friend ->

                FriendCellModel_().apply {
                    id("friend", friend.id)
                    title(friend.alias)
                    onDarkBackground(false)
                    click{ _ ->
                        invitePlayer(friend.id)
                        updateTable()
                    }
                    inviteBtnVisible(false)
                }.addTo(this)
            }
        }

        TableHeaderModel_().apply {
            id("Inactive league competitors")
            title(context.getString(R.string.invite_league_competitors_with_push))
        }.addTo(this)

        inactiveCompetitors.forEach { com ->
            var subtitle = ""

            // Competitors get only a points subtitle, which stays empty if the league cannot be
            // found.
            if (leagueId != null) {
                val league = Room.main.leagueRound?.league(leagueId!!)

                if (league != null) {
                    subtitle = "${league.tip.pointSymbol()} ${com.points.longFormatted()}"
                }
            }
            BasicCellModel_().apply {
                id(com.playerId)
                title(com.alias)
                subtitle(subtitle)
                isChecked(playersInvited.contains(com.playerId))
                click{_ ->
                    invitePlayer(com.playerId)
                    updateTable()
                }
            }.addTo(this)
        }
    }

    /**
     * Requires the current player to be at a table found by findTableInfo; otherwise the click
     * sends nothing.
     */
    private fun invitePlayer(invitedId: String) {
        val info = Room.main.findTableInfo(Player.id) ?: return

        // Repeat clicks for the same recipient are ignored while that recipient stays in
        // playersInvited.
        if (info.playersInvited.contains(invitedId))
            return

        val dico = mutableMapOf<String, Any>()

        dico["sender"] = Player.id
        dico["recipient"] = invitedId
        dico["table_id"] = info.id
        // fr says whether the recipient is an approved friend; sa carries the sender's alias.
        dico["fr"] = Player.friendships[invitedId] == Friendship.ApprovedByAny
        dico["sa"] = Player.alias

        // The league id is attached only for league invites.
        if (leagueId != null) {
            dico["li"] = leagueId!!
        }
        WsApi.send(MsgFunc.fInvitePlayer, jsonData = JSONObject(dico))

        // Recorded after sending, so the guard above blocks later clicks for this recipient.
        info.playersInvited.add(invitedId)
    }
}
