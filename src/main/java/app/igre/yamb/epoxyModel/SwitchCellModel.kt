/*
 * Epoxy model for a titled switch row whose checked state and change listener come from
 * attributes.
 */
package app.igre.yamb.epoxyModel

import android.view.View
import android.widget.CompoundButton
import app.igre.yamb.R
import app.igre.yamb.databinding.SwitchCellBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.switch_cell)
abstract class SwitchCellModel : EpoxyModelWithHolder<SwitchCellModel.CellHolder>() {

    @EpoxyAttribute
    var title: String? = ""

    @EpoxyAttribute
    var subtitle: String? = ""

    @JvmField
    @EpoxyAttribute
    var isChecked: Boolean = false

    @EpoxyAttribute
    var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null


    override fun bind(holder: CellHolder) {
        holder.binding.titleLbl.text = title
        holder.binding.subtitleLbl.text = subtitle
        // Detaching the listener before setting isChecked keeps this programmatic change from
        // firing the listener a recycled view still holds. The new listener is attached only
        // afterwards.
        holder.binding.sw.setOnCheckedChangeListener(null)
        holder.binding.sw.isChecked = isChecked
        holder.binding.sw.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun unbind(holder: CellHolder) {
        // Clearing on unbind means a detached row can't report toggles to a model it no longer
        // shows.
        holder.binding.sw.setOnCheckedChangeListener(null)
    }

    inner class CellHolder : EpoxyHolder() {
        lateinit var binding: SwitchCellBinding

        override fun bindView(itemView: View) {
            binding = SwitchCellBinding.bind(itemView)
        }
    }
}
