/*
 * Receiver for each QR barcode found by QrCodeAnalyzer.
 */
package app.igre.yamb.services

import com.google.mlkit.vision.barcode.common.Barcode

interface QrCodeAnalyzerDelegate {

    fun onReceivedBarcode(barcode: Barcode)
}
