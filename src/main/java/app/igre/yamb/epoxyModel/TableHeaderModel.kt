/*
 * Epoxy model for a table header row with a title, an optional right label and either dark or
 * default styling. The holder records the layout's own background and title colors once in
 * bindView, so bind can restore them when a recycled view goes from dark back to normal.
 */
package app.igre.yamb.epoxyModel

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.TableHeaderBinding
import app.igre.yamb.extensions.withAlpha
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.table_header)
abstract class TableHeaderModel : EpoxyModelWithHolder<TableHeaderModel.Holder> () {

    @EpoxyAttribute
    var title: String? = ""

    @EpoxyAttribute
    var rightText : String? = null

    @EpoxyAttribute
    var onDarkBackground: Boolean = false

    override fun bind(holder: Holder) {
        holder.binding.title.text = title
        // A null rightText hides the label with GONE so it takes no space; any non-null value,
        // even an empty one, shows it.
        if (rightText == null) {
            holder.binding.rightLbl.visibility = View.GONE
        } else {
            holder.binding.rightLbl.visibility = View.VISIBLE
            holder.binding.rightLbl.text = rightText
        }
        if (onDarkBackground) {
            holder.binding.constraintLayout.setBackgroundColor(Color.DKGRAY)
            // Color.WHITE is an Int here, so the Int withAlpha extension applies and gives white
            // at alpha 200 out of 255.
            holder.binding.title.setTextColor(Color.WHITE.withAlpha(200))
        } else {
            holder.binding.constraintLayout.background = holder.defaultBackground
            holder.binding.title.setTextColor(holder.defaultTitleColors)
        }
    }

    inner class Holder: EpoxyHolder() {
        lateinit var binding: TableHeaderBinding
        var defaultBackground: Drawable? = null
        lateinit var defaultTitleColors: ColorStateList
        override fun bindView(itemView: View) {
            binding = TableHeaderBinding.bind(itemView)
            // Captured before any bind changes them; these are the values the non-dark branch
            // restores.
            defaultBackground = binding.constraintLayout.background
            defaultTitleColors = binding.title.textColors
        }
    }
}
