/*
 * Shows one history row: bind copies the time and description attributes into two labels of the
 * Holder's binding. The row has no click handling, so there is no unbind override.
 */
package app.igre.yamb.epoxyModel

import android.view.View

import app.igre.yamb.databinding.HistoryCellBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class HistoryCellModel : EpoxyModelWithHolder<HistoryCellModel.Holder>() {
	@EpoxyAttribute
	var time: String = ""

	@EpoxyAttribute
	var description: String = ""

	override fun bind(holder: Holder) {
		super.bind(holder)

		holder.binding.timeLbl.text = time
		holder.binding.descLbl.text = description
	}

	/**
	 * Epoxy calls bindView before bind, and bind relies on the lateinit binding already being set.
	 */
	inner class Holder : EpoxyHolder() {
		lateinit var binding: HistoryCellBinding
		override fun bindView(itemView: View) {
			binding = HistoryCellBinding.bind(itemView)
		}
	}
}
