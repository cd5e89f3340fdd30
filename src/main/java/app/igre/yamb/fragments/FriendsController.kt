/*
 * Builds the friends list as Epoxy models. For each section it adds a header, then one row per
 * player whose friendship state belongs to that section, with player ids in sorted order. The
 * friendship state sets each row's title and which buttons it shows. The accept, cancel and reject
 * handlers change Player.friendships locally and send a message through WsApi, and cancel and
 * reject also post playerFriendsChanged so the list is rebuilt. Rows exist only for ids that have
 * a PlayerProfile entry.
 */
package app.igre.yamb.fragments

import android.content.Context
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.FriendCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerProfile
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.PushService
import app.igre.yamb.services.WsApi
import com.airbnb.epoxy.EpoxyController
import org.json.JSONObject

class FriendsController: EpoxyController() {
    override fun buildModels() {
        // With no context, titles and strings can't be resolved, so no models are built and the
        // list stays empty.
        val ctx = AppContext.get() ?: return
        for (section in FriendsSection.allCases) {
            // The header id is the section's value (0, 1 or 2), while row ids are player id
            // hashes.
            val header = TableHeaderModel_()
                .id(section.value)
                .title(section.title(ctx))
                .onDarkBackground(true)
            header.addTo(this)
            // Rejected states stay in the request sections. A request this player sent that the
            // other side rejected stays under RequestedByMe. A request this player rejected stays
            // under RequestedByOthers, where it can still be accepted.
            val pids = when (section) {
                FriendsSection.Approved ->
                    Player.friendships.filter { it.value == Friendship.ApprovedByAny }.keys.sorted()
                FriendsSection.RequestedByMe ->
                    Player.friendships.filter { it.value == Friendship.RequestedByMe || it.value == Friendship.RejectedByOther }.keys.sorted()
                FriendsSection.RequestedByOthers ->
                    Player.friendships.filter { it.value == Friendship.RequestedByOther || it.value == Friendship.RejectedByMe }.keys.sorted()
            }
            for (pid in pids) {
                // A friendship whose profile is not in PlayerProfile.all is not shown at all.
                val prof = PlayerProfile.all[pid] ?: continue
                // The ids come from the keys of this same map, so this lookup only fails if the
                // map changed in between.
                val fs = Player.friendships[pid] ?: continue

                var title = prof.alias
                var invBtnVis = false
                var cancelBtnVis = false
                var rejectBtnVis = false
                var acceptBtnVis = false

                // Button choice by state: ApprovedByAny may show invite, RequestedByMe shows
                // cancel, and RequestedByOther shows reject and accept. RejectedByMe shows accept
                // only, and RejectedByOther shows no buttons.
                when(fs) {
                    Friendship.ApprovedByAny -> {
                        // Invite is offered only if the friend is not among the main room's active
                        // players and has a push token to send to.
                        if (!Room.main.activePlayers.contains(pid) && prof.fcmToken != null)
                            invBtnVis = true
                    }
                    Friendship.RequestedByMe ->
                        cancelBtnVis = true
                    Friendship.RequestedByOther ->  {
                        rejectBtnVis = true
                        acceptBtnVis = true
                    }
                    // After rejecting, accept stays visible so the decision can be reversed. The
                    // title gets the marker and the localized rejected text.
                    Friendship.RejectedByMe -> {
                        acceptBtnVis = true
                        title = prof.alias + " \uD83D\uDEAB " + ctx.getString(R.string.rejected)
                    }
                    Friendship.RejectedByOther -> {
                        title = prof.alias + " \uD83D\uDEAB " + ctx.getString(R.string.rejected)
                    }
                }

                // The item id is the pid's hash, which the swipe handler uses to find the friend again
                FriendCellModel_()
                    .id(pid.hashCode().toLong())
                    .title(title)
                    .click { _ -> NotificationCenter.post(NotificationName.showPlayer, prof.id to null) }
                    .inviteBtnVisible(invBtnVis)
                    .cancelBtnVisible(cancelBtnVis)
                    .rejectBtnVisible(rejectBtnVis)
                    .acceptBtnVisible(acceptBtnVis)
                    .inviteClick { _ ->
                        prof.fcmToken?.let {
                            // Inviting only sends a push notification to the friend's token. It
                            // changes no friendship state and sends nothing over WsApi.
                            PushService.sendPushNotification(it,
                                "${Player.alias} invited you to play Yamb",
                                "Your invitation has been sent to ${prof.alias}")
                        }
                    }
                    .acceptClick { _ ->
                        Player.friendships[pid] = Friendship.ApprovedByAny
                        // The accept message goes from Player.id to pid and sets both sides'
                        // states to ApprovedByAny. It also carries a text for the other player.
                        val json = JSONObject(mapOf(
                            "fpid" to Player.id,
                            "tpid" to pid,
                            "sFrom" to Friendship.ApprovedByAny.value,
                            "sTo" to Friendship.ApprovedByAny.value,
                            "msgTo" to """Player ${Player.alias} accepted your friend request 🤝"""))
                        WsApi.send(MsgFunc.fFriendRequest, json = json)
                        // Unlike cancel and reject, this handler posts no playerFriendsChanged, so
                        // it does not trigger a rebuild by itself.
                        WsApi.send(MsgFunc.fFriends)
                    }
                    .cancelClick { _ ->
                        Player.friendships.remove(pid)
                        // Cancel removes the entry entirely, so the row disappears on the next
                        // build. Its message carries no states.
                        val json = JSONObject(mapOf(
                            "fpid" to Player.id,
                            "tpid" to pid,
                            "msgTo" to """Player ${Player.alias} canceled his/her friend request 🤷‍♂️"""))
                        WsApi.send(MsgFunc.fRemoveFriendRequest, json = json)
                        NotificationCenter.post(NotificationName.playerFriendsChanged, null)
                    }
                    .rejectClick { _ ->
                        Player.friendships[pid] = Friendship.RejectedByMe
                        // Reject keeps the entry as RejectedByMe, so the row stays under
                        // RequestedByOthers with accept still shown. The message uses the same
                        // function as cancel but sets the other side to RejectedByOther.
                        val json = JSONObject(mapOf(
                            "fpid" to Player.id,
                            "tpid" to pid,
                            "sFrom" to Friendship.RejectedByMe.value,
                            "sTo" to Friendship.RejectedByOther.value,
                            "msgTo" to """Player ${Player.alias} rejected your friend request 😱"""))
                        WsApi.send(MsgFunc.fRemoveFriendRequest, json = json)
                        NotificationCenter.post(NotificationName.playerFriendsChanged, null)
                    }
                    .onDarkBackground(true)
                    .addTo(this)
            }
        }
    }
}
