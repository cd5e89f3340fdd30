/*
 * Match states keyed by their exact string; fromString returns null for any other text, case
 * included.
 */
package app.igre.yamb.model

enum class OvaState(val value:String) {
    Unknown("Unknown"),
    WaitingForPlayers("WaitingForPlayers"),
    Playing("Playing"),
    WaitingResults("WaitingResults"),
    Finished("Finished");

    companion object {
        fun fromString(value: String) = values().firstOrNull { it.value == value }
    }
}
