/*
 * Scans CameraX frames for QR codes with ML Kit and reports each code found to the delegate. Each
 * frame gets its own scanner, which is closed together with the frame once detection finishes.
 */
package app.igre.yamb.services

import android.annotation.SuppressLint
import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class QrCodeAnalyzer : ImageAnalysis.Analyzer {

    /**
     * Optional; with none set, codes are only logged.
     */
    var delegate: QrCodeAnalyzerDelegate? = null

    /**
     * imageProxy.image is an opt-in CameraX API.
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {

        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // Rotation lets detection handle frames that are not upright.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // Process image searching for barcodes
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()

            val scanner = BarcodeScanning.getClient(options)

            scanner.process(image)
                .addOnSuccessListener { barcodes ->

                    for (barcode in barcodes) {
                        Log.i("qr code", barcode.displayValue.toString())
                        // Called once per QR code in the frame, so possibly several times per
                        // frame.
                        delegate?.onReceivedBarcode(barcode)
                    }
                }
                .addOnFailureListener {
                    // Task failed with an exception
                }
                .addOnCompleteListener {
                    // The complete listener runs after success and failure alike, so both are
                    // always released.
                    scanner.close()
                    imageProxy.close()
                }
        } else {
            // Closed at once without an image, and after detection otherwise, so CameraX can deliver
            // the next frame.
            imageProxy.close()
        }
    }
}
