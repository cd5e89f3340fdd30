/*
 * Player states with a display name and a status mark; the mark is empty for Waiting and Playing.
 */
package app.igre.yamb.model

enum class OvaPlayerState(val value: Int) {
    Waiting(0), Playing(1), Aborted(2), Finished(3);
    fun description(): String {
        return when(this) {
            Waiting -> "Waiting"
            Playing -> "Playing"
            Aborted -> "Aborted"
            Finished -> "Finished"
        }
    }
    fun sign(): String {
        return when(this) {
            Aborted -> "❎"
            Finished -> "✅"
            else -> ""
        }
    }

    companion object {
        /**
         * Throws NoSuchElementException when no state has the given number.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
