package app.igre.yamb

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.igre.yamb.databinding.MainActivityBinding
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.services.EveryMinuteHandler
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.WsApi

class MainActivity : AppCompatActivity(), NotificationObserver {

    lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        AppContext.mainActivity = this
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listOf(
            NotificationName.wsConnecting, NotificationName.wsDidConnect, NotificationName.wsDidDisconnect,
            NotificationName.onPlayerStatReceived, NotificationName.onRoomInfo, NotificationName.playerAvatarChanged
        ).forEach { NotificationCenter.addObserver(this, it) }
        refreshHeader()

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

    /** Closes dialogs and everything above the menu. */
    fun dismissToMain() {
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        navHost().navController.popBackStack(R.id.menuFragment, false)
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            NotificationName.wsConnecting, NotificationName.wsDidDisconnect -> binding.connectingLbl.visibility = View.VISIBLE
            NotificationName.wsDidConnect -> binding.connectingLbl.visibility = View.INVISIBLE
            else -> refreshHeader()
        }
    }
}
