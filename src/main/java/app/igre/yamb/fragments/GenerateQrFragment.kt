/*
 * Shows a full-screen dialog holding a QR code of a JSON object with the player's id and secretId.
 * The text is built and encoded in onViewCreated, once the binding exists. The image is set only
 * when the encoder returns a bitmap, so otherwise the view stays empty.
 */
package app.igre.yamb.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidmads.library.qrgenearator.QRGEncoder
import androidx.fragment.app.DialogFragment
import app.igre.yamb.R
import app.igre.yamb.databinding.GenerateQrFragmentBinding
import app.igre.yamb.model.Player
import org.json.JSONObject

class GenerateQrFragment : DialogFragment() {

    private var _binding: GenerateQrFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with a theme that has no action bar, so the dialog is styled by the app
        // theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GenerateQrFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val json = JSONObject(mapOf(
            "id" to Player.id,
            "sid" to Player.secretId)).toString()

        generateQRCode(json)?.let {
            binding.imageViewQrCode.setImageBitmap(it)
        }
    }

    private fun generateQRCode(text: String): Bitmap? {
        // The text is encoded with no extra data bundle and with 400 as the dimension, and the
        // resulting bitmap is returned.
        val qrgEncoder = QRGEncoder(text, null, "TEXT_TYPE", 400)
        return qrgEncoder.bitmap
    }
}
