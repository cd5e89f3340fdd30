/*
 * Builds the pages for whichever player is being viewed, so the page set depends on playerId.
 * titles() yields one icon string per page in tab order. getItemCount takes its size, and
 * createFragment picks the fragment by the icon at the given position. Both must therefore see the
 * same playerId and player state.
 */
package app.igre.yamb.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.igre.yamb.fragments.AchievementsFragment
import app.igre.yamb.fragments.ChatFragment
import app.igre.yamb.fragments.ChatsFragment
import app.igre.yamb.fragments.DicePickerFragment
import app.igre.yamb.fragments.FriendsFragment
import app.igre.yamb.fragments.HistoryFragment
import app.igre.yamb.fragments.PlayerMatchesFragment
import app.igre.yamb.fragments.PlayerOptionsFragment
import app.igre.yamb.fragments.ProfileFragment
import app.igre.yamb.fragments.ShopFragment
import app.igre.yamb.model.Player

class PlayerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    var playerId: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Tab icons; each icon selects the page built in createFragment
    fun titles(): List<String> {
        val icons = mutableListOf<String>()
        if (playerId != "robot") {
            icons.add("\uD83D\uDC64")
            icons.add("⚔️")
        }
        if (playerId == Player.id) {
            icons.add("\uD83D\uDED2")
            icons.add("\uD83C\uDF81")
            icons.add("\uD83C\uDFB2")
            icons.add("\uD83D\uDC65")
            icons.add("\uD83D\uDCAC")
            icons.add("⌛️")
            icons.add("⚙️")
        } else {
            playerId?.let {
                // A direct chat is offered only when the viewer is not blacklisted and that player
                // is not in abusiveUsers.
                if (!Player.blacklisted && !Player.abusiveUsers.contains(it)) {
                    icons.add("\uD83D\uDCAC")
                }
            }
        }
        return icons
    }

    override fun getItemCount() = titles().size

    override fun createFragment(position: Int): Fragment {
        return when (titles()[position]) {
            "\uD83D\uDED2" -> {
                ShopFragment()
            }
            "\uD83D\uDC64" -> {
                val profile = ProfileFragment()
                profile.playerId = playerId
                profile
            }
            "⌛️" -> {
                val history = HistoryFragment()
                history.playerId = playerId
                history
            }
            "⚔️" -> {
                val matches = PlayerMatchesFragment()
                matches.playerId = playerId
                matches
            }
            "\uD83D\uDC65" -> {
                FriendsFragment()
            }
            "\uD83C\uDF81" -> {
                AchievementsFragment()
            }
            "\uD83D\uDCAC" -> {
                // The same chat icon opens the chat list when viewing oneself but a direct chat
                // for anyone else.
                if (playerId == Player.id) {
                    ChatsFragment()
                } else {
                    val chat = ChatFragment()
                    chat.toPlayerId = playerId
                    // Sorting the two ids gives both players the same room id, so ids "b" and "a"
                    // yield "a_b" whoever opens it.
                    chat.chatId = listOf(Player.id, playerId!!).sorted().joinToString("_")
                    chat
                }
            }
            "⚙️" -> {
                PlayerOptionsFragment()
            }
            "\uD83C\uDFB2" -> {
                DicePickerFragment()
            }
            else -> {
                ProfileFragment()
            }
        }
    }
}
