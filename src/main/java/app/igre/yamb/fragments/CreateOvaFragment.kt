/*
 * Collects the settings for a one-vs-all room in a full-screen dialog and sends them as one create
 * message. Listeners set up in onViewCreated write each choice into the private fields. create()
 * reads those fields, the bet field and the switches, builds the config, scales its duration,
 * attaches any donation, sends it and dismisses. The donation dialog answers through onOk, which
 * fills dailyReward and reversed, or through onCancel, which turns the donation switch back off.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.igre.yamb.R
import app.igre.yamb.databinding.CreateOvaFragmentBinding
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.OvaConfig
import app.igre.yamb.model.OvaDailyReward
import app.igre.yamb.services.WsApi
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * Sets up a new one-vs-all room: bet, dice count and shape, sheet size, game duration, private lock,
 * late entry and equal rolls, and a donation through MakeOvaDonationFragment. Create sends create_ova
 * with the config.
 */
class CreateOvaFragment : DialogFragment(), MakeOvaDonationFragmentDelegate {
    private var _binding: CreateOvaFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private var diceNum = 6
    private var diceShape = DiceShape.cube
    private var listicSize = ListicSize.small
    /** the game's length as a share of the sheet's estimated duration */
    private var durationFactor = 1.0
    private var isPrivate = false
    private var dailyReward: OvaDailyReward? = null
    private var reversed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CreateOvaFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached after these initial checks, so these checks never reach them.
        // The field defaults must already match the checked buttons.
        binding.diceCountSegment.check(R.id.sixDiceId)
        binding.diceShapeSegment.check(R.id.cube)
        binding.listicSizeSegment.check(listicSize.resId())
        binding.durationSegment.check(R.id.normalTimeId)
        // Uncheck events are ignored, and any id other than fiveDiceId counts as six dice.
        binding.diceCountSegment.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) diceNum = if (id == R.id.fiveDiceId) 5 else 6
        }
        binding.diceShapeSegment.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) diceShape = when (id) {
                R.id.octahedron -> DiceShape.octahedron
                R.id.tetrahedron -> DiceShape.tetrahedron
                else -> DiceShape.cube
            }
        }
        // Throws if no ListicSize has a resId equal to the checked button's id.
        binding.listicSizeSegment.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) listicSize = ListicSize.values().first { it.resId() == id }
        }
        binding.durationSegment.addOnButtonCheckedListener { _, id, isChecked ->
            if (isChecked) durationFactor = when (id) {
                R.id.fastTimeId -> 0.5
                R.id.slowTimeId -> 1.5
                else -> 1.0
            }
        }
        // Each tap flips isPrivate, and the label follows it.
        binding.lockBtn.setOnClickListener {
            isPrivate = !isPrivate
            binding.privateLbl.text = if (isPrivate) "Private" else "Public"
        }
        binding.privateLbl.text = "Public"
        // Turning the switch on opens the donation dialog with this fragment as its delegate.
        // Turning it off drops any reward already set.
        binding.switchMakeDonation.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) MakeOvaDonationFragment().also { it.delegate = this }.show(childFragmentManager, "make donation")
            else dailyReward = null
        }
        binding.createMatchBtn.setOnClickListener { create() }
    }

    private fun create() {
        // An empty or non-numeric bet becomes 0.
        val bet = binding.betField.text.toString().toIntOrNull() ?: 0
        val delayAllowed = if (binding.switchAllowLateEntry.isChecked) 60.0 else 15.0
        val config = OvaConfig(diceNum, diceShape, listicSize, bet, delayAllowed, isPrivate, binding.switchEqualRolls.isChecked)
        // The duration is scaled after the config is built, so a built duration of 600 becomes 300
        // with the fast option.
        config.matchDuration *= durationFactor
        config.dailyReward = dailyReward
        config.reversed = reversed
        // The whole config goes under the single key "cfg".
        WsApi.send(MsgFunc.fCreateOva, json = JSONObject().put("cfg", config.json()))
        dismiss()
    }

    override fun onCancel() {
        // Unchecking the switch fires its listener, which clears dailyReward.
        binding.switchMakeDonation.isChecked = false
    }

    /** The donation: its amount is the fund, the game starts in mins minutes (UTC). */
    override fun onOk(mins: Int, amount: Int, top: Int?, guessNum: Boolean, allowEntryFor: Int?, reversedScore: Boolean) {
        // The current UTC time plus mins minutes.
        val startsAt = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.MINUTE, mins) }
        dailyReward = OvaDailyReward(true, amount, amount, guessNum, top, allowEntryFor).apply {
            // Only the hour and minute are kept, so at 23:50 UTC with mins 20 the result is hours
            // 0 and mins 10, and the day is not stored.
            hours = startsAt.get(Calendar.HOUR_OF_DAY)
            this.mins = startsAt.get(Calendar.MINUTE)
        }
        reversed = reversedScore
    }
}
