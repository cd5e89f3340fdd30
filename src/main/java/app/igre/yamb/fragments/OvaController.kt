/*
 * Builds the list for one one-vs-all match, looking it up by ovaId in Room.main.oneVsAll on every
 * rebuild. If there is no app context or no match, nothing is shown. Sections are added in the
 * order of OvaSection.all. Playing rows show a rank and, once the match has finished, the rewards.
 * Waiting rows show rating or state. Private matches also get a friends list with invite buttons.
 * Tapping a playing player sends a follow request through WsApi while that player is still
 * playing; otherwise it posts showPlayer to NotificationCenter.
 */
package app.igre.yamb.fragments

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.FriendCellModel_
import app.igre.yamb.epoxyModel.OvaPlayerCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.OvaPlayerState
import app.igre.yamb.model.OvaState
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.PushService
import app.igre.yamb.services.WsApi
import com.airbnb.epoxy.EpoxyController
import org.json.JSONObject

class OvaController : EpoxyController() {
    /**
     * When true, playing rows show an empty right text instead of the score. A change takes effect
     * only at the next model build.
     */
    var hiddenScore = true
    /**
     * This must be assigned before the first build, because reading an unassigned lateinit throws.
     */
    lateinit var ovaId: String

    override fun buildModels() {
        val context = AppContext.get() ?: return
        // If the match is missing, this build produces no models at all.
        val ova = Room.main.oneVsAll[ovaId] ?: return
        for(section in OvaSection.all) {
            val pids = ova.playersIds(section)
            when(section) {
                OvaSection.Playing -> {
                    if(pids.isNotEmpty()) {
                        // The header is added only for a non-empty section. Its fixed id keeps
                        // Epoxy diffing stable across rebuilds.
                        TableHeaderModel_()
                            .id(1171089422)
                            .title(context.getString(R.string.playing_n_players, pids.size))
                            .addTo(this)
                    }
                    // The rank comes from the position in playersIds, so the first pid gets rb 1.
                    for ((rank, pid) in pids.withIndex()) {
                        val score = ova.scores[pid]
                        val names = mutableListOf<String>()
                        val rightText: String
                        val check: String
                        val filledPercentage: Int
                        if(score != null) {
                            // A null alias becomes an empty first name part.
                            names.add(score.alias ?: "")
                            // Reward parts appear only after the match has finished, and zero
                            // amounts are skipped. A negative rating change carries its own minus
                            // sign, so -12 gives "-12⭐️" and 8 gives "+8⭐️".
                            if(ova.state == OvaState.Finished) {
                                if(score.pretzelsWin > 0) {
                                    names.add("+${score.pretzelsWin}\uD83E\uDD68")
                                }
                                if(score.diamondsWin > 0) {
                                    names.add("+${score.diamondsWin}\uD83D\uDC8E")
                                }
                                if(score.elosWin > 0) {
                                    names.add("+${score.elosWin}⭐️")
                                }
                                else if(score.elosWin < 0) {
                                    names.add("${score.elosWin}⭐️")
                                }
                            }
                            rightText = if (hiddenScore) "" else score.score.toString()
                            check = score.state.sign()
                            filledPercentage = score.filledPercentage
                        }
                        else {
                            rightText = ""
                            check = ""
                            filledPercentage = 0
                        }
                        OvaPlayerCellModel_()
                            .id("$section-$pid")
                            .pid(pid)
                            .rb(rank + 1)
                            .name(names.joinToString(" "))
                            .rightText(rightText)
                            .check(check)
                            .filledPercentage(filledPercentage)
                            .click { _ ->
                                if(score?.state == OvaPlayerState.Playing) {
                                    WsApi.send(
                                        MsgFunc.fOvaFollowPlayer, null,
                                        JSONObject(
                                            mapOf("ova_id" to ovaId, "fpid" to pid)))
                                }
                                else {
                                    NotificationCenter.post(NotificationName.showPlayer, Pair(pid, null))
                                }
                            }
                            .addTo(this)
                    }
                }
                OvaSection.Waiting -> {
                    if(pids.isNotEmpty()) {
                        TableHeaderModel_()
                            .id(-1514000851)
                            .title(context.getString(R.string.waiting_n_players, pids.size))
                            .addTo(this)
                    }
                    for (pid in pids) {
                        var names = mutableListOf<String>()
                        var rightText = ""
                        val playerDesc = ova.playersDesc[pid]
                        val player = Room.main.players[pid]
                        if (player != null) {
                            names.add(player.alias)
                            when(ova.state) {
                                OvaState.WaitingForPlayers -> {
                                    // The rating stored for this match takes priority over the
                                    // player's general rating. Either way it is shown minus 1000,
                                    // so 1250 gives "250 ⭐️".
                                    val elo = playerDesc?.elo ?: player.elo
                                    rightText = "${elo.toInt() - 1000} ⭐️"
                                }
                                OvaState.Playing -> {
                                    // While the match is playing, waiting players show their
                                    // per-match state description instead of a rating.
                                    rightText = playerDesc?.state?.description() ?: ""
                                }
                                else -> {}
                            }
                        }
                        else {
                            // An unknown player still gets a row with a blank name.
                            names.add("")
                        }
                        OvaPlayerCellModel_()
                            .id("$section-$pid")
                            .pid(pid)
                            .rb(0)
                            .foreground(player?.foreground ?: false)
                            .name(names.joinToString(" "))
                            .rightText(rightText)
                            .check("")
                            .addTo(this)
                    }
                }
                OvaSection.Friends -> {
                    // The friends section appears only for private matches.
                    if(ova.config.isPrivate) {
                        TableHeaderModel_().id(1064558965).title(context.getString(R.string.friends)).addTo(this)
                        for(player in Player.sortedFriends()) {
                            FriendCellModel_().id(player.id).title(player.alias).onDarkBackground(false)
                                .click { _ -> NotificationCenter.post(NotificationName.showPlayer, Pair(player.id, null))}
                                .inviteClick { _ ->
                                    player.fcmToken?.let { PushService.sendPushNotification(it, "${Player.alias } invited you to play Yamb", "Your invitation has been sent to ${player.alias}") }
                                }
                                .inviteBtnVisible(true)
                                .addTo(this)
                        }
                    }
                }
            }
        }
    }
}
