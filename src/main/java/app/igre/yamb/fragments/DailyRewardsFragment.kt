/*
 * Lists, in a dialog, one reward row for each one-vs-all config that has a daily reward, ordered
 * by when that reward starts. When the view is created it registers for donation-sum and
 * daily-alarm notifications, builds the rows from ServerInfo.config, and then asks the server for
 * the donation sums. Either notification rebuilds every row, but only while the view exists. The
 * companion's donations array outlives any one dialog, and nothing in this file writes to it.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.igre.yamb.databinding.DailyRewardsFragmentBinding
import app.igre.yamb.databinding.OvaRewardViewBinding
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import org.json.JSONArray

/**
 * The daily one-vs-all games of the config, each with its reward, fund, your donations and alarm.
 */
class DailyRewardsFragment : DialogFragment(), NotificationObserver {

    private var _binding: DailyRewardsFragmentBinding? = null
    /**
     * Throws outside the onCreateView–onDestroyView window, so callbacks that can arrive late
     * check _binding instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DailyRewardsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotificationCenter.addObserver(this, NotificationName.onSumOvaDonations)
        NotificationCenter.addObserver(this, NotificationName.onOvaDailyAlarmsChanged)
        // Rows appear at once with whatever is already known; the reply to the request below comes
        // back as onSumOvaDonations and rebuilds them.
        refresh()
        WsApi.send(MsgFunc.fSumOvaDonations)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    private fun refresh() {
        // Each refresh rebuilds from scratch, so without this the rows would pile up on every
        // notification.
        binding.stackView.removeAllViews()
        // The filter guarantees a non-null dailyReward, which is why the `!!` in the sort cannot
        // fail; the rows run from the earliest start.
        ServerInfo.config.ovas.entries
            .filter { it.value.dailyReward != null }
            .sortedBy { it.value.dailyReward!!.startsAt() }
            .forEach { (key, config) ->
                val row = OvaRewardViewBinding.inflate(layoutInflater, binding.stackView, true)
                row.root.setup(key, config)
            }
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        // A notification can still arrive after the view is gone; it is ignored then.
        if (_binding != null) refresh()
    }

    companion object {
        /** Your donations to the daily games, [{"k": key, "a": amount}], from sum_ova_donations. */
        var donations = JSONArray()
    }
}
