/*
 * Dialog that builds a color with red, green and blue sliders, previews it in viewColor and
 * reports it to delegate when Done is tapped. The starting color comes from the "color" argument
 * when arguments are set, otherwise from the color property, which defaults to black. That color
 * is split into ARGB bytes that seed the sliders. Each slider change rebuilds color from its own
 * value plus the other channels read back from color, then repaints every slider's gradient. Alpha
 * has no slider and carries through unchanged from the starting color.
 */
package app.igre.yamb.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import app.igre.yamb.databinding.ColorPickerDialogFragmentBinding

class ColorPickerDialogFragment : DialogFragment() {

    private var _binding: ColorPickerDialogFragmentBinding? = null

    /**
     * Called only from Done; Cancel dismisses without notifying it.
     */
    var delegate: ColorPickerDelegate? = null

    private val binding get() = this._binding!!

    /**
     * The setter repaints the preview only while a binding exists. A value set before the view is
     * created is kept and painted in onViewCreated.
     */
    var color: Int = Color.BLACK
        set(value) {
            field = value
            this._binding?.let { _binding ->
                _binding.viewColor.setBackgroundColor(value)
            }
        }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        this._binding = ColorPickerDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding stops the color setter from touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so arguments without "color" start from fully
        // transparent black.
        arguments?.let {
            val color = it.getInt("color")
            this.color = color
        }

        // For example, 0xFF336699 splits into alpha 255, red 0x33 (51), green 0x66 (102) and blue
        // 0x99 (153).
        var alpha = (this.color shr 24) and 0xff
        var red = (this.color shr 16) and 0xff
        var green = (this.color shr 8) and 0xff
        var blue = this.color and 0xff

        binding.seekBarR.progress = red
        binding.seekBarG.progress = green
        binding.seekBarB.progress = blue

        // These starting colors are overwritten by the updateGradients call below.
        val gradR = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0xffff0000.toInt(), 0xff0000ff.toInt())
        )
        gradR.cornerRadius = 44f
        binding.seekBarR.background = gradR

        val gradB = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0xffff0000.toInt(), 0xff0000ff.toInt())
        )
        gradB.cornerRadius = 44f
        binding.seekBarB.background = gradB

        val gradG = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0xffff0000.toInt(), 0xff0000ff.toInt())
        )
        gradG.cornerRadius = 44f
        binding.seekBarG.background = gradG

        binding.viewColor.setBackgroundColor(this.color)

        this.updateGradients(gradR, gradG, gradB, alpha, red, green, blue)

        // Each listener reads alpha and the two untouched channels back from color rather than
        // from the captured vars. The result therefore reflects changes made on the other sliders.
        binding.seekBarR.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                alpha = (this@ColorPickerDialogFragment.color shr 24) and 0xff
                red = value
                green = (this@ColorPickerDialogFragment.color shr 8) and 0xff
                blue = this@ColorPickerDialogFragment.color and 0xff

                // Assigning color also repaints the preview through the setter.
                this@ColorPickerDialogFragment.color = Color.argb(alpha, red, green, blue)
                this@ColorPickerDialogFragment.updateGradients(gradR, gradG, gradB, alpha, red, green, blue)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.seekBarG.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                alpha = (this@ColorPickerDialogFragment.color shr 24) and 0xff
                red = (this@ColorPickerDialogFragment.color shr 16) and 0xff
                green = value
                blue = this@ColorPickerDialogFragment.color and 0xff

                this@ColorPickerDialogFragment.color = Color.argb(alpha, red, green, blue)
                this@ColorPickerDialogFragment.updateGradients(gradR, gradG, gradB, alpha, red, green, blue)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.seekBarB.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, value: Int, fromUser: Boolean) {
                alpha = (this@ColorPickerDialogFragment.color shr 24) and 0xff
                red = (this@ColorPickerDialogFragment.color shr 16) and 0xff
                green = (this@ColorPickerDialogFragment.color shr 8) and 0xff
                blue = value

                this@ColorPickerDialogFragment.color = Color.argb(alpha, red, green, blue)
                this@ColorPickerDialogFragment.updateGradients(gradR, gradG, gradB, alpha, red, green, blue)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // The dialog is dismissed before the delegate call. The color is read from the property,
        // which keeps its value after dismissal.
        binding.doneBtn.setOnClickListener {
            this.dialog?.dismiss()
            this.delegate?.didPickColor(this.color)
        }
        binding.cancelBtn.setOnClickListener {
            this.dialog?.dismiss()
        }
    }

    /**
     * Each gradient runs its own channel from 0 to 255 while holding the other two channels and
     * alpha. For example, with green 102 and blue 153, the red bar goes from argb(a, 0, 102, 153)
     * to argb(a, 255, 102, 153).
     */
    private fun updateGradients(gradR: GradientDrawable, gradG: GradientDrawable, gradB: GradientDrawable, alpha: Int, red: Int, green: Int, blue: Int) {
        gradR.colors = intArrayOf(Color.argb(alpha, 0, green, blue), Color.argb(alpha, 255, green, blue))  // R
        gradG.colors = intArrayOf(Color.argb(alpha, red, 0, blue), Color.argb(alpha, red, 255, blue))      // G
        gradB.colors = intArrayOf(Color.argb(alpha, red, green, 0), Color.argb(alpha, red, green, 255))  // B
    }
}
