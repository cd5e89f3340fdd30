/*
 * Builds the five multiplayer pages: two-player, OvasFragment, two league pages and a chat. The
 * two league pages are the same LeagueFragment, told apart only by the "tip" argument holding a
 * League.Tip value.
 */
package app.igre.yamb.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.fragments.ChatFragment
import app.igre.yamb.fragments.LeagueFragment
import app.igre.yamb.fragments.OvasFragment
import app.igre.yamb.fragments.TwoPlayerFragment
import app.igre.yamb.model.League
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions

class MultiplayerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Has to agree with the when below, where position 4 and anything past it falls to the chat
     * page.
     */
    override fun getItemCount() = 5

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TwoPlayerFragment()
            1 -> OvasFragment()
            2 -> {
                val fragment = LeagueFragment()
                val args = Bundle()
                args.putInt("tip", League.Tip.SkillXS.value)
                fragment.arguments = args
                fragment
            }
            3 -> {
                val fragment = LeagueFragment()
                val args = Bundle()
                args.putInt("tip", League.Tip.Fallout3.value)
                fragment.arguments = args
                fragment
            }
            else -> {
                val fragment = ChatFragment()
                // The chat room is picked from the player's options at the moment the page is
                // built. It is "main_int" when the mainInternational flag is set, otherwise
                // "main".
                if (Player.options.hasFlag(PlayerOptions.mainInternational.value)) {
                    fragment.chatId = "main_int"
                } else {
                    fragment.chatId = "main"
                }
                return fragment
            }
        }
    }
}
