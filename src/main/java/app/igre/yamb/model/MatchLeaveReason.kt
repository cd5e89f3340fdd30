/*
 * Enumerates why a player left or a match stopped, each with the integer code used when reading
 * JSON and an English text for display; fromInt maps a code back to its entry.
 */
package app.igre.yamb.model

enum class MatchLeaveReason(val value: Int) {
    None(0),
    IntentionallyClosed(1),
    AppTerminated(2),
    IntentionallyLeft(3),
    ViewDidDissapear(4),
    AfterFinished(5),
    MatchEnd(6),
    ContinueAloneAfterOppoLeft(7),
    CantPassTurn(8),
    IntentionallyClosedOnFirstTurnAsFollower(9),
    LeftAfterOppo(10),
    TurnTimeout(11),
    PlayerUnregistered(12),
    PlayerRegistered(13);

    companion object {
        /**
         * Returns null for a code with no entry, such as 14, so callers like MatchResultLine fall
         * back to None themselves.
         */
        fun fromInt(value: Int) = entries.firstOrNull { it.value == value }
    }

    /**
     * None maps to an empty string, so a line with no leave reason shows no text.
     */
    fun reason(): String = when(this) {
        None -> ""
        IntentionallyClosed -> "Intentionally closed the current game"
        AppTerminated -> "Application Yamb terminated (killed)"
        IntentionallyLeft -> "Intentionally left the game"
        ViewDidDissapear -> "Closed the current game"
        AfterFinished -> "Closed after finished"
        MatchEnd -> "Match end"
        ContinueAloneAfterOppoLeft -> "Continue alone after opponent left"
        CantPassTurn -> "Can't pass turn to next player"
        IntentionallyClosedOnFirstTurnAsFollower -> "Intentionally closed the table on first turn as follower"
        LeftAfterOppo -> "Left after opponent"
        TurnTimeout -> "Turn timeout."
        PlayerUnregistered -> "Player unregistered (not connected for longer time)"
        PlayerRegistered -> "Player registered"
    }
}
