/*
 * Shows a full-screen dialog that describes one league, chosen by `tip`, and lets the player join
 * it. onViewCreated picks the image and description text by tip group from the server's league
 * config, tints the background and checks whether the player already competes in a league of that
 * tip in the current round. If they do, only an OK button remains. Otherwise join() checks the
 * player's diamonds against the entry fee: if they are short it opens a buy suggestion, and if not
 * it sends the join request over the websocket and closes. `tip` must be set before the dialog is
 * shown.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.igre.yamb.R
import app.igre.yamb.databinding.JoinLeagueFragmentBinding
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.model.League
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.WsApi
import org.json.JSONObject

class JoinLeagueFragment: DialogFragment() {

    private var _binding: JoinLeagueFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Read in onViewCreated and join(). Only the caller sets it, so a dialog the system recreates
     * without it closes.
     */
    lateinit var tip: League.Tip

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = JoinLeagueFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::tip.isInitialized) {
            dismiss()
            return
        }

        val lrConfig = ServerInfo.config.lrConfig

        when (tip) {
            League.Tip.Fallout3, League.Tip.Fallout4, League.Tip.Fallout5, League.Tip.Fallout7 -> {
                binding.imageView.setImageResource(R.drawable.bomb)
                // With no league config the description keeps its layout text, and only the image
                // changes.
                lrConfig?.let {
                    // Fees are keyed by the tip value as a string and fall back to 4000, the same
                    // fallback join() uses, so the fee shown matches the fee checked.
                    val fee = it.falloutFees[tip.value.toString()] ?: 4000
                    // Rewards are keyed by the raw tip value, not its string form.
                    val rewards = it.firstLeagueRewards[tip.value]!!
                    binding.descLbl.text = getString(R.string.in_this_league_you_must_,
                        tip.falloutPointsForWin(), rewards.longFormatted(), fee.longFormatted())
                }
            }

            League.Tip.SkillXS, League.Tip.SkillS, League.Tip.SkillL -> {
                binding.imageView.setImageResource(R.drawable.pehari)
                lrConfig?.let {
                    // The number of rounds comes from ctDaysPerLeague, keyed by tip value.
                    val rounds = it.ctDaysPerLeague[tip.value]!!
                    val fee = it.skillFee
                    binding.descLbl.text = getString(R.string.by_joining_into_this_league_, rounds, fee.longFormatted())
                }
            }

            else -> { }
        }

        binding.constraintLayout.setBackgroundColor(tip.color())

        val leagues = Room.main.leagueRound?.leagues?.get(tip)
        // The player counts as joined if any league of this tip in the current round has an entry
        // for Player.id. No round, or no leagues of this tip, means not joined.
        val myLeague = leagues?.find { it.competitors[Player.id] != null }
        val alreadyInLeague = myLeague != null

        binding.titleLbl.text = "${tip.name} ${getString(R.string.league).lowercase()}"

        if (alreadyInLeague) {
            binding.joinBtn.visibility = View.GONE
            binding.cancelBtn.text = "OK"
        }

        binding.cancelBtn.setOnClickListener { dialog?.dismiss() }
        binding.joinBtn.setOnClickListener {
            // alreadyInLeague is captured when the view is created and is not checked again on
            // click.
            if (alreadyInLeague) {
                dialog?.dismiss()
            } else {
                join()
            }
        }
    }

    private fun join() {
        when (tip) {
            League.Tip.Fallout3, League.Tip.Fallout4, League.Tip.Fallout5, League.Tip.Fallout7 -> {
                val lrConfig = ServerInfo.config.lrConfig
                val fee = lrConfig?.falloutFees?.get(tip.value.toString()) ?: 4000

                // For example, a fee of 4000 with 3500 diamonds opens the buy suggestion and sends
                // nothing.
                if (Player.diamonds < fee) {
                    val suggestBuy = SuggestBuyFragment()
                    suggestBuy.msg = getString(R.string.you_need_diamonds_to_join, fee.longFormatted())
                    // The suggestion is shown as a child of this dialog, so the dialog stays open
                    // under it.
                    suggestBuy.show(childFragmentManager, "suggest buy")
                    return
                }
            }
            League.Tip.SkillXS, League.Tip.SkillS, League.Tip.SkillL -> {
                val lrConfig = ServerInfo.config.lrConfig
                // The skill fee falls back to 5000 when the config is missing.
                val fee = lrConfig?.skillFee ?: 5000

                if (Player.diamonds < fee) {
                    val suggestBuy = SuggestBuyFragment()
                    suggestBuy.msg = getString(R.string.you_need_diamonds_to_join_skill_league, fee.longFormatted())
                    suggestBuy.show(childFragmentManager, "suggest buy")
                    return
                }
            }
            else -> { }
        }

        // Tips outside both groups skip the diamond check and reach this point directly. The
        // payload is {"tip": tip.value}.
        val obj = JSONObject(mapOf(
            "tip" to tip.value
        ))
        WsApi.send(MsgFunc.fLeagueJoinRound, jsonData = obj)
        // The dialog closes as soon as the message is sent, without waiting for a reply.
        dialog?.dismiss()
    }
}
