/*
 * Main menu screen. Its buttons navigate to single player, multiplayer, more and leaderboard, and
 * a share button opens a chooser and then unlocks an achievement after a delay. On each resume it
 * fetches server info, parses the online count, and on the main queue updates the label, stores
 * the config in ServerInfo and shows any current info-period alerts. It observes
 * NotificationCenter for websocket connection, room info and player stats, registering in
 * onViewCreated and unregistering in onDestroyView. Multiplayer is blocked while the server's
 * minimum Android version is above 421.
 */
package app.igre.yamb.fragments

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.MenuFragmentBinding
import app.igre.yamb.extensions.safeNavigate
import app.igre.yamb.model.Ach
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.NotificationObserver
import app.igre.yamb.services.ServerAPI
import org.json.JSONObject
import java.util.Date

class MenuFragment : Fragment(), NotificationObserver {
    private var _binding: MenuFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Set once any info-period alert has been shown, so later resumes of this fragment instance
     * don't show alerts again.
     */
    var shownAlertsForInfoPeriods = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        _binding = MenuFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotificationCenter.addObserver(this, NotificationName.wsDidConnect)
        NotificationCenter.addObserver(this, NotificationName.onRoomInfo)
        NotificationCenter.addObserver(this, NotificationName.onPlayerStatReceived)

        binding.buttonSP.setOnClickListener {
            view.findNavController().safeNavigate(R.id.action_mainFragment_to_singlePlayerFragment)
        }

        binding.buttonMP.setOnClickListener {
            multiplayer()
        }

        binding.buttonMore.setOnClickListener {
            view.findNavController().safeNavigate(R.id.action_menuFragment_to_moreFragment)
        }

        binding.buttonLeaderboard.setOnClickListener {
            view.findNavController().safeNavigate(R.id.action_menuFragment_to_leaderboardFragment)
        }

        refreshTellFriends()
        binding.tellFriendsBtn.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "Check out this dice game\nhttps://dicegame.example/yamb/download.html")
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, "choose one")
            startActivity(shareIntent)

            // Posted on the main queue 5000 ms after the chooser is started, whether or not
            // anything was actually shared.
            DispatchQueue.main.postDelayed({ Player.unlockIfNeeded(Ach.InvitedFriend) }, 5000)
        }
    }

    private fun refreshTellFriends() {
        binding.tellFriendsBtn.visibility = View.VISIBLE
        binding.tellFriendsBtn.text = getContext()?.getString(R.string.invite_friends)
    }

    override fun onResume() {
        super.onResume()

        updateServerInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        NotificationCenter.removeObserver(this)
    }

    private fun updateServerInfo() {
        // A null body returns without any UI change; invalid JSON or a missing "room_main_ct" key
        // makes JSONObject throw.
        ServerAPI.info { body ->
            if (body == null) return@info
            val obj = JSONObject(body.string())
            val ct = obj.getInt("room_main_ct")
            // The label update, the ServerInfo update and the alert check all run inside this
            // posted block, so the views are touched from the main queue.
            DispatchQueue.main.post {
                binding.onlinePlayersLbl.text = String.format("Online: %d", ct)
                // Must run before onServerInfoUpdated, because that reads
                // ServerInfo.config.infoPeriods.
                ServerInfo.update(obj)
                onServerInfoUpdated()
            }
        }
    }

    private fun onServerInfoUpdated() {
        // isAdded guards against the response arriving after the fragment has been detached, since
        // the dialog needs a context.
        if (!shownAlertsForInfoPeriods && isAdded) {
            // Seconds since epoch, compared with period.from and period.to. With now=1000, a
            // period from 900 to 1100 is shown, a period ending at 950 is skipped, and both bounds
            // are inclusive.
            val now = Date().time / 1000
            ServerInfo.config.infoPeriods.forEach { period ->
                if (Prefs.closedInfoPeriods.contains(period.from)) return@forEach
                if (now < period.from || now > period.to) return@forEach
                AlertDialog.Builder(context)
                        .setTitle(period.title)
                        .setMessage(period.info)
                        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        .setNeutralButton("Dont show again") { dialog, _ ->
                            Prefs.closedInfoPeriods = Prefs.closedInfoPeriods.also { it.add(period.from) }
                            dialog.dismiss()
                        }
                        .create().show()
                // The loop keeps going after this, so every period active right now gets its own
                // alert in the same pass.
                shownAlertsForInfoPeriods = true
            }

        }
    }

    private fun multiplayer() {
        // block online play when the server requires a newer app version
        if ((ServerInfo.config.minRequiredAndroidVersion ?: return) > 421) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(AppContext.mainActivity!!)
            builder.setMessage("For online playing it is needed to update application to the latest version!")
                    .setTitle("Yamb")
                    .setPositiveButton(R.string.update) { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://dicegame.example/yamb/download.html")))
                    }
                    .setNegativeButton("Cancel") { _, _ -> }
            builder.create().show()
        } else
            requireView().findNavController().safeNavigate(R.id.action_mainFragment_to_multiplayerFragment)
    }

    override fun onNotification(name: NotificationName, obj: Any?) {
        when (name) {
            // Re-fetches only when the config has not been loaded yet.
            NotificationName.wsDidConnect -> if (ServerInfo.config.minRequiredAndroidVersion == null) updateServerInfo()
            NotificationName.onRoomInfo -> {
                val ct = Room.main.activePlayers.count()
                // With zero players the label is hidden, but its text is still updated below.
                if (ct == 0)
                    binding.onlinePlayersLbl.visibility = View.INVISIBLE
                else
                    binding.onlinePlayersLbl.visibility = View.VISIBLE
                binding.onlinePlayersLbl.text = "Online: $ct"
            }
            NotificationName.onPlayerStatReceived -> refreshTellFriends()
            else -> Log.d(tag, name.toString() + " not handled")
        }
    }
}
