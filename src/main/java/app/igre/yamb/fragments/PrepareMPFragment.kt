/*
 * Lets the player set up and create a multiplayer table, then shows a waiting list while others
 * join. onViewCreated reads the optional league, registers for four notifications and wires
 * segment groups that save each choice straight into Prefs, while dice shape, privacy, material
 * and the bet stay in this fragment or its companion. create() checks the combination, switches
 * the screen to the waiting view and sends fCreateTable over WsApi; later notifications refresh
 * the controller's table or navigate away. Observers live from onViewCreated to onDestroyView, and
 * onDestroy sends fLeaveTable unless a dismissToMain notification cleared leaveOnDestroy first.
 */
package app.igre.yamb.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.PrepareMpFragmentBinding
import app.igre.yamb.extensions.setBit
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.League
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MatchLeaveReason
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import app.igre.yamb.views.DiceSurfaceView

import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.json.JSONObject

class PrepareMPFragment : Fragment(), NotificationObserver {
    private var _binding: PrepareMpFragmentBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; code that can run
     * after the view is gone, such as delayed callbacks, uses _binding instead.
     */
    private val binding get() = _binding!!
    private var diceSurfaceView: DiceSurfaceView? = null
    private var isPrivate: Boolean = false
    /**
     * Stays null for a normal match; when set, create() sends it as "li" and forces two players.
     */
    var leagueId: String? = null
    private val args: PrepareMPFragmentArgs by navArgs()
    /**
     * Starts from the player's saved material and is copied back to Player.diceMat only in
     * create(), so cycling materials without creating a table leaves the saved choice unchanged.
     */
    private var currentDiceMat: DiceMaterial = Player.diceMat
    /**
     * Cleared only by dismissToMain, which stops onDestroy from sending a leave message.
     */
    private var leaveOnDestroy = true
    private var diceShape: DiceShape = DiceShape.cube
    /**
     * Built on first use in onViewCreated; it holds the list adapter and the set of players who
     * ignored an invitation.
     */
    private val controller by lazy { PrepareMPController() }


    companion object {
        /**
         * Shared by every instance, so the last bet is offered again the next time the screen
         * opens; onViewCreated resets it to 0 if the player no longer has that many diamonds.
         */
        var bet: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentName = this::class.simpleName
        Log.d("FragmentLifecycle", "Fragment instanciran: $fragmentName")
        FirebaseCrashlytics.getInstance().log("Fragment instanciran: $fragmentName")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = PrepareMpFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        leagueId = args.leagueId
        // The navigation argument carries the text "null" when no league was chosen, so that text
        // is turned back into a real null before the controller gets it.
        if (leagueId == "null") leagueId = null
        controller.leagueId = leagueId
        NotificationCenter.addObserver(
            this,
            NotificationName.dismissToMain
        )
        NotificationCenter.addObserver(
            this,
            NotificationName.onRoomInfo
        )
        NotificationCenter.addObserver(
            this,
            NotificationName.playerFriendsChanged
        )
        NotificationCenter.addObserver(
            this,
            NotificationName.invitationIgnored
        )
        // A league fixes the player count (create() sends 2), so that segment is hidden; the
        // league type may also fix the sheet size, which is then stored in Prefs with its segment
        // hidden. Other types keep the size choice and only log a warning. If the round or league
        // is not found, only the player-count segment is hidden.
        if (leagueId != null) {
            binding.playersCtSegment.isGone = true
            val leagueRound = Room.main.leagueRound
            if (leagueRound != null) {
                val league = leagueRound.league(leagueId!!)
                if (league != null) {
                    when (league.tip) {
                        League.Tip.SkillXS -> {
                            binding.listicSizeSegment.isGone = true
                            Prefs.mpCreateListicSize = ListicSize.extraSmall.value
                        }

                        League.Tip.SkillS -> {
                            binding.listicSizeSegment.isGone = true
                            Prefs.mpCreateListicSize = ListicSize.small.value
                        }

                        League.Tip.SkillL -> {
                            binding.listicSizeSegment.isGone = true
                            Prefs.mpCreateListicSize = ListicSize.large.value
                        }

                        else -> {
                            Log.w("PrepareMPFragment", "Invalid league")
                        }
                    }

                }
            }
        }

        binding.createMatchBtn.setOnClickListener {
            create()
        }

        binding.diceTexBtn.setOnClickListener {
            // Cycles through owned materials: with three owned and the current one at index 2, (2
            // + 1) % 3 wraps to 0; a current material missing from the list gives index -1 and so
            // starts at 0.
            val diceMats = Player.ownedDiceMaterials()
            val idx = diceMats.indexOf(currentDiceMat.id)
            val nextIdx = (idx + 1) % diceMats.size
            currentDiceMat = DiceMaterial.byId(diceMats[nextIdx])!!
            Room.main.players[Player.id]?.diceMat = currentDiceMat
            // refreshDice builds a view only when diceSurfaceView is null, so the old view is
            // removed and the field cleared to force a rebuild with the new material.
            binding.diceFrameLayout.removeAllViews()
            diceSurfaceView = null;
            refreshDice()
        }

        binding.lockBtn.setOnClickListener {
            isPrivate = !isPrivate
            updatePrivateBtn()
        }

        binding.waitView.isGone = true
        binding.recyclerView.isGone = true

        if (bet > Player.diamonds) bet = 0
        binding.betField.setText("\uD83D\uDC8E" + bet)

        binding.betField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Text that is not a number leaves bet unchanged; a number is clamped to
            // 0..Player.diamonds, so with 50 diamonds typing 120 stores 50. The text shown in the
            // field is not rewritten.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // the field shows a diamond prefix in front of the number
                val amount =
                    s.toString().replace("\uD83D\uDC8E", "").toIntOrNull()
                if (amount != null) bet = maxOf(
                    0,
                    minOf(amount, Player.diamonds)
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Returns the insets unchanged, so nothing is consumed here.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            insets
        }

        // Like the other segment listeners, this acts only on the checked event, so the uncheck of
        // the previous button is ignored; each choice is saved in Prefs at once, not when the
        // table is created.
        binding.diceCountSegment.addOnButtonCheckedListener { g, id, isChecked ->
            if (isChecked) {
                when (id) {
                    R.id.fiveDiceId -> Prefs.mpCreateDiceNum = 5
                    R.id.sixDiceId -> Prefs.mpCreateDiceNum = 6
                }
            }
        }

        binding.listicSizeSegment.addOnButtonCheckedListener { g, id, isChecked ->
            if (isChecked) {
                when (id) {
                    R.id.sizeLId -> Prefs.mpCreateListicSize = ListicSize.large.value
                    R.id.sizeMId -> Prefs.mpCreateListicSize = ListicSize.medium.value
                    R.id.sizeSId -> Prefs.mpCreateListicSize = ListicSize.small.value
                    R.id.sizeXSId -> Prefs.mpCreateListicSize = ListicSize.extraSmall.value
                    R.id.sizeCId -> Prefs.mpCreateListicSize = ListicSize.colored.value
                }
            }
        }

        binding.turnDurationSegment.addOnButtonCheckedListener { g, id, isChecked ->
            if (isChecked) {
                when (id) {
                    R.id.turn20sId -> Prefs.mpCreateTurnDuration = 20
                    R.id.turn30sId -> Prefs.mpCreateTurnDuration = 30
                    R.id.turn40sId -> Prefs.mpCreateTurnDuration = 40
                    R.id.turn60sId -> Prefs.mpCreateTurnDuration = 60
                }
            }
        }

        // Unlike the other choices, the shape is kept only in this fragment, and the dice preview
        // is rebuilt at once to show it.
        binding.diceShapeSegment.addOnButtonCheckedListener { g, id, isChecked ->
            if (isChecked) {
                when (id) {
                    R.id.cube -> diceShape = DiceShape.cube
                    R.id.octahedron -> diceShape = DiceShape.octahedron
                    R.id.tetrahedron -> diceShape = DiceShape.tetrahedron
                }
                binding.diceFrameLayout.removeAllViews()
                diceSurfaceView = null;
                refreshDice()
            }
        }

        binding.playersCtSegment.addOnButtonCheckedListener { g, id, isChecked ->
            if (isChecked) {
                when (id) {
                    R.id.p2Id -> Prefs.mpCreateCtTotalPlayers = 2
                    R.id.p3Id -> Prefs.mpCreateCtTotalPlayers = 3
                    R.id.p4Id -> Prefs.mpCreateCtTotalPlayers = 4
                    R.id.p5Id -> Prefs.mpCreateCtTotalPlayers = 5
                }

            }
        }




        // The list stays hidden until create() shows it.
        val layoutManager = LinearLayoutManager(AppContext.get()!!)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = controller.adapter
            addItemDecoration(
                DividerItemDecoration(
                    AppContext.get()!!, layoutManager.orientation
                )
            )

        }
        // Sets every control from the stored or current values before the preview is built and the
        // table filled.
        updateDiceShapeBtn()
        updateDiceCountBtn()
        updateSizeBtn()
        updatePrivateBtn()
        updatePlayersCtBtns()
        updateTurnDurationBtn()
        refreshDice()
        controller.updateTable()
    }


    /**
     * The else branch takes any other DiceShape value and leaves the segment unchanged.
     */
    private fun updateDiceShapeBtn() {
        when (diceShape) {
            DiceShape.cube -> binding.diceShapeSegment.check(R.id.cube)
            DiceShape.octahedron -> binding.diceShapeSegment.check(R.id.octahedron)
            DiceShape.tetrahedron -> binding.diceShapeSegment.check(R.id.tetrahedron)
            else -> {}
        }
    }

    /**
     * A stored value other than 5 or 6 leaves no button checked; updatePlayersCtBtns and
     * updateTurnDurationBtn follow the same rule for their values.
     */
    private fun updateDiceCountBtn() {
        when (Prefs.mpCreateDiceNum) {
            5 -> binding.diceCountSegment.check(R.id.fiveDiceId)
            6 -> binding.diceCountSegment.check(R.id.sixDiceId)
        }
    }

    private fun updateSizeBtn() {
        // The stored value must map to a ListicSize, otherwise the !! throws.
        val size = ListicSize.fromInt(Prefs.mpCreateListicSize)
        binding.listicSizeSegment.check(size!!.resId())
    }

    /**
     * Toggled by the lock button; while private, the label says that only invited players can
     * play.
     */
    private fun updatePrivateBtn() {
        if (isPrivate) {
            binding.lockBtn.text = "\uD83D\uDD12"
            binding.lockInfoLbl.isVisible = true
            binding.lockInfoLbl.text = getString(R.string.only_invited_players_can_play)

        } else {
            binding.lockBtn.text = "\uD83D\uDD13"
            binding.lockInfoLbl.isGone = true
        }
    }

    private fun updatePlayersCtBtns() {
        when (Prefs.mpCreateCtTotalPlayers) {
            2 -> binding.playersCtSegment.check(R.id.p2Id)
            3 -> binding.playersCtSegment.check(R.id.p3Id)
            4 -> binding.playersCtSegment.check(R.id.p4Id)
            5 -> binding.playersCtSegment.check(R.id.p5Id)
        }
    }

    /**
     * Creates a preview only when none exists, and skips it entirely when the current player has
     * no entry in Room.main.players. The selection and rotation are posted 100 ms after setup
     * instead of being applied straight away.
     */
    private fun refreshDice() {
        if (diceSurfaceView == null) {
            val me = Room.main.players[Player.id] ?: return
            diceSurfaceView = DiceSurfaceView(AppContext.get())
            binding.diceFrameLayout.addView(diceSurfaceView)
            diceSurfaceView?.setup(listOf(me), Player.id, 2, 0, diceShape, 1.5f)
            DispatchQueue.main.postDelayed({
                val sel =
                    0.setBit(1)
                diceSurfaceView?.updateDiceSelection(Player.id, sel)
                diceSurfaceView?.randomRotate(Player.id)
            }, 100)
        }
    }

    /**
     * The checks run in order, and the first failure shows a warning and returns before any UI
     * change or network call: a colored sheet needs cube dice, and tetrahedron dice need exactly
     * five. For example, octahedron dice with a colored sheet stop at the first check; tetrahedron
     * with six dice and a medium sheet stop at the second.
     */
    fun create() {
        val diceNum = Prefs.mpCreateDiceNum
        val listicSize = Prefs.mpCreateListicSize
        val turnDuration = Prefs.mpCreateTurnDuration
        val totalPlayers = Prefs.mpCreateCtTotalPlayers

        if (diceShape != DiceShape.cube && listicSize == ListicSize.colored.value) {
            PopupMsg(
                "C table can be played only with cube shape dice",
                PopupMsg.Level.warning
            ).show()
            return
        }
        if (diceShape == DiceShape.tetrahedron && diceNum != 5) {
            PopupMsg(
                "Tetrahedron game can be played only with 5 dice",
                PopupMsg.Level.warning
            ).show()
            return
        }
        binding.stackView.isGone = true
        binding.waitView.isVisible = true
        binding.recyclerView.isVisible = true
        // The chosen material becomes the player's saved one only once the table is requested.
        Player.diceMat = currentDiceMat
        val data = JSONObject(
            mapOf(
                "dn" to diceNum,
                "ls" to listicSize,
                "ds" to diceShape.value,
                "td" to turnDuration,
                "bet" to bet,
                "pri" to isPrivate,
                "psid" to listOf(Player.id),
                "ctp" to totalPlayers
            )
        )
        // put replaces the earlier "ctp", so a league table is always sent for two players
        // whatever Prefs holds.
        if (leagueId != null) {
            data.put("li", leagueId)
            data.put("ctp", 2)
        }
        WsApi.send(MsgFunc.fCreateTable, jsonData = data)
        // When firebaseAnalytics is null, no event is logged.
        AppContext.firebaseAnalytics?.logEvent("create_table") {
            param("dice_num", diceNum.toLong())
            param("is_private", isPrivate.toString())
            param("listic_size", listicSize.toLong())
            param("bet", bet.toLong())
        }
    }

    private fun updateTurnDurationBtn() {
        when (Prefs.mpCreateTurnDuration) {
            20 -> binding.turnDurationSegment.check(R.id.turn20sId)
            30 -> binding.turnDurationSegment.check(R.id.turn30sId)
            40 -> binding.turnDurationSegment.check(R.id.turn40sId)
            60 -> binding.turnDurationSegment.check(R.id.turn60sId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver calls in onViewCreated, so no notification reaches a fragment
        // without a view; the binding is then cleared.
        NotificationCenter.removeObserver(this)
        _binding = null
    }

    /**
     * If the player still sits at a table when the fragment is destroyed, and no dismiss-to-main
     * notification arrived, the server is told they left for the ViewDidDissapear reason. This
     * happens whether or not a match was created from this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        val tableInfo = Room.main.findTableInfo(Player.id)
        if (leaveOnDestroy && tableInfo != null) {
            val reason =
                MatchLeaveReason.ViewDidDissapear
            // Sends both the reason text and its numeric value for the same leave reason.
            val data = JSONObject(
                mapOf(
                    "table_id" to tableInfo.id,
                    "player_left_id" to Player.id,
                    "reason" to reason.reason(),
                    "mlr" to reason.value
                )
            )
            WsApi.send(
                MsgFunc.fLeaveTable,
                jsonData = data
            )

        }
        val fragmentName = this::class.simpleName
        Log.d("FragmentLifecycle", "Fragment destroy: $fragmentName")
        FirebaseCrashlytics.getInstance().log("Fragment destroy: $fragmentName")
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.dismissToMain -> {
                // The screen is closing through navigation here, so onDestroy must not also send
                // fLeaveTable.
                leaveOnDestroy = false
                findNavController().navigateUp()
            }

            // Room info and friend-list changes both just redraw the controller's table.
            NotificationName.onRoomInfo -> {
                controller.updateTable()
            }

            NotificationName.playerFriendsChanged -> {
                controller.updateTable()
            }

            NotificationName.invitationIgnored -> {
                // The sender must pass the recipient id as a String; any other object makes the
                // cast throw.
                invitationIgnored(obj as String)
            }

            else -> {}
        }
    }


    /**
     * Records the id so the controller's table can reflect it, then shows a message naming the
     * player for three seconds before restoring the waiting text. An unknown recipient is still
     * recorded, but no message appears. Both text updates go through _binding, so they do nothing
     * if the view was destroyed in the meantime.
     */
    private fun invitationIgnored(recipientId: String) {
        controller.playersIgnoredInvitation.add(recipientId)
        controller.updateTable()
        val recipient = Room.main.players[recipientId] ?: return
        _binding?.let {
            it.waitingLabel.text = getString(R.string.alias_ignores_your_invitation, recipient.alias)
        }

        DispatchQueue.main.postDelayed({
            _binding?.let {
                it.waitingLabel.text = getString(R.string.waiting_for_opponent_player)
            }

        }, 3000)
    }

    override fun onResume() {
        super.onResume()
        // Passes the fragment's resume and pause on to the dice preview, if one exists.
        diceSurfaceView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        diceSurfaceView?.onPause()
    }
}
