/*
 * Dialog of actions for one custom die, whose id the caller puts in dmId before showing it. Delete
 * tells the server, removes the die from Player.customDiceMaterials and posts customDiceChanged
 * with null, so the picker rebuilds. Edit loads the die's material and texture into the shared
 * custom slots that the creator dialog edits, then opens the creator with the same id.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.igre.yamb.AppContext
import app.igre.yamb.databinding.DieActionsFragmentBinding
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceTextureCreation
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi

import org.json.JSONObject

class DieActionsDialogFragment : DialogFragment() {

    private var _binding: DieActionsFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Must be set by the caller before show. Every action looks up or removes this key.
     */
    var dmId = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DieActionsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.deleteBtn.setOnClickListener {
            WsApi.send(
                MsgFunc.fRemoveDiceMat,
                null,
                JSONObject(mapOf("id" to dmId))
            )
            // The local removal happens at once and does not wait for a server reply.
            Player.customDiceMaterials.remove(dmId)
            // Null tells the picker to rebuild rather than select a die.
            NotificationCenter.post(NotificationName.customDiceChanged, null)
            dialog?.dismiss()
        }

        binding.editBtn.setOnClickListener {
            // The dialog closes before the creator opens, so the two dialogs never stack.
            dialog?.dismiss()
            val dm = Player.customDiceMaterials[dmId]
            if (dm != null) {
                // Preloads the shared custom slots that the creator starts from. If the id is not
                // found, the previous contents are left as they were.
                DiceMaterial.custom = dm
                // The texture slot is replaced only when this die has a texture. Otherwise the
                // previous one stays.
                dm.textureCreation?.let { DiceTextureCreation.custom = it }
            }
            val dia = DiceCreatorDialogFragment()
            dia.dmId = dmId
            val fm = AppContext.supportFragmentManager()!!
            dia.show(fm, "edit dice")
        }

        binding.cancelBtn.setOnClickListener { dialog?.dismiss() }
    }
}
