/*
 * Builds the league screen's Epoxy list: a start-new row, free tables, free competitors, matches
 * in progress, the ranking, and info and leave rows for members. All data comes from Room.main,
 * found through leagueId and tip. The three evaluate methods copy tables and competitors into
 * private lists. buildModels only reads those lists, so the evaluate methods must run before a
 * rebuild is requested, or the rebuild shows the old lists. Clicks go out through the nullable
 * lambdas, NotificationCenter posts or WsApi messages.
 */
package app.igre.yamb.fragments

import android.view.View

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.BasicCellModel_
import app.igre.yamb.epoxyModel.InfoCellModel_
import app.igre.yamb.epoxyModel.ScoreCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.epoxyModel.TitleCellModel_
import app.igre.yamb.extensions.addTable
import app.igre.yamb.extensions.join
import app.igre.yamb.extensions.leave
import app.igre.yamb.model.League
import app.igre.yamb.model.LeagueCompetitor
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.model.TableInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi

import com.airbnb.epoxy.EpoxyController

import org.json.JSONObject

class LeagueController : EpoxyController() {
    var leagueId: String? = null
    /**
     * Key into the round's leagues map. It must be assigned before league() is called with a
     * non-null leagueId, because only that branch reads it.
     */
    lateinit var tip: League.Tip
    /**
     * When false, the start-new row is left out even for a league member.
     */
    var isFreePlayer = true
    var onCreateNewClickType: ((View) -> Unit)? = null
    var onInfoClickType: ((View) -> Unit)? = null
    var onLeaveLeagueClickType: ((View) -> Unit)? = null

    /**
     * These lists change only when an evaluate method runs; buildModels renders whatever they held
     * after the last call.
     */
    private var freeCompetitors: List<LeagueCompetitor> = listOf()
    private var freeTables: List<TableInfo> = listOf()
    private var playingTables: List<TableInfo> = listOf()

    /**
     * Returns null when leagueId is unset or the current round or its leagues map is absent.
     * Otherwise it returns the first league under tip whose id matches, or null if none matches.
     */
    fun league(): League? =
        if ((leagueId == null) || (Room.main.leagueRound == null) || (Room.main.leagueRound?.leagues == null))
            null
        else
            Room.main.leagueRound!!.leagues!![tip]?.firstOrNull{ it.id == leagueId }

    /**
     * Keeps competitors other than the local player who are in Room.main.activePlayers and
     * reported free, sorted by alias. If the league can't be found, the previous list is left
     * unchanged.
     */
    fun evaluateFreeCompetitors() {
        val league = league() ?: return

        val competitors = mutableMapOf<String, LeagueCompetitor>()
        league.competitors.forEach {
            if (it.key != Player.id && Room.main.activePlayers.contains(it.key) && Room.main.isFreePlayer(it.key))
                competitors[it.key] = it.value
        }
        freeCompetitors = competitors.values.sortedBy{ it.alias }
    }

    /**
     * Sorting by table id keeps free-table rows in the same order from one build to the next.
     */
    fun evaluateFreeTables() {
        freeTables = Room.main.freeTables(leagueId).sortedBy{ it.id }
    }

    fun evaluatePlayingTables() {
        playingTables = Room.main.playingTables(leagueId)
    }

    override fun buildModels() {
        // If the league or the app context is missing, no models are added and the list comes out
        // empty.
        val league = league() ?: return
        val context = AppContext.get() ?: return

        // Non-null only when the local player competes in this league. It gates the start-new row
        // and the info and leave rows.
        val leagueUser = league.competitors[Player.id]

        // && binds tighter than ||. A skill league needs only membership and a free player, while
        // a fallout league also needs points of zero or more, so points -1 hides the row.
        if ((leagueUser != null) && isFreePlayer && (tip.isSkill() || tip.isFallout() && (leagueUser.points >= 0)))
            TitleCellModel_()
                .id(-1352294148)
                .title(context.getString(R.string.start_new))
                .click(onCreateNewClickType)
                .addTo(this)

        if (freeTables.isNotEmpty()) {
            TableHeaderModel_()
                .id("Free tables")
                .title(context.getString(R.string.free_tables))
                .addTo(this)

            freeTables.forEach { tableInfo ->
                addTable(tableInfo, {
                    join(tableInfo)
                }, {
                    leave(tableInfo)
                })
            }
        }

        if (freeCompetitors.isNotEmpty()) {
            TableHeaderModel_()
                .id("Free competitors")
                .title(context.getString(LeagueFragment.Section.FreeCompetitors.headerTitle()))
                .addTo(this)

            // These ids get a free prefix so they don't clash with ranking rows, which use the
            // competitor's plain id; Epoxy needs ids to be unique within one build.
            freeCompetitors.forEach {
                // in skill leagues, checked when the player already has a result against this competitor
                val checked = if (tip.isSkill()) league.matrix[Player.id]?.get(it.playerId) != null else false

                BasicCellModel_()
                    .id("free" + it.id)
                    .title(it.points.toString() + " " + tip.pointSymbol() + " " + it.alias )
                    .isChecked(checked)
                    .click { _ ->
                        NotificationCenter.post(NotificationName.showPlayer, Pair(it.playerId, null))
                    }
                    .addTo(this)
            }
        }

        if (playingTables.isNotEmpty()) {
            TableHeaderModel_()
                .id("Active matches")
                .title(context.getString(LeagueFragment.Section.ActiveTables.headerTitle()))
                .addTo(this)
            playingTables.forEach { tableInfo ->
                addTable(tableInfo, {
                    // Following a match sends the table id to the server. The second callback is
                    // empty, so playing tables offer no leave action.
                    val msgObj = JSONObject(
                        mapOf("table_id" to tableInfo.id)
                    )
                    WsApi.send(MsgFunc.fFollowMatch, null, msgObj, null, null)
                }, { })
            }

        }

        TableHeaderModel_()
            .id("Ranking")
            .title(context.getString(LeagueFragment.Section.Ranking.headerTitle()))
            .addTo(this)

        // Rank is the position in sortedCompetitors plus one, so the first competitor shows as 1.
        league.sortedCompetitors().forEachIndexed { index, aPlayer ->
            val wdl = if (league.tip.isSkill()) league.calculateWinsDrawnsLoses(aPlayer.playerId) else listOf()
            val checked = if (league.tip.isSkill()) league.matrix[Player.id]?.get(aPlayer.playerId) != null else false

            ScoreCellModel_()
                .id(aPlayer.id)
                .playerId(aPlayer.playerId)
                .avatarId(aPlayer.avatarId)
                .name(aPlayer.alias)
                .score(aPlayer.points.toString() + " " + tip.pointSymbol())
                .points(aPlayer.points)
                .order((index + 1).toString())
                .winsDrawnsLoses(wdl)
                .leagueTip(tip)
                .click { _ ->
                    NotificationCenter.post(NotificationName.showPlayer, Pair(aPlayer.playerId, null))
                }
                .isChecked(checked)
                .addTo(this)
        }

        // Only members get the info and leave rows, both wired to the lambdas set by the owner.
        if (leagueUser != null) {
            InfoCellModel_()
                .id("Info league")
                .title("League info")
                .click(onInfoClickType)
                .addTo(this)
            InfoCellModel_()
                .id("Leave league")
                .title("Leave league")
                .click(onLeaveLeagueClickType)
                .addTo(this)
        }

    }

}
