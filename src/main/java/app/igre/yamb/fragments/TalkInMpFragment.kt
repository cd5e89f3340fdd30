/*
 * Builds an alert dialog around an edit field. The positive button sends the trimmed text with the
 * current table's id as fTextMessage over WsApi; the negative button only closes.
 */
package app.igre.yamb.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.igre.yamb.R
import app.igre.yamb.databinding.TalkInMpFragmentBinding
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Table
import app.igre.yamb.services.WsApi
import org.json.JSONObject

/** A text message to the other players at the table. */
class TalkInMpFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because the AlertDialog hosts it through setView.
        val binding = TalkInMpFragmentBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.send) { _, _ ->
                val text = binding.editText.text.toString().trim()
                // Both the shared table and its info may be null, and in that case there is no id.
                val tableId = Table.shared?.info?.id
                // Blank text after trimming, or no table, sends nothing. The dialog still closes
                // without notice, so text typed "  hi " goes out as "hi".
                if (text.isNotEmpty() && tableId != null) {
                    WsApi.send(MsgFunc.fTextMessage, json = JSONObject(mapOf("ti" to tableId, "text" to text)))
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
