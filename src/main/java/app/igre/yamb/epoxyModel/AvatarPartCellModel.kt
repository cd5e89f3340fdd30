/*
 * Epoxy list cell that shows a single image button. bind loads the drawable in resId, or the close
 * icon when resId is null, and forwards taps to click. unbind removes the listener again. The
 * holder keeps one view binding per inflated view, and every bind reuses it.
 */
package app.igre.yamb.epoxyModel

import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.AvatarPartCellBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.avatar_part_cell)
abstract class AvatarPartCellModel: EpoxyModelWithHolder<AvatarPartCellModel.CellHolder>() {
    
    @EpoxyAttribute var resId: Int? = null
    @EpoxyAttribute var click: ((View) -> Unit)? = null

    override fun bind(holder: CellHolder) {
        if(resId != null){
            holder.binding.imgButton.setImageResource(resId!!)
        }else{
            holder.binding.imgButton.setImageResource(R.drawable.ic_close)
        }

        // The lambda reads click when the tap happens, not when the cell binds. If click is null,
        // the tap is simply ignored.
        holder.binding.imgButton.setOnClickListener {
            click?.invoke(holder.binding.imgButton)
        }
    }

    override fun unbind(holder: CellHolder) {
        super.unbind(holder)
        holder.binding.imgButton.setOnClickListener(null)
    }

    inner class CellHolder: EpoxyHolder() {
        lateinit var binding: AvatarPartCellBinding

        override fun bindView(view: View) {
            binding = AvatarPartCellBinding.bind(view)
        }
    }
}
