/*
 * Builds the one-vs-all list with Epoxy: a Create new row first, then one cell per room in the
 * order Room.main.sortedOvas() returns. The cells are rebuilt from Room.main whenever room info,
 * an OVA state or an OVA changes. A tap on a cell does not navigate itself; it only posts showOva
 * with the room's id for whichever observer opens it. The controller lives as long as the
 * fragment, while the RecyclerView lives and dies with the view.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.OvasFragmentBinding
import app.igre.yamb.epoxyModel.OvaCellModel_
import app.igre.yamb.epoxyModel.TitleCellModel_
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.OneVsAll
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import com.airbnb.epoxy.EpoxyController
import java.text.DateFormat

/**
 * The one-vs-all tab: Create new (CreateOvaFragment), then a row per room of Room.main.sortedOvas(). A tap
 * posts showOva with the room's id; the reward button opens the daily rewards.
 */
class OvasFragment : Fragment(), NotificationObserver {
    private var _binding: OvasFragmentBinding? = null
    private val binding get() = _binding!!

    private val controller by lazy {
        object : EpoxyController() {
            override fun buildModels() {
                // With no app context the list stays empty until the next build.
                val context = AppContext.get() ?: return
                TitleCellModel_()
                    .id("Create new")
                    .title(context.getString(R.string.create_new))
                    .click { CreateOvaFragment().show(parentFragmentManager, "create ova") }
                    .addTo(this)
                for (ova in Room.main.sortedOvas()) {
                    val config = ova.config
                    val reward = config.dailyReward
                    OvaCellModel_()
                        .id(ova.id)
                        .ovaId(ova.id)
                        .backgroundColor(if (reward != null) OneVsAll.orangeColor else if (config.reversed) OneVsAll.reversedColor else OneVsAll.blueColor)
                        .ddText("${config.bet} 💎 ${config.diceNum} ${config.diceShape.shortName()} ${config.listicSize.shortTitle()}")
                        .playersText("${ova.playersDesc.size} 👤")
                        .stateText(ova.stateText(context))
                        .counterVisibility(if (reward != null) View.VISIBLE else View.GONE)
                        .counterText(reward?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it.startsAt()) } ?: "-")
                        .rewardBtnVisibility(if (reward != null) View.VISIBLE else View.GONE)
                        .rewardBtnText("${reward?.fund ?: 0} 💎")
                        .click { NotificationCenter.post(NotificationName.showOva, ova.id) }
                        .addTo(this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OvasFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotificationCenter.addObserver(this, NotificationName.onRoomInfo)
        NotificationCenter.addObserver(this, NotificationName.onOvaStateChanged)
        NotificationCenter.addObserver(this, NotificationName.onOvaChanged)
        // Requires the app context; a null fails here.
        binding.recyclerView.layoutManager = LinearLayoutManager(AppContext.get()!!)
        binding.recyclerView.adapter = controller.adapter
        binding.rewardBtn.setOnClickListener {
            DailyRewardsFragment().show(parentFragmentManager, "daily rewards")
        }
        // The first build is posted to the main queue rather than run inline.
        DispatchQueue.main.post { controller.requestModelBuild() }
    }

    override fun onDestroyView() {
        // The adapter belongs to the longer-lived controller, so it is detached before the view is
        // torn down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.onRoomInfo, NotificationName.onOvaStateChanged, NotificationName.onOvaChanged ->
                controller.requestModelBuild()
            else -> Log.i("Ovas", "Not implemented notification for $name")
        }
    }
}
