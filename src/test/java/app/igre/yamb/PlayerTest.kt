package app.igre.yamb

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.fragments.PlayerFragment
import app.igre.yamb.fragments.ProfileFragment
import app.igre.yamb.fragments.SuggestBuyFragment
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import com.google.android.material.tabs.TabLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The player screen, yours and another's, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : Online() {
    private lateinit var screen: PlayerFragment

    private fun shown(): PlayerFragment {
        waitFor { (activity.supportFragmentManager.findFragmentByTag("player") as? PlayerFragment)?.takeIf { it.view != null }?.also { screen = it } != null }
        return screen
    }

    /** Selects the tab of that title and gives its page once its view is there. */
    private fun tab(title: String): Fragment {
        val tabs = screen.requireView().findViewById<TabLayout>(R.id.tabs)
        val i = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == title }
        tabs.getTabAt(i)!!.select()
        var page: Fragment? = null
        waitFor { screen.childFragmentManager.findFragmentByTag("f$i")?.takeIf { it.view != null }?.also { page = it } != null }
        return page!!
    }

    private fun titles() = screen.requireView().findViewById<TabLayout>(R.id.tabs).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun profile() = tab("\uD83D\uDC64") as ProfileFragment

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun yourScreenOpensFromTheHeaderWithEveryTab() {
        launch()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        assertEquals(Player.id, screen.playerId)
        titles().forEach { tab(it) }
        assertTrue(texts(profile().requireView()).contains(Player.alias))
    }

    @Test
    fun anotherPlayersScreenOpensOnShowPlayer() {
        launch()
        val other = Client()
        waitFor { Room.main.players[other.id] != null }
        NotificationCenter.post(NotificationName.showPlayer, Pair(other.id, null))
        shown()
        val alias = server.players[other.id]!!.entry.getString("alias")
        waitFor { texts(profile().requireView()).contains(alias) }
        titles().forEach { tab(it) }
    }
}
