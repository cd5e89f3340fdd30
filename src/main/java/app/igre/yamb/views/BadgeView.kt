/*
 * Layout that shows one player badge, with an image, a title and a subtitle. It maps `badgeValue`
 * through `PlayerBadges` to its resources each time the value changes. `isScaled` enlarges the
 * text, and six specific badges get black text.
 */
package app.igre.yamb.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.igre.yamb.databinding.BadgeViewBinding
import app.igre.yamb.model.PlayerBadges

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Bound in `onFinishInflate`, so setting `badgeValue` before inflation finishes makes `update`
     * throw on this uninitialized lateinit.
     */
    private lateinit var binding: BadgeViewBinding
    var badgeValue : Int? = null
        set(newVal ) {
            if (field != newVal) {
                field = newVal
                update()
            }
        }

    /**
     * Read only inside `update`, so it must be set before `badgeValue` changes to have any effect.
     */
    var isScaled : Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BadgeViewBinding.bind(this)
    }

    private fun update() {
        // A null value, or one `fromInt` does not recognise, returns early and leaves the previous
        // badge on screen.
        val b = PlayerBadges.fromInt(this.badgeValue ?: return) ?: return
        binding.imageView.setImageResource(b.imageResource())
        binding.titleLbl.setText(b.categoryTitle())
        binding.subtitleLbl.setText(b.subtitle())
        // Sizes are only raised when scaled and never set back, so a reused view keeps 28/20 once
        // scaled.
        if (isScaled) {
            binding.titleLbl.setTextSize(28f)
            binding.subtitleLbl.setTextSize(20f)
        }
        // Badges that hit `else` keep whatever text colour the labels already had, including black
        // left from an earlier badge.
        when (b)
        {
            PlayerBadges.badgeRetention100 -> {
                binding.titleLbl.setTextColor(Color.BLACK)
                binding.subtitleLbl.setTextColor(Color.BLACK)
            }
            PlayerBadges.badgeRetention200 -> {
                binding.titleLbl.setTextColor(Color.BLACK)
                binding.subtitleLbl.setTextColor(Color.BLACK)
            }
            PlayerBadges.badgeRetention500 -> {
                binding.titleLbl.setTextColor(Color.BLACK)
                binding.subtitleLbl.setTextColor(Color.BLACK)
            }
            PlayerBadges.badgeRetention300 -> {
                binding.titleLbl.setTextColor(Color.BLACK)
                binding.subtitleLbl.setTextColor(Color.BLACK)
            }
            PlayerBadges.badgeRetention1000 -> {
                binding.titleLbl.setTextColor(Color.BLACK)
                binding.subtitleLbl.setTextColor(Color.BLACK)
            }
            PlayerBadges.badgeTopRankPretzels -> {
                binding.titleLbl.setTextColor(Color.BLACK)
                binding.subtitleLbl.setTextColor(Color.BLACK)
            }
            else -> { }
        }
    }

}
