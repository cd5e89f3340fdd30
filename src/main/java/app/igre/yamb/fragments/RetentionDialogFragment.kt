/*
 * Shows a non-cancelable dialog that rolls dice to preset values for a daily reward, then reports
 * the result to the server. onCreate reads the day list, dice values, Yamb flag and reward from
 * the arguments. onCreateDialog builds the dialog and, one second later, adds the dice view and
 * the day label. onResume takes over the Roll button, and roll animates the dice. When the roll
 * finishes, roll shows the win text, turns the button into Done and sends fEvaluateRetention.
 */
package app.igre.yamb.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.RetentionFragmentBinding
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.WsApi
import app.igre.yamb.views.DiceSurfaceView

import org.json.JSONObject

class RetentionDialogFragment: DialogFragment() {

    /**
     * Set in onCreateDialog and never cleared here, so binding throws if read before the layout is
     * inflated.
     */
    private var _binding: RetentionFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null for the first second after the dialog is built, so roll and the lifecycle
     * forwards skip it until then.
     */
    var diceSurfaceView: DiceSurfaceView? = null
    private lateinit var winLbl: TextView
    var isYamb = false
    /**
     * The last entry sets the day shown before the roll; the entry at index 1 sets the one after
     * it. A missing argument gives an empty list.
     */
    lateinit var retentions: ArrayList<Int>
    var reward = 0L
    /**
     * Target face per die; its size sets how many dice are drawn and must stay within the six
     * rotation rows in roll.
     */
    lateinit var values: ArrayList<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retentions = arguments?.getIntegerArrayList("retentions") ?: arrayListOf()
        values = arguments?.getIntegerArrayList("values") ?: arrayListOf()
        isYamb = arguments?.getBoolean("isYamb") ?: false
        reward = arguments?.getLong("reward") ?: 0L
        // Shared through the companion: true from onCreate until onDestroy of an instance.
        isActive = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no main activity the let yields null and the method throws below instead of
        // returning a dialog.
        val dialog = AppContext.mainActivity?.let { mainActivity ->
            val builder = AlertDialog.Builder(mainActivity)
            _binding = RetentionFragmentBinding.inflate(mainActivity.layoutInflater, null, false)
            builder.setView(binding.root)
            // Example: retentions [3, 4] gives day 5; an empty list gives day 1.
            val dayNo = (retentions.lastOrNull() ?: 0) + 1
            // The dice view and labels are built one second later on the main queue, so a press
            // before then does nothing.
            DispatchQueue.main.postDelayed({
                val frame = binding.root.findViewById<FrameLayout>(R.id.diceFrame)
                diceSurfaceView = DiceSurfaceView(AppContext.get())
                winLbl = binding.root.findViewById<TextView>(R.id.winLbl).apply {
                    visibility = View.INVISIBLE
                }
                binding.root.findViewById<TextView>(R.id.dayLbl).apply {
                    text = "$dayNo. ${(this@RetentionDialogFragment.context?.getString(R.string.day) ?: "Day").lowercase()}"
                }
                val you = PlayerForRoom(Player.id).apply {
                    diceMat = DiceMaterial.forMoreDiamonds.random()
                }
                // One player, the local one, with a random material from forMoreDiamonds,
                // values.size cube dice.
                diceSurfaceView?.setup(listOf(you), Player.id, values.size, 0, DiceShape.cube)
                frame.addView(diceSurfaceView)
            }, 1_000)
            // The empty listener only makes the builder add the button; onResume replaces its
            // click handling.
            builder.setPositiveButton(getString(R.string.roll)) { _, _ -> }

            builder.create()
        }
        // Neither back nor an outside tap closes the dialog; only the Done handler set in roll
        // dismisses it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return dialog ?: throw IllegalStateException("Activity can't be null")
    }

    override fun onResume() {
        super.onResume()
        diceSurfaceView?.onResume()
        (dialog as AlertDialog).apply {
            val btn = getButton(DialogInterface.BUTTON_POSITIVE)
            btn?.let {
                (it.parent as LinearLayout).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    // Centers the button row and hides its second child.
                    getChildAt(1).visibility = View.GONE
                }
                it.setOnClickListener {
                    roll(btn)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        diceSurfaceView?.onPause()
    }

    fun roll(btn: Button){
        if (diceSurfaceView == null) return
        // Six rows of three axis counts; die i fills row i with random counts from 1 to 5, and
        // rows past values.size stay zero.
        val rotationRounds = MutableList(6) { mutableListOf(0,0,0) }
        for (i in values.indices) {
            val rounds = listOf((1..5).random(), (1..5).random(), (1..5).random())
            for (axis in rounds.indices) {
                rotationRounds[i][axis] = rounds[axis]
            }
        }
        // Hidden while the dice spin so it cannot start a second roll.
        btn.visibility = View.INVISIBLE
        diceSurfaceView?.rollToValues(Player.id, values, 5, rotationRounds, 0, 1f) {
            val sum = values.sum()
            // Needs at least two entries in retentions. Example: retentions[1] = 99 gives day 100,
            // a multiple of 100, so the milestone text with 100 * 1000 = 100000 wins over the Yamb
            // and normal cases.
            val retentionDay = retentions[1] + 1
            winLbl.visibility = View.VISIBLE
            if (retentionDay % 100 == 0) {
                binding.dayLbl.text = "Extra ${(retentionDay * 1000).longFormatted()}\uD83D\uDC8E for $retentionDay days"
            } else if (isYamb) {
                binding.dayLbl.text = "Extra 100k\uD83D\uDC8E for Yamb"
            } else {
                // Only the normal case fills winLbl, using the dice sum and the server's
                // retentionFactor.
                winLbl.text = context?.getString(R.string.you_won_retention, sum, ServerInfo.config.retentionFactor)
            }
            btn.text = context?.getString(R.string.done)
            btn.visibility = View.VISIBLE
            // From now on a press closes the dialog instead of rolling.
            btn.setOnClickListener {
                dismiss()
            }
            // Sent once the roll ends, with the whole retentions list under rets.
            WsApi.send(MsgFunc.fEvaluateRetention, null, JSONObject(
                mapOf(
                    "rets" to retentions
                )
            ))
        }
    }

    companion object {
        var isActive = false
    }
}
