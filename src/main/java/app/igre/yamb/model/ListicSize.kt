/*
 * Lists the score sheet sizes, each with an integer code, and maps every size to its short and
 * long labels, its column layout, a view id and rough time estimates. next() walks all five sizes
 * in code order and wraps around.
 */
package app.igre.yamb.model

import app.igre.yamb.R

enum class ListicSize(val value: kotlin.Int) {
    small(0),
    medium(1),
    large(2),
    extraSmall(3),
    colored(4);
    companion object {
        /**
         * Returns null when no size has the given code, so callers must handle unknown stored
         * values.
         */
        fun fromInt(value: kotlin.Int) = ListicSize.values().firstOrNull { it.value == value }
    }
    fun shortTitle(): String {
        return when (this) {
            small -> "S"
            medium -> "M"
            large -> "L"
            extraSmall -> "XS"
            colored -> "C"
        }
    }
    fun title(): String {
        return when (this) {
            small -> "Small"
            medium -> "Medium"
            large -> "Large"
            extraSmall -> "Extra small"
            colored -> "Colored"
        }
    }
    /**
     * Follows code order 0 to 4, then wraps from colored back to small.
     */
    fun next(): ListicSize {
        return when (this) {
            small -> medium
            medium -> large
            large -> extraSmall
            extraSmall -> colored
            colored -> small
        }
    }
    /**
     * The colored layout repeats the free column four times. Counts taken over this array include
     * each copy.
     */
    fun columns(): Array<ListicCol> {
        return when (this) {
            small -> arrayOf(ListicCol.namee, ListicCol.down, ListicCol.up, ListicCol.free, ListicCol.n, ListicCol.sum)
            medium -> arrayOf(ListicCol.namee, ListicCol.down, ListicCol.up, ListicCol.free, ListicCol.n, ListicCol.hand, ListicCol.sum)
            large -> arrayOf(ListicCol.namee, ListicCol.down, ListicCol.up, ListicCol.free, ListicCol.n, ListicCol.hand, ListicCol.toCenter, ListicCol.fromCenter)
            extraSmall -> arrayOf(ListicCol.namee, ListicCol.free)
            colored -> arrayOf(ListicCol.namee, ListicCol.free, ListicCol.free, ListicCol.free, ListicCol.free)
        }
    }
    fun resId(): kotlin.Int {
        return when (this) {
            small -> R.id.sizeSId
            medium -> R.id.sizeMId
            large -> R.id.sizeLId
            extraSmall -> R.id.sizeXSId
            colored -> R.id.sizeCId
        }
    }
    /**
     * Multiplies editable rows by editable columns (duplicates count) by 12 for colored or 10
     * otherwise. For example, 12 editable rows and 4 editable columns give 480. A layout with a
     * hand column then drops to 420.
     */
    fun estimatedMatchDuration(diceShape: DiceShape): Double {
        val n = diceShape.rows().count { it.isEditable } * this.columns().count { it.isEditable } * when (this) {
            colored -> 12
            else -> 10
        }
        if (this.columns().contains(ListicCol.hand)) {
            return (n - 60).toDouble()
        } else {
            return n.toDouble()
        }
    }
    /**
     * Returns a fixed value per size; small and colored share 10.
     */
    fun estimatedPauseDuration(): kotlin.Int {
        return when (this) {
            small, colored -> 10
            medium -> 11
            large -> 15
            extraSmall -> 5
        }
    }
}
