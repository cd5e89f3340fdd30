/*
 * Builds one clickable row that shows a player's avatar, name, reward score and an optional die
 * text, inflated through a generated view binding. The companion factory fills the labels, keeps
 * the binding on the root view and makes a click post a showPlayer notification carrying the
 * player id.
 */
package app.igre.yamb.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.igre.yamb.AppContext
import app.igre.yamb.databinding.DailyScoreViewBinding
import app.igre.yamb.model.NotificationName
import app.igre.yamb.services.NotificationCenter

class DailyScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    lateinit var binding: DailyScoreViewBinding

    companion object {
        fun inflate(
            playerId: String, avatarId: Long, dieText: String, name: String,
            rewardScore: String, root: ViewGroup
        ): DailyScoreView {
            val ctx = AppContext.get()!!

            // Passing root with false uses it only for layout parameters, so the caller must add
            // the returned view itself.
            val binding = DailyScoreViewBinding.inflate(LayoutInflater.from(ctx), root, false)
            binding.dieLbl.text = dieText
            binding.avatarView.avatarId = avatarId
            binding.nameLbl.text = name
            binding.rewardLbl.text = rewardScore
            // An empty die text hides the label entirely, so it takes no space in the row.
            if (dieText.isEmpty()) {
                binding.dieLbl.visibility = View.GONE
            }

            val v = binding.root
            v.binding = binding
            v.setOnClickListener {
                NotificationCenter.post(NotificationName.showPlayer, Pair(playerId, null))
            }
            return v
        }
    }
}
