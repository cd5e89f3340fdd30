package app.igre.yamb

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.igre.yamb.databinding.MainActivityBinding
import app.igre.yamb.extensions.listOfInt
import app.igre.yamb.extensions.withFlag
import app.igre.yamb.fragments.ChatDialog
import app.igre.yamb.fragments.FalloutDialogFragment
import app.igre.yamb.fragments.InvitationFragment
import app.igre.yamb.fragments.MatchEndDialogFragment
import app.igre.yamb.fragments.PlayFragment
import app.igre.yamb.fragments.PlayerFragment
import app.igre.yamb.fragments.RetentionDialogFragment
import app.igre.yamb.model.GameConfig
import app.igre.yamb.model.LeagueCompetitor
import app.igre.yamb.model.MatchInfo
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.OneVsAll
import app.igre.yamb.model.OvaPlayerState
import app.igre.yamb.model.OvaState
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.model.Table
import app.igre.yamb.model.TableInfo
import app.igre.yamb.services.EveryMinuteHandler
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi
import app.igre.yamb.stubs.GoogleSignIn
import app.igre.yamb.views.CubeNode
import app.igre.yamb.views.OctahedronNode
import app.igre.yamb.views.TetrahedronNode
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import org.json.JSONObject

class MainActivity : AppCompatActivity(), NotificationObserver, MatchEndDialogFragment.Delegate {

    lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        AppContext.mainActivity = this
        AppContext.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listOf(
            NotificationName.wsConnecting, NotificationName.wsDidConnect, NotificationName.wsDidDisconnect,
            NotificationName.onPlayerStatReceived, NotificationName.onRoomInfo, NotificationName.playerAvatarChanged,
            NotificationName.invitationArrived, NotificationName.multiplayerMatchStarted, NotificationName.onMatchFollow,
            NotificationName.showPlayer, NotificationName.showGroupChat, NotificationName.onLeagueFallout,
            NotificationName.onLeagueFalloutStep, NotificationName.onLeagueWinFallout, NotificationName.onOvaStateChanged,
            NotificationName.onOvaAcceptFollowing, NotificationName.onEvaluateRetention, NotificationName.onTaxForGiftsNotAllowed
        ).forEach { NotificationCenter.addObserver(this, it) }
        binding.profileButton.setOnClickListener { showPlayer(Player.id, null) }
        refreshHeader()

        // the dice geometry, which every die node shares
        CubeNode.loadObject()
        OctahedronNode.loadObject()
        TetrahedronNode.loadObject()

        Player.loadPlayerId()
        WsApi.connect()
    }

    /** The header: the player's alias and avatar. */
    private fun refreshHeader() {
        binding.aliasLblId.text = Player.alias
        binding.avatarView.avatarId = Player.avatarId
    }

    override fun onResume() {
        super.onResume()
        EveryMinuteHandler.resume()
    }

    override fun onPause() {
        super.onPause()
        EveryMinuteHandler.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.removeObserver(this)
        if (AppContext.mainActivity == this) AppContext.mainActivity = null
    }

    private fun navHost() = supportFragmentManager.findFragmentById(R.id.menuFragment) as NavHostFragment

    /** Starts a game of that config; a single-player one has this player alone. */
    fun play(config: GameConfig) {
        val id = UUID.randomUUID().toString()
        show(Table(TableInfo(id, config, listOf(Player.id), MatchInfo(id))))
    }

    /**
     * Shows the game of that table, to play or, as a follower, to watch. A game still shown (a new game,
     * a rematch) is closed first, at once, so its onDestroy cannot clear the new Table.shared.
     */
    private fun show(table: Table) {
        (supportFragmentManager.findFragmentByTag("play") as? DialogFragment)?.dismissNow()
        Table.shared = table
        PlayFragment().show(supportFragmentManager, "play")
    }

    /** The game of a one-vs-all room with that player's sheet: yours when it starts for you, or the one you follow. */
    private fun showOva(ova: OneVsAll, playerId: String) {
        val config = GameConfig().apply {
            matchType = MatchType.OneVsAll
            listicSize = ova.config.listicSize
            diceNum = ova.config.diceNum
            diceShape = ova.config.diceShape
            bet = ova.config.bet
            equalRolls = ova.config.equalRolls
        }
        show(Table(TableInfo(ova.id, config, listOf(playerId), MatchInfo(ova.id))).apply { match.index = ova.matchIndex.toInt() })
    }

    /** A replay of a past match's sheet (the match result's replay button). */
    fun replay(table: Table) = show(table)

    /** Another game of the same config. */
    override fun newGame() {
        play(Table.shared?.info?.config ?: return)
    }

    override fun onMatchEndClosed() = dismissToMain()

    /** A player's screen (yours or another's), on the tab of that title if given. */
    private fun showPlayer(playerId: String, initialPage: String?) {
        PlayerFragment().apply {
            this.playerId = playerId
            this.initialPage = initialPage
        }.show(supportFragmentManager, "player")
    }

    /** Google sign-in (a stand-in here); the account goes to the server, which answers connect_google_id. */
    fun signInWithGoogle() = GoogleSignIn.signIn(this) { email ->
        WsApi.send(MsgFunc.fConnectGoogleId, json = JSONObject().put("gmail", email))
    }

    /** Asks the player to rate the app in the store. */
    fun askRatings() {
        AlertDialog.Builder(this)
            .setMessage("Do you enjoy Yamb? Rate it in the store.")
            .setPositiveButton(R.string.ok) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Closes dialogs and everything above the menu. */
    fun dismissToMain() {
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        navHost().navController.popBackStack(R.id.menuFragment, false)
    }

    /** Another player's invite_player: the invitation dialog with the sender and the league. */
    private fun showInvitation(data: JSONObject) {
        InvitationFragment().apply {
            arguments = bundleOf("sender" to data.optString("sender"), "li" to data.optString("li").ifEmpty { null })
        }.show(supportFragmentManager, "invitation")
    }

    /** The server's evaluate_retention: the daily reward's roll to its values, unless one is already shown. */
    private fun showRetention(data: JSONObject) {
        if (RetentionDialogFragment.isActive) return
        RetentionDialogFragment().apply {
            arguments = bundleOf(
                "retentions" to ArrayList(data.getJSONArray("rets").listOfInt()), "values" to ArrayList(data.getJSONArray("vals").listOfInt()),
                "isYamb" to data.optBoolean("isYamb"), "reward" to data.optLong("reward")
            )
        }.show(supportFragmentManager, "retention")
    }

    /** A gift over the daily limit was refused: offers to allow gifts with the fee from now on. */
    private fun offerFeeForGifts() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.daily_limit_for_giving_diamonds, ServerInfo.config.feePercentForGifts))
            .setPositiveButton(R.string.ok) { _, _ ->
                Player.options = Player.options.withFlag(PlayerOptions.allowFeeForGifts.value)
                Player.updateToServer(mapOf("op" to Player.options))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.wsConnecting, NotificationName.wsDidDisconnect -> binding.connectingLbl.visibility = View.VISIBLE
            NotificationName.wsDidConnect -> binding.connectingLbl.visibility = View.INVISIBLE
            NotificationName.invitationArrived -> showInvitation(obj as JSONObject)
            NotificationName.showPlayer -> (obj as Pair<*, *>).let { showPlayer(it.first as String, it.second as String?) }
            NotificationName.showGroupChat -> ChatDialog().apply { chatId = obj as String }.show(supportFragmentManager, "group chat")
            NotificationName.multiplayerMatchStarted -> Room.main.tablesInfo[obj as String]?.let { show(Table(it)) }
            NotificationName.onMatchFollow -> Room.main.tablesInfo.values.firstOrNull { it.matchInfo?.id == obj }?.let { show(Table(it)) }
            NotificationName.onOvaStateChanged -> Room.main.oneVsAll[obj as String]?.takeIf {
                it.state == OvaState.Playing && it.scores[Player.id]?.state == OvaPlayerState.Playing && Table.shared?.match?.id != it.id
            }?.let { showOva(it, Player.id) }
            NotificationName.onOvaAcceptFollowing -> (obj as JSONObject).let { data ->
                Room.main.oneVsAll[data.getString("ova_id")]?.let { showOva(it, data.getString("fpid")) }
            }
            NotificationName.onLeagueFallout -> FalloutDialogFragment().show(supportFragmentManager, "fallout")
            NotificationName.onLeagueFalloutStep -> FalloutDialogFragment().apply {
                title = this@MainActivity.getString(R.string.congratulations_step_closer, (obj as LeagueCompetitor).points)
                emoji = "✪"
            }.show(supportFragmentManager, "fallout")
            NotificationName.onLeagueWinFallout -> FalloutDialogFragment().apply {
                title = this@MainActivity.getString(R.string.congratulations_you_won_fallout)
                emoji = "\uD83C\uDFC6"
            }.show(supportFragmentManager, "fallout")
            NotificationName.onEvaluateRetention -> showRetention(obj as JSONObject)
            NotificationName.onTaxForGiftsNotAllowed -> offerFeeForGifts()
            else -> refreshHeader()
        }
    }
}
