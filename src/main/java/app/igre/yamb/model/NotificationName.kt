/*
 * Maps symbolic notification names to fixed string keys, one key per enum constant. Most keys are
 * the constant name after a "Notification." prefix. The chat group instead uses a "ChatService."
 * prefix with a capitalised first letter. The block from cantPassTurnToNextPlayer to
 * onSumOvaDonations, plus onEnterOvaError, carries no prefix at all. Kotlin's valueOf and entries
 * lookups match on the constant name, so turning a received string back into a constant means
 * comparing against value instead.
 */
package app.igre.yamb.model

/**
 * The value is the string key itself, fixed per constant, and as the entries show it cannot always
 * be derived from the constant name, so code should read value rather than build a key from name.
 */
enum class NotificationName(val value: String) {
    wsConnect("Notification.wsConnect"),
    wsDidConnect("Notification.wsDidConnect"),
    wsDidDisconnect("Notification.wsDidDisconnect"),
    wsConnecting("Notification.wsConnecting"),
    wsDidReceivePong("Notification.wsDidReceivePong"),
    onPlayerStatReceived("Notification.onPlayerStatReceived"),
    onEvaluateRetention("Notification.onEvaluateRetention"),
    /**
     * The key capitalises the part after the prefix, "Notification.MatchStateChanged", unlike the
     * lower-case constant name, so a key built from name would not match this entry.
     */
    matchStateChanged("Notification.MatchStateChanged"),
    goToMainMenu("Notification.goToMainMenu"),
    alertForInput("Notification.alertForInput"),
    onRoomInfo("Notification.onRoomInfo"),
    onPlayersChanged("Notification.onPlayersChanged"),
    onLeagueRoundChanged("Notification.onLeagueRoundChanged"),
    onLeagueDiff("Notification.onLeagueDiff"),
    onOvaChanged("Notification.onOvaChanged"),
    onPlayerLeftTable("Notification.onPlayerLeftTable"),
    opponentLeavedMatchReplay("Notification.opponentLeavedMatchReplay"),
    invitationArrived("Notification.invitationArrived"),
    invitationIgnored("Notification.invitationIgnored"),
    matchReceivedTextMessage("Notification.matchReceivedTextMessage"),
    singleplayerMatchEnded("Notification.singleplayerMatchEnded"),
    ovaMatchEnded("Notification.ovaMatchEnded"),
    multiplayerMatchEnded("Notification.multiplayerMatchEnded"),
    multiplayerMatchStarted("Notification.multiplayerMatchStarted"),
    /**
     * This constant's key names a different event from its identifier: it carries
     * "Notification.matchInTournamentEnded", not a key built from nextPhaseInTournament.
     */
    nextPhaseInTournament("Notification.matchInTournamentEnded"),
    onTournamentTableProgress("Notification.onTournamentTableProgress"),
    tableMatchWillStart("Notification.tableMatchWillStart"),
    tableBetTaken("Notification.tableBetTaken"),
    opponentRematch("Notification..opponentRematch"),
    onPlayerTurnInMultiplayer("Notification.onPlayerTurnInMultiplayer"),
    wantsUnownedDiceMaterial("Notification.wantsUnownedDiceMaterial"),
    onStatItems("Notification.onStatItems"),
    onH2hStatItems("Notification.onH2hStatItems"),
    onBestListici("Notification.onBestListici"),
    onOvaStateChanged("Notification.onOvaStateChanged"),
    onOvaScoresFull("Notification.onOvaScoresFull"),
    onOvaScoresDiff("Notification.onOvaScoresDiff"),
    onStartAfterOneVsAll("Notification.onStartAfterOneVsAll"),
    /**
     * No prefix here, just "onEnterOvaError", unlike the neighbouring Ova entries that all start
     * with "Notification.".
     */
    onEnterOvaError("onEnterOvaError"),
    onOvaFollowPlayer("Notification.onOvaFollowPlayer"),
    onOvaAcceptFollowing("Notification.onOvaAcceptFollowing"),
    onOvaScored("Notification.onOvaScored"),
    onOvaDailyAlarmsChanged("Notification.onOvaDailyAlarmsChanged"),
    onUseExtraTime("Notification.onUseExtraTime"),
    onMaxBetChanged("Notification.onMaxBetChanged"),
    onDiceMaterials("Notification.onDiceMaterials"),
    onParticipantChats("Notification.onParticipantChats"),
    onPlayerOnTurnChanged("Notification.onPlayerOnTurnChanged"),
    onPlayerDiceHeld("Notification.onPlayerDiceHeld"),
    onConnectGoogleId("Notification.onConnectGoogleId"),
    onConnectQR("Notification.onConnectQR"),

    showListic("Notification.showListic"),

    matchProgress("Notification.matchProgress"),
    onMatchFollow("Notification.onMatchFollow"),
    /**
     * From here through onSumOvaDonations the keys carry no prefix, so matching them must not
     * assume the "Notification." form used above.
     */
    cantPassTurnToNextPlayer("cantPassTurnToNextPlayer"),
    onLeagueRoundActiveDayChanged("onLeagueRoundActiveDayChanged"),
    onLeagueJoined("onLeagueJoined"),
    onLeagueFallout("onLeagueFallout"),
    onLeagueFalloutStep("onLeagueFalloutStep"),
    onLeagueWinFallout("onLeagueWinFallout"),
    undoMatchResult("undoMatchResult"),
    onUndoMatchResult("onUndoMatchResult"),
    onUnreadChatMsgs("onUnreadChatMsgs"),
    onMarkChatMsgsAsRead("onMarkChatMsgsAsRead"),
    onPlayerGoesBackground("onPlayerGoesBackground"),
    onTableNotExtistsAfterRun("onTableNotExistsAfterRun"),
    onGetPlayerNote("onGetPlayerNote"),
    onAllMatchesStopped("onAllMatchesStopped"),
    onOvaNumsOnFirstRoll("onOvaNumsOnFirstRoll"),
    onOvaNumsNotReceived("onOvaNumsNotReceived"),
    onTaxForGiftsNotAllowed("onTaxForGiftsNotAllowed"),
    onSumOvaDonations("onSumOvaDonations"),
    /**
     * Player profile change keys return to the "Notification." prefix with the constant name
     * unchanged after it.
     */
    playerDiamondsChanged("Notification.playerDiamondsChanged"),
    playerPretzelsChanged("Notification.playerPretzelsChanged"),
    playerEloChanged("Notification.playerEloChanged"),
    playerFavDiceChanged("Notification.playerFavDiceChanged"),
    playerAliasChanged("Notification.playerAliasChanged"),
    playerAvatarChanged("Notification.playerAvatarChanged"),
    playerFlagChanged("Notification.playerFlagChanged"),
    playerFriendsChanged("Notification.playerFriendsChanged"),
    playerCtPurchasesChanged("Notification.playerCtPurchasesChanged"),
    customDiceChanged("Notification.customDiceChanged"),
    /**
     * Chat keys use the "ChatService." prefix and upper-case the first letter after it; for
     * example onMessages carries "ChatService.OnMessages".
     */
    onMessages("ChatService.OnMessages"),
    onMessageAppended("ChatService.OnMessageAppended"),
    onMessageReplaced("ChatService.OnMessageReplaced"),
    onMessageDeleted("ChatService.OnMessageDeleted"),
    onChatDeleted("ChatService.OnChatDeleted"),

    /**
     * Navigation and turn keys, again under "Notification."; refreshPlayerFragment is the last
     * entry and needs no trailing semicolon, since the enum declares no members after its
     * constants.
     */
    showPlayer("Notification.showPlayer"),
    showGroupChat("Notification.showGroupChat"),
    showOva("Notification.showOva"),
    onOppoTurn("Notification.onOppoTurn"),
    playerOnTurn("Notification.playerOnTurn"),
    dismissToMain("Notification.dismissToMain"),
    refreshPlayerFragment("Notification.refreshPlayerFragment")
}
