package app.igre.yamb

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.fragments.ProfileFragment
import app.igre.yamb.fragments.SuggestBuyFragment
import app.igre.yamb.model.ConnectPlayer
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The player screen, yours and another's, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : Online() {
    private fun titles() = screen.requireView().findViewById<TabLayout>(R.id.tabs).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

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

    /** Your own screen's profile tab, with its edit menu item of that index chosen (alias, avatar, flag). */
    private fun editMenu(item: Int): ProfileFragment {
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        val p = profile()
        p.requireView().findViewById<View>(R.id.editAliasBtn).performClick()
        waitFor { ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(item)
        return p
    }

    private fun typeInDialog(text: String) {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val d = dialog()
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(d.window!!.decorView)!!.setText(text)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun yourAliasChangesWhenTheServerTakesItAndNotWhenItIsTaken() {
        launch()
        val taken = server.newPlayer().entry.getString("alias")
        editMenu(0)
        typeInDialog(taken)
        waitFor { texts(activity.window.decorView).contains(activity.getString(R.string.name_is_already_taken_, taken)) }
        editMenu(0)
        typeInDialog("Newname")
        assertEquals("Newname", received("update_player").getJSONObject("data").getString("alias"))
        assertEquals("Newname", Player.alias)
    }

    @Test
    fun theAvatarEditorsDoneSendsTheAvatarAndTheFlagPickerTheFlag() {
        launch()
        editMenu(1)
        waitFor { (activity.supportFragmentManager.findFragmentByTag("edit avatar") as? DialogFragment)?.view != null }
        val editor = activity.supportFragmentManager.findFragmentByTag("edit avatar") as DialogFragment
        editor.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_done, 0)
        assertTrue(received("update_avatar2").getJSONObject("data").has("avid"))
        editMenu(2)
        waitFor { (activity.supportFragmentManager.findFragmentByTag("emojiPick for flag") as? DialogFragment)?.view != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("emojiPick for flag") as DialogFragment
        val rows = picker.requireView().findViewById<ViewGroup>(R.id.stackView)
        ((rows.getChildAt(1) as ViewGroup).getChildAt(0) as Button).let { flag ->
            flag.performClick()
            assertEquals(flag.text.toString(), received("update_player").getJSONObject("data").getString("flag"))
        }
    }

    @Test
    fun signingInLinksTheAccount() {
        launch()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        val p = profile()
        (p.requireView().findViewById<View>(R.id.googleSignInBtn) as ViewGroup).getChildAt(0).performClick()
        typeInDialog("me@example.com")
        waitFor { Player.gmail == "me@example.com" }
        waitFor { p.requireView().findViewById<TextView>(R.id.signDescLbl).text.contains("me@example.com") }
    }

    /** A barcode as ML Kit gives it, with that raw value. */
    private fun barcode(raw: String) = Barcode(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        when {
            m.name == "getRawValue" || m.name == "getDisplayValue" -> raw
            m.name == "getFormat" -> Barcode.FORMAT_QR_CODE
            m.returnType == Int::class.javaPrimitiveType -> 0
            else -> null
        }
    } as BarcodeSource)

    @Test
    fun aScannedQrSwitchesIdentityKeepingTheFirstOldIdOnce() {
        val first = server.newPlayer()
        Prefs.savedPlayerId = first.id
        Prefs.secretId = first.sid
        Prefs.oldPlayerId = null
        Prefs.oldSecretId = null
        launch()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        profile()
        val second = server.newPlayer()
        val scanner = Robolectric.buildActivity(ScannerQrActivity::class.java).setup().get()
        scanner.onReceivedBarcode(barcode("not a json"))
        scanner.onReceivedBarcode(barcode(JSONObject(mapOf("id" to second.id, "sid" to second.sid)).toString()))
        waitFor { scanner.isFinishing && Player.id == second.id && Player.statReceived }
        assertEquals(first.id, Prefs.oldPlayerId)
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        profile()
        val third = server.newPlayer()
        NotificationCenter.post(NotificationName.onConnectQR, ConnectPlayer(JSONObject(mapOf("id" to third.id, "sid" to third.sid))))
        waitFor { Player.id == third.id }
        assertEquals(first.id, Prefs.oldPlayerId)
    }

    @Test
    fun yourQrShowsAndDeletingTakesTheTypedAliasAndMoreDiamondsSuggestsBuying() {
        launch()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        val p = profile()
        p.requireView().findViewById<View>(R.id.oldDeviceId).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("gen qr fragment") as? DialogFragment)?.view != null }
        val qr = activity.supportFragmentManager.findFragmentByTag("gen qr fragment") as DialogFragment
        assertTrue(qr.requireView().findViewById<ImageView>(R.id.imageViewQrCode).drawable != null)
        qr.dismiss()
        p.requireView().findViewById<View>(R.id.getMoreDiamondsBtn).performClick()
        waitFor { p.childFragmentManager.findFragmentByTag("suggest buy") is SuggestBuyFragment }
        (p.childFragmentManager.findFragmentByTag("suggest buy") as DialogFragment).dismiss()
        p.requireView().findViewById<View>(R.id.btnDeleteMe).performClick()
        typeInDialog(Player.alias)
        assertEquals(Player.alias, received("delete_my_profile").getJSONObject("data").getString("alias"))
    }

    private fun otherScreen(): Pair<Client, ProfileFragment> {
        launch()
        val other = Client()
        waitFor { Room.main.players[other.id] != null }
        NotificationCenter.post(NotificationName.showPlayer, Pair(other.id, null))
        shown()
        val p = profile()
        waitFor { texts(p.requireView()).contains(server.players[other.id]!!.entry.getString("alias")) }
        return other to p
    }

    @Test
    fun theFriendSwitchRequestsCancelsAcceptsAndUnfriends() {
        val (other, p) = otherScreen()
        val switch = p.requireView().findViewById<CompoundButton>(R.id.friendSwitch)
        switch.performClick()
        assertEquals(Friendship.RequestedByOther.value, other.got("friend_request").getInt("sTo"))
        assertEquals(Friendship.RequestedByMe, Player.friendships[other.id])
        switch.performClick()
        other.got("remove_friend_request")
        assertEquals(null, Player.friendships[other.id])
        other.send("friend_request", JSONObject(mapOf("fpid" to other.id, "tpid" to Player.id, "sFrom" to Friendship.RequestedByMe.value,
            "sTo" to Friendship.RequestedByOther.value, "msgTo" to "hello")))
        waitFor { Player.friendships[other.id] == Friendship.RequestedByOther }
        switch.performClick()
        assertEquals(Friendship.ApprovedByAny.value, other.got("friend_request").getInt("sTo"))
        switch.performClick()
        other.got("remove_friend_request")
        assertEquals(null, Player.friendships[other.id])
    }

    @Test
    fun theActionsDialogSetsDontPlayWithAndGivesDiamonds() {
        val (other, _) = otherScreen()
        fun actions(): DialogFragment {
            screen.requireView().findViewById<Toolbar>(R.id.toolbar2).menu.performIdentifierAction(R.id.actions, 0)
            var f: DialogFragment? = null
            waitFor { (screen.childFragmentManager.findFragmentByTag("actions fragment") as? DialogFragment)?.takeIf { it.view != null && it.isAdded }?.also { f = it } != null }
            return f!!
        }
        actions().requireView().findViewById<View>(R.id.dontPlayBtn).performClick()
        assertEquals(JSONArray(listOf(other.id)).toString(), received("update_player").getJSONObject("data").getJSONArray("dpwp").toString())
        waitFor { screen.childFragmentManager.findFragmentByTag("actions fragment") == null }
        actions().requireView().findViewById<View>(R.id.giveDiamondsBtn).performClick()
        typeInDialog("7")
        val gift = received("give_diamonds").getJSONObject("data")
        assertEquals(listOf(other.id, 7), listOf(gift.getString("pid"), gift.getInt("a")))
    }

    @Test
    fun searchShowsPlayersTwoSecondsAfterTypingAndATapOpensOne() {
        launch()
        val other = server.newPlayer()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        val item = screen.requireView().findViewById<Toolbar>(R.id.toolbar2).menu.findItem(R.id.app_bar_search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(other.entry.getString("alias"), false)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.searchRecyclerView)
        val shown = posted(NotificationName.showPlayer)
        var row: View? = null
        waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(other.entry.getString("alias")) } }?.also { row = it } != null }
        row!!.findViewById<View>(R.id.button).performClick()
        waitFor { shown.isNotEmpty() }
        assertEquals(other.id, (shown[0] as Pair<*, *>).first)
    }

    @Test
    fun theFriendsTabAcceptsARequestFromTheServer() {
        launch()
        val other = Client()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        other.send("friend_request", JSONObject(mapOf("fpid" to other.id, "tpid" to Player.id, "sFrom" to Friendship.RequestedByMe.value,
            "sTo" to Friendship.RequestedByOther.value, "msgTo" to "Friend request from him")))
        waitFor { Player.friendships[other.id] == Friendship.RequestedByOther }
        val friends = tab("\uD83D\uDC65")
        val list = friends.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val alias = server.players[other.id]!!.entry.getString("alias")
        var row: View? = null
        waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(alias) } }?.also { row = it } != null }
        row!!.findViewById<View>(R.id.acceptBtn).performClick()
        assertEquals(Friendship.ApprovedByAny.value, other.got("friend_request").getInt("sTo"))
        assertEquals(Friendship.ApprovedByAny, Player.friendships[other.id])
    }

    @Test
    fun yourDiamondsChartIsDrawnFromTheHistory() {
        launch()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        val chart = profile().requireView().findViewById<LineChart>(R.id.diamondsGraph)
        waitFor { chart.data != null }
        assertEquals(View.VISIBLE, chart.visibility)
    }
}
