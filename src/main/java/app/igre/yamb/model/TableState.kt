/*
 * Lists table states with integer codes. fromInt scans every value and returns null for an
 * unmatched code.
 */
package app.igre.yamb.model

enum class TableState(val value: Int) {
    Created(0),
    Playing(1),
    Finished(2),
    ;

    companion object {
        fun fromInt(value: Int): TableState? {
            for (state in TableState.values()) {
                if (state.value == value) {
                    return state
                }
            }
            return null
        }
    }
}
