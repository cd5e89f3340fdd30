/*
 * Shows one friend row in an Epoxy list, with a label, a plain button and four action buttons.
 * Their visibility and click callbacks come from annotated attributes. Epoxy creates the Holder,
 * whose bindView fills the view binding, and then bind copies the attributes onto those views.
 * unbind later removes all five click listeners.
 */
package app.igre.yamb.epoxyModel

import android.graphics.Color
import android.view.View

import app.igre.yamb.databinding.FriendCellBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class FriendCellModel : EpoxyModelWithHolder<FriendCellModel.Holder>() {
	@EpoxyAttribute
	var title: String = ""

	/**
	 * True paints the label and all five buttons white; false paints them dark grey.
	 */
	@EpoxyAttribute
	var onDarkBackground: Boolean = true

	@EpoxyAttribute
	var click: ((View?) -> Unit)? = null

	/**
	 * Each of the four visibility flags maps true to VISIBLE and false to GONE, so a hidden button
	 * frees its space in the layout.
	 */
	@EpoxyAttribute
	var inviteBtnVisible: Boolean = false
	@EpoxyAttribute
	var cancelBtnVisible: Boolean = false
	@EpoxyAttribute
	var rejectBtnVisible: Boolean = false
	@EpoxyAttribute
	var acceptBtnVisible: Boolean = false

	@EpoxyAttribute
	var inviteClick: ((View?) -> Unit)? = null
	@EpoxyAttribute
	var cancelClick: ((View?) -> Unit)? = null
	@EpoxyAttribute
	var rejectClick: ((View?) -> Unit)? = null
	@EpoxyAttribute
	var acceptClick: ((View?) -> Unit)? = null

	override fun bind(holder: Holder) {
		super.bind(holder)
		holder.binding.lbl.text = title

		// The plain button sits in this list with the action buttons, so it takes the same text
		// colour even though it has no visibility flag.
		val textBtnArray = arrayOf(
				holder.binding.button,
				holder.binding.inviteBtn,
				holder.binding.cancelBtn,
				holder.binding.rejectBtn,
				holder.binding.acceptBtn)

		val textBtnList = textBtnArray.toMutableList()
		if (onDarkBackground) {
			holder.binding.lbl.setTextColor(Color.WHITE)
			for (item in textBtnList) item.setTextColor(Color.WHITE)
		} else {
			holder.binding.lbl.setTextColor(Color.DKGRAY)
			for (item in textBtnList) item.setTextColor(Color.DKGRAY)
		}

		if (inviteBtnVisible) holder.binding.inviteBtn.visibility = View.VISIBLE
		else holder.binding.inviteBtn.visibility = View.GONE
		if (cancelBtnVisible) holder.binding.cancelBtn.visibility = View.VISIBLE
		else holder.binding.cancelBtn.visibility = View.GONE
		if (rejectBtnVisible) holder.binding.rejectBtn.visibility = View.VISIBLE
		else holder.binding.rejectBtn.visibility = View.GONE
		if (acceptBtnVisible) holder.binding.acceptBtn.visibility = View.VISIBLE
		else holder.binding.acceptBtn.visibility = View.GONE

		// Each listener reads its callback field at tap time rather than at bind time. It does
		// nothing while that field is null, and it passes the tapped button as the view.
		holder.binding.button.setOnClickListener { click?.invoke(holder.binding.button) }
		holder.binding.inviteBtn.setOnClickListener { inviteClick?.invoke(holder.binding.inviteBtn) }
		holder.binding.cancelBtn.setOnClickListener { cancelClick?.invoke(holder.binding.cancelBtn) }
		holder.binding.rejectBtn.setOnClickListener { rejectClick?.invoke(holder.binding.rejectBtn) }
		holder.binding.acceptBtn.setOnClickListener { acceptClick?.invoke(holder.binding.acceptBtn) }

	}


	override fun unbind(holder: Holder) {
		super.unbind(holder)
		val textBtnArray = arrayOf(
				holder.binding.button,
				holder.binding.inviteBtn,
				holder.binding.cancelBtn,
				holder.binding.rejectBtn,
				holder.binding.acceptBtn)
		// Clearing all five listeners stops a recycled view from calling into this model's
		// callbacks.
		for(b in textBtnArray) b.setOnClickListener(null)
	}



	inner class Holder : EpoxyHolder() {
		lateinit var binding: FriendCellBinding
		override fun bindView(itemView: View) {
			binding = FriendCellBinding.bind(itemView)
		}
	}
}
