package app.igre.yamb.model

/**
 * Each constant pairs a Kotlin name with the wire string it stands for. fromString matches on this
 * string, not on the constant name. Renaming a constant leaves parsing unchanged, but editing a
 * value changes which incoming strings resolve to it.
 */
enum class MsgFunc(val value: String) {
    /**
     * Values mix short codes such as "osf" and "bau" with full snake_case words. Both kinds are
     * compared exactly, case included.
     */
    fClientAcked("ack"),
    fServerAcked("sack"),
    fRoomFull("full"),
    fRoomDiff("diff"),
    fOvaScoresFull("osf"),
    fOvaScoresDiff("osd"),
    fCreateTable("create_table"),
    fJoinTable("join_table"),
    fCreateOva("create_ova"),
    fEnterOva("enter_ova"),
    fEnterOvaError("enter_ova_err"),
    fExitOva("exit_ova"),
    fStartAfterOneVsAll("start_after_ova"),
    fLeaveTable("leave_table"),
    fUnregisterTable("unregister_table"),
    fUnregisterOva("unregister_ova"),
    fTableNotExistAfterRun("table_not_exist_after_run"),
    fEndMatch("end_match"),
    fTableMatchWillStart("table_match_will_start"),
    fRematch("rematch"),
    fMatchStarted("match_started"),
    fTurn("turn"),
    fPlayerOnTurn("player_on_turn"),
    fInvitePlayer("invite_player"),
    fIgnoreInvitation("ignore_invitation"),
    fTextMessage("text_message"),
    fEvaluateRetention("evaluate_retention"),
    fPlayerStat("player_stat"),
    fUpdatePlayer("update_player"),
    fUpdateAvatar2("update_avatar2"),
    fStatItem("stat_item"),
    fStatItems("stat_items"),
    fH2HStatItems("h2h_stat_items"),
    fUpdateBestListic("upd_best_listic"),
    fBestListici("best_listici"),
    fOvaStateChanged("ova_changed"),
    fAbortOvaGame("abort_ova_game"),
    fOvaScored("os"),
    fOvaFollowPlayer("ofp"),
    fOvaStopFollowPlayer("osfp"),
    fOvaAcceptFollowing("oaf"),
    fOvaNumsOnFirstRoll("ova_nums_on_fr"),
    fPlayerOvaMatchResult("player_ova_match_result"),
    fPlayerFinishedOvaMatch("player_finished_ova_match"),
    fFriends("friends"),
    fFriendRequest("friend_request"),
    fRemoveFriendRequest("remove_friend_request"),
    fIgnoreAll("ignore_all"),
    fIgnoreAllButFriends("ignore_all_but_friends"),
    fIgnoreAllButLeague("ignore_all_but_league"),
    fMessageToAll("message_to_all"),
    fGiveDiamonds("give_diamonds"),
    fPrepareToGiveDiamonds("prep_to_give_diamonds"),
    fPopupMsg("popup_msg"),
    fParticipantChats("participant_chats"),
    fRewardForPretzels("reward_for_pretzels"),
    fAddDiceMat("add_dice_mat"),
    fRemoveDiceMat("remove_dice_mat"),
    fOvaDonate("ova_donate"),
    fSumOvaDonations("sum_ova_donations"),
    fChatAppendMessage("chat_append_msg"),
    fChatDeleteMessage("chat_delete_msg"),
    fChatMessages("chat_messages"),
    fChatMoreMessages("chat_more_messages"),
    fChatFlagObjMessage("chat_flag_obj_msg"),
    fChatUpdateMessage("chat_update_msg"),
    fMarkChatMessagesAsRead("mark_chat_msgs_as_read"),
    fMarkChatMessageAsRead("mark_chat_msg_as_read"),
    fUnreadChatMsgs("unread_chat_msgs"),
    fConnectAppleId("check_apple_id"),
    fConnectGoogleId("connect_google_id"),
    fClientNotActive("client_not_active"),
    fDeleteMyProfile("delete_my_profile"),
    fClientConnectionInfo("cci"),
    fBlockAbusiveUser("bau"),
    fUnblockAbusiveUser("uau"),
    fDeleteChat("dc"),
    fIncreasePlayerProperty("ipp"),
    fFollowMatch("follow_match"),
    fUnfollowMatch("unfollow_match"),
    fRequestTableValues("req_table_vals"),
    fResponseTableValues("res_table_vals"),
    fLeagueJoinRound("league_join_round"),
    fLeagueLeaveRound("league_leave_round"),
    fLeagueClearCompetitorMsg("league_clear_competitor_msg"),
    fLeagueFallout("league_fallout"),
    fLeagueFalloutStep("league_fallout_step"),
    fLeagueWinFallout("league_win_fallout"),
    fUndoMatchImp("undo_match_imp"),
    fAppBecomeActive("app_become_active"),
    fAppResignActive("app_resign_active"),
    fAppWillTerminate("app_will_terminate"),
    fActionError("action_error"),
    fPushNotification("push_notification"),
    fSharedToFb("shared_fb"),
    fSetPlayerNote("set_player_note"),
    fGetPlayerNote("get_player_note"),
    fAllMatchesStopped("all_matches_stopped"),
    fLogPlayerAction("log_player_action"),
    fAchieved("achieved");

    companion object {
        /**
         * Returns null, not an exception, for an unknown, empty or differently cased string, so
         * every caller has to handle null. The lookup scans all constants in declaration order,
         * and values() builds a new array on each call. With about a hundred entries, one lookup
         * can cost that many comparisons. If two constants ever shared a value, the one declared
         * first would always be returned.
         */
        fun fromString(value: String): MsgFunc? {
            return values().firstOrNull { it.value == value }
        }
    }

}
