/*
 * Helpers that give a found index or null, and that pack dice values or rotation rounds into
 * single integers.
 */
package app.igre.yamb.extensions

import app.igre.yamb.model.DiceShape
import kotlin.math.abs

/**
 * Turns indexOf's -1 into null, so callers can use ?. or ?: instead of checking for -1.
 */
fun <T : Any> Collection<T>.firstIndex(of: T): Int? {
    return indexOf(of).takeIf { it >= 0 }
}

fun <T : Any> Array<T>.firstIndex(of: T): Int? {
    return indexOf(of).takeIf { it >= 0 }
}



/**
 * Values are packed first-to-highest, 3 bits each for tetrahedron and cube and 4 for octahedron,
 * so each must fit that width; cube [1,2] gives 1, then (1 shl 3) or 2 = 10.
 */
fun List<Int>.compressedDiceValues(diceShape: DiceShape): Int {
    val representation = when(diceShape) {
        DiceShape.tetrahedron ,DiceShape.cube -> 3
        DiceShape.octahedron -> 4
    }
    var result = 0
    forEach {
        result = (result shl representation) or it
    }
    return result
}

/**
 * Each round becomes a sign bit (1 for positive) and 2 bits of abs-1, and the last 4 bits hold the
 * outer list's size; [[2,-1]] packs as 1,01,0,00,0001 = 641.
 */
fun List<List<Int>>.compressedRotationRounds(): Long {
    var result = 0L

    fun addBits(numOfBits: Int, value: Int) {
        result = result shl numOfBits
        result = result or value.toLong()
    }

    forEach { roundsForDiceIndex ->
        for (roundValue in roundsForDiceIndex) {
            if (roundValue > 0) {
                addBits(1, 1)
            } else {
                addBits(1, 0)
            }
            addBits(2, abs(roundValue) - 1)
        }
    }
    addBits(4, size)

    return result

}
