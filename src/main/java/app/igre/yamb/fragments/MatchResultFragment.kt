/*
 * Shows a finished match in a full-screen dialog. The caller must set result before the dialog is
 * shown. onViewCreated builds the title, then a pager with a page and a tab for each entry of
 * playersID, and asks the server for a replay of every line that has a listicId. Replies are
 * stored in replays on the main thread. refresh ties the score, the status and the visible buttons
 * to whichever page is current, so it runs on every page change and every replay that arrives.
 * replay turns the stored replay of the current page into a table for the main activity.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.adapters.MatchResultAdapter
import app.igre.yamb.databinding.MatchResultFragmentBinding
import app.igre.yamb.extensions.shortedVrijeme
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.GameConfig
import app.igre.yamb.model.MatchInfo
import app.igre.yamb.model.MatchLeaveReason
import app.igre.yamb.model.MatchResultImproved
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.OvaPlayerListicReplay
import app.igre.yamb.model.Player
import app.igre.yamb.model.Table
import app.igre.yamb.model.TableInfo
import app.igre.yamb.services.ServerAPI

import com.google.android.material.tabs.TabLayoutMediator

import org.json.JSONObject
import java.util.Date

/**
 * A past match: one sheet per player (MatchResultAdapter), the shown player's score and result,
 * his replay when the server has one, and the actions on him. The caller sets result before showing it.
 */
class MatchResultFragment : DialogFragment() {

    private var _binding: MatchResultFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * This is not saved in the instance state, so a fragment recreated by the system finds it
     * unset and dismisses itself.
     */
    lateinit var result: MatchResultImproved
    /** the replays the server gave, by player id */
    private val replays = mutableMapOf<String, OvaPlayerListicReplay>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MatchResultFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::result.isInitialized) {
            dismiss()
            return
        }
        val config = result.config
        // createdAt is in seconds, and Date needs milliseconds, hence the factor of 1000.
        binding.titleLbl.text = "${config.diceNum} ${config.diceShape.shortName()} ${config.listicSize.shortTitle()} " +
                Date(1000 * result.createdAt).shortedVrijeme()

        binding.viewPager.adapter = MatchResultAdapter(this).also { it.result = result }
        // The tab at position p is titled with the alias of playersID[p], so tabs and pages share
        // that order; a player without a line shows "?".
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = result.lines[result.playersID[position]]?.alias ?: "?"
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the status and the buttons in step with the page the user swipes to.
            override fun onPageSelected(position: Int) = refresh()
        })

        binding.closeBtn.setOnClickListener { dialog?.dismiss() }
        binding.scoreBtn.setOnClickListener {
            // every player's result, the winner first
            val text = result.playersIdsSortedByPos().mapNotNull { result.lines[it] }.joinToString("\n") {
                "${it.alias}: ${it.score}  ⭐️ ${it.eloBefore.toInt()} → ${it.eloAfter.toInt()}  ${it.winDiamonds}💎"
            }
            Alert.show(requireContext(), getString(R.string.app_name), text)
        }
        binding.actionsBtn.setOnClickListener {
            PlayerActionsFragment().apply { playerId = shownPlayerId() }.show(childFragmentManager, "actions fragment")
        }
        binding.replayBtn.setOnClickListener { replay() }

        // the replays of the sheets (one-vs-all matches have them)
        for ((playerId, line) in result.lines) {
            // Only lines with a listicId can have a replay; the others are skipped.
            val listicId = line.listicId ?: continue
            ServerAPI.call("listic_replay", JSONObject(mapOf("lid" to listicId))) { body ->
                val json = body?.string()?.let { JSONObject(it) } ?: return@call
                if (!json.has("id")) return@call
                val replay = OvaPlayerListicReplay(json)
                // The replay map and the views are only touched on the main thread, so the reply
                // is handed over here; the view may be gone by then.
                DispatchQueue.main.post {
                    replays[playerId] = replay
                    if (_binding != null) refresh()
                }
            }
        }
        refresh()
    }

    /**
     * Assumes the pager's pages line up one-to-one with playersID.
     */
    private fun shownPlayerId() = result.playersID[binding.viewPager.currentItem]

    /** The shown player's score, how his match ended, and the buttons that apply to him. */
    private fun refresh() {
        val playerId = shownPlayerId()
        val line = result.lines[playerId]
        binding.scoreBtn.text = "${line?.score ?: 0}"
        // The checks run in order, and the first match wins: an annulled match shows Annulled even
        // for a player who left, and a leave reason beats Drawn or Winner.
        binding.statusLbl.text = when {
            result.annulled -> "Annulled"
            line != null && line.leaveReason != MatchLeaveReason.None -> line.leaveReason.reason()
            result.winnerID == "drawn" -> "Drawn"
            result.winnerID == playerId -> "Winner"
            else -> ""
        }
        // There are no player actions on yourself.
        binding.actionsBtn.visibility = if (playerId == Player.id) View.GONE else View.VISIBLE
        binding.replayBtn.visibility = if (replays.containsKey(playerId)) View.VISIBLE else View.GONE
    }

    /** Plays the shown player's sheet again from the server's replay, as MainActivity shows a game. */
    private fun replay() {
        val playerId = shownPlayerId()
        val replay = replays[playerId] ?: return
        // A fresh config carries over only sheet size, dice count and shape; its match type marks
        // it as a replay.
        val config = GameConfig().apply {
            matchType = MatchType.OvaReplay
            listicSize = result.config.listicSize
            diceNum = result.config.diceNum
            diceShape = result.config.diceShape
        }
        // The replay's id serves as both table id and match id, and the table holds just the shown
        // player.
        val table = Table(TableInfo(replay.id, config, listOf(playerId), MatchInfo(replay.id)))
        table.replay = replay
        AppContext.mainActivity?.replay(table)
    }
}
