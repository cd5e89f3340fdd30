/*
 * Fills one row of the daily rewards list from an OvaConfig: title with start time, reward, fund,
 * and the sum of donations made to this key. The donate button carries the key as its tag for
 * ShopHelper.donate. The alarm button toggles the key in Player.ovaAlarms and sends the whole list
 * to the server.
 */
package app.igre.yamb.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.igre.yamb.databinding.OvaRewardViewBinding
import app.igre.yamb.extensions.iterator
import app.igre.yamb.fragments.DailyRewardsFragment
import app.igre.yamb.model.OvaConfig
import app.igre.yamb.model.Player
import app.igre.yamb.services.ShopHelper
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray

/** One daily one-vs-all game in DailyRewardsFragment. */
class OvaRewardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    fun setup(key: String, config: OvaConfig) {
        // Binds to this view's existing children, so the layout must already be inflated into it.
        val binding = OvaRewardViewBinding.bind(this)
        // Without a daily reward it returns early, and labels and buttons keep their inflated
        // state and have no listeners.
        val reward = config.dailyReward ?: return
        binding.titleLbl.text = "${config.listicSize.shortTitle()} ${SimpleDateFormat("HH:mm", Locale.getDefault()).format(reward.startsAt())}"
        // A null top shows just the trophy.
        binding.rewardLbl.text = reward.top?.let { "🏆 top $it" } ?: "🏆"
        binding.fundLbl.text = "${reward.fund} 💎"
        // Adds the a amounts of all donation entries whose k matches this key; entries of 5 and 10
        // give 15, and a missing a counts as 0.
        val donated = DailyRewardsFragment.donations.iterator().asSequence().filter { it.optString("k") == key }.sumOf { it.optInt("a") }
        binding.donationLbl.text = "$donated 💎"
        binding.donationLbl.visibility = if (reward.donation) VISIBLE else GONE
        // The donate button shows and hides together with the donation label.
        binding.donateBtn.visibility = binding.donationLbl.visibility
        binding.donateBtn.tag = key
        binding.donateBtn.setOnClickListener { ShopHelper.donate(it) }
        binding.alarmBtn.isSelected = Player.ovaAlarms.contains(key)
        binding.alarmBtn.setOnClickListener {
            // Removes the key if present and adds it otherwise, so the key never appears twice.
            Player.ovaAlarms = if (Player.ovaAlarms.contains(key)) Player.ovaAlarms - key else Player.ovaAlarms + key
            // Sends the whole alarm list, not only the change.
            Player.updateToServer(mapOf("oa" to JSONArray(Player.ovaAlarms)))
            // Reads the state back from the list so the button matches what was stored.
            binding.alarmBtn.isSelected = Player.ovaAlarms.contains(key)
        }
    }
}
