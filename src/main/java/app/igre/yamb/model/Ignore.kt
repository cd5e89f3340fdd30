/*
 * fromInt maps a code to its entry and treats unknown codes as DONT.
 */
package app.igre.yamb.model

/** Whose invitations a player ignores. */
enum class Ignore(val value: Int) {
    DONT(0),
    ALL(1),
    ALL_BUT_FRIENDS(2),
    ALL_BUT_LEAGUE(3);

    companion object {
        fun fromInt(value: Int) = entries.firstOrNull { it.value == value } ?: DONT
    }
}
