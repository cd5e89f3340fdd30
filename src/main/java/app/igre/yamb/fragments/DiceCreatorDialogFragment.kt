/*
 * Runs a full-screen dialog that edits the shared recipe in DiceTextureCreation.custom as the user
 * works. Two seek bars and four colour buttons change that recipe, and two preview die views
 * redraw after each change. pickDiceColor records which colour button opened the picker, so the
 * single didPickColor callback knows which colour field to set. Done dismisses the dialog and
 * stores a copy of the recipe as a DiceMaterial in Player.customDiceMaterials, posts
 * customDiceChanged and sends the material over WsApi. Closing with the navigation button saves
 * nothing, but any edits already made stay in the shared recipe.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.fragment.app.DialogFragment

import app.igre.yamb.R
import app.igre.yamb.databinding.DiceCreatorDialogFragmentBinding
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceTextureCreation
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi

import org.json.JSONObject

class DiceCreatorDialogFragment : DialogFragment(), ColorPickerDelegate {

    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: DiceCreatorDialogFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * If set, saving stores the material under this id and replaces any entry with the same key.
     * If null, a new random id is made.
     */
    var dmId: String? = null
    /**
     * Each colour button sets this before it opens the picker, and didPickColor reads it when the
     * picker returns a colour.
     */
    private var pickDiceColor = PickDiceColor.DefaultBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DiceCreatorDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One preview is drawn unselected and one selected, so both colour sets show side by side.
        binding.defaultDieView.setSel(false)
        binding.selectedDieView.setSel(true)
        // Progress is set before the listeners below are attached, so this setup does not write
        // back into the recipe. dotRadius is truncated to an int.
        binding.seekBarDotSize.progress = DiceTextureCreation.custom.dotRadius.toInt()
        // Padding is a fraction and the bar counts hundredths, so a padding of 0.15 shows as
        // progress 15.
        binding.seekBarPadding.progress = (DiceTextureCreation.custom.padding * 100).toInt()

        binding.toolbar.inflateMenu(R.menu.done_menu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_done) {
                dialog?.dismiss()
                addToCreativeCollection()
            }
            // Returning true consumes every menu click, including ones other than Done.
            true
        }
        binding.toolbar.setNavigationOnClickListener {
            dialog?.dismiss()
        }

        binding.seekBarDotSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, currentValue: Int, fromUser: Boolean) {
                // The value goes straight into the shared recipe, and both previews are
                // invalidated so they redraw with it.
                DiceTextureCreation.custom.dotRadius = currentValue.toFloat()
                binding.defaultDieView.invalidate()
                binding.selectedDieView.invalidate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBarPadding.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, currentValue: Int, fromUser: Boolean) {
                // Turns hundredths back into a fraction, so progress 25 gives a padding of 0.25.
                DiceTextureCreation.custom.padding = currentValue.toFloat() / 100
                binding.defaultDieView.invalidate()
                binding.selectedDieView.invalidate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.defaultBackColorBtn.setOnClickListener {
            pickDiceColor = PickDiceColor.DefaultBack
            val cpd = ColorPickerDialogFragment()
            val bundle = Bundle()
            // The picker gets the current colour under the key "color", so it opens on the colour
            // being edited.
            bundle.putInt("color", DiceTextureCreation.custom.backColor);
            cpd.arguments = bundle
            cpd.delegate = this
            cpd.show(childFragmentManager, "cp")
        }

        binding.defaultDotColorBtn.setOnClickListener {
            pickDiceColor = PickDiceColor.DefaultDot
            val cpd = ColorPickerDialogFragment()
            val bundle = Bundle()
            bundle.putInt("color", DiceTextureCreation.custom.dotColor);
            cpd.arguments = bundle
            cpd.delegate = this
            cpd.show(childFragmentManager, "cp")
        }

        binding.selectedBackColorBtn.setOnClickListener {
            pickDiceColor = PickDiceColor.SelBack
            val cpd = ColorPickerDialogFragment()
            val bundle = Bundle()
            bundle.putInt("color", DiceTextureCreation.custom.backColorSel);
            cpd.arguments = bundle
            cpd.delegate = this
            cpd.show(childFragmentManager, "cp")
        }

        binding.selectedDotColorBtn.setOnClickListener {
            pickDiceColor = PickDiceColor.SelDot
            val cpd = ColorPickerDialogFragment()
            val bundle = Bundle()
            bundle.putInt("color", DiceTextureCreation.custom.dotColorSel);
            cpd.arguments = bundle
            cpd.delegate = this
            cpd.show(childFragmentManager, "cp")
        }

    }

    override fun didPickColor(color: Int) {
        // Only the target recorded by the last colour button pressed is changed.
        when (pickDiceColor) {
            PickDiceColor.DefaultBack -> DiceTextureCreation.custom.backColor = color
            PickDiceColor.DefaultDot -> DiceTextureCreation.custom.dotColor = color
            PickDiceColor.DefaultStroke -> TODO()
            PickDiceColor.SelBack -> DiceTextureCreation.custom.backColorSel = color
            PickDiceColor.SelDot -> DiceTextureCreation.custom.dotColorSel = color
            PickDiceColor.SelStroke -> TODO()
            else -> {}
        }
        binding.defaultDieView.invalidate()
        binding.selectedDieView.invalidate()
    }

    private fun addToCreativeCollection() {
        // Picks a random non-negative int and formats it as lowercase hex, so 255 gives "ff".
        // Because the range starts at 0, the id never has a minus sign.
        val dmId = this.dmId ?: "%x".format((0..Int.MAX_VALUE).random())
        val dm = DiceMaterial()
        dm.id = dmId
        dm.name = "test"
        dm.skinColor = DiceTextureCreation.custom.skinColor()
        // A copy, so the next die the creator makes or edits leaves this one's recipe as it is.
        dm.textureCreation = DiceTextureCreation(DiceTextureCreation.custom.json())
        // The shared DiceMaterial cache is emptied on every save, before the new material is
        // stored and announced.
        DiceMaterial.cached.clear()
        Player.customDiceMaterials[dmId] = dm
        // Observers receive the material's id as the notification object.
        NotificationCenter.post(NotificationName.customDiceChanged, dm.id)
        val jsonMap: MutableMap<String, Any> = HashMap()
        // The message body is {"dm": <material json>}, sent with the fAddDiceMat function and a
        // null second argument.
        jsonMap["dm"] = dm.json()
        val json = JSONObject(jsonMap)
        WsApi.send(MsgFunc.fAddDiceMat, null, json)
    }

}
