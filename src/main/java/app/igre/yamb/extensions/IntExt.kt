/*
 * Bit helpers for Int flags and packed game data. setBit, clearBit and hasBit work on bit indexes,
 * while the flag functions work on whole masks. The decompress functions unpack dice values and
 * rotation rounds from fixed-width bit fields.
 */
package app.igre.yamb.extensions

import app.igre.yamb.model.DiceShape

inline fun Int.setBit(idx: Int) = this or (1 shl idx)
inline fun Int.clearBit(idx: Int) = this and (1 shl idx).inv()
inline fun Int.hasBit(idx: Int) = this and (1 shl idx) != 0

fun Int.withFlag(flag: Int): Int = flag or this

/**
 * True only when every bit of flag is set, so a flag of 0 always passes.
 */
fun Int.hasFlag(flag: Int) = this and flag == flag

fun Int.withoutFlag(flag: Int): Int = this and flag.inv()

fun Int.countBitsSet(upTo: Int): Int{

    var bitsSet = 0

    for(i in 0 until upTo){

        if(hasBit(i)) bitsSet++
    }

    return bitsSet
}

/**
 * Returns each set bit as its mask value, not its index, lowest first; for example, 5 gives [1,
 * 4].
 */
fun Int.extractBits(): List<Int>{

    var tmp = this
    var bits = arrayListOf<Int>()

    for(i in 0..31 step 1){

        val cond = 1.shl(i)

        (tmp and cond).let{ match ->

            if(match != 0) bits.add(match)
        }
    }

    return bits
}

fun Int.decompressDiceValues(diceShape: DiceShape): MutableList<Int> {
    val values = mutableListOf<Int>()
    var packed = this
    // bits used per die value
    var bitsPerValue = when (diceShape) {
        DiceShape.cube, DiceShape.tetrahedron -> 3
        DiceShape.octahedron -> 4
    }
    // Fields are read from the lowest bits, and a zero field ends the loop. The list is then
    // reversed, so for a cube 14 reads 6, then 1, and gives [1, 6].
    while (true) {
        val value = packed.and((1 shl bitsPerValue) - 1)
        packed = packed.shr(bitsPerValue)
        if (value == 0) break
        values.add(value)
    }
    values.reverse()
    return values
}

fun Long.decompressRotationRounds(): MutableList<MutableList<Int>> {
    var packed = this
    // The low 4 bits hold the round count, and each round then uses three 3-bit fields: a 2-bit
    // magnitude minus 1 and a sign bit that is 1 for positive. Both rotations and rounds are
    // reversed after reading.
    val ctRounds = packed.and(0b1111).toInt()
    packed = packed.shr(4)
    val rotationRounds = mutableListOf<MutableList<Int>>()
    repeat(ctRounds) {
        val rounds = mutableListOf<Int>()
        repeat(3) {
            val absVal = packed.and(0b11).toInt() + 1
            packed = packed.shr(2)
            val sign = packed.and(0b1).toInt()
            packed = packed.shr(1)
            rounds.add(if (sign == 1) absVal else -absVal)
        }
        rounds.reverse()
        rotationRounds.add(rounds)
    }
    rotationRounds.reverse()
    return rotationRounds
}
