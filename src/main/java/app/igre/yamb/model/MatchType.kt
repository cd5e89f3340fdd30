/*
 * Lists match kinds with their short string codes; fromString returns null for any code without an
 * entry.
 */
package app.igre.yamb.model

enum class MatchType(val value: String) {
    Unknown("unknown"),
    SinglePlayer("sp"),
    OnlineMP("omp"),
    OneVsAll("ova"),
    OvaReplay("ovr");

    companion object {
        fun fromString(value: String) = entries.firstOrNull { it.value == value }
    }
}
