/*
 * Epoxy list cell with a title, an optional subtitle, a check mark and a full-cell button. bind
 * sets the visibility and text colour of every view on each call, because recycled views keep what
 * an earlier model gave them. The holder records the layout's own text colours once, when the view
 * is first attached. Those colours are used again whenever a cell goes back to a normal
 * background.
 */
package app.igre.yamb.epoxyModel

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.BasicCellBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.basic_cell)
abstract class BasicCellModel: EpoxyModelWithHolder<BasicCellModel.Holder>() {

    @EpoxyAttribute var title = ""
    @EpoxyAttribute var subtitle = ""
    @EpoxyAttribute var click: ((View) -> Unit)? = null
    @EpoxyAttribute @JvmField var isChecked = false
    @EpoxyAttribute var onDarkBackground = false

    override fun bind(holder: Holder) {
        holder.binding.titleLbl.text = title
        holder.binding.subtitleLbl.text = subtitle

        if(isChecked){
            holder.binding.check.visibility = View.VISIBLE
        }else{
            // INVISIBLE hides the check mark but keeps its space, so titles stay aligned whether
            // or not a row is checked.
            holder.binding.check.visibility = View.INVISIBLE
        }

        // An empty subtitle is removed with GONE instead of being shown blank, so the title alone
        // takes up the row.
        if(subtitle.isEmpty()){
            holder.binding.subtitleLbl.visibility = View.GONE
        }else{
            holder.binding.subtitleLbl.visibility = View.VISIBLE
        }

        if(onDarkBackground){
            holder.binding.titleLbl.setTextColor(Color.WHITE)
            holder.binding.subtitleLbl.setTextColor(Color.WHITE)
        }else{
            holder.binding.titleLbl.setTextColor(holder.defaultTitleColors)
            holder.binding.subtitleLbl.setTextColor(holder.defaultSubtitleColors)
        }

        holder.binding.button.setOnClickListener {
            click?.invoke(holder.binding.button)
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.binding.button.setOnClickListener(null)
    }


    inner class Holder: EpoxyHolder() {
        lateinit var binding: BasicCellBinding
        lateinit var defaultTitleColors: ColorStateList
        lateinit var defaultSubtitleColors: ColorStateList

        /**
         * The colour state lists are read here, before any bind has recoloured the labels. That
         * way they hold the layout's original colours.
         */
        override fun bindView(view: View) {
            binding = BasicCellBinding.bind(view)
            defaultTitleColors = binding.titleLbl.textColors
            defaultSubtitleColors = binding.subtitleLbl.textColors
        }
    }
}
