/*
 * Frame layout row that shows an amount, a symbol and a ranking through its view binding. The
 * binding is set in onFinishInflate, so update must not run before inflation finishes. A ranking
 * index of 0..2 shows a medal instead of rank text.
 */
package app.igre.yamb.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.igre.yamb.databinding.GoodViewBinding

class GoodView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :FrameLayout(context, attrs, defStyleAttr)
{
    class Attrs(val amount: String,
                val symbol: String,
                val rankingIdx: Int, // leaderboard position; 0..2 show a medal, -1 beyond 1000, -2 fair play, -3 admin
                val textColor: Int
                ) {

    }

    lateinit var binding: GoodViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GoodViewBinding.bind(this)
    }

    public fun update(attrs: Attrs) {
        tag = attrs.symbol
        binding.amountLbl.setText(attrs.amount)
        binding.symbolLbl.setText(attrs.symbol)
        binding.amountLbl.setTextColor(attrs.textColor)
        binding.rankingLbl.setTextColor(attrs.textColor)
        val rankingIdx = attrs.rankingIdx
        var rankingText = ""
        // Example: index 4 gives "Rank: 5."; negative values other than -1, -2 and -3 leave the
        // text empty.
        if (rankingIdx >= 0)
            rankingText = "Rank: ${rankingIdx + 1}."
        else if (rankingIdx == -1)
            rankingText = "Rank: >1000"
        else if (rankingIdx == -2)
            rankingText = "Fair play"
        else if (rankingIdx == -3)
            rankingText = "admin"
        if (rankingIdx in 0..2) {
            // Indices 0, 1 and 2 pick the first, second and third medal character in that order.
            binding.medalLbl.setText(listOf("\uD83E\uDD47", "\uD83E\uDD48", "\uD83E\uDD49")[attrs.rankingIdx])
            binding.medalLbl.visibility = View.VISIBLE
            binding.rankingLbl.visibility = View.GONE
        } else {
            binding.medalLbl.visibility = View.GONE
            binding.rankingLbl.visibility = View.VISIBLE
        }
        // The text is set even when the medal branch has hidden this label.
        binding.rankingLbl.text = rankingText
    }
}
