/*
 * Epoxy model for one row of a player list: bind copies the rank, name, right-hand text, check
 * text and progress into the row's views, and bolds them when the row's pid equals Player.id. The
 * Holder fills its binding in bindView before bind runs. unbind removes the button listener so a
 * recycled row keeps no old callback.
 */
package app.igre.yamb.epoxyModel

import android.graphics.Typeface
import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.OvaPlayerCellBinding
import app.igre.yamb.model.Player
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.ova_player_cell)
abstract class OvaPlayerCellModel : EpoxyModelWithHolder<OvaPlayerCellModel.Holder>() {

    @EpoxyAttribute
    var rb = 0

    @EpoxyAttribute
    var pid: String = ""

    @EpoxyAttribute
    var name: String = ""

    @EpoxyAttribute
    var foreground = true

    @EpoxyAttribute
    var rightText: String = ""

    @EpoxyAttribute
    var check: String = ""

    @EpoxyAttribute
    var filledPercentage: Int = 0

    @EpoxyAttribute
    var click: ((View) -> Unit)? = null

    override fun bind(holder: Holder) {

        val typeface = if (pid == Player.id) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        // A rank of 0 leaves the label blank, and any other value is shown with a trailing dot, so
        // 3 becomes "3.".
        if (rb == 0)
            holder.binding.rbLbl.text = ""
        else
            holder.binding.rbLbl.text = "${rb}."

        holder.binding.nameLbl.text = name
        holder.binding.rightLbl.text = rightText
        holder.binding.checkLbl.text = check
        holder.binding.progressBar.progress = filledPercentage

        holder.binding.rbLbl.typeface = typeface
        holder.binding.nameLbl.typeface = typeface
        holder.binding.checkLbl.typeface = typeface
        holder.binding.rightLbl.typeface = typeface

        // The lambda reads click only when the button is tapped, so if click is null, taps do
        // nothing.
        holder.binding.btn.setOnClickListener { click?.invoke(holder.binding.btn) }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.binding.btn.setOnClickListener(null)
    }

    inner class Holder : EpoxyHolder() {
        lateinit var binding: OvaPlayerCellBinding

        override fun bindView(itemView: View) {
            binding = OvaPlayerCellBinding.bind(itemView)
        }
    }
}
