/*
 * Robolectric tests that launch the app against `server`, reach screens by posting notifications
 * and clicking views, then check what the server received, the shown texts and the `Player` state.
 * `launchWith` prepares a server player and the saved prefs before `launch()`, so it must come
 * first; `shown` and its wrappers then poll the fragment managers until the wanted fragment has a
 * view. The gift tests chain `giftee` and `give`, and the retention tests go through
 * `rollRetention`, which sends a reward, rolls it and returns its dialog once the result is
 * visible.
 */
package app.igre.yamb

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.igre.yamb.fragments.DailyRewardsFragment
import app.igre.yamb.fragments.PlayerFragment
import app.igre.yamb.fragments.ProfileFragment
import app.igre.yamb.fragments.RetentionDialogFragment
import app.igre.yamb.fragments.ShopFragment
import app.igre.yamb.fragments.SuggestBuyFragment
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.NotificationCenter
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The shop, gifts and donations, and the retention reward, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ShopTest : Online() {

    /** Starts as a player of the server who has that many diamonds (and purchases). */
    private fun launchWith(diamonds: Int, purchases: Int = 0) {
        val me = server.newPlayer()
        me.setDiamonds(diamonds)
        me.entry.put("ctp", purchases)
        // Stored before `launch()` so the app starts with this server player's id and secret.
        Prefs.savedPlayerId = me.id
        Prefs.secretId = me.sid
        launch()
    }

    /**
     * Polls with `waitFor` until `where()` yields a fragment of type T whose view exists, keeping
     * the last such one. `crossinline` is needed because `where` is called inside the `waitFor`
     * lambda.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> shown(crossinline where: () -> List<androidx.fragment.app.Fragment>): T {
        var f: T? = null
        waitFor { where().filterIsInstance<T>().lastOrNull { it.view != null }?.also { f = it } != null }
        return f!!
    }

    private fun player() = shown<PlayerFragment> { activity.supportFragmentManager.fragments }

    /**
     * The shop is a child of a PlayerFragment, so this searches the child managers of every
     * PlayerFragment instead of the activity's own list.
     */
    private fun shop() = shown<ShopFragment> { activity.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().flatMap { it.childFragmentManager.fragments } }

    @Test
    fun theShopListsThePurchasesWithTheBonusAndAPurchaseEndsUnpaid() {
        // Seconds, because the promo window below is written in seconds.
        val now = System.currentTimeMillis() / 1000
        // The window opened a minute ago and ends in an hour, so the promo is active at launch;
        // "b" is the 10% extra that the shop is expected to show.
        server.config.put("promo_period", JSONObject(mapOf("from" to now - 60, "to" to now + 3600, "title" to "Promo", "info" to "", "ico" to "🎁", "b" to 10)))
        launchWith(100, purchases = 20)
        // The shop shows the promo only after the server's config with `promoPeriod` has arrived.
        waitFor { ServerInfo.config.promoPeriod != null }
        // The second value opens the player screen on this tab; `getMoreDiamondsLeadsToTheShop`
        // checks that the shop tab carries the same text.
        NotificationCenter.post(NotificationName.showPlayer, Pair(Player.id, "\uD83D\uDED2"))
        val shop = shop().requireView()
        val items = shop.findViewById<ViewGroup>(R.id.stackView)
        // There is one row per purchase in the config.
        assertEquals(ServerInfo.config.purchases.size, items.childCount)
        // 20 purchases reach the 30% bonus of the default discounts, and the promo adds 10; the next is 50 purchases for 45%
        assertEquals("75,000 💎 +30,000 💎", items.getChildAt(0).findViewById<TextView>(R.id.purchaseTextView).text.toString())
        // 30% from the purchase count plus 10% from the promo gives +40%.
        assertTrue(texts(shop).containsAll(listOf("+40% 💎", "50: +45% 💎", "Promo: +10% 💎")))
        items.getChildAt(0).findViewById<View>(R.id.purchaseBtn).performClick()
        // The test setup does not complete the purchase, so the app reports it as unfinished.
        waitFor { texts().contains("The purchase was not completed") }
        // Nothing is credited: diamonds stay at 100 and the purchase count stays at 20.
        assertEquals(listOf(100, 20), listOf(Player.diamonds, Player.ctPurchases))
    }

    @Test
    fun getMoreDiamondsLeadsToTheShop() {
        // A plain launch, with no diamonds or purchases set up.
        launch()
        activity.findViewById<View>(R.id.profile_button).performClick()
        val profile = player().let { p -> shown<ProfileFragment> { p.childFragmentManager.fragments } }
        profile.requireView().findViewById<View>(R.id.getMoreDiamondsBtn).performClick()
        val suggest = shown<SuggestBuyFragment> { profile.childFragmentManager.fragments }
        suggest.requireView().findViewById<View>(R.id.enterBtn).performClick()
        // The tabs belong to the shop's parent, and the selected one must be the shop tab.
        val tabs = shop().requireParentFragment().requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals("\uD83D\uDED2", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    /** You with 5000 diamonds, and another player online to give to, his screen open on his profile. */
    private fun giftee(): Pair<Client, ProfileFragment> {
        launchWith(5000)
        val to = Client()
        // The second client must appear in the main room before the app can show that player.
        waitFor { Room.main.players[to.id] != null }
        NotificationCenter.post(NotificationName.showPlayer, Pair(to.id, null))
        val profile = player().let { p -> shown<ProfileFragment> { p.childFragmentManager.fragments } }
        // The profile counts as loaded once it shows the other player's alias as the server holds
        // it.
        waitFor { texts(profile.requireView()).contains(server.players[to.id]!!.entry.getString("alias")) }
        return to to profile
    }

    /** Gives that many diamonds from the profile's button. */
    private fun give(to: Client, profile: ProfileFragment, amount: Int) {
        profile.requireView().findViewById<View>(R.id.giveDiamondsBtn).performClick()
        // The button first asks the server to prepare the gift for this player; the amount dialog
        // comes after that.
        assertEquals(to.id, received("prep_to_give_diamonds").getJSONObject("data").getString("pid"))
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's views depth first and returns the first EditText it finds.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(d.window!!.decorView)!!.setText(amount.toString())
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming must send `give_diamonds`.
        received("give_diamonds")
    }

    @Test
    fun aGiftMovesTheDiamondsAndTellsBoth() {
        val (other, profile) = giftee()
        give(other, profile, 500)
        assertEquals("${Player.alias} gave you 500💎", other.got("give_diamonds").getString("text"))
        // 5000 − 500 = 4500.
        waitFor { Player.diamonds == 4500 }
        // The receiver ends with 600, that is 100 before the gift plus 500.
        assertEquals(600, server.players[other.id]!!.entry.getInt("diamonds"))
        waitFor { texts().any { it.startsWith("You gave 500💎") } }
    }

    @Test
    fun aGiftOverTheDailyLimitIsRefusedUntilTheFeeIsAllowedThenPaysItOnTheExcess() {
        val (other, profile) = giftee()
        give(other, profile, 1500)
        // 1500 is over the daily limit, so a dialog explains the limit with a 2% fee instead of
        // giving.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true &&
            texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.daily_limit_for_giving_diamonds, 2)) }
        // Nothing is taken while the gift is refused.
        assertEquals(5000, Player.diamonds)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting sets the option bit that allows the fee and sends it to the server.
        assertTrue(received("update_player").getJSONObject("data").getInt("op") and PlayerOptions.allowFeeForGifts.value != 0)
        give(other, profile, 1500)
        // 500 over the 1000 of the day pay 2%
        assertEquals("${Player.alias} gave you 1490💎", other.got("give_diamonds").getString("text"))
        // The sender pays the full 1500: 5000 − 1500 = 3500.
        waitFor { Player.diamonds == 3500 }
    }

    @Test
    fun aDonationFromTheDonorsChatMessageGoesToTheServer() {
        // `dr.da` sets the donation amount at 300.
        server.config.put("ovas", JSONObject().put("d21", JSONObject(mapOf("md" to 60, "fd" to 60, "da" to 5, "mpc" to 2, "ipd" to 5, "pd" to 5,
            "dr" to JSONObject(mapOf("do" to true, "da" to 300))))))
        launchWith(1000)
        waitFor { ServerInfo.config.ovas["d21"] != null }
        // This makes the donors' chat message appear.
        server.postDonators("d21")
        activity.findViewById<View>(R.id.buttonMP).performClick()
        waitFor { activity.findViewById<TabLayout>(R.id.tabs) != null }
        // The message appears on the fifth tab.
        activity.findViewById<TabLayout>(R.id.tabs).getTabAt(4)!!.select()
        val found = ArrayList<View>()
        waitFor {
            // Cleared on each poll so the list holds only the views found in the current pass.
            found.clear()
            activity.window.decorView.findViewsWithText(found, activity.getString(R.string.donate_diamonds), View.FIND_VIEWS_WITH_TEXT)
            found.any { it is Button }
        }
        found.first { it is Button }.performClick()
        val d = received("ova_donate").getJSONObject("data")
        // The key and amount are sent as set in the config.
        assertEquals(listOf("d21", 300), listOf(d.getString("k"), d.getInt("a")))
        // 1000 − 300 = 700, and the app records one donation.
        waitFor { Player.diamonds == 700 && DailyRewardsFragment.donations.length() == 1 }
    }

    /** Sends the reward for `days` days rolled to vals, rolls it and gives its dialog once the result shows. */
    private fun rollRetention(days: Int, vals: List<Int>): AlertDialog {
        server.sendRetention(Player.id, days, vals)
        var dialog: AlertDialog? = null
        waitFor {
            dialog = (activity.supportFragmentManager.findFragmentByTag("retention") as? DialogFragment)?.dialog as? AlertDialog
            // One child in the dice frame means the dialog has been built and is ready to roll.
            dialog?.findViewById<ViewGroup>(R.id.diceFrame)?.childCount == 1
        }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // `winLbl` is shown only once the roll has finished.
        waitFor { dialog!!.findViewById<View>(R.id.winLbl)!!.visibility == View.VISIBLE }
        return dialog!!
    }

    @Test
    fun theRetentionRewardRollsToTheServersValuesAndIsCreditedOnTheAnswer() {
        launch()
        val dialog = rollRetention(3, listOf(1, 2, 3, 4, 5))
        // Dice 1 to 5 sum to 15, which is paid at 60 per point.
        assertEquals(activity.getString(R.string.you_won_retention, 15, 60), dialog.findViewById<TextView>(R.id.winLbl)!!.text.toString())
        assertEquals(JSONArray(listOf(3, 3)).toString(), received("evaluate_retention").getJSONObject("data").getJSONArray("rets").toString())
        // 100 to start with plus 15 × 60 = 1000.
        waitFor { Player.diamonds == 100 + 15 * 60 }
        // another while this one is shown is not shown
        server.sendRetention(Player.id, 3)
        val t = System.currentTimeMillis()
        // Two seconds give a second dialog the chance to appear; none should appear while the
        // first is shown.
        waitFor { System.currentTimeMillis() > t + 2000 }
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is RetentionDialogFragment })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Closing the dialog removes its fragment.
        waitFor { activity.supportFragmentManager.findFragmentByTag("retention") == null }
    }

    @Test
    fun theRetentionTextNamesAYambAndEveryHundredthDayFirst() {
        launch()
        // Five sixes make a Yamb.
        val yamb = rollRetention(4, listOf(6, 6, 6, 6, 6))
        assertEquals("Extra 100k\uD83D\uDC8E for Yamb", yamb.findViewById<TextView>(R.id.dayLbl)!!.text.toString())
        yamb.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The first dialog has to close first, because no new one is shown while another is on
        // screen.
        waitFor { activity.supportFragmentManager.findFragmentByTag("retention") == null }
        val hundredth = rollRetention(99, listOf(3, 3, 3, 3, 3))
        // With no Yamb rolled, the label names the 100-day extra.
        assertEquals("Extra 100,000\uD83D\uDC8E for 100 days", hundredth.findViewById<TextView>(R.id.dayLbl)!!.text.toString())
    }
}
