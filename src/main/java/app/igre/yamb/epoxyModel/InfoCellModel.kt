/*
 * Shows a single button whose text defaults to Info and whose taps go to the click attribute. bind
 * sets both, and unbind clears the listener so a recycled view stops calling this model.
 */
package app.igre.yamb.epoxyModel

import android.view.View

import app.igre.yamb.databinding.InfoCellBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class InfoCellModel : EpoxyModelWithHolder<InfoCellModel.Holder>() {

	@EpoxyAttribute
	var title: String = "Info"

	@EpoxyAttribute
	var click: ((View?) -> Unit)? = null

	override fun bind(holder: Holder) {
		// The listener reads click only when tapped, so a null callback turns the tap into a
		// no-op.
		holder.binding.btn.setOnClickListener { click?.invoke(holder.binding.btn) }
		holder.binding.btn.text = title
	}


	override fun unbind(holder: Holder) {
		super.unbind(holder)
		holder.binding.btn.setOnClickListener(null)
	}



	inner class Holder : EpoxyHolder() {
		lateinit var binding: InfoCellBinding
		override fun bindView(itemView: View) {
			binding = InfoCellBinding.bind(itemView)
		}
	}
}
