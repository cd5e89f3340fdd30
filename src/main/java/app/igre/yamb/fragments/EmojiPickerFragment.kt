/*
 * Shows a dialog with a grid of emoji buttons built from the emojis list. The rows are laid out
 * four buttons at a time in onViewCreated. Tapping any button dismisses the dialog and passes that
 * emoji to the delegate. onResume stretches the dialog window to match its parent in both
 * directions.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import app.igre.yamb.R
import app.igre.yamb.databinding.EmojiPickerFragmentBinding

class EmojiPickerFragment : DialogFragment() {

    private var _binding: EmojiPickerFragmentBinding? = null
    private val binding get() = _binding!!

    var delegate: EmojiPickerDelegate? = null
    /**
     * Must be assigned before the view is created; an empty list produces no rows, leaving only
     * the cancel button.
     */
    var emojis = listOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = EmojiPickerFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // let the dialog fill the whole window
        val window = dialog!!.window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what makes the window apply the new width and height.
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelBtn.setOnClickListener {
            dialog?.dismiss()
        }

        // Ten emojis, for example, give rows of 4, 4 and 2, so the last row can be shorter.
        val emojiChunks = emojis.chunked(4)

        // Inside this loop, emojis refers to one chunk and shadows the property of the same name.
        for (emojis in emojiChunks) {
            val ll = LinearLayout(context)

            val llp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            ll.setLayoutParams(llp)
            ll.orientation = LinearLayout.HORIZONTAL

            for (em in emojis) {
                // Inflated with no parent, so the layout params are set explicitly below; the
                // layout's root must be a Button or the cast throws.
                val buttonView = layoutInflater.inflate(R.layout.emoji_naked_btn, null, false)
                val buttonEmoji = buttonView as Button
                buttonEmoji.text = em
                // Converts 60dp tall by 86dp wide to pixels; at a density of 2.0 that gives 120 by
                // 172 pixels.
                val height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics
                )
                val width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 86f, resources.displayMetrics
                )
                buttonEmoji.layoutParams = LinearLayout.LayoutParams(
                    width.toInt(),
                    height.toInt()
                )
                buttonEmoji.setOnClickListener {
                    dialog?.dismiss()
                    delegate?.onSelected(em)
                }
                ll.addView(buttonEmoji)
            }
            binding.stackView.addView(ll)
        }

    }

}
