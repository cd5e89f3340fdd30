package app.igre.yamb.model

/**
 * One roll of an OVA match: the dice held before it and the cell written after it, or a skipped
 * roll. Listic.decompressOvaRollChecks reads what compressed writes.
 */
class OvaRollCheck {
    var skipRoll = false
    var held = 0
    var inputPos: ListicPos? = null

    fun compressed(ctDice: Int): Int {
        if (skipRoll) return Int.MIN_VALUE
        val pos = inputPos ?: return held
        val ipos = (pos.rowIdx and 0b11111 shl 4) or (pos.colIdx and 0b1111)
        return held or (((ipos shl 1) or 1) shl ctDice)
    }
}
