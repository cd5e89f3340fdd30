/*
 * Keeps a yamb-style score sheet as a grid of nullable ints, indexed first by column and then by
 * row. The column layout comes from listicSize and the row layout from diceShape. Turns go through
 * updateValueForTurn, which scores the dice for one cell with calculateValueForPos, stores the
 * result and notifies the delegate. Sum cells are computed by calculateSumForPos and refreshed
 * only by recalculateSums, or by a turn placed on a sum row itself. The companion packs each
 * column into one Long and unpacks it, rebuilding the sums, and it also unpacks per-roll check
 * integers; the remaining methods read the grid to judge values, completion, fill ratio and total
 * score.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.firstIndex

/**
 * Positions passed in must lie inside the grid, because every method indexes values directly and
 * an out-of-range ListicPos throws IndexOutOfBoundsException.
 */
class Listic() {
    var listicSize: ListicSize = ListicSize.small
    var diceShape: DiceShape = DiceShape.cube
    /**
     * Told of each cell change made by clearInputPos and updateValueForTurn, after the grid has
     * been written; recalculateSums changes cells without telling it.
     */
    var delegate: ListicDelegate? = null

    /**
     * The outer list has one entry per column and each inner list one entry per row, so cells are
     * read as values[colIdx][rowIdx], with null meaning unfilled. With the no-arg constructor it
     * stays empty, so it must be assigned before any cell is accessed.
     */
    var values = mutableListOf<MutableList<Int?>>()

    constructor(
        listicSize: ListicSize,
        diceShape: DiceShape
    ) : this() {
        this.listicSize = listicSize
        this.diceShape = diceShape

        // Sizes come from the layouts just stored, so the grid matches every later rows() and
        // columns() lookup. For example, 3 columns and 10 rows give three lists of ten nulls.
        values = MutableList(this.listicSize.columns().size) { _ ->
            MutableList(this.diceShape.rows().size) { _ -> null }
        }
    }

    companion object {
        /**
         * Packs each column list into one Long. Rows are walked bottom-up and each field is
         * shifted in from the right, so the first row ends up in the lowest bits, which is the
         * order decompressValues reads them in. An all-ones field marks null, and head and sum
         * rows take no bits.
         */
        fun compressedValues(
            values: List<List<Int?>>,
            diceShape: DiceShape
        ): List<Long> {
            val rows = diceShape.rows()
            return values.map { row ->
                var tot = 0L
                // The widths of all packed rows must add up to at most 64 bits, because shl drops
                // anything pushed past the top.
                for (lRow in rows.reversed()) {
                    val rowIdx = rows.indexOf(lRow)
                    // Here row is one column's list, so this reads that column's cell at rowIdx.
                    val value = row[rowIdx]

                    val next = when (lRow) {
                        // Stores the count of matching dice, found by dividing by the row index,
                        // which equals the face. For example, a twos cell holding 8 stores 4.
                        // Counts written by calculateValueForPos never exceed 5, so they never
                        // reach the null marker 7.
                        ListicRow.one, ListicRow.two, ListicRow.three, ListicRow.four,
                        ListicRow.five, ListicRow.six, ListicRow.seven, ListicRow.eight -> {
                            (tot shl 3) or (value?.div(rowIdx)?.toLong() ?: 0b111L)
                        }
                        // Five bits hold 0 to 30 with 31 as the null marker; the octahedron's six
                        // bits hold up to 62, with 63 as null.
                        ListicRow.max, ListicRow.min -> {
                            when (diceShape) {
                                DiceShape.cube, DiceShape.tetrahedron -> {
                                    (tot shl 5) or (value?.toLong() ?: 0b11111L)
                                }
                                DiceShape.octahedron -> {
                                    (tot shl 6) or (value?.toLong() ?: 0b111111L)
                                }
                            }
                        }
                        // Seven bits hold 0 to 126, with 127 as null; five 8s in yamb score 8*5+50
                        // = 90, which fits.
                        ListicRow.skala, ListicRow.full, ListicRow.poker, ListicRow.yamb -> {
                            (tot shl 7) or (value?.toLong() ?: 0b1111111L)
                        }
                        else -> {
                            // continue leaves tot untouched for these rows; decompressValues
                            // rebuilds the sums.
                            continue
                        }
                    }
                    tot = next
                }
                tot
            }
        }

        /**
         * Reverses compressedValues for each Long, reading fields from the low end in row order
         * with the same widths and null markers. Counts in number rows are multiplied back by the
         * row index. Afterwards the three sums are rebuilt from the unpacked cells. The diceShape
         * must be the one used when packing, or the widths and row order will not line up.
         */
        fun decompressValues(values: List<Long>, diceShape: DiceShape): List<List<Int?>> {
            return values.map { long ->
                var tot = long
                val row = mutableListOf<Int?>()
                // Running totals for sumNumbers and sumSFPY, gathered while unpacking so no second
                // pass is needed.
                var oneEightSum = 0
                var skalaPoker = 0
                val rows = diceShape.rows()
                for ((i, lRow) in rows.withIndex()) {
                    when (lRow) {
                        ListicRow.one, ListicRow.two, ListicRow.three, ListicRow.four,
                        ListicRow.five, ListicRow.six, ListicRow.seven, ListicRow.eight -> {
                            val value = tot and 0b111L

                            if (value == 0b111L) {
                                row.add(null)
                            } else {
                                // Example: a count of 3 in the fours row (index 4) gives 12.
                                val rowValue = value.toInt() * i
                                row.add(rowValue)
                                oneEightSum += rowValue
                            }

                            tot = tot shr 3
                        }
                        ListicRow.max, ListicRow.min -> {
                            when (diceShape) {
                                DiceShape.cube, DiceShape.tetrahedron -> {
                                    val value = tot and 0b11111L
                                    if (value == 0b11111L) {
                                        row.add(null)
                                    } else {
                                        row.add(value.toInt())
                                    }

                                    tot = tot shr 5
                                }
                                DiceShape.octahedron -> {
                                    val value = tot and 0b111111L
                                    if (value == 0b111111L) {
                                        row.add(null)
                                    } else {
                                        row.add(value.toInt())
                                    }

                                    tot = tot shr 6
                                }
                            }
                        }
                        ListicRow.skala, ListicRow.full, ListicRow.poker, ListicRow.yamb -> {
                            val value = tot and 0b1111111L
                            if (value == 0b1111111L) {
                                row.add(null)
                            } else {
                                val rowValue = value.toInt()
                                row.add(rowValue)
                                skalaPoker += rowValue
                            }

                            tot = tot shr 7
                        }
                        // These placeholders keep the list's indexes equal to the shape's row
                        // indexes, so the sum slots can be overwritten below.
                        ListicRow.head, ListicRow.sumNumbers,
                        ListicRow.sumMaxMin, ListicRow.sumSFPY -> {
                            row.add(null)
                        }
                    }
                }
                // Applies the same bonus rule as calculateSumForPos: 30 is added once the
                // number-row total reaches passColumn.
                if (oneEightSum >= diceShape.passColumn()) {
                    oneEightSum += 30
                }

                // Both sums are always written here, so a column with none of these cells filled
                // still gets a number, not the null that calculateSumForPos returns.
                row[rows.indexOf(ListicRow.sumNumbers)] = oneEightSum
                row[rows.indexOf(ListicRow.sumSFPY)] = skalaPoker

                val maxIdx = rows.indexOf(ListicRow.max)
                val minIdx = rows.indexOf(ListicRow.min)
                val oneIdx = rows.indexOf(ListicRow.one)

                val max = row[maxIdx]
                val min = row[minIdx]
                val one = row[oneIdx]

                // sumMaxMin stays null unless max, min and ones are all present, and then uses the
                // same formula as calculateSumForPos.
                if (max != null && min != null && one != null) {
                    val result = (max - min) * one
                    row[rows.indexOf(ListicRow.sumMaxMin)] = result
                }

                row
            }
        }

        /**
         * Unpacks one OvaRollCheck per int. Int.MIN_VALUE flags a skipped roll. Otherwise the low
         * ctDice bits go to held, the next bit says whether an input position follows, and then
         * come 4 bits of column index and 5 bits of row index. Example with ctDice 5: 3253 gives
         * held 21 (0b10101) and flag 1, leaving 50, so colIdx is 2 and rowIdx is 3.
         */
        fun decompressOvaRollChecks(checks: List<Int>, ctDice: Int): List<OvaRollCheck> {
            val decompressed = mutableListOf<OvaRollCheck>()

            // Sets one bits in the low ctDice positions, giving 31 for five dice.
            val mask = (1 shl ctDice) - 1

            for (check in checks) {
                val rollCheck = OvaRollCheck()
                if (check == Int.MIN_VALUE) {
                    rollCheck.skipRoll = true
                } else {
                    rollCheck.held = check and mask

                    val rest = check shr ctDice
                    // Kotlin ranks the infix and above !=, so this reads as (rest and 1) != 0.
                    val hasInputPos = rest and 0b1 != 0
                    if (hasInputPos) {
                        val ipos = rest shr 1
                        val colIdx: Int = ipos and 0b1111
                        val rowIdx: Int = (ipos shr 4) and 0b11111
                        // ListicPos takes the row index first, then the column.
                        val pos = ListicPos(rowIdx, colIdx)

                        rollCheck.inputPos = pos
                    }
                }
                decompressed.add(rollCheck)
            }

            return decompressed
        }
    }

    /**
     * Empties one cell and notifies the delegate. Sums that included the cell keep their old value
     * until recalculateSums runs for its column.
     */
    fun clearInputPos(pos: ListicPos) {
        values[pos.colIdx][pos.rowIdx] = null
        delegate?.clearInputPos(pos)
    }

    /**
     * Scores the dice for pos and stores the result even when it is null, so null or empty dice
     * clear the cell. Then notifies the delegate and returns the value.
     */
    fun updateValueForTurn(
        pos: ListicPos,
        diceValues: MutableList<Int>?
    ): Int? {
        val value = calculateValueForPos(pos, diceValues)

        values[pos.colIdx][pos.rowIdx] = value
        delegate?.onUpdatedValueForTurn(pos, value)

        return value
    }

    /**
     * Computes a sum-row cell from the grid and returns null when none of its inputs are filled.
     * In the sum column it adds that row across whichever reduceCols the layout has, so those
     * columns' sums must be current first. In any other column it adds that column's own cells.
     */
    private fun calculateSumForPos(
        pos: ListicPos
    ): Int? {
        val currentShape = diceShape
        val rows = currentShape.rows()
        val row = rows[pos.rowIdx]

        var sum: Int? = null
        val cols = listicSize.columns()
        // Columns missing from the layout give null from firstIndex and are skipped.
        val reduceCols = arrayOf(
            ListicCol.down, ListicCol.up,
            ListicCol.free, ListicCol.n,
            ListicCol.hand, ListicCol.toCenter,
            ListicCol.fromCenter
        )

        when (row) {
            ListicRow.sumNumbers -> {
                val col = cols[pos.colIdx]

                if (col == ListicCol.sum) {
                    for (sumCol in reduceCols) {
                        val sumColIdx = cols.firstIndex(sumCol)
                        if (sumColIdx != null) {
                            val value = this.values[sumColIdx][pos.rowIdx]
                            if (value != null) {
                                sum = (sum ?: 0) + value
                            }
                        }
                    }
                } else {
                    val ctSides = currentShape.sidesCount()

                    // Reads row indexes 1 through sidesCount as the number rows, by face. Example:
                    // ones 3, twos 8 and threes 9 with the others empty give 20, and the bonus
                    // applies only if 20 reaches passColumn.
                    for (i in 1..ctSides) {
                        val value = this.values[pos.colIdx][i]
                        if (value != null) {
                            sum = (sum ?: 0) + value
                        }
                    }

                    if (sum != null && sum >= currentShape.passColumn()) {
                        sum += 30
                    }
                }
            }
            ListicRow.sumMaxMin -> {
                val col = cols[pos.colIdx]

                if (col == ListicCol.sum) {
                    for (sumCol in reduceCols) {
                        val sumColIdx = cols.firstIndex(sumCol)
                        if (sumColIdx != null) {
                            val value = this.values[sumColIdx][pos.rowIdx]
                            if (value != null) {
                                sum = (sum ?: 0) + value
                            }
                        }
                    }
                } else {
                    val maxRowIdx = rows.indexOf(ListicRow.max)
                    val minRowIdx = rows.indexOf(ListicRow.min)
                    val oneRowIdx = rows.indexOf(ListicRow.one)

                    val value0 = this.values[pos.colIdx][maxRowIdx]
                    if (value0 != null) {
                        val value1 = this.values[pos.colIdx][minRowIdx]
                        if (value1 != null) {
                            val value2 = this.values[pos.colIdx][oneRowIdx]
                            if (value2 != null) {
                                // Returns at once. If any of the three cells is empty, sum stays
                                // null. Example: max 28, min 9 and ones 3 give (28 − 9) × 3 = 57.
                                return (value0 - value1) * value2
                            }
                        }
                    }
                }
            }
            ListicRow.sumSFPY -> {
                val col = cols[pos.colIdx]

                if (col == ListicCol.sum) {
                    for (sumCol in reduceCols) {
                        val sumColIdx = cols.firstIndex(sumCol)
                        if (sumColIdx != null) {
                            val value = this.values[sumColIdx][pos.rowIdx]
                            if (value != null) {
                                sum = (sum ?: 0) + value
                            }
                        }
                    }
                } else {
                    // Walks every row so the four combination rows are found wherever the shape
                    // places them.
                    for ((rowIdx, lrow) in rows.withIndex()) {
                        when (lrow) {
                            ListicRow.skala, ListicRow.full, ListicRow.poker, ListicRow.yamb -> {
                                val value = this.values[pos.colIdx][rowIdx]
                                if (value != null) {
                                    sum = (sum ?: 0) + value
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> {}
        }

        return sum
    }

    /**
     * Scores the dice for one cell and returns null for null or empty dice, even on sum rows. Sum
     * rows defer to calculateSumForPos and head scores 0. Poker and yamb return from inside their
     * loops.
     */
    private fun calculateValueForPos(
        pos: ListicPos,
        diceValues: MutableList<Int>?
    ): Int? {
        diceValues ?: return null
        if (diceValues.isEmpty()) return null

        val rows = this.diceShape.rows()
        // For the colored size the last four dice are colored, and only the one at offset colIdx −
        // 1 joins the white dice. Example: with nine dice and colIdx 2, the first five are kept
        // and diceValues[6] is added.
        val values = if (this.listicSize == ListicSize.colored) {
            val whiteDice = diceValues.take(diceValues.size - 4).toMutableList()
            whiteDice.add(diceValues[whiteDice.size + pos.colIdx - 1])
            whiteDice
        } else {
            diceValues
        }

        val dict = mutableMapOf<Int, Int>()
        val row = rows[pos.rowIdx]

        val result = when (row) {
            ListicRow.sumNumbers, ListicRow.sumMaxMin, ListicRow.sumSFPY -> {
                calculateSumForPos(pos)
            }
            ListicRow.one, ListicRow.two, ListicRow.three, ListicRow.four,
            ListicRow.five, ListicRow.six, ListicRow.seven, ListicRow.eight -> {
                // the row index doubles as the face value counted in this row
                val n = values.count { it == pos.rowIdx }
                // Example: three 4s in the fours row give 12; six 4s are capped at five and give
                // 20.
                minOf(5, n) * pos.rowIdx
            }
            ListicRow.max, ListicRow.min -> {
                // These assertions hold because empty dice already returned null above.
                val max = values.maxOrNull()!!
                val min = values.minOrNull()!!
                val tot = values.sum()

                // With exactly five dice all of them count; with any other count, max drops the
                // lowest die and min drops the highest. Example: the six dice 6,6,5,1,2,6 total
                // 26, so max is 25 and min is 20.
                if (values.size == 5) {
                    tot
                } else {
                    when (row) {
                        ListicRow.max -> {
                            tot - min
                        }
                        else /* ListicRow.min */ -> {
                            tot - max
                        }
                    }
                }
            }
            ListicRow.skala -> {
                when (this.diceShape) {
                    DiceShape.cube, DiceShape.octahedron -> {
                        when {
                            // Checked from the highest straight down, so the best match wins. For
                            // example, 1,2,3,4,5,6 contains both 1–5 and 2–6 and scores 40.
                            values.containsAll(setOf(4, 5, 6, 7, 8)) -> 60
                            values.containsAll(setOf(3, 4, 5, 6, 7)) -> 50
                            values.containsAll(setOf(2, 3, 4, 5, 6)) -> 40
                            values.containsAll(setOf(1, 2, 3, 4, 5)) -> 30
                            else -> 0
                        }
                    }
                    DiceShape.tetrahedron -> {
                        when {
                            values.containsAll(setOf(1, 2, 3, 4)) -> 40
                            else -> 0
                        }
                    }
                }
            }
            ListicRow.full -> {
                // Counts per value are capped at 3, so four of a kind still reads as a triple.
                for (value in values) {
                    dict[value] ?: run {
                        dict[value] = 0
                    }

                    if (dict[value]!! < 3) {
                        dict[value] = dict[value]!! + 1
                    }
                }

                var dic2 = dict.mapNotNull { (key, value) ->
                    if (value >= 2) { key to value } else { null }
                }.toMap().toSortedMap()

                // Needs at least two values with a pair or better, and uses only the smallest and
                // largest of them, one of which must be a triple. Example: 2,2,5,5,5 gives 30 +
                // 2×2 + 5×3 = 49, while 1,1,3,3,5,5 gives 0.
                if (dic2.size >= 2) {
                    val key0 = dic2.firstKey()
                    val key1 = dic2.lastKey()

                    if (dic2[key1]!! >= 3) {
                        30 + key0*2 + key1*3
                    } else if (dic2[key0]!! >= 3) {
                        30 + key1*2 + key0*3
                    } else {
                        0
                    }
                } else {
                    0
                }
            }
            ListicRow.poker -> {
                for (value in values) {
                    if (!dict.containsKey(value)) dict[value] = 0
                    dict[value] = dict[value]!! + 1

                    if (dict[value] != null && dict[value] == 4) {
                        // Returns from calculateValueForPos directly. With more than five dice,
                        // the first value to reach four in dice order is the one scored. Example:
                        // four 3s give 52.
                        return value*4 + 40
                    }
                }
                0
            }
            ListicRow.yamb -> {
                for (value in values) {
                    if (!dict.containsKey(value)) dict[value] = 0
                    dict[value] = dict[value]!! + 1

                    if (dict[value] != null && dict[value] == 5) {
                        // Example: five 6s give 80.
                        return value*5 + 50
                    }
                }
                0
            }
            else /* ListicRow.head */ -> {
                0
            }
        }

        return result
    }

    /**
     * Refreshes the three sum rows of one column, then those of the sum column if the layout has
     * one. This order is needed because the sum column adds up the stored column sums. Other
     * columns' sums are used as they are stored.
     */
    fun recalculateSums(colIdx: Int) {
        val sumRows = arrayOf(ListicRow.sumNumbers, ListicRow.sumMaxMin, ListicRow.sumSFPY)
        val rows = this.diceShape.rows()

        for (i in 0..2) {
            val rowIdx = rows.indexOf(sumRows[i])
            val pos = ListicPos(
                rowIdx,
                colIdx
            )
            val sum = calculateSumForPos(pos)
            this.values[pos.colIdx][pos.rowIdx] = sum
        }

        val idx = this.listicSize.columns().firstIndex(ListicCol.sum)
        if (idx != null) {
            for (i in 0..2) {
                val rowIdx = rows.indexOf(sumRows[i])
                val pos = ListicPos(
                    rowIdx,
                    idx
                )
                val sum = calculateSumForPos(pos)
                this.values[pos.colIdx][pos.rowIdx] = sum
            }
        }
    }

    /**
     * Judges the stored cell at pos, not the dice, and an empty cell is never a quality value. For
     * full and skala, any nonzero score counts when exactly five dice are passed; otherwise fixed
     * per-shape values apply. Max needs sidesCount × 5, min needs 5, and a number row needs five
     * of its face, such as 15 in the threes row. Rows seven and eight, head and sums give false.
     */
    fun isQualityValueFor(pos: ListicPos, diceValues: MutableList<Int>?): Boolean {
        val rowValue = this.values[pos.colIdx][pos.rowIdx]

        if (rowValue != null) {
            val row = this.diceShape.rows()[pos.rowIdx]

            return when (row) {
                ListicRow.full -> {
                    if (diceValues != null && diceValues.size == 5 && rowValue > 0) {
                        true
                    } else {
                        when (this.diceShape) {
                            DiceShape.cube -> rowValue >= 58
                            DiceShape.octahedron -> rowValue >= 68
                            DiceShape.tetrahedron -> rowValue >= 18
                        }
                    }
                }
                ListicRow.skala -> {
                    if (diceValues != null && diceValues.size == 5 && rowValue > 0) {
                        true
                    } else {
                        when (this.diceShape) {
                            DiceShape.cube -> rowValue == 40
                            DiceShape.octahedron -> rowValue == 60
                            DiceShape.tetrahedron -> rowValue == 40
                        }
                    }
                }
                ListicRow.poker, ListicRow.yamb -> {
                    rowValue > 0
                }
                ListicRow.max -> {
                    rowValue == this.diceShape.sidesCount() * 5
                }
                ListicRow.min -> {
                    rowValue == 5
                }
                ListicRow.one, ListicRow.two, ListicRow.three,
                ListicRow.four, ListicRow.five, ListicRow.six -> {
                    rowValue == (pos.rowIdx) * 5
                }
                else -> false
            }
        }

        return false
    }

    /**
     * Checks the whole layout, so it needs every editable row filled in every column other than
     * namee and sum.
     */
    val isFulfilled: Boolean
        get() = areFulfilled(listicSize.columns())

    /**
     * Returns true when every editable row is filled in each column of cols that the layout
     * contains; namee and sum are ignored. A column in cols that the layout lacks imposes nothing,
     * and if the layout repeats a column, every copy is checked.
     */
    fun areFulfilled(
        cols: Array<ListicCol>
    ): Boolean {
        val cols1 = this.listicSize.columns()
        val rows = this.diceShape.rows()

        for ((rowIdx, row) in rows.withIndex()) {
            if (!row.isEditable) continue

            for (col0 in cols) {
                if (col0 == ListicCol.namee || col0 == ListicCol.sum) continue

                for ((colIdx, col1) in cols1.withIndex()) {
                    if (col1 != col0) continue

                    if (values[colIdx][rowIdx] == null) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * Counts only cells whose column and row are both editable, and counts a cell as filled when
     * it is non-null.
     */
    fun filledRatio(): Ratio {
        val cols = this.listicSize.columns()
        val rows = this.diceShape.rows()
        val ratio = Ratio(0, 0)

        for ((colIdx, col) in cols.withIndex()) {
            if (!col.isEditable) continue

            for ((rowIdx, row) in rows.withIndex()) {
                if (!row.isEditable) continue

                ratio.total++
                if (values[colIdx][rowIdx] != null) {
                    ratio.filled++
                }
            }
        }

        return ratio
    }

    /**
     * Adds the stored three sum rows of every editable column, returning null when none is filled.
     * Because it reads stored sums, recalculateSums must already have run for every changed
     * column.
     */
    fun totalScore(): Int? {
        val cols = listicSize.columns()
        val rows = diceShape.rows()
        val sumRows = arrayOf(ListicRow.sumNumbers, ListicRow.sumMaxMin, ListicRow.sumSFPY)
        var total: Int? = null

        for ((colIdx, col) in cols.withIndex()) {
            if (!col.isEditable) continue

            for (i in 0..2) {
                val rowIdx = rows.indexOf(sumRows[i])
                val value = values[colIdx][rowIdx]
                if (value != null) {
                    total = (total ?: 0) + value
                }
            }
        }

        return total
    }
}
