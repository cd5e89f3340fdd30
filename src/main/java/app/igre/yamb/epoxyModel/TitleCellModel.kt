/*
 * Epoxy model for a row with a title and a text button, where the button font follows the player's
 * table font and the title can switch to white for dark backgrounds. The holder keeps the title's
 * original colors from bindView so bind can restore them, and the listener set in bind is cleared
 * again in unbind.
 */
package app.igre.yamb.epoxyModel

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.TitleCellBinding
import app.igre.yamb.model.Player
import app.igre.yamb.model.listicTypeface
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.title_cell)
abstract class TitleCellModel : EpoxyModelWithHolder<TitleCellModel.CellHolder> () {

    @EpoxyAttribute
    var title: String? = ""

    @EpoxyAttribute
    var btnTitle: String? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var click: ((v: View) -> Unit)? = null

    @EpoxyAttribute
    var darkBack = false

    override fun bind(holder: CellHolder) {
        holder.binding.title.text = title
        holder.binding.button.text = btnTitle
        // Player.tableFont is read on each bind, so a changed table font appears only when the row
        // binds again.
        holder.binding.button.typeface = listicTypeface(Player.tableFont).first
        holder.binding.button.setOnClickListener {
            click?.invoke(holder.binding.button)
        }
        // With darkBack false, the colors captured in the holder are set back, undoing white from
        // an earlier bind of the same recycled view.
        if (darkBack)
            holder.binding.title.setTextColor(Color.WHITE)
        else
            holder.binding.title.setTextColor(holder.titleColors)
    }

    override fun unbind(holder: CellHolder) {
        super.unbind(holder)
        holder.binding.button.setOnClickListener(null)
    }



    inner class CellHolder: EpoxyHolder() {
        lateinit var binding: TitleCellBinding
        lateinit var titleColors: ColorStateList
        override fun bindView(itemView: View) {
            binding = TitleCellBinding.bind(itemView)
            titleColors = binding.title.textColors
        }
    }
}
