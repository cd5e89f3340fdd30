/*
 * Shows a player profile: either the current player's own editable profile, or another player's
 * read-only profile with a friendship switch. The first non-null playerId picks the mode and
 * subscribes to the matching notifications. refresh then fills the labels, the goods tiles in rows
 * of three, the badges and the dice view from Player or PlayerProfile, and onNotification re-runs
 * parts of it as data changes. Alias, avatar, flag and birthday edits go through dialogs whose
 * delegate callbacks write to Player and send updates to the server. A diamonds history chart is
 * fetched in the background and merged into the shared cachedLogDiamonds before drawing.
 */
package app.igre.yamb.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.ScannerQrActivity
import app.igre.yamb.adapters.BadgesAdapter
import app.igre.yamb.databinding.GoodViewBinding
import app.igre.yamb.databinding.ProfileFragmentBinding
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.iterator
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.setBit
import app.igre.yamb.extensions.shortedVrijeme
import app.igre.yamb.model.Avatar
import app.igre.yamb.model.ConnectPlayer
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DiamondsXValueFormatter
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.LogPlayerDiamonds
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.PlayerProfile
import app.igre.yamb.model.PopupCenterMsg
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.model.cachedLogDiamonds
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.ServerAPI
import app.igre.yamb.services.ShopHelper
import app.igre.yamb.services.WsApi
import app.igre.yamb.services.ucitajListuIzResursa
import app.igre.yamb.views.DiceSurfaceView
import app.igre.yamb.views.GoodView

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import androidx.core.graphics.ColorUtils

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns the tallest child, keeping the first one on ties. Returns null when there are no
 * children or every height is 0, as before layout, because only heights above the starting 0 are
 * taken.
 */
fun findHighestChild(linearLayout: LinearLayout): View? {
    val childCount = linearLayout.childCount
    var highestView: View? = null
    var maxHeight = 0

    // Iterate through each child to find the one with the highest height
    for (i in 0 until childCount) {
        val child = linearLayout.getChildAt(i)
        val childHeight = child.height
        // Compare current child's height with maxHeight
        if (childHeight > maxHeight) {
            maxHeight = childHeight
            highestView = child
        }
    }

    return highestView
}

class ProfileFragment : Fragment(), NotificationObserver,
    EmojiPickerDelegate, BirthdayPickerFragmentDelegate, EditAvatarDialogFragmentDelegate {

    /**
     * Created once by refreshDice and cleared in onDestroyView, so a new view builds a new one.
     */
    var diceSurfaceView: DiceSurfaceView? = null
    /**
     * Amount labels captured while laying out the goods tiles, so the update methods can change
     * the text without rebuilding. They stay null until a tile with that symbol is built.
     */
    var pretzelsLbl: TextView? = null
    var diamondsLbl: TextView? = null
    var eloLbl: TextView? = null
    /**
     * Assigned each time the alias dialog opens; the dialog's OK handler reads it.
     */
    private lateinit var editAlias: EditText
    /**
     * The value is accepted only while the field is still null, so observers are registered at
     * most once. refresh returns early before the fragment is attached, which is why onViewCreated
     * calls it again.
     */
    var playerId: String? = null
        set(value) {
            if (field == null) {
                field = value
                refresh()
                // The own profile listens for currency, flag, dice and account-connect events.
                // Another player's profile listens for player list, pong, note and friendship
                // changes.
                if (field == Player.id) {
                    NotificationCenter.addObserver(this, NotificationName.playerDiamondsChanged)
                    NotificationCenter.addObserver(this, NotificationName.playerPretzelsChanged)
                    NotificationCenter.addObserver(this, NotificationName.playerEloChanged)
                    NotificationCenter.addObserver(this, NotificationName.playerFlagChanged)
                    NotificationCenter.addObserver(this, NotificationName.playerFavDiceChanged)
                    NotificationCenter.addObserver(this, NotificationName.onConnectGoogleId)
                    NotificationCenter.addObserver(this, NotificationName.onConnectQR)

                } else {
                    NotificationCenter.addObserver(this, NotificationName.onPlayersChanged)
                    NotificationCenter.addObserver(this, NotificationName.wsDidReceivePong)
                    NotificationCenter.addObserver(this, NotificationName.onGetPlayerNote)
                    NotificationCenter.addObserver(this, NotificationName.playerFriendsChanged)
                }
            }
        }

    private var _binding: ProfileFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the backing field is null outside
     * that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The edit button's context menu offers alias, avatar and flag edits, and a plain click
        // opens it through the main activity.
        registerForContextMenu(binding.editAliasBtn)
        binding.editAliasBtn.setOnClickListener {
            AppContext.mainActivity?.openContextMenu(it)
        }
        binding.googleSignInBtn.setOnClickListener {
            AppContext.mainActivity?.signInWithGoogle()
        }
        binding.getMoreDiamondsBtn.setOnClickListener {
            val daijem = SuggestBuyFragment()
            daijem.msg = getString(R.string.get_more_diamonds)
            daijem.show(childFragmentManager, "suggest buy")
        }
        // playerId is the profile being viewed; the button is hidden for the own profile and for
        // banned players.
        binding.giveDiamondsBtn.setOnClickListener {
            ShopHelper.giveDiamonds(playerId)
        }
        binding.editBirthdayBtn.setOnClickListener {
            editBirthday()
        }
        binding.btnDeleteMe.setOnClickListener {
            showAlertForDeletingProfile()
        }
        binding.oldDeviceId.setOnClickListener {
            showQr()
        }
        binding.scanQrCode.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Scan QR Code")
                .setMessage("You can transfer old profile to this device by scanning QR code from old device")
                .setPositiveButton("Scan") { dialog, which ->
                    val intent = Intent(requireContext(), ScannerQrActivity::class.java)
                    startActivity(intent)
                }
                .setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()
                }
                .create()
                .show()
            }

        // Badges are laid out five per row; refresh fills the adapter through update.
        val columns = 5
        val layoutManager = GridLayoutManager(context, columns)
        val adapter = BadgesAdapter(0)
        binding.badgesStack.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        // The chart fetch returns early until _binding exists, so it has to start here rather than
        // in the playerId setter.
        setupDiamondsGraph()
        refresh()
    }
    override fun onDestroyView() {
        // Unregistered before the binding is cleared, while editAliasBtn is still reachable.
        unregisterForContextMenu(binding.editAliasBtn)
        super.onDestroyView()
        // Observers are dropped with the view, so notifications stop once the binding is gone.
        NotificationCenter.removeObserver(this)
        diceSurfaceView = null
        _binding = null
    }
    private fun refresh() {
        // Skipped until the fragment is attached; onViewCreated calls it again.
        if(!isAdded) return
        // The listener is detached before isChecked is set below, so those programmatic changes do
        // not fire toggleFriend. It is reattached near the end.
        binding.friendSwitch.setOnCheckedChangeListener(null)
        binding.friendSwitch.isEnabled = true
        val goods = mutableListOf<GoodView.Attrs>()
        if (playerId == Player.id) { // current player
            if (Player.blacklisted || Player.isBannedNow()) {
                binding.editAliasBtn.visibility = View.GONE
            }
            binding.playerNameLbl.text = Player.alias
            binding.playerNameLbl.setTextColor(Color.WHITE)
            // Diamonds, pretzels and elo tiles are always shown. Bombs and trophies appear only
            // when positive, and fair play only when its text is non-empty.
            goods.add(GoodView.Attrs(Player.diamonds.longFormatted(), "💎", Player.rankingD, Color.WHITE))
            goods.add(GoodView.Attrs(Player.pretzels.longFormatted(), "🥨", Player.rankingP, Color.WHITE))
            goods.add(GoodView.Attrs("${Player.eloNormalized()}️", "⭐️", Player.rankingE, Color.WHITE))
            if (Player.bombs > 0) {
                goods.add(GoodView.Attrs("${Player.bombs}", "💣️", Player.rankingB, Color.WHITE))
            }
            if (Player.trophies > 0) {
                goods.add(GoodView.Attrs("${Player.trophies}", "🏆", Player.rankingT, Color.WHITE))
            }
            if (Player.fairPlay.isNotEmpty()) {
                goods.add(GoodView.Attrs(Player.fairPlay, "🤝", -2, Color.WHITE))
            }
            binding.avatarView.avatarId = Player.avatarId
            binding.flagLbl.text = Player.flag
            binding.lastTimeActiveLbl.setTextColor(Color.WHITE)
            binding.friendSwitch.setTextColor(Color.WHITE)
            binding.friendSwitch.visibility = View.GONE
            binding.lastTimeActiveLbl.visibility = View.GONE
            binding.signDescLbl.visibility = View.VISIBLE
            // The birthday row survives only for a signed-in player with no birthday yet. No gmail
            // hides it here, and a set birthday hides it below.
            if (Player.gmail == null) {
                binding.signDescLbl.text = getString(R.string.sign_in_to_chat_)
                binding.birthdayStack.visibility = View.GONE
            } else {
                binding.signDescLbl.text = "You are signed in as ${Player.gmail ?: ""}"
            }
            binding.giveDiamondsBtn.visibility = View.GONE
            if (Player.birthday != null) {
                binding.birthdayStack.visibility = View.GONE
            }
            (binding.badgesStack.adapter as BadgesAdapter).update(Player.badges)
        }
        else if (playerId != null) {
            // These own-profile actions are hidden for any other player, even before a cached
            // profile is found.
            binding.btnDeleteMe.visibility = View.GONE
            binding.scanQrCode.visibility = View.GONE
            binding.oldDeviceId.visibility = View.GONE
            // Everything else for another player depends on a cached PlayerProfile; without one,
            // only the buttons hidden above and below change.
            PlayerProfile.all?.get(playerId!!)?.let { pp ->
                binding.birthdayStack.visibility = View.GONE
                if (Player.dontPlayWithPlayers.contains(pp.id)) {
                    view?.setBackgroundColor(android.graphics.Color.valueOf(0x22ff0000).toArgb())
                }
                binding.editAliasBtn.visibility = View.GONE
                binding.signDescLbl.visibility = View.GONE
                if (ServerInfo.dynConfig.adminId == playerId) {
                    binding.friendSwitch.visibility = View.GONE
                }
                binding.avatarView.avatarId = pp.avatarId
                hideAuthBtns()
                // The name label is hidden for other players, but its text is still set.
                binding.playerNameLbl.visibility = View.GONE
                binding.playerNameLbl.text = pp.alias
                binding.flagLbl.text = pp.flag
                if (pp.isBannedNow()) {
                    binding.giveDiamondsBtn.visibility = View.GONE
                }
                val textColor = context?.getColor(R.color.dark_gray) ?: Color.DKGRAY
                goods.add(GoodView.Attrs(pp.diamonds.longFormatted(), "💎", pp.rankingD, textColor))
                goods.add(GoodView.Attrs(pp.pretzels.longFormatted(), "🥨", pp.rankingP, textColor))
                goods.add(GoodView.Attrs("${pp.eloNormalized()}️", "⭐️", pp.rankingE, textColor))
                if (pp.bombs > 0) {
                    goods.add(GoodView.Attrs("${pp.bombs}", "💣️", pp.rankingB, textColor))
                }
                if (pp.trophies > 0) {
                    goods.add(GoodView.Attrs("${pp.trophies}", "🏆", pp.rankingT, textColor))
                }
                if (pp.fairPlay.isNotEmpty()) {
                    goods.add(GoodView.Attrs(pp.fairPlay, "🤝", -2, textColor))
                }
                // Maps the friendship state to the switch's text and checked state. A rejection by
                // the other side also disables the switch, and no entry shows an unchecked Friend
                // switch.
                var frienship = Player.friendships[playerId!!]
                frienship?.let { f ->
                    when(f) {
                        Friendship.RequestedByMe -> {
                            binding.friendSwitch.text = "Friend request has been sent from you"
                            binding.friendSwitch.isChecked = true
                        }
                        Friendship.RequestedByOther -> {
                            binding.friendSwitch.text = "Player requested to be friends. Approve?"
                            binding.friendSwitch.isChecked = false
                        }
                        Friendship.ApprovedByAny -> {
                            binding.friendSwitch.text = "Friend"
                            binding.friendSwitch.isChecked = true
                        }
                        Friendship.RejectedByMe -> {
                            binding.friendSwitch.text = "Friendship is rejected by me"
                            binding.friendSwitch.isChecked = false
                        }
                        Friendship.RejectedByOther -> {
                            binding.friendSwitch.text = "Your friendship request is rejected"
                            binding.friendSwitch.isChecked = true
                            binding.friendSwitch.isEnabled = false
                        }
                    }
                } ?: run {
                    binding.friendSwitch.text = "Friend"
                    binding.friendSwitch.isChecked = false
                }
                // Visibility of the activity label is decided separately, because pong
                // notifications re-run only that part.
                refreshLastTimeActive()
                (binding.badgesStack.adapter as BadgesAdapter).update(pp.badges)
            }
            binding.getMoreDiamondsBtn.visibility = View.GONE
        }
        if (ServerInfo.dynConfig.adminId == playerId) {
            // The admin's profile gets an extra tile coloured like the first tile, or gray when
            // there are no tiles.
            goods.add(GoodView.Attrs("Game", "🧰", -3, goods.firstOrNull()?.textColor ?: Color.GRAY))
        }
        // Rows are rebuilt from scratch on every refresh, so old tiles and listeners are
        // discarded.
        binding.goodsStack.removeAllViews()
        var currentRoot: LinearLayout? = null
        // Tiles wrap into horizontal rows of three. Indexes 0 to 2 fill row one and 3 to 5 row
        // two, so seven tiles give three rows with one tile in the last.
        goods.forEachIndexed { index, attrs ->
            if (index % 3 == 0) {
                currentRoot = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
                binding.goodsStack.addView(currentRoot)
            }
            // Inflated unattached and then added to the current row below, so each row's layout
            // params come from the LinearLayout.
            GoodViewBinding.inflate(layoutInflater, currentRoot, false).root.also { gv ->
                gv.update(attrs)
                gv.setOnClickListener {
                    // Tapping a tile shows a long description chosen by its symbol; an unknown
                    // symbol gives an empty text.
                    var description = when(attrs.symbol) {
                        "⭐️" -> "Stars represent an ELO rating system.\n\nThe crucial feature of Elo rating system is this: beating a higher-rated opponent gives you more points than beating one with a lower rating. Similarly, when you lose to a player with a lower Elo score, your rating will decrease more than if the opponent had a higher initial rating.\n\nTo make progress you must be better than yourself, better then expected. Once you reach Your skill level, you probably will stay there.\nELO ranking system is used also for ranking professional chess players"
                        "🧰" -> "This is a game administrator.\nYou can ask him anything about a game, give suggestions, critics, ideas... but he will not respond immediately because he is coding some new cool things and don't have time. If You have a big problem then rather send a mail to get earlier response."
                        "🥨" -> "How many times someone has been a winner in multiplayer game.\nIt is actaully measure for player experience."
                        "💣️" -> "How many times has someone been a winner in a fallout competition."
                        "🏆" -> "How many times has someone been a winner in a skill league."
                        "🤝" -> "It is measure for fair play.\nFor example 5/7 means that player has played totally 7 games against other players and he interrupted the game 2 times."
                        "💎" -> "The measure for power in competitive world.\nDiamonds get their brilliance from three things: reflection, refraction and dispersion. Diamonds are not emitting light so You dont need it to show world your real light."
                        else -> ""
                    }
                    PopupCenterMsg(description, attrs.symbol).also {
                        it.duration = 120
                        it.bigTextOnTop = true
                        it.show()
                    }
                }
                currentRoot!!.addView(gv)
                // Labels are captured for any profile, but the update methods change them only
                // when viewing the current player.
                when(attrs.symbol) {
                    "💎" -> { diamondsLbl = gv.binding.amountLbl }
                    "🥨" -> { pretzelsLbl = gv.binding.amountLbl }
                    "⭐️" -> { eloLbl = gv.binding.amountLbl }
                }
            }
            // Set the GoodView height to match the highest child in the LinearLayout
        }
        // Heights are known only after layout, so equalising runs in a posted callback. It checks
        // _binding because the view may already be destroyed. Each row's children get the tallest
        // child's height, and a row whose children all measure 0 is left unchanged.
        binding.goodsStack.post {
            if(_binding == null)return@post
            for (j in 0 until binding.goodsStack.childCount) {
                val linearLayout = binding.goodsStack.getChildAt(j) as LinearLayout
                    val maxHeight = findHighestChild(linearLayout)?.height
                    if(maxHeight != null){
                        for (i in 0 until linearLayout.childCount) {
                            val child = linearLayout.getChildAt(i)
                            val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                            layoutParams.height = maxHeight
                            child.layoutParams = layoutParams
                        }
                    }
            }
        }
        // Reattached only after every programmatic change to the switch above.
        binding.friendSwitch.setOnCheckedChangeListener { compoundButton, toggled ->
            toggleFriend(toggled)
        }
        // The sign-in button is hidden for anyone once the current player has a gmail.
        if (Player.gmail != null) {
            hideAuthBtns()
        }
        // Runs on every refresh but builds the dice only once per view.
        refreshDice()
    }
    /**
     * Each item opens its own editor; returning true marks the click as handled.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu.add(R.string.alias).apply {
            setOnMenuItemClickListener{
                editNameInPopup()
                true
            }
        }
        menu.add(R.string.avatar).apply {
            setOnMenuItemClickListener{
                editAvatar()
                true
            }
        }
        menu.add(R.string.flag).apply {
            setOnMenuItemClickListener{
                editFlag()
                true
            }
        }
        super.onCreateContextMenu(menu, v, menuInfo)
    }
    /**
     * Hidden by default, and shown only for another player's cached profile that does not hide
     * activity. A player in Room.main.activePlayers, or last active less than a minute ago, reads
     * as active now; otherwise the formatted last time is shown. The own profile and a null
     * playerId both return early.
     */
    private fun refreshLastTimeActive() {
        binding.lastTimeActiveLbl.visibility = View.GONE
        playerId?.let { pId ->
            if (pId == Player.id) return
        } ?: return
        PlayerProfile.all[playerId!!]?.let { pp ->
            if (pp.options.hasFlag(PlayerOptions.hideLastTimeActive.value)) {
                return
            }
            if (Room.main.activePlayers.contains(playerId!!)) {
                binding.lastTimeActiveLbl.visibility = View.VISIBLE
                binding.lastTimeActiveLbl.text = getString(R.string.active_now)
            } else {
                pp.lastTimeActive?.let { lt ->
                    binding.lastTimeActiveLbl.visibility = View.VISIBLE
                    // 60000 ms is one minute: a timestamp 30 s old is not before now minus 60 s,
                    // so it reads as active now.
                    if (!lt.before(Date(Date().time - 60000))) {
                        binding.lastTimeActiveLbl.text = getString(R.string.active_now)
                    } else {
                        binding.lastTimeActiveLbl.text =
                            getString(R.string.last_time_was_active) + ": " + lt.shortedVrijeme()
                    }
                }
            }
        }
    }
    private fun hideAuthBtns() {
        binding.googleSignInBtn.visibility = View.GONE
    }
    private fun updateDiamonds() {
        // Each update method changes a label only when the current player's own profile is shown,
        // and does nothing if that label was never built.
        if (playerId != Player.id) return
        diamondsLbl?.text = Player.diamonds.longFormatted()
    }
    private fun updatePretzels() {
        if (playerId != Player.id) return
        pretzelsLbl?.text = Player.pretzels.longFormatted()
    }
    private fun updateElo() {
        if (playerId != Player.id) return
        eloLbl?.text = Player.eloNormalized().toString()
    }
    /**
     * If the connected account is the current one, this only logs. Otherwise the current id and
     * secret are stored in Prefs, only when none are stored yet. Then the socket is disconnected,
     * the UI returns to main, and the new id and secret replace the current ones and are saved.
     */
    private fun onConnect(connectPlayer: ConnectPlayer) {
        if (connectPlayer.id == Player.id) {
            Log.i(tag, "Current player is connected with google id")
        } else {
            if (Prefs.oldPlayerId == null) {
                Prefs.oldPlayerId = Player.id
            }
            if (Prefs.oldSecretId == null) {
                Prefs.oldSecretId = Player.secretId
            }
            WsApi.ws?.disconnect()
            Player.statReceived = false
            AppContext.mainActivity?.dismissToMain()
            Player.id = connectPlayer.id
            Player.secretId = connectPlayer.sid
            Player.savePlayerId()
        }
    }
    /**
     * The typed text is sent under the alias key with the deletion request, with no local check on
     * it.
     */
    private fun showAlertForDeletingProfile() {
        val editText = EditText(requireContext())
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.profile_deletion_cant_be_undone_))
            .setTitle("Yamb - Warning ⚠️")
            .setView(editText)
            .setPositiveButton(getString(R.string.delete)) { dialog, which ->
                val code = editText.text.toString().trim()
                val msg = JSONObject(
                    mapOf("alias" to code)
                )
                WsApi.send(MsgFunc.fDeleteMyProfile, json = msg)

            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                // Cancelling
            }
        val al = alertDialog.create().also { it.show() }
        // getButton returns null until the dialog is shown, so the button is coloured after show.
        al.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED)
    }
    private fun editNameInPopup() {
        val editText =  EditText(requireContext()).also {
            it.setText(Player.alias)
            editAlias = it
        }
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.input_your_nickname))
            .setTitle("Yamb")
        alertDialog.setView(editText)

        alertDialog.setPositiveButton(R.string.ok) { dialog, which ->
            val ma = editAlias.text.toString().trim()
            // An empty or unchanged alias sends nothing.
            if (ma.isNotEmpty() && ma != Player.alias) {
                val json = JSONObject(
                    mapOf("alias" to ma)
                )
                // The server's ok flag is applied on the main queue. On ok, the alias changes
                // locally, is broadcast, is shown if the view still exists, and is pushed to the
                // server. Otherwise a warning appears, but only if the fragment is still added.
                ServerAPI.call("check_new_alias", json) { data ->
                    data?.string()?.let { response ->
                        val json = JSONObject(response)
                        val ok = json.getBoolean("ok")
                        DispatchQueue.main.post {
                            if (ok) {
                                Player.alias = ma
                                NotificationCenter.post(NotificationName.playerAliasChanged, null)
                                _binding?.playerNameLbl?.text = ma
                                Player.updateToServer(mapOf("alias" to ma))
                            } else if (isAdded) {
                                PopupMsg(
                                    getString(R.string.name_is_already_taken_, ma),
                                    PopupMsg.Level.warning
                                ).also {
                                    it.duration = 5
                                    it.show()
                                }
                            }
                        }
                    }
                }
            }
        }
        alertDialog.setNegativeButton(R.string.cancel) { dialog, which ->
            // Cancelled
        }
        alertDialog.create().also { it.show() }
    }
    private fun editFlag() {
        val emojiPickerFragment = EmojiPickerFragment()
        // The picker list starts with four non-country flags, then adds one flag for each entry of
        // the raw flags resource.
        val emjis = mutableListOf("🏳️", "🏴", "🏁", "🚩")
        val flags = ucitajListuIzResursa(AppContext.get()!!, R.raw.flags).map { getEmojiFlag(it) }
        emjis += flags
        emojiPickerFragment.emojis = emjis
        emojiPickerFragment.delegate = this
        emojiPickerFragment.show(AppContext.supportFragmentManager()!!, "emojiPick for flag")
    }
    private fun editAvatar() {
        val eadf = EditAvatarDialogFragment()
        eadf.delegate = this
        eadf.show(AppContext.supportFragmentManager()!!, "edit avatar")
    }
    /**
     * Maps A to Z onto Unicode regional indicator symbols: 'C' gives 0x1F1E6 + 2 = 0x1F1E8. Any
     * other character, lowercase included, makes require throw IllegalArgumentException.
     */
    private fun getRegionalIndicatorSymbol(letter: Char): String {
        require(letter in 'A'..'Z') { "Invalid character: you must use A-Z" }
        val RIS_A_OFFSET = 0x1F1E6;
        val codePoint = letter.toInt() + RIS_A_OFFSET - 'A'.toInt()
        return String(Character.toChars(codePoint))
    }
    /**
     * Two regional indicators side by side form a flag emoji. The name needs at least two leading
     * uppercase A to Z letters, so 'HR' yields the indicators for H and R.
     */
    private fun getEmojiFlag(name: String): String {
        return getRegionalIndicatorSymbol(name[0]) +  getRegionalIndicatorSymbol(name[1])
    }
    override fun onSelected(emoji: String) {
        // The label updates through the playerFlagChanged notification rather than directly here.
        Player.flag = emoji
        Player.updateToServer(mapOf("flag" to emoji))
    }
    private fun editBirthday() {
        val bdPicker = BirthdayPickerFragment().also {
            it.delegate = this
        }
        bdPicker.show(AppContext.supportFragmentManager()!!, "bday fragment")
    }
    private fun showQr() {
        val fragment = GenerateQrFragment()
        fragment.show(AppContext.supportFragmentManager()!!, "gen qr fragment")
    }
    /**
     * Turns a switch change into friendship messages based on the current state; states with empty
     * branches change nothing. Switching on with no entry sends a request, and switching on for
     * RequestedByOther approves it. Switching off for RequestedByMe or ApprovedByAny removes the
     * entry. Afterwards the popup shows only if a branch set its text, the UI is refreshed, and
     * the friend list is requested again.
     */
    private fun toggleFriend(toggled: Boolean) {
        if (playerId == null) {
            return
        }
        val msg = PopupMsg("", PopupMsg.Level.info)
        val frienship = Player.friendships[playerId!!]
        frienship?.let { f ->
            if(toggled) {
                when(f) {
                    Friendship.RequestedByOther -> {
                        // The local state changes before the message is sent, so the refresh below
                        // already shows the new state.
                        Player.friendships[playerId!!] = Friendship.ApprovedByAny
                        val json = JSONObject(mapOf(
                            "fpid" to Player.id,
                            "tpid" to playerId,
                            "sFrom" to Friendship.ApprovedByAny.value,
                            "sTo" to Friendship.ApprovedByAny.value,
                            "msgTo" to "Player ${Player.alias} approved your friend request 🤝"
                        ))
                        WsApi.send(MsgFunc.fFriendRequest, json = json)
                        msg.text = "Accepted friendship"
                    }
                    Friendship.RequestedByMe -> {
                        
                    }
                    Friendship.ApprovedByAny -> {
                        
                    }
                    Friendship.RejectedByMe -> {

                    }
                    Friendship.RejectedByOther -> {
                    }
                }
            } else {
                when(f) {
                    Friendship.RequestedByMe -> {
                        Player.friendships.remove(playerId)
                        val json = JSONObject(mapOf(
                            "fpid" to Player.id,
                            "tpid" to playerId,
                            "msgTo" to "Player ${Player.alias} canceled his/her friend request 🤷‍️"
                        ))
                        WsApi.send(MsgFunc.fRemoveFriendRequest, json = json)
                        msg.text = getString(R.string.cleared_friendship)
                    }
                    Friendship.RequestedByOther -> {

                    }
                    Friendship.ApprovedByAny -> {
                        Player.friendships.remove(playerId)
                        val json = JSONObject(mapOf(
                            "fpid" to Player.id,
                            "tpid" to playerId,
                            "msgTo" to "Player ${Player.alias} is not your friend anymore 😥"
                        ))
                        WsApi.send(MsgFunc.fRemoveFriendRequest, json = json)
                        msg.text = getString(R.string.cleared_friendship)
                    }
                    Friendship.RejectedByMe -> {

                    }
                    Friendship.RejectedByOther -> {

                    }
                }
            }
        } ?: run {
            if (toggled) {
                Player.friendships[playerId!!] = Friendship.RequestedByMe
                val json = JSONObject(mapOf(
                    "fpid" to Player.id,
                    "tpid" to playerId,
                    "sFrom" to Friendship.RequestedByMe.value,
                    "sTo" to Friendship.RequestedByOther.value,
                    "msgTo" to "Player ${Player.alias} sent you a friend request 👋"
                ))
                WsApi.send(MsgFunc.fFriendRequest, json = json)
                msg.text = getString(R.string.friend_request_has_been_sent)
            }
        }
        // The popup is created for every toggle but shown only when a branch has set its text.
        msg.duration = 3
        if (!msg.text.isNullOrEmpty()) msg.show()
        // refresh detaches the switch listener before setting isChecked, so redrawing here does
        // not call toggleFriend again.
        refresh()
        WsApi.send(MsgFunc.fFriends)
    }
    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.playerDiamondsChanged -> { updateDiamonds() }
            NotificationName.playerPretzelsChanged -> { updatePretzels() }
            NotificationName.playerEloChanged -> { updateElo() }
            NotificationName.playerFlagChanged -> { _binding?.flagLbl?.text = Player.flag }
            NotificationName.playerFavDiceChanged -> { }
            NotificationName.onPlayersChanged -> {
                if(playerId == null) return
                // obj must be a list of changed player ids, and only a change to the viewed player
                // triggers a refresh and chart fetch. Any other type makes the cast throw.
                if((obj as List<*>).contains(playerId!!)) {
                    refresh()
                    fetchChartData()
                }
            }
            // The Google-id path connects and refreshes right away.
            NotificationName.onConnectGoogleId -> {
                (obj as? ConnectPlayer)?.let {
                    onConnect(it)
                }
                refresh()
            }
            NotificationName.onConnectQR -> {
                (obj as? ConnectPlayer)?.let {
                    // The QR path waits 1000 ms before connecting and does not refresh.
                    DispatchQueue.main.postDelayed({
                        onConnect(it)
                    }, 1000)
                }
            }
            NotificationName.wsDidReceivePong -> {
                refreshLastTimeActive()
            }
            NotificationName.onGetPlayerNote -> {  }
            NotificationName.playerFriendsChanged -> { refresh() }
            else -> Log.w(tag, "Notification $name not handled")
        }
    }
    /**
     * Hides the birthday row, stores and sends the date, then shows a gift notice one second later
     * if the fragment is still added.
     */
    override fun didPickDate(text: String) {
        Player.birthday = text
        binding.birthdayStack.visibility = View.GONE
        Player.updateToServer(mapOf("bd" to text))
        DispatchQueue.main.postDelayed({
            if (isAdded) PopupMsg(getString(R.string.ok_you_will_receive_bday_gift), PopupMsg.Level.info).also {
                it.duration = 10
                it.show()
            }
        }, 1000)
    }
    override fun doneAvatar(avatar: Avatar) {
        // The avatar is stored and sent in compressed form, and the same value is shown right
        // away.
        Player.avatarId = avatar.compress()
        binding.avatarView.avatarId = Player.avatarId
        val json = JSONObject(mapOf("avid" to Player.avatarId))
        WsApi.send(MsgFunc.fUpdateAvatar2, json = json)
    }
    private fun setupDiamondsGraph() {

        fetchChartData()
    }
    /**
     * Fetches only history newer than the last cached entry (cgt is its createdAt) in a background
     * coroutine. On the main thread the update is appended to cachedLogDiamonds and the chart is
     * redrawn from the whole cache. With no cache and nothing new, the chart is hidden. A batch
     * that starts before the newest cached entry is dropped: cached up to 500 and fetched from 480
     * is discarded.
     */
    private fun fetchChartData() {
        _binding ?: return
        playerId?.let { pId ->
            val c = cachedLogDiamonds[pId]?.lastOrNull()
            GlobalScope.launch {
                var params = JSONObject(mapOf(
                    "playerId" to playerId,
                    "dbName" to "logPlayerDiamonds",
                ))
                c?.let {
                    params.put("cgt", it.createdAt)
                }
                // A null response leaves the chart as it is.
                val diamondsRaw = ServerAPI.call_await("player_history", json = params)
                diamondsRaw?.let {
                    val diamondsUpdate = mutableListOf<LogPlayerDiamonds>()
                    for (item in JSONArray(it).iterator()) {
                        diamondsUpdate.add(LogPlayerDiamonds(item))
                    }
                    if(c == null && diamondsUpdate.isEmpty()) { // if empty then do not show chart
                        withContext(Dispatchers.Main) {
                            _binding?.diamondsGraph?.visibility = View.GONE
                        }
                        return@launch
                    }
                    val entries = mutableListOf<Entry>()
                    val dates = arrayListOf<String>()
                    withContext(Dispatchers.Main) {
                        // Nothing is drawn unless the viewed player's profile is cached in
                        // PlayerProfile.all.
                        PlayerProfile.all[playerId]?.let { p ->
                            if (cachedLogDiamonds[p.id] == null) {
                                cachedLogDiamonds.put(p.id, mutableListOf())
                            }
                            val newestCachedAt = cachedLogDiamonds[p.id]?.lastOrNull()?.createdAt
                            val oldestFetchedAt = diamondsUpdate.firstOrNull()?.createdAt
                            if (oldestFetchedAt != null && newestCachedAt != null && oldestFetchedAt < newestCachedAt) {
                                return@withContext
                            }
                            cachedLogDiamonds[p.id]?.addAll(diamondsUpdate)
                            // The x value is the entry's position in the cache, not its time.
                            // dates keeps the matching label at the same index for
                            // DiamondsXValueFormatter.
                            cachedLogDiamonds[p.id]!!.forEachIndexed { index, logDiamond ->
                                entries.add(
                                    Entry(index.toFloat(), logDiamond.amount.toFloat())
                                )
                                // createdAt is in seconds, so it is multiplied by 1000 for Date.
                                val date = Date(logDiamond.createdAt * 1000)
                                dates.add(date.shortedVrijeme(includeSeconds = false))
                            }
                            // Create a dataset and add the entries to it
                            val dataSet = LineDataSet(entries, "Diamonds 💎").also {
                                it.color =
                                    ColorUtils.blendARGB(Color.BLUE, Color.WHITE, 0.5f)
                                it.setDrawValues(false) // Disable the display of entry values
                                it.setDrawCircleHole(false)
                            }
                            val textColor = if (playerId == Player.id) {
                                Color.WHITE
                            } else {
                                context?.getColor(R.color.dark_gray) ?: Color.DKGRAY
                            }
                            // Customize x and y axis labels
                            _binding?.diamondsGraph?.let { chart ->
                                chart.data = LineData(listOf(dataSet))
                                chart.xAxis.valueFormatter = DiamondsXValueFormatter(dates)
                                chart.xAxis.textColor = textColor
                                chart.axisLeft.textColor = textColor
                                chart.description.isEnabled = false
                                chart.isDragXEnabled = true
                                chart.isDragYEnabled = false
                                chart.xAxis.setLabelCount(5, true)
                                // Shows 20 points at a time and scrolls to the last entry, so the
                                // newest values are in view; older ones are reached by dragging
                                // along x.
                                chart.setVisibleXRange(20f, 20f)
                                chart.axisRight.isEnabled = false
                                chart.moveViewToX(entries.last().x)
                                chart.invalidate()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds the dice once per view, and only for a cached profile. While no profile is cached,
     * later refresh calls try again.
     */
    private fun refreshDice() {
        val pId = playerId ?: return
        // The dice view is created once per view; later refresh calls reuse it.
        if (diceSurfaceView != null) { return }
        PlayerProfile.all[pId]?.let { pp ->
            diceSurfaceView = DiceSurfaceView(AppContext.get()).also {
                binding.diceFrameLayout.addView(it)
                it.setup(listOf(pp), playerId, 2, 0, DiceShape.cube, 1.5f)
                // After 100 ms the selection from 0.setBit(1) and a random rotation are applied.
                // The ?. calls skip both if the view was destroyed in the meantime.
                DispatchQueue.main.postDelayed({
                    val selInt = 0.setBit(1)
                    diceSurfaceView?.updateDiceSelection(pId, selInt)
                    diceSurfaceView?.randomRotate(pId)
                }, 100)

            }
        }
    }
    /**
     * Lifecycle calls are forwarded, so the dice view resumes and pauses with the fragment.
     */
    override fun onResume() {
        super.onResume()
        diceSurfaceView?.onResume()
    }
    override fun onPause() {
        super.onPause()
        diceSurfaceView?.onPause()
    }
}
