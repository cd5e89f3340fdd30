// Stand-in for QRGenerator (androidmads.library.qrgenearator): the encoder, drawn with ZXing.
package androidmads.library.qrgenearator

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Encodes [data] as a QR code in a [dimension] x [dimension] bitmap, black modules on white.
 * Only "TEXT_TYPE" is handled: the text is encoded as it is (UTF-8) and [bundle] is not read.
 * [bitmap] is null for any other type, or when ZXing cannot encode the text.
 */
class QRGEncoder(data: String, bundle: Bundle?, type: String, dimension: Int) {

    val bitmap: Bitmap? = if (type == "TEXT_TYPE") encode(data, dimension) else null

    private fun encode(text: String, dimension: Int): Bitmap? {
        val matrix = try {
            QRCodeWriter().encode(
                text, BarcodeFormat.QR_CODE, dimension, dimension,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"))
        } catch (e: WriterException) {
            return null
        } catch (e: IllegalArgumentException) {
            // Empty text or a size that is not positive.
            return null
        }
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            it.setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
