/*
 * Epoxy model for a table footer row: bind copies rightText into the right label, and the holder
 * binds the row view once through TableFooterBinding so each bind reuses the same binding.
 */
package app.igre.yamb.epoxyModel

import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.TableFooterBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.table_footer)
abstract class TableFooterModel : EpoxyModelWithHolder<TableFooterModel.Holder> () {

    @EpoxyAttribute
    var rightText: String = ""

    override fun bind(holder: Holder) {
        holder.binding.rightLbl.text = rightText
    }

    inner class Holder: EpoxyHolder() {
        lateinit var binding: TableFooterBinding
        override fun bindView(itemView: View) {
            binding = TableFooterBinding.bind(itemView)
        }
    }
}
