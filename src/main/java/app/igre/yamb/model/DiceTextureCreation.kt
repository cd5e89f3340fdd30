package app.igre.yamb.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import org.json.JSONObject

/**
 * The recipe of a drawn die face: background and dot colours (plain and selected), the dot radius
 * (in 1/32 of the face), the outline width and the padding (a fraction of the face) around the dots.
 */
class DiceTextureCreation(
    var backColor: Int,
    var dotColor: Int,
    var backColorSel: Int,
    var dotColorSel: Int,
    var dotRadius: Float,
    var strokeWidth: Float,
    var padding: Float
) {
    constructor(json: JSONObject) : this(
        json.getInt("bc"), json.getInt("dc"), json.getInt("bcs"), json.getInt("dcs"),
        json.getDouble("dr").toFloat(), json.optDouble("sw", 1.0).toFloat(), json.getDouble("p").toFloat()
    )

    /** The colour of the die's body. */
    fun skinColor() = backColor

    fun json() = JSONObject(
        mapOf(
            "bc" to backColor, "dc" to dotColor, "bcs" to backColorSel, "dcs" to dotColorSel,
            "dr" to dotRadius, "sw" to strokeWidth, "p" to padding
        )
    )

    /** The face showing count dots (1 to 9). */
    fun createImage(count: Int, selected: Boolean): Bitmap {
        val size = 128
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(if (selected) backColorSel else backColor)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = if (selected) dotColorSel else dotColor }
        val lo = size * padding
        val hi = size - lo
        val mid = size / 2f
        // Dots on a 3x3 grid, as on a real die.
        val spots = when (count) {
            1 -> listOf(mid to mid)
            2 -> listOf(lo to lo, hi to hi)
            3 -> listOf(lo to lo, mid to mid, hi to hi)
            4 -> listOf(lo to lo, hi to lo, lo to hi, hi to hi)
            5 -> listOf(lo to lo, hi to lo, mid to mid, lo to hi, hi to hi)
            6 -> listOf(lo to lo, hi to lo, lo to mid, hi to mid, lo to hi, hi to hi)
            7 -> listOf(lo to lo, hi to lo, lo to mid, mid to mid, hi to mid, lo to hi, hi to hi)
            8 -> listOf(lo to lo, mid to lo, hi to lo, lo to mid, hi to mid, lo to hi, mid to hi, hi to hi)
            else -> listOf(lo, mid, hi).flatMap { x -> listOf(lo, mid, hi).map { y -> x to y } }
        }
        val radius = dotRadius * size / 32
        spots.forEach { (x, y) -> canvas.drawCircle(x, y, radius, paint) }
        return bitmap
    }

    companion object {
        /** The recipe the dice creator edits. */
        var custom = DiceTextureCreation(0xffffffff.toInt(), 0xff000000.toInt(), 0xff000000.toInt(), 0xffffffff.toInt(), 4f, 1.0f, 0.25f)
    }
}
