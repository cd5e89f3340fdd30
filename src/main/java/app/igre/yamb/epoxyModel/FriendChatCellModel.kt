/*
 * Shows a friend entry in a chat list, with a white label, a dot shown only when filled is true,
 * and one button that forwards taps to the click attribute. bind writes the attributes onto the
 * Holder's binding, and unbind clears the listener.
 */
package app.igre.yamb.epoxyModel

import android.graphics.Color
import android.view.View

import app.igre.yamb.databinding.FriendChatCellBinding

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class FriendChatCellModel : EpoxyModelWithHolder<FriendChatCellModel.Holder>() {
	@EpoxyAttribute
	var title: String = ""

	@EpoxyAttribute
	var filled: Boolean = false

	@EpoxyAttribute
	var click: ((View?) -> Unit)? = null

	override fun bind(holder: Holder) {
		super.bind(holder)
		holder.binding.lbl.text = title

		holder.binding.lbl.setTextColor(Color.WHITE)

		// INVISIBLE keeps the dot's space in the layout, unlike GONE, so toggling filled does not
		// move the other views.
		if (filled) holder.binding.dotView.visibility = View.VISIBLE
		else holder.binding.dotView.visibility = View.INVISIBLE

		holder.binding.btn.setOnClickListener { click?.invoke(holder.binding.btn) }
	}


	override fun unbind(holder: Holder) {
		super.unbind(holder)
		holder.binding.btn.setOnClickListener(null)
	}



	inner class Holder : EpoxyHolder() {
		lateinit var binding: FriendChatCellBinding
		override fun bindView(itemView: View) {
			binding = FriendChatCellBinding.bind(itemView)
		}
	}
}
