/*
 * Epoxy model for a tappable title row with a check mark that shows or hides according to
 * isChecked. bind sets the listener and unbind clears it, so a recycled view never calls the click
 * of a model it no longer shows.
 */
package app.igre.yamb.epoxyModel

import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.TitleCellCheckedBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.title_cell_checked)
abstract class TitleCellCheckedModel : EpoxyModelWithHolder<TitleCellCheckedModel.CellHolder> () {

    @EpoxyAttribute
    var title: String? = ""

    @EpoxyAttribute
    @JvmField
    var isChecked = false

    /**
     * Left out of the model's hash, so a new lambda instance alone does not count as a change when
     * Epoxy diffs models.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var click: ((v: View) -> Unit)? = null

    override fun bind(holder: CellHolder) {
        holder.binding.title.text = title
        holder.binding.button.setOnClickListener {
            // click is read when the tap happens, so the lambda of the model bound at that moment
            // runs, and nothing runs if it is null.
            click?.invoke(holder.binding.button)
        }
        if (isChecked)
            holder.binding.checkLbl.visibility = View.VISIBLE
        else
            holder.binding.checkLbl.visibility = View.INVISIBLE
    }

    override fun unbind(holder: CellHolder) {
        super.unbind(holder)
        holder.binding.button.setOnClickListener(null)
    }



    inner class CellHolder: EpoxyHolder() {
        lateinit var binding: TitleCellCheckedBinding
        override fun bindView(itemView: View) {
            binding = TitleCellCheckedBinding.bind(itemView)
        }
    }
}
