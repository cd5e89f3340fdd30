/*
 * Supplies die faces from a queue of digits unpacked from compressed rolls, or from SecureRandom
 * once that queue is empty. decompressAndExtractNums picks one bit slot from the online or offline
 * Long list, removes the salt and passes the slot to extractNumbers, which refills the shared
 * numbers list; value then pops one digit per call.
 */
package app.igre.yamb.services

import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MatchType

import java.security.SecureRandom

object DiceRandomGenerator {

    /**
     * Held most significant digit first; value pops from the end.
     */
    private var numbers = mutableListOf<Int>()
    var compressedOvaNumbers = emptyList<Long>()
    var compressedMpNumbers =  emptyList<Long>()
    val secureRandom = SecureRandom()
    private val potentialsOf6 = listOf(
        1,
        6,
        36,
        216,
        1296,
        7776,
        46656,
        279936,
        1679616
    )

    fun value(diceShape: DiceShape): Int {
        // Queued digits are 0-based, and the shape is ignored while any remain; [0,0,0,0,1,2]
        // yields 3, then 2, then four 1s.
        return if (numbers.isEmpty()) secureRandom.nextInt(diceShape.sidesCount()) + 1
        else numbers.removeLast() + 1

    }

    fun decompressAndExtractNums(matchType: MatchType, listicSize: ListicSize, rollIdx : Int, salt : Int, diceShape: DiceShape) {

        val ctDicePacked = if (diceShape == DiceShape.cube && listicSize == ListicSize.colored) 9 else 6

        // Widths fit the packed dice: 6^6 needs 16 bits, 6^9 needs 24, and six 3-bit or 2-bit
        // digits need 18 or 12.
        val bitsPerNumber = when (diceShape) {
            DiceShape.tetrahedron -> 12
            DiceShape.cube -> if (listicSize == ListicSize.colored) 24 else 16
            DiceShape.octahedron -> 18
            else -> 16
        }

        val mask = (1L shl bitsPerNumber) - 1
        val numbersPerLong = 64 / bitsPerNumber
        val arrayIndex = rollIdx / numbersPerLong
        val bitIndex = rollIdx % numbersPerLong

        val packed = if (matchType == MatchType.OnlineMP) compressedMpNumbers[arrayIndex]
        else compressedOvaNumbers[arrayIndex]


        // Salts above 0xFFF are applied with xor, smaller ones are subtracted
        val unpacked = if (salt > 0xFFF) packed xor salt.toLong() else packed - salt
        // Slots fill the Long from the top, so for a plain cube, rollIdx 5 reads Long 1 shifted
        // right by 32.
        val value = (unpacked shr ((numbersPerLong - 1 - bitIndex) * bitsPerNumber)) and mask

        extractNumbers(value.toInt(), ctDicePacked, diceShape)

    }

    fun extractNumbers(n: Int, ctDicePacked: Int, diceShape: DiceShape) {
        // Clearing first leaves the queue empty for other shapes, so value falls back to
        // SecureRandom.
        numbers.clear()
        var remaining = n
        when (diceShape) {
            DiceShape.cube -> {
                for (i in ctDicePacked-1 downTo 0) {
                    val base = potentialsOf6[i]
                    val digit = remaining / base
                    numbers.add(digit)
                    remaining -= digit * base
                }
            }
            DiceShape.octahedron -> {
                for (i in ctDicePacked-1 downTo 0) {
                    val digit = (remaining shr (i * 3)) and 0b111
                    numbers.add(digit)
                }
            }
            DiceShape.tetrahedron -> {
                for (i in ctDicePacked-1 downTo 0) {
                    val digit = (remaining shr (i * 2)) and 0b11
                    numbers.add(digit)
                }
            }
            else -> return
        }
    }

}
