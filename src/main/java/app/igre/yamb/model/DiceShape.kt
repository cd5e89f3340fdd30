/*
 * Lists the three dice shapes a game can use. Each shape maps to its side count, a fixed per-shape
 * number, a symbol label and the ordered scoresheet rows. The persisted int value converts back
 * through fromInt.
 */
package app.igre.yamb.model

/**
 * The value is the stored id that fromInt matches against, so it differs from ordinal order only
 * if someone reorders the entries.
 */
enum class DiceShape(val value: Int) {
    cube(0),
    octahedron(1),
    tetrahedron(2);

    fun sidesCount(): Int {
        return when (this) {
            cube -> 6
            octahedron -> 8
            tetrahedron -> 4
        }
    }

    fun passColumn(): Int {
        return when (this) {
            cube -> 60
            octahedron -> 100
            tetrahedron -> 30
        }
    }

    fun shortName(): String {
        return when (this) {
            cube -> "\ud83c\udfb2"
            octahedron -> "\u2a64\u2a65"
            tetrahedron -> "\u25b3"
        }
    }

    /**
     * All three layouts share the same head and lower sections. They differ only in the number
     * rows, which run from one to the shape's sidesCount, for example through eight for the
     * octahedron.
     */
    fun rows(): List<ListicRow> {
        return when (this) {
            cube -> listOf(ListicRow.head, ListicRow.one, ListicRow.two, ListicRow.three,
                    ListicRow.four, ListicRow.five, ListicRow.six, ListicRow.sumNumbers, ListicRow.max,
                    ListicRow.min, ListicRow.sumMaxMin, ListicRow.skala, ListicRow.full, ListicRow.poker,
                    ListicRow.yamb, ListicRow.sumSFPY)
            octahedron -> listOf(ListicRow.head, ListicRow.one, ListicRow.two, ListicRow.three,
                    ListicRow.four, ListicRow.five, ListicRow.six, ListicRow.seven, ListicRow.eight,
                    ListicRow.sumNumbers, ListicRow.max, ListicRow.min, ListicRow.sumMaxMin, ListicRow.skala,
                    ListicRow.full, ListicRow.poker, ListicRow.yamb, ListicRow.sumSFPY)
            tetrahedron -> listOf(ListicRow.head, ListicRow.one, ListicRow.two, ListicRow.three,
                    ListicRow.four, ListicRow.sumNumbers, ListicRow.max,
                    ListicRow.min, ListicRow.sumMaxMin, ListicRow.skala, ListicRow.full, ListicRow.poker,
                    ListicRow.yamb, ListicRow.sumSFPY)
        }
    }


    companion object {
        /**
         * Returns null for any int that matches no shape, for example 3.
         */
        fun fromInt(value: Int): DiceShape? {
            return values().firstOrNull { it.value == value }
        }
    }
}
