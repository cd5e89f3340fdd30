/*
 * Builds match-list rows for an Epoxy controller and sends the local player's table actions over
 * the websocket API. addTable turns a TableInfo into per-seat strings, using league standings from
 * Room.main to show either points or rating for each player, then adds one MatchCellModel_ row.
 * join first checks diamonds and, for league tables, membership and the fallout point rule, and
 * only then sends a join message. leave sends an intentional-leave message, and forbidAccess shows
 * the warning popup behind each of join's league rejections.
 */
package app.igre.yamb.extensions

import android.view.View
import app.igre.yamb.AppContext
import app.igre.yamb.epoxyModel.MatchCellModel_
import app.igre.yamb.fragments.SuggestBuyFragment
import app.igre.yamb.model.MatchLeaveReason
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Player
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.Room
import app.igre.yamb.model.TableInfo
import app.igre.yamb.model.TableState
import app.igre.yamb.services.WsApi
import com.airbnb.epoxy.EpoxyController
import org.json.JSONObject

fun EpoxyController.addTable(t: TableInfo, click: (View) -> Unit, leaveClick: ((View) -> Unit)?, opaque: Boolean = true) {

    val leftStrings = arrayListOf<String>()
    val titleStrings = arrayListOf<String>()
    val rightStrings = arrayListOf<String>()

    val league = t.config.leagueId?.let{ Room.main.leagueRound?.league(it)}

    // Each seat adds one entry to leftStrings and one to titleStrings, so both lists end up with
    // ctTotalPlayers items while rightStrings stays empty. Seat 0 shows the dice setup, seat 1 the
    // bet and turn time, and later seats are blank.
    for (i in 0 until t.config.ctTotalPlayers) {
        when (i) {
            0 -> {
                var diceStr = "${t.config.diceNum} ${t.config.diceShape.shortName()} "
                diceStr += t.config.listicSize.shortTitle()

                if (t.config.isPrivate) {
                    diceStr += " 🔑"
                }

                leftStrings.add(diceStr)
            }
            1 -> {
                if (t.config.bet > 0) {
                    // If shortedString returns null, the fully formatted bet is used instead.
                    val betStr = t.config.bet.shortedString() ?: t.config.bet.longFormatted()
                    leftStrings.add(betStr + " 💎 ${t.config.turnDuration.toInt()} ⏳")
                } else {
                    leftStrings.add("${t.config.turnDuration.toInt()} ⏳")
                }
            }
            else -> {
                leftStrings.add("")
            }
        }

        // A seat shows "?" when it has no player yet or when the player is not in
        // Room.main.players. A player who is a competitor in the table's league shows league
        // points with the league's symbol, and anyone else shows the normalized rating with a
        // star.
        if(i < t.playersId.size){
            val playerId = t.playersId[i]
            val competitor = league?.competitors?.get(playerId)
            Room.main.players[playerId]?.run{
                titleStrings.add(
                    if(competitor != null){
                        "${competitor.points} ${checkNotNull(league).tip.pointSymbol()} $alias"
                    }
                    else{
                        "${eloNormalized()} ⭐️ $alias"
                    }
                )
            } ?: run { titleStrings.add("?") }
        }
        else{
            titleStrings.add("?")
        }
    }

    // For example, a two-seat Created table holding only the local player shows the button, but it
    // is hidden once the table is full. It is also hidden when no leaveClick handler is given.
    val leaveBtnVisibility =
        if (leaveClick == null || t.state != TableState.Created ||
            !t.playersId.contains(Player.id) || t.playersId.size >= t.config.ctTotalPlayers)
        {
            View.GONE
        }
        else {
            View.VISIBLE
        }


    // The model id comes from the table id's hash, so the same table keeps the same row when the
    // controller rebuilds.
    MatchCellModel_()
        .id(t.id.hashCode())
        .tipLeague(league?.tip)
        .state(t.state.value)
        .lefts(leftStrings)
        .titles(titleStrings)
        .rights(rightStrings)
        .click(click)
        .leaveClick(leaveClick)
        .leaveBtnVisibility(leaveBtnVisibility)
        .opaque(opaque)
        .waitingOrPlaying(true)
        .addTo(this)
}

fun EpoxyController.leave(table: TableInfo) {
    // The message carries both the textual reason and the numeric value of IntentionallyLeft.
    val leaveM = JSONObject(mapOf("table_id" to table.id, "player_left_id" to Player.id,
        "reason" to MatchLeaveReason.IntentionallyLeft.reason(), "mlr" to MatchLeaveReason.IntentionallyLeft.value))
    WsApi.send(MsgFunc.fLeaveTable, null, leaveM, null, null)
}

fun EpoxyController.join(table: TableInfo) {
    // With a bet of 500 and 300 diamonds, the buy suggestion appears and no join is sent. Free
    // tables with bet 0 skip this check.
    if (table.config.bet > 0 && Player.diamonds < table.config.bet) {
        SuggestBuyFragment().run {
            msg = "You need ${table.config.bet.longFormatted()}💎 to join the game"
            show(AppContext.supportFragmentManager()!!, "suggest buy")
        }
        return
    }

    // League checks run only when the league id, the league round, the league and a host are all
    // known; if any of them is missing, the join is sent without checks.
    table.config.leagueId?.let { id ->
        Room.main.leagueRound?.let {

            it.league(id)?.let{

                // The host is the first entry of playersId. The local player must be a league
                // competitor, or forbidAccess is shown and join returns.
                table.playersId.firstOrNull()?.let{ hostId ->

                    val myCompetitor = it.competitors[Player.id]
                    ?: return forbidAccess("You are not member of this league so you can't join to this match.")

                    val hostCompetitor = it.competitors[hostId]

                    // In a fallout league the host must be a competitor with exactly equal points.
                    // For example, host 3 and me 3 may join, but host 4, or an unknown host, is
                    // rejected.
                    if (it.tip.isFallout() &&
                        !(hostCompetitor != null && hostCompetitor.points == myCompetitor.points)) {

                        return forbidAccess("""
                                Only players that have equal number of points ✪ can play one vs other.
                                ${hostCompetitor?.points}✪ ${hostCompetitor?.alias}
                                ${myCompetitor.points}✪ ${Player.alias}
                                """
                        )
                    }
                }
            }
        }
    }

    val joinM = JSONObject(mapOf("table_id" to table.id))
    WsApi.send(MsgFunc.fJoinTable, null, joinM, null, null)
}

fun EpoxyController.forbidAccess(msg: String) {

    PopupMsg(msg, PopupMsg.Level.warning).apply{

        duration = 6

    }.show()
}
