/*
 * Epoxy list cell that previews one dice material by its id and can show a selection border. bind
 * looks the material up with DiceMaterial.byId, then shows either its preview drawable or a bitmap
 * the material renders. Tap and long-press are passed on to separate callbacks, and unbind clears
 * both listeners.
 */
package app.igre.yamb.epoxyModel

import android.view.View
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.DieCellBinding
import app.igre.yamb.model.DiceMaterial
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.die_cell)
abstract class DieCellModel: EpoxyModelWithHolder<DieCellModel.Holder>() {

    @EpoxyAttribute var materialId = ""
    @EpoxyAttribute var hash = 0
    @EpoxyAttribute var click: ((View) -> Unit)? = null
    @EpoxyAttribute var longClick: ((View) -> Unit)? = null
    @EpoxyAttribute var selected: Boolean = false

    override fun bind(holder: Holder) {
        val material = DiceMaterial.byId(materialId)

        // When byId returns null, the image and border are not touched. A recycled view then keeps
        // whatever the previous die cell showed.
        if(material != null) {
            material.previewId.let {
                if(it != null){
                    holder.binding.imageButton.setImageResource(it)
                }else{
                    // A material without a preview resource gets an image built at runtime by
                    // imageFor instead.
                    holder.binding.imageButton.setImageBitmap(material.imageFor(2, false))
                }

            }
            if(selected){
                // If AppContext.get() returns null, the safe call makes the background null, so no
                // border is drawn.
                holder.binding.linearLayout.background = AppContext.get()?.getDrawable(R.drawable.custom_border)
            }else{
                holder.binding.linearLayout.background = null
            }
        }


        holder.binding.imageButton.setOnClickListener {
            click?.invoke(holder.binding.imageButton)
        }

        holder.binding.imageButton.setOnLongClickListener {
            longClick?.invoke(holder.binding.imageButton)
            // Returning true consumes the long press, so the normal click listener does not also
            // fire when the finger is lifted.
            return@setOnLongClickListener true
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.binding.imageButton.setOnClickListener(null)
        holder.binding.imageButton.setOnLongClickListener(null)
    }

    inner class Holder: EpoxyHolder() {
        lateinit var binding: DieCellBinding

        override fun bindView(view: View) {
            binding = DieCellBinding.bind(view)
        }
    }
}
