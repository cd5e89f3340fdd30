/*
 * Shows one row of three text labels, a counter label, a reward button and a tap target, all
 * coloured from one background colour. bind writes every attribute except ovaId onto the Holder's
 * binding and gives the counter a shade derived from the row colour. unbind clears only the tap
 * listener.
 */
package app.igre.yamb.epoxyModel

import android.graphics.Color
import android.view.View

import app.igre.yamb.databinding.OvaCellBinding
import app.igre.yamb.extensions.darker

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OvaCellModel : EpoxyModelWithHolder<OvaCellModel.Holder>() {
	/**
	 * A packed ARGB colour int.
	 */
	@EpoxyAttribute
	var backgroundColor: Int = Color.TRANSPARENT

	/**
	 * A View visibility constant written straight to the view.
	 */
	@EpoxyAttribute
	var counterVisibility: Int = View.VISIBLE

	/**
	 * Like counterVisibility, this value goes straight onto the reward button, so VISIBLE,
	 * INVISIBLE and GONE all apply as given.
	 */
	@EpoxyAttribute
	var rewardBtnVisibility: Int = View.VISIBLE

	@EpoxyAttribute
	var ovaId: String = ""

	@EpoxyAttribute
	var ddText: String = ""

	@EpoxyAttribute
	var playersText: String = ""

	@EpoxyAttribute
	var counterText: String = "-"

	@EpoxyAttribute
	var stateText: String = ""

	@EpoxyAttribute
	var rewardBtnText: String = ""

	@EpoxyAttribute
	var click: ((View?) -> Unit)? = null

	override fun bind(holder: Holder) {
		holder.binding.diamondsDiceLbl.text = ddText
		holder.binding.playersLbl.text = playersText
		holder.binding.stateLbl.text = stateText
		// Color.valueOf unpacks the ARGB int, darker(50f) derives a new Color from it, and toArgb
		// packs that back into an int for the counter.
		holder.binding.counterLbl.setBackgroundColor(Color.valueOf(backgroundColor).darker(50f).toArgb())
		holder.binding.constraintLayout.setBackgroundColor(backgroundColor)

		holder.binding.counterLbl.visibility = counterVisibility
		holder.binding.counterLbl.text = counterText

		// This forwards the listener's own view argument, which is the tapped btn.
		holder.binding.btn.setOnClickListener { click?.invoke(it) }

		holder.binding.rewardBtn.text = rewardBtnText
		holder.binding.rewardBtn.visibility = rewardBtnVisibility
	}


	override fun unbind(holder: Holder) {
		super.unbind(holder)
		holder.binding.btn.setOnClickListener(null)
	}



	inner class Holder : EpoxyHolder() {
		lateinit var binding: OvaCellBinding
		override fun bindView(itemView: View) {
			binding = OvaCellBinding.bind(itemView)
		}
	}
}
