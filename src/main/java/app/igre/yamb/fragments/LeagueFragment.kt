/*
 * Shows the leagues of one league type for the current room, with tabs for the type's variants and
 * buttons to page through leagues of the selected variant. The fragment reads
 * Room.main.leagueRound, picks a league id (the player's own league when there is one), and hands
 * tip and leagueId to a LeagueController whose adapter fills the RecyclerView. refresh() sets
 * footer and header and then has the controller re-evaluate its lists. NotificationCenter events,
 * registered in onViewCreated and removed in onDestroyView, trigger refreshes. A reward panel
 * shows the player's finished-round message until it is dismissed, which clears it both locally
 * and on the server.
 */
package app.igre.yamb.fragments

import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.LeagueFragmentBinding
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.League
import app.igre.yamb.model.LeagueRoundMsg
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject

class LeagueFragment : Fragment(), NotificationObserver {
    /**
     * List sections with integer values 0 to 4; headerTitle maps each section to the string
     * resource used as its header.
     */
    enum class Section(val value: Int) {
        Create(0),
        FreeTables(1),
        FreeCompetitors(2),
        ActiveTables(3),
        Ranking(4),
        ;

        @StringRes
        fun headerTitle(): Int {
            return when (this) {
                Create -> R.string.empty_string
                FreeTables -> R.string.free_matches
                FreeCompetitors -> R.string.free_players
                ActiveTables -> R.string.active
                Ranking -> R.string.ranking
            }
        }
    }

    /**
     * Built on first access, so it copies whatever tip holds at that moment; later tip changes
     * must be pushed by hand, as the tab listener does with controller.tip. Being a fragment
     * property, it and its leagueId outlive view recreation.
     */
    private val controller by lazy {
        LeagueController().apply {
            tip = this@LeagueFragment.tip

            onInfoClickType = {
                val fragment = JoinLeagueFragment()
                fragment.tip = this@LeagueFragment.tip
                fragment.show(AppContext.supportFragmentManager()!!, "join league")
            }

            // Asks for confirmation first; only the positive button sends fLeagueLeaveRound with
            // this tip's integer value, and cancel does nothing.
            onLeaveLeagueClickType = {
                val builder = AlertDialog.Builder(AppContext.mainActivity!!)
                builder.setMessage(
                    AppContext.get()!!.getString(R.string.do_you_leave_league_, this@LeagueFragment.tip.title())
                )
                    .setPositiveButton(R.string.leave) { _, _ ->
                        WsApi.send(
                            MsgFunc.fLeagueLeaveRound,
                            jsonData = JSONObject(mapOf("tip" to this@LeagueFragment.tip.value))
                        )
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                    }
                builder.create().show()
            }
        }
    }
    private var _binding: LeagueFragmentBinding? = null
    /**
     * Set in onCreate from the arguments, before any view code reads it, and reassigned when the
     * player switches tabs.
     */
    lateinit var tip: League.Tip

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give 0, and any integer that fromInt cannot map falls back to SkillXS.
        tip = League.Tip.fromInt(arguments?.getInt("tip") ?: 0) ?: League.Tip.SkillXS
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LeagueFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Prefers the first league of the current tip that lists Player.id as a competitor, otherwise
     * the first league of that tip, and null when there is no round or no leagues for it.
     */
    private fun autoSetOwnLeague() {
        val round = Room.main.leagueRound
        val leagues = round?.leagues?.get(tip)
        val own = leagues?.firstOrNull { it.competitors[Player.id] != null }
        controller.leagueId = own?.id ?: leagues?.firstOrNull()?.id
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Goes through the NavHostFragment in menuFragment and passes the selected leagueId to the
        // prepare screen; if that host is not found, safe calls turn the click into a no-op.
        controller.onCreateNewClickType = {
            val fragment = ((AppContext.supportFragmentManager()
                ?.findFragmentById(R.id.menuFragment) as? NavHostFragment))
            val action =
                MultiplayerFragmentDirections.actionMultiplayerFragmentToPrepareMPFragment()
            action.leagueId = controller.leagueId
            fragment?.navController?.navigate(action)
        }
        // These registrations are tied to the view's lifetime and are undone by removeObserver in
        // onDestroyView.
        NotificationCenter.addObserver(this, NotificationName.onLeagueRoundChanged)
        NotificationCenter.addObserver(this, NotificationName.onLeagueJoined)
        NotificationCenter.addObserver(this, NotificationName.onRoomInfo)
        NotificationCenter.addObserver(this, NotificationName.playerFriendsChanged)
        NotificationCenter.addObserver(this, NotificationName.wsDidReceivePong)

        binding.rewardView.visibility = View.INVISIBLE

        // Fallout types get four tabs; skill types use three, and the fourth is hidden.
        if (tip.isFallout()) {
            binding.tab0Id.text = League.Tip.Fallout3.shortName()
            binding.tab1Id.text = League.Tip.Fallout4.shortName()
            binding.tab2Id.text = League.Tip.Fallout5.shortName()
            binding.tab3Id.text = League.Tip.Fallout7.shortName()
        } else {
            binding.tab0Id.text = League.Tip.SkillXS.shortName()
            binding.tab1Id.text = League.Tip.SkillS.shortName()
            binding.tab2Id.text = League.Tip.SkillL.shortName()
            binding.tab3Id.visibility = View.GONE
        }

        // Keeps a league chosen before the view was recreated and only picks one automatically
        // when none is set.
        if (controller.leagueId == null)
            autoSetOwnLeague()

        for (btn in listOf(
            binding.tab0Id,
            binding.tab1Id,
            binding.tab2Id,
            binding.tab3Id
        )) {
            // The checked tab is found by matching the button text to the selected league's short
            // name; with no selected league the comparison is against null, so no tab is checked.
            btn.isChecked = btn.text == controller.league()?.tip?.shortName()
        }

        val lm = LinearLayoutManager(AppContext.get()!!)
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = controller.adapter

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                AppContext.get()!!,
                lm.orientation
            )
        )
        // Posted so that the first refresh runs after view setup has finished.
        DispatchQueue.main.post { refresh() }

        // The checked id is mapped only within the current family (skill or fallout), so tabs
        // never switch families; an id with no match leaves tip unchanged. The steps after it push
        // the tip to the controller, reselect a league, redraw and check for a reward message, in
        // that order.
        binding.listicSizeSegment.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                if (tip.isSkill()) {
                    when (checkedId) {
                        R.id.tab0Id -> tip = League.Tip.SkillXS
                        R.id.tab1Id -> tip = League.Tip.SkillS
                        R.id.tab2Id -> tip = League.Tip.SkillL
                    }
                } else if (tip.isFallout()) {
                    when (checkedId) {
                        R.id.tab0Id -> tip = League.Tip.Fallout3
                        R.id.tab1Id -> tip = League.Tip.Fallout4
                        R.id.tab2Id -> tip = League.Tip.Fallout5
                        R.id.tab3Id -> tip = League.Tip.Fallout7
                    }
                }
                controller.tip = tip
                autoSetOwnLeague()
                refresh()
                showOwnedCompetitorMessageIfNeeded()
            }
        }

        binding.joinBtn.setOnClickListener {
            val fragment = JoinLeagueFragment()
            fragment.tip = tip
            fragment.show(AppContext.supportFragmentManager()!!, "join league")
        }
        binding.prevBtn.setOnClickListener {
            prevLeague()
        }
        binding.nextBtn.setOnClickListener {
            nextLeague()

        }
        binding.nextRoundBtn.setOnClickListener {
            closeRoundReward()
        }
    }

    override fun onResume() {
        super.onResume()
        showOwnedCompetitorMessageIfNeeded()
    }

    /**
     * Looks for the league whose index is one lower; when none exists, it wraps to the last list
     * entry. Example: indexes 0, 1 and 2 with 0 selected search for -1, find nothing and take the
     * last entry.
     */
    private fun prevLeague() {
        val leagues = Room.main.leagueRound?.leagues?.get(tip) ?: return
        val currentLeague = controller.league() ?: return

        val prevIndex = currentLeague.index - 1
        val prevLeague = leagues.firstOrNull { it.index == prevIndex } ?: leagues.lastOrNull()

        if (prevLeague != null) {
            controller.leagueId = prevLeague.id
            refresh()
        }
    }

    /**
     * Mirror of prevLeague: index plus one, wrapping to the first list entry when no league has
     * that index.
     */
    private fun nextLeague() {
        val leagues = Room.main.leagueRound?.leagues?.get(tip) ?: return
        val currentLeague = controller.league() ?: return

        val nextIndex = currentLeague.index + 1
        val nextLeague = leagues.firstOrNull { it.index == nextIndex } ?: leagues.firstOrNull()

        if (nextLeague != null) {
            controller.leagueId = nextLeague.id
            refresh()
        }
    }

    /**
     * Hides the panel, then clears finishedRoundMsg locally for each league of the stored tip
     * where the player competes, sending fLeagueClearCompetitorMsg with that tip for each of them.
     */
    private fun closeRoundReward() {
        binding.rewardView.visibility = View.INVISIBLE
        // The tag holds the tip value stored by showOwnedCompetitorMessageIfNeeded when the panel
        // was shown, which can differ from the tab selected now.
        val tipIt = binding.rewardView.tag as Int
        val tip = League.Tip.fromInt(tipIt) ?: return
        val leagues = Room.main.leagueRound?.leagues?.get(tip) ?: return

        for (league in leagues) {
            val competitor = league.competitors[Player.id] ?: continue
            competitor.finishedRoundMsg = null
            WsApi.send(
                MsgFunc.fLeagueClearCompetitorMsg,
                jsonData = JSONObject(mapOf("tip" to tip.value))
            )
        }
    }

    /**
     * The adapter belongs to the longer-lived controller, so it is detached before the view goes
     * away; binding is nulled last so that later callbacks see null and refresh returns early.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    private fun refreshHeader() {
        // Guards calls that arrive from notifications while the fragment is not attached.
        if (!isAdded)
            return
        val round = Room.main.leagueRound
        // The label is bold only when the selected league is one of the player's own leagues in
        // this round.
        val ownLeague = round?.leagues(Player.id)?.firstOrNull { it.id == controller.leagueId }
        if (ownLeague != null) {
            binding.leagueLbl.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.leagueLbl.typeface = Typeface.DEFAULT
        }

        val color = tip.color()
        binding.header.setBackgroundColor(color)
        binding.footer.setBackgroundColor(color)

        val league = controller.league()
        val cfg = ServerInfo.config.lrConfig
        if (league == null || cfg == null) {
            binding.leagueLbl.text = ""
            binding.dayLbl.text = getString(R.string.waiting_for_players_to_join)
        } else {
            if (round!!.activeDays.isNotEmpty()) {
                when (league.tip) {
                    League.Tip.SkillXS, League.Tip.SkillS, League.Tip.SkillL -> {
                        binding.leagueLbl.text = league.longName()
                        // activeDays is indexed by tip value and is zero-based, hence plus one.
                        // Example: a stored value of 4 with ctDaysPerLeague 5 gives day 5 of 5,
                        // the last day, which switches to the countdown.
                        val day = round.activeDays[tip.value] + 1
                        val days = cfg.ctDaysPerLeague[league.tip.value]
                        if (day == days) {
                            val utcNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            val curHour = utcNow.get(Calendar.HOUR_OF_DAY)
                            val curMin = utcNow.get(Calendar.MINUTE)
                            // Countdown to UTC midnight. At 21:00 it shows day and 3 hours; at
                            // 21:15 it shows 24-21-1 = 2 hours and 60-15 = 45 minutes.
                            if (curMin == 0) {
                                binding.dayLbl.text =
                                    getString(R.string.day_h_till_end, day, 24 - curHour)
                            } else {
                                binding.dayLbl.text =
                                    getString(
                                        R.string.day_h_m_till_end,
                                        day,
                                        24 - curHour - 1,
                                        60 - curMin
                                    )
                            }
                        } else
                            binding.dayLbl.text =
                                "${getString(R.string.day)} $day/$days"
                    }

                    // Fallout leagues hide the league label and show the points needed to win and
                    // the reward from firstLeagueRewards indexed by tip value; the wording depends
                    // on whether the player already competes.
                    League.Tip.Fallout3,
                    League.Tip.Fallout4,
                    League.Tip.Fallout5,
                    League.Tip.Fallout7 -> {
                        binding.leagueLbl.visibility = View.GONE
                        val reward = cfg.firstLeagueRewards[tip.value]
                        if (league.competitors[Player.id] != null) {
                            binding.dayLbl.text = getString(
                                R.string.reacch_to_win,
                                league.tip.falloutPointsForWin(),
                                reward.longFormatted()
                            )
                        } else {
                            binding.dayLbl.text = getString(
                                R.string.join_and_win,
                                league.tip.falloutPointsForWin(),
                                reward.longFormatted()
                            )
                        }
                    }

                    else -> {
                        Log.w("LeagueFragment", "Unexpected league type ${this.tip}")
                    }
                }
            } else {
                binding.leagueLbl.text = ""
                binding.dayLbl.text = getString(R.string.waiting_for_players_to_join)
            }
        }

        // Paging buttons appear only when the tip has two or more leagues.
        val nrLeagues = round?.leagues?.get(tip)?.size ?: 0
        if (nrLeagues < 2) {
            binding.prevBtn.visibility = View.GONE
            binding.nextBtn.visibility = View.GONE
        } else {
            binding.prevBtn.visibility = View.VISIBLE
            binding.nextBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing once the view is gone. The footer is hidden as soon as the player competes in
     * any league of this tip, not only the selected one. isFreePlayer is set before the evaluate
     * calls, and requestModelBuild comes after them.
     */
    private fun refresh() {
        if (_binding == null)
            return
        var ownLeague: League? = null
        val round = Room.main.leagueRound
        val leagues = round?.leagues?.get(tip)
        for (l in (leagues ?: listOf())) {
            if (l.competitors[Player.id] != null) {
                ownLeague = l
                break
            }
        }
        if (ownLeague != null) {
            binding.footer.visibility = View.GONE
        } else {
            binding.footer.visibility = View.VISIBLE
        }

        refreshHeader()

        controller.isFreePlayer = Room.main.freePlayers().any { it.id == Player.id }
        controller.evaluateFreeCompetitors()
        controller.evaluateFreeTables()
        controller.evaluatePlayingTables()
        controller.requestModelBuild()
    }

    /**
     * Uses the first league of the current tip where the player's competitor entry has a
     * finishedRoundMsg; returns quietly when there is no round, no leagues or no message.
     */
    private fun showOwnedCompetitorMessageIfNeeded() {
        val round = Room.main.leagueRound ?: return
        val leagues = round.leagues[tip] ?: return

        var ownLeague: League? = null
        for (l in leagues) {
            val own = l.competitors[Player.id] ?: continue
            if (own.finishedRoundMsg != null) {
                ownLeague = l
                break
            }
        }
        val league = ownLeague ?: return
        val own = league.competitors[Player.id]!!
        val message = own.finishedRoundMsg!!

        binding.rewardView.visibility = View.VISIBLE
        // Stores the tip value so that closeRoundReward later clears messages for the same tip.
        binding.rewardView.tag = league.tip.value

        // Position is zero-based in the message; 0 is shown as place 1.
        val position = message.position + 1
        var text = getString(R.string.you_finished_round_on_pos, position, message.points, league.tip.pointSymbol())
        text = when (message.tip) {
            LeagueRoundMsg.Tip.Rise -> {
                text = getString(R.string.congratulations_to, text)
                // For Rise, the entered league's name is appended only when the move went to a
                // smaller league index; Fall and all other message types only wrap the base text.
                if (message.fromLeagueIndex > message.toLeagueIndex) {
                    text + getString(R.string.you_have_enter, "${league.longName()}")
                } else {
                    text
                }
            }

            LeagueRoundMsg.Tip.Fall -> {
                getString(R.string.ops_it_seems, text)
            }

            else ->
                getString(R.string.be_prepared_for, text)
        }
        // The reward line is added only for a positive reward.
        if (message.reward > 0) {
            text += getString(R.string.reward_round, message.reward.longFormatted())
        }
        binding.rewardLbl.text = text
    }


    /**
     * A pong re-renders only the header, so the time-based day text is recomputed without
     * rebuilding the lists.
     */
    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.onLeagueRoundChanged -> onLeagueRoundChanged()
            // The poster of onLeagueJoined must supply a JSONObject, or the cast throws.
            NotificationName.onLeagueJoined -> onLeagueJoined(obj as JSONObject)
            NotificationName.onRoomInfo -> refresh()
            NotificationName.playerFriendsChanged -> refresh()
            NotificationName.wsDidReceivePong -> refreshHeader()
            else -> Log.w("LeagueFragment", "Notification $name not handled")
        }
    }

    private fun onLeagueRoundChanged() {
        // Runs only when a selected id no longer resolves to a league; a valid selection is kept.
        // Choosing the player's own league also checks for a finished-round message.
        if (controller.leagueId != null && controller.league() == null) {
            // The selected league is gone: prefer the player's own league, else the first one.
            val own = Room.main.leagueRound?.leagues?.get(tip)
                ?.firstOrNull { it.competitors[Player.id] != null }
            if (own != null) {
                controller.leagueId = own.id
                showOwnedCompetitorMessageIfNeeded()
            } else {
                controller.leagueId =
                    Room.main.leagueRound?.leagues?.get(tip)?.firstOrNull()?.id
            }
        }
        refresh()
    }

    // Switch to the player's league after a short delay
    private fun onLeagueJoined(data: JSONObject) {
        // Joins for other tips are ignored.
        val tip = League.Tip.fromInt(data.getInt("tip")) ?: return
        if (tip != this.tip)
            return
        // After 3000 ms it selects the league that now lists the player; if none does, the
        // selection stays unchanged, and refresh returns early if the view is gone by then.
        DispatchQueue.main.postDelayed({
            val league = Room.main.leagueRound?.leagues?.get(tip)
                ?.firstOrNull { it.competitors[Player.id] != null } ?: return@postDelayed
            controller.leagueId = league.id
            refresh()
        }, 3000)
    }
}
