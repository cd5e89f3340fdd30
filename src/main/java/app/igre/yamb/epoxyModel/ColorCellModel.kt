/*
 * Epoxy list cell that fills a view with a solid colour and reports taps on it through click.
 * unbind drops the tap listener when Epoxy releases the view.
 */
package app.igre.yamb.epoxyModel

import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.ColorCellBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.color_cell)
abstract class ColorCellModel: EpoxyModelWithHolder<ColorCellModel.CellHolder>() {

    /**
     * An ARGB colour int. The default of 0 is fully transparent, so a cell without a set colour
     * shows nothing behind it.
     */
    @EpoxyAttribute var color: Int = 0
    @EpoxyAttribute var click: ((View) -> Unit)? = null

    override fun bind(holder: CellHolder) {
        holder.binding.colorView.setBackgroundColor(color)
        holder.binding.colorView.setOnClickListener {
            click?.invoke(holder.binding.colorView)
        }
    }

    override fun unbind(holder: CellHolder) {
        super.unbind(holder)
        holder.binding.colorView.setOnClickListener(null)
    }

    inner class CellHolder: EpoxyHolder() {
        lateinit var binding: ColorCellBinding

        override fun bindView(view: View) {
            binding = ColorCellBinding.bind(view)
        }
    }
}
