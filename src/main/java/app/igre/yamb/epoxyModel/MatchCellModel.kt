package app.igre.yamb.epoxyModel

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import app.igre.yamb.R
import app.igre.yamb.databinding.MatchCellBinding
import app.igre.yamb.model.League
import app.igre.yamb.model.TableState
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.match_cell)
abstract class MatchCellModel : EpoxyModelWithHolder<MatchCellModel.Holder>() {

    @EpoxyAttribute
    var symbol: String? = null

    @EpoxyAttribute
    var tipLeague: League.Tip? = null

    @EpoxyAttribute
    var matchType: String? = null

    @EpoxyAttribute
    var description: String? = null

    /**
     * A TableState value.
     */
    @EpoxyAttribute
    var state: Int = TableState.Created.value

    /**
     * One entry per seat, shown row by row: lefts in the first column, titles in the second and
     * rights in the third. A list shorter than the rows leaves the rest of its column empty.
     */
    @EpoxyAttribute
    var lefts: List<String> = listOf()

    @EpoxyAttribute
    var titles: List<String> = listOf()

    @EpoxyAttribute
    var rights: List<String> = listOf()

    /**
     * View visibility constants written straight to the buttons. The undo button starts hidden,
     * shown only where a match result allows it.
     */
    @EpoxyAttribute
    var leaveBtnVisibility: Int = View.VISIBLE

    @EpoxyAttribute
    var undoBtnVisibility: Int = View.GONE

    @EpoxyAttribute
    var annulled: Boolean = false

    @EpoxyAttribute
    var onDarkBackground: Boolean = false

    @EpoxyAttribute
    var opaque: Boolean = false

    @EpoxyAttribute
    var waitingOrPlaying: Boolean = false

    @EpoxyAttribute
    var click: ((View) -> Unit)? = null

    @EpoxyAttribute
    var undoClick: ((View) -> Unit)? = null

    @EpoxyAttribute
    var leaveClick: ((View) -> Unit)? = null

    override fun bind(holder: Holder) {
        val binding = holder.binding
        binding.symbolLbl.text = symbol
        binding.leagueSymbolLbl.text = tipLeague?.pointSymbol()

        // A waiting or playing table shows its state; a finished match shows its type and time.
        binding.timeDescription.text = if (waitingOrPlaying) {
            when (state) {
                TableState.Created.value -> binding.root.context.getString(R.string.waiting_for_players_to_join)
                TableState.Playing.value -> binding.root.context.getString(R.string.playing)
                else -> ""
            }
        } else {
            listOfNotNull(matchType, description).joinToString(" ")
        }

        // Both branches set the flags, because a recycled view keeps what the previous row gave it.
        val flags = binding.timeDescription.paintFlags
        binding.timeDescription.paintFlags =
            if (annulled) flags or Paint.STRIKE_THRU_TEXT_FLAG
            else flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

        val rows = arrayOf(binding.row0Id, binding.row1Id, binding.row2Id, binding.row3Id, binding.row4Id)
        val leftLbls = arrayOf(binding.info0, binding.info1, binding.textView40, binding.textView41, binding.textView42)
        val titleLbls = arrayOf(binding.textView6, binding.textView8, binding.textView10, binding.textView12, binding.textView14)
        val rightLbls = arrayOf(binding.textView7, binding.textView9, binding.textView11, binding.textView13, binding.textView15)

        // A row is shown for every seat any of the lists has; rows past that are GONE.
        val ctRows = maxOf(lefts.size, titles.size, rights.size)
        for (i in rows.indices) {
            rows[i].visibility = if (i < ctRows) View.VISIBLE else View.GONE
            leftLbls[i].text = lefts.getOrNull(i) ?: ""
            titleLbls[i].text = titles.getOrNull(i) ?: ""
            rightLbls[i].text = rights.getOrNull(i) ?: ""
        }

        val textColor = if (onDarkBackground) Color.WHITE else Color.DKGRAY
        for (lbl in leftLbls + titleLbls + rightLbls) lbl.setTextColor(textColor)
        binding.symbolLbl.setTextColor(textColor)
        binding.timeDescription.setTextColor(textColor)

        binding.constraintLayout.alpha = if (opaque) 1f else 0.5f

        binding.leaveBtn.visibility = leaveBtnVisibility
        binding.undoBtn.visibility = undoBtnVisibility

        // Each listener reads its callback at tap time and passes its own button to it.
        binding.buttonTable.setOnClickListener { click?.invoke(binding.buttonTable) }
        binding.undoBtn.setOnClickListener { undoClick?.invoke(binding.undoBtn) }
        binding.leaveBtn.setOnClickListener { leaveClick?.invoke(binding.leaveBtn) }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.binding.buttonTable.setOnClickListener(null)
        holder.binding.undoBtn.setOnClickListener(null)
        holder.binding.leaveBtn.setOnClickListener(null)
    }

    inner class Holder : EpoxyHolder() {
        lateinit var binding: MatchCellBinding

        override fun bindView(itemView: View) {
            binding = MatchCellBinding.bind(itemView)
        }
    }
}
