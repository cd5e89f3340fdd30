/*
 * Builds the two-player screen's list from the shared state in Room.main and Player. The list
 * starts with a create-new row, then has sections for free tables, free players, playing tables
 * and friends, each with its header only when non-empty. Tables are split into a free list and a
 * playing list, filtered by league membership, then sorted by id. Row actions post showPlayer
 * notifications, join or leave a table, send a follow-match message through WsApi, or push an
 * invite. Nothing here watches that state, so the host must call requestModelBuild when it
 * changes.
 */
package app.igre.yamb.fragments

import android.view.View
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.FriendCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.epoxyModel.TitleCellModel_
import app.igre.yamb.extensions.addTable
import app.igre.yamb.extensions.join
import app.igre.yamb.extensions.leave
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.model.TableInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.PushService
import app.igre.yamb.services.WsApi
import com.airbnb.epoxy.EpoxyController
import org.json.JSONObject

class TwoPlayerController : EpoxyController() {

    /**
     * The host assigns this. It is read only while buildModels runs, so a value set after a build
     * takes effect on the next build.
     */
    var onCreateNewClickType: ((View) -> Unit)? = null


    override fun buildModels() {
        // With no app context the build returns before adding anything, and the list stays empty
        // for this pass.
        val context = AppContext.get() ?: return

        // Fixed ids keep static rows stable across rebuilds, since Epoxy diffs models by id.
        TitleCellModel_().id(-1352294148).title(context.getString(R.string.start_new)).click(
            onCreateNewClickType
        ).addTo(this)

        val freeTables: MutableList<TableInfo> = mutableListOf()
        val tablePlaying: MutableList<TableInfo> = mutableListOf()
        // If there is no current league round, every free league table is left out.
        val currentRound = Room.main.leagueRound
        val players = Room.main.freePlayers().sortedBy { it.alias }

        // Each table goes into at most one list. A table that is free is never checked for
        // isPlaying, and playing league tables are never listed.
        for ((_, tableInfo) in Room.main.tablesInfo) {
            if (tableInfo.isFree) {
                if (tableInfo.config.leagueId != null) {
                    // league tables are offered only to competitors of that league
                    if (currentRound != null) {
                        val thisLeague =
                            currentRound.league(tableInfo.config.leagueId!!) ?: continue
                        val isPlayerInActiveLeague =
                            thisLeague.competitors?.get(Player.id) != null

                        if (isPlayerInActiveLeague) {
                            freeTables.add(tableInfo)
                        }
                    }
                } else {
                    freeTables.add(tableInfo)
                }
            } else if (tableInfo.isPlaying && tableInfo.config.leagueId == null) {
                tablePlaying.add(tableInfo)
            }
        }

        // Sorting by id gives a steady order across rebuilds. Without it, the order would follow
        // the map's iteration.
        if (freeTables.count() > 1) {
            freeTables.sortBy { it.id }
        }
        if (tablePlaying.count() > 1) {
            tablePlaying.sortBy { it.id }
        }
        if (freeTables.isNotEmpty()) {
            TableHeaderModel_().id(1649567353).title(context.getString(R.string.free_tables))
                .addTo(this)
            for (table in freeTables) {
                // The first lambda passed is the join action and the second is the leave action.
                addTable(table, {
                    join(table)
                }, {
                    leave(table)
                })
            }
        }

        if (players.isNotEmpty()) {
            TableHeaderModel_().id(656317470).title(context.getString(R.string.free_players))
                .addTo(this)
            for (player in players) {
                TitleCellModel_().id(player.id.hashCode())
                    .title("${player.eloNormalized()} ⭐️ ${player.alias}").click {
                        // The payload pairs the tapped player's id with a null second element.
                        NotificationCenter.post(NotificationName.showPlayer, Pair(player.id, null))
                    }
                    .addTo(this)
            }
        }

        if (tablePlaying.isNotEmpty()) {
            TableHeaderModel_().id(-1705200969)
                .title(context.getString(R.string.playing_tables))
                .addTo(this)
            for (table in tablePlaying) {
                // For a match in progress, the first action asks the server to follow it with
                // {"table_id": id}. The second action is empty, so it does nothing.
                addTable(table, {
                    val dic = mapOf("table_id" to table.id)
                    val json = JSONObject(dic)
                    WsApi.send(MsgFunc.fFollowMatch, null, json)
                }, {

                })
            }
        }

        // Friends are not filtered against the free players, so one player can appear in both
        // sections.
        val friends = Player.sortedFriends()

        if (friends.isNotEmpty()) {
            TableHeaderModel_().id(1064558965).title(context.getString(R.string.friends))
                .addTo(this)

            for (player in friends) {
                FriendCellModel_().id(player.id).title(player.alias).onDarkBackground(false)
                    .click {
                        NotificationCenter.post(NotificationName.showPlayer, Pair(player.id, null))
                    }.inviteClick {
                        // The invite goes out only if the friend has an fcmToken. Otherwise
                        // tapping invite does nothing. The two texts carry this player's alias and
                        // the friend's alias.
                        val fcm = player.fcmToken
                        if (fcm != null) {
                            PushService.sendPushNotification(
                                fcm,
                                context.getString(R.string.player_invite, Player.alias),
                                context.getString(R.string.your_inv_sent, player.alias)
                            )
                        }
                    }.inviteBtnVisible(true).addTo(this)
            }
        }
    }

}
