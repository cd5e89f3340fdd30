/*
 * Maps the outcomes loser, drawn and winner to the integer codes -1, 0 and 1.
 */
package app.igre.yamb.model

enum class Result(val value: Int) {
    loser(-1),
    drawn(0),
    winner(1);

    companion object {
        /**
         * Returns null for any code other than -1, 0 or 1.
         */
        fun fromInt(value: Int) = Result.values().firstOrNull { it.value == value }
    }
}
