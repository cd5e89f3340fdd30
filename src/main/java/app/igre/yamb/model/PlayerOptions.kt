/*
 * Defines player settings as bit flags that are combined into one Int mask. Each entry's value is
 * a distinct power of two, so adding flags gives the same result as a bitwise OR. title() returns
 * a localized label from string resources. details() returns a fixed English description. For
 * allowFeeForGifts, both functions insert the fee percent read from ServerInfo.config when they
 * are called. The companion object's default is the starting mask.
 */
package app.igre.yamb.model

import android.content.Context
import app.igre.yamb.R

/**
 * Values double from 1 up to 1048576 (2 to the 20th), so the 21 flags fill the low 21 bits of an
 * Int and never overlap.
 */
enum class PlayerOptions(val value:Int) {
    pushInviteToLeague(1),
    pushChatMsgs(2),
    popupFriendsMsgs(4),
    popupDirectMsg(8),
    popupPublicMsgs(16),
    pushInviteForFallout(32),
    soundGong(64),
    screenRecording(128),
    popupFriendEnters(256),
    forceLightMode(512),
    mainInternational(1024),
    popupWhenOppoGoesToBackground(2048),
    allowFeeForGifts(4096),
    allowPushForDiscounts(8192),
    popupGameInvitation(16384),
    allowPrivateChatOnlyWithFriends(32768),
    hideLastTimeActive(65536),
    showBdayInPublic(131072),
    hideMessagesFromAbusiveUsersInPublicChat(262144),
    fastOvaReplay(524288),
    confirmationForColumnN(1048576);

    fun title(ctx:Context): String {
        // The when covers every entry with no else branch, so adding an entry without a case here
        // stops compilation.
        val id = when (this) {
            pushInviteToLeague -> R.string.league_match
            pushChatMsgs -> R.string.direct_chat_msgs
            popupFriendsMsgs -> R.string.msgs_from_friends
            popupDirectMsg -> R.string.direct_msgs
            popupPublicMsgs -> R.string.public_msgs
            pushInviteForFallout -> R.string.fallout_match
            soundGong -> R.string.gong
            screenRecording -> R.string.video_recording_of_game
            popupFriendEnters -> R.string.frined_enters_or_leaves_app
            forceLightMode -> R.string.force_light_mode
            mainInternational -> R.string.main_chat_int
            popupWhenOppoGoesToBackground -> R.string.when_oppo_goes_to_back
            // This 0 is never passed to getString, because the check below catches
            // allowFeeForGifts first and formats its label with the fee percent.
            allowFeeForGifts -> 0
            allowPushForDiscounts -> R.string.discounts

            popupGameInvitation -> R.string.invitation_to_game
            allowPrivateChatOnlyWithFriends -> R.string.private_chat_only_with_friends
            hideLastTimeActive -> R.string.hide_last_time_active
            showBdayInPublic -> R.string.show_my_bday
            hideMessagesFromAbusiveUsersInPublicChat -> R.string.hide_msgs_from_abusive_users
            fastOvaReplay -> R.string.fast_ova_replay
            confirmationForColumnN -> R.string.need_confirmation_for_announce_column_n
        }
        // The fee percent is read from ServerInfo.config on each call, so the label follows the
        // current server value rather than a cached one.
        return if(this == allowFeeForGifts)
            ctx.getString(R.string.percent_fee_for_gifts_,
                ServerInfo.config.feePercentForGifts)
        else
            ctx.getString(id)
    }

    fun details():String{
        // mainInternational has no case here, so it reaches the else branch and returns an empty
        // string.
        return when (this) {
            pushInviteToLeague -> "Allow invite with push for league match"
            pushChatMsgs -> "Allow push for received direct chat messages"
            popupFriendsMsgs -> "Show blue popup when receiving messages from friends"
            popupDirectMsg -> "Show blue popup for direct chat messages"
            popupPublicMsgs -> "Show blue popup for all public messages"
            pushInviteForFallout -> "Allow invite with push for fallout match"
            soundGong -> "Play gong sound when match starts"
            screenRecording -> "Video recording of game"
            popupFriendEnters -> "Show blue popup when friend enters or leaves app"
            forceLightMode -> "Force light mode even when the dark mode is set on iPhone"
            popupWhenOppoGoesToBackground -> "Show blue popup when opponent goes to background"
            allowFeeForGifts ->  "Allow giving diamonds even when daily limit is reached but ${ServerInfo.config.feePercentForGifts}% fee will be taken"
            allowPushForDiscounts -> "Notify me about occasional discounts"
            popupGameInvitation -> "Show popup when someone invites you to game"
            allowPrivateChatOnlyWithFriends -> "Allow private chat only with friends"
            hideLastTimeActive -> "Hide from others when I was last time active"
            showBdayInPublic -> "When my birthday comes, show it to others in the public chat"
            hideMessagesFromAbusiveUsersInPublicChat -> "Hide messages from blocked users even in public chat"
            fastOvaReplay -> "Replay \"One vs all\" match 2x faster"
            confirmationForColumnN -> "Value for N column will not be automatically confirmed, you need to confirm input value with long tap"
            else -> ""
        }
    }

    companion object {
        /**
         * The sum is 1 + 2 + 8 + 256 = 267. Because each value is a single bit, this equals the
         * bitwise OR of the four flags: league invites, chat pushes, direct message popups and
         * friend enter or leave popups.
         */
        val default:Int = pushInviteToLeague.value +
                pushChatMsgs.value +
                popupDirectMsg.value +
                popupFriendEnters.value
    }
}
