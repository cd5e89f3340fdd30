package app.igre.yamb.extensions

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.abs
import kotlin.math.sign

fun IntArray.decompressRotationRoundsNew(): MutableList<MutableList<Int>> {
    // each Int packs three rotations: 2 bits of (magnitude - 1) followed by a sign bit, last rotation in the lowest bits
    val rotationRounds = mutableListOf<MutableList<Int>>()
    for (packed in iterator()) {
        var rest = packed
        val rounds = mutableListOf<Int>()
        iterator@ for (i in 0..2 step 1) {
            val absVal = rest.and(0b11)+1
            rest = rest.shr(2)
            val sign = rest.and(0b1)
            rest = rest.shr(1)
            rounds.add(if(sign == 1) absVal else -absVal)
        }
        rotationRounds.add(rounds.reversed().toMutableList())
    }
    return rotationRounds
}

fun List<List<Int>>.compressedRotationRoundsNew(): List<Int>{

    return map { rounds ->

        var packed = 0

        // Rounds must hold three nonzero values of magnitude 1..4 to decode back unchanged.
        rounds.forEach {

            val sign = it.sign
            val signBit = if(sign > 0) 1 else 0
            packed = packed.shl(1).or(signBit)
            val absVal = abs(it)-1
            packed = packed.shl(2).or(absVal)
        }

        packed
    }
}

fun List<Float>.toFloatBuffer(): FloatBuffer{

    // Direct, native-order memory, so native readers see the floats as written.
    return ByteBuffer
        // (number of coordinate values * 4 bytes per float)
        .allocateDirect(size * 4)
        // use the device hardware's native byte order
        .order(ByteOrder.nativeOrder())
        // create a floating point buffer from the ByteBuffer
        .asFloatBuffer().apply {

            // add the coordinates to the FloatBuffer
            put(toFloatArray())
            // set the buffer to read the first coordinate
            position(0)
        }
}
