/*
 * Epoxy model for a score row showing name, order, avatar and score, with the score text styled by
 * league type. bind first fills the plain fields and bolds them on the current player's row. For
 * Fallout leagues it then redraws the score as earned and missing point symbols. For Skill leagues
 * it draws colored squares for wins, draws and losses plus empty squares for games left. Other
 * league types keep the plain score string. unbind clears the button listener that bind set.
 */
package app.igre.yamb.epoxyModel

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.ScoreCellBinding
import app.igre.yamb.extensions.darker
import app.igre.yamb.extensions.withAlpha
import app.igre.yamb.model.League
import app.igre.yamb.model.Player
import app.igre.yamb.model.ServerInfo
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@SuppressLint("SetTextI18n")
@EpoxyModelClass(layout = R.layout.score_cell)
abstract class ScoreCellModel : EpoxyModelWithHolder<ScoreCellModel.CellHolder>() {

    @EpoxyAttribute
    var name: String? = ""

    @EpoxyAttribute
    var score: String? = ""

    @EpoxyAttribute
    var order: String? = ""

    @EpoxyAttribute
    var playerId: String = ""

    @EpoxyAttribute
    var avatarId: Long = 0

    @EpoxyAttribute
    var points = 0

    @EpoxyAttribute
    var winsDrawnsLoses = listOf<Int>()

    @EpoxyAttribute
    var click: ((View) -> Unit)? = null

    @EpoxyAttribute
    var leagueTip: League.Tip? = null

    @JvmField
    @EpoxyAttribute
    var isChecked: Boolean = false

    override fun bind(holder: CellHolder) {
        // Without an application context nothing is bound, and the row keeps whatever a previous
        // bind left in its views.
        val context = AppContext.get() ?: return
        val typeface = if (playerId == Player.id) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }

        val binding = holder.binding
        binding.nameLbl.text = name
        binding.orderLbl.text = order
        binding.scoreLbl.text = score

        binding.nameLbl.typeface = typeface
        binding.orderLbl.typeface = typeface
        binding.scoreLbl.typeface = typeface

        binding.avatarView.avatarId = avatarId

        // These three order strings get a larger 30sp label, and every other order, including
        // null, falls back to 16sp.
        if (order in listOf("\uD83E\uDD47", "\uD83E\uDD48", "\uD83E\uDD49"))
            binding.orderLbl.textSize = 30f
        else
            binding.orderLbl.textSize = 16f

        binding.buttonScore.setOnClickListener { click?.invoke(binding.buttonScore) }

        if (isChecked) {
            holder.binding.checkmarkLbl.visibility = View.VISIBLE
        } else {
            holder.binding.checkmarkLbl.visibility = View.GONE
        }

        // With no league tip the symbol defaults to "p", but the when below then takes the empty
        // branch, so the symbol goes unused.
        val symbol = leagueTip?.pointSymbol() ?: "p"
        when (leagueTip) {
            League.Tip.Fallout3,
            League.Tip.Fallout4,
            League.Tip.Fallout5,
            League.Tip.Fallout7 -> {
                // earned points in full color, points still missing for a win greyed out
                holder.binding.scoreLbl.text = ""
                // One symbol per earned point, and repeat with zero or fewer points yields an
                // empty span.
                var ps = ""
                repeat(points) { ps += symbol }
                val sps = SpannableString(ps)
                sps.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.foreground)),
                    0,
                    ps.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.scoreLbl.append(sps)
                ps = ""
                // Missing points run from points up to the win threshold, so the range is empty
                // once points reach it. For example, 2 points with a threshold of 5 give 2
                // full-color symbols, 3 grey ones, then " 2".
                for (n in points until leagueTip!!.falloutPointsForWin()) {
                    ps += symbol
                }
                val gps = SpannableString(ps)
                gps.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.gray).withAlpha(128)),
                    0,
                    ps.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.scoreLbl.append(gps)

                holder.binding.scoreLbl.append(" ${points}")
            }

            League.Tip.SkillXS,
            League.Tip.SkillS,
            League.Tip.SkillL -> {
                // wins, draws and losses as colored squares, remaining games as empty squares
                val totalGames = ServerInfo.config.lrConfig?.ctPlayersPerLeague ?: 20

                holder.binding.scoreLbl.text = ""

                val list = listOf(
                    Color.GREEN.darker(40f),
                    Color.YELLOW,
                    Color.RED.darker(20f)
                )

                // Index 0 counts wins, 1 draws and 2 losses, matching the green, yellow and red
                // order of list. winsDrawnsLoses needs at least three entries or the lookup
                // throws.
                for ((i, c) in list.withIndex()) {
                    val wld = winsDrawnsLoses[i]
                    var ps = ""
                    repeat(wld) { ps += "■" }
                    val sps = SpannableString(ps)
                    sps.setSpan(
                        ForegroundColorSpan(c.withAlpha(128)),
                        0,
                        ps.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.binding.scoreLbl.append(sps)

                }
                
                var ps = ""
                // Empty squares fill the rest: with 20 games and counts [3, 1, 2] this draws 20 -
                // 1 - 6 = 13 of them, and a negative count draws none.
                repeat(totalGames - 1 - winsDrawnsLoses.sum()) { ps += "□" }
                holder.binding.scoreLbl.append(ps)

                holder.binding.scoreLbl.append(" $score")
            }
            else -> {}
        }
    }

    override fun unbind(holder: CellHolder) {
        super.unbind(holder)
        holder.binding.buttonScore.setOnClickListener(null)
    }

    inner class CellHolder : EpoxyHolder() {
        lateinit var binding: ScoreCellBinding

        override fun bindView(itemView: View) {
            binding = ScoreCellBinding.bind(itemView)
        }
    }
}
