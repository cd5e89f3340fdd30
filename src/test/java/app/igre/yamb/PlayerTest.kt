/*
 * Tests the player screen, both as your own and as another player's, under Robolectric against the
 * test server. Helpers decide who you are (you stores a server player in Prefs before launch),
 * open the screen from the header or through the showPlayer notification, and pick its tabs,
 * dialogs and popups. typeInDialog fills the first EditText of the latest AlertDialog and presses
 * its positive button. Each test then checks the message the server received, what a second Client
 * got, and the global Player state. Because Player and Prefs are global, forgetTheLastProfile
 * clears two stat fields before each test, and some tests undo what they set.
 */
package app.igre.yamb

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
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
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.adapters.PlayerAdapter
import app.igre.yamb.fragments.ProfileFragment
import app.igre.yamb.fragments.SuggestBuyFragment
import app.igre.yamb.model.Avatar
import app.igre.yamb.model.ConnectPlayer
import app.igre.yamb.model.Friendship
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerBadges
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.stubs.GameServer
import app.igre.yamb.views.AvatarView
import app.igre.yamb.views.BadgeView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.time.Duration
import java.util.Date

/** The player screen, yours and another's, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : Online() {
    /**
     * Reads the tab titles in display order from the screen's TabLayout.
     */
    private fun titles() = screen.requireView().findViewById<TabLayout>(R.id.tabs).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    private fun profile() = tab("\uD83D\uDC64") as ProfileFragment

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The latest dialog once it shows and passes that check. */
    private fun popup(check: (Dialog) -> Boolean): Dialog {
        // The latest dialog may be an older one, so the wait requires it to be showing and to pass
        // the caller's check.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && check(it) } != null }
        return ShadowDialog.getLatestDialog()
    }

    /** You, as a player the server knows with those fields, for the next launch. */
    private fun you(vararg fields: Pair<String, Any>) = server.newPlayer().also { me ->
        fields.forEach { me.entry.put(it.first, it.second) }
        // Storing the id and secret makes the next launch log in as this server player, carrying
        // the fields just put.
        Prefs.savedPlayerId = me.id
        Prefs.secretId = me.sid
    }

    /** The app launched and your screen opened from the header, on its profile tab. */
    private fun yourScreen(): ProfileFragment {
        launch()
        return fromHeader()
    }

    /** Your screen opened from the header, on its profile tab. */
    private fun fromHeader(): ProfileFragment {
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        return profile()
    }

    /** The stat fields a player_stat without them leaves as they were. */
    @Before
    fun forgetTheLastProfile() {
        // These fields are global and a later stat message may omit them, so the previous test's
        // values would otherwise leak in.
        Player.gmail = null
        Player.birthday = null
    }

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
        // showPlayer with the other's id opens their screen; the pair's second element is left
        // null.
        NotificationCenter.post(NotificationName.showPlayer, Pair(other.id, null))
        shown()
        val alias = server.players[other.id]!!.entry.getString("alias")
        // The alias appears only after the player's data loads, hence the wait.
        waitFor { texts(profile().requireView()).contains(alias) }
        titles().forEach { tab(it) }
    }

    /** Your own screen's profile tab, with its edit menu item of that index chosen (alias, avatar, flag). */
    private fun editMenu(item: Int): ProfileFragment {
        val p = fromHeader()
        p.requireView().findViewById<View>(R.id.editAliasBtn).performClick()
        // The edit button opens a framework list AlertDialog whose items 0, 1 and 2 are alias,
        // avatar and flag.
        waitFor { ShadowDialog.getLatestDialog() is android.app.AlertDialog }
        shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(item)
        return p
    }

    private fun typeInDialog(text: String) {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val d = dialog()
        // Searches the dialog's view tree depth-first for its first EditText.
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
        // A taken alias is refused with a message and leaves the alias unchanged.
        waitFor { texts(activity.window.decorView).contains(activity.getString(R.string.name_is_already_taken_, taken)) }
        editMenu(0)
        typeInDialog("Newname")
        assertEquals("Newname", received("update_player").getJSONObject("data").getString("alias"))
        assertEquals("Newname", Player.alias)
    }

    /** The second cell of that list of the avatar editor, once it is there. */
    private fun secondCell(editor: View, list: Int): View {
        val l = editor.findViewById<RecyclerView>(list)
        // Position 1 exists only once the list has at least two children.
        waitFor { l.childCount > 1 }
        return l.getChildAt(1)
    }

    @Test
    fun theAvatarEditorsPartSymbolAndColourGoToYouTheHeaderAndOthersAndTheFlagPickerSendsTheFlag() {
        launch()
        val other = Client()
        editMenu(1)
        waitFor { (activity.supportFragmentManager.findFragmentByTag("edit avatar") as? DialogFragment)?.view != null }
        val editor = (activity.supportFragmentManager.findFragmentByTag("edit avatar") as DialogFragment).requireView()
        val hair = editor.findViewById<Chip>(R.id.chip4)
        assertEquals("Hair", hair.text.toString())
        hair.performClick()
        // Picks the Hair part's second symbol and second colour.
        secondCell(editor, R.id.symbolsRecyclerView).findViewById<View>(R.id.imgButton).performClick()
        secondCell(editor, R.id.colorsRecyclerView).findViewById<View>(R.id.colorView).performClick()
        // The expected id applies the same two changes, symbol index 1 and colour 1, to the
        // current avatar.
        val avatar = Avatar.decompress(Player.avatarId).apply {
            set(Avatar.Part.Hair, Avatar.Part.Hair.symbols()[1])
            set(Avatar.Part.Hair, 1)
        }.compress()
        // Makes sure the picks really change the avatar; otherwise the equalities below would hold
        // with no edit at all.
        assertNotEquals(Player.avatarId, avatar)
        editor.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_done, 0)
        assertEquals(avatar, received("update_avatar2").getJSONObject("data").getLong("avid"))
        // The header's avatar view takes the new id at once.
        assertEquals(avatar, activity.findViewById<View>(R.id.player_profile).findViewById<AvatarView>(R.id.avatarView).avatarId)
        // The other client learns of the new avatar through the players map of a diff message.
        waitFor { other.got("diff").getJSONObject("players").optJSONObject(Player.id)?.getLong("av") == avatar }
        editMenu(2)
        waitFor { (activity.supportFragmentManager.findFragmentByTag("emojiPick for flag") as? DialogFragment)?.view != null }
        val picker = activity.supportFragmentManager.findFragmentByTag("emojiPick for flag") as DialogFragment
        // The picker lays out emoji in rows; the first button of row 1 is chosen.
        val rows = picker.requireView().findViewById<ViewGroup>(R.id.stackView)
        ((rows.getChildAt(1) as ViewGroup).getChildAt(0) as Button).let { flag ->
            flag.performClick()
            assertEquals(flag.text.toString(), received("update_player").getJSONObject("data").getString("flag"))
        }
    }

    @Test
    fun signingInLinksTheAccount() {
        val p = yourScreen()
        (p.requireView().findViewById<View>(R.id.googleSignInBtn) as ViewGroup).getChildAt(0).performClick()
        // The typed address becomes Player.gmail and then shows in the sign-in description.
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
    fun theScanButtonOpensTheScannerWhoseQrSwitchesIdentityKeepingTheFirstOldIdOnce() {
        val first = server.newPlayer()
        Prefs.savedPlayerId = first.id
        Prefs.secretId = first.sid
        Prefs.oldPlayerId = null
        Prefs.oldSecretId = null
        val p = yourScreen()
        // checkActivities makes starting an activity that resolves to no component throw, so the
        // scanner intent must resolve.
        shadowOf(activity.application).checkActivities(true)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // the device's back camera (under Robolectric it gives no frames)
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Lens facing, hardware level, orientation and one 320x240 output for YUV and PRIVATE give
        // CameraX a back camera it can use.
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).build())
        shadowOf(activity.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        // The scan button first asks in an AlertDialog; its positive button starts the scanner.
        p.requireView().findViewById<View>(R.id.scanQrCode).performClick()
        (popup { it is AlertDialog } as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(ScannerQrActivity::class.java.name, started!!.component!!.className)
        val scanner = Robolectric.buildActivity(ScannerQrActivity::class.java, started).setup().get()
        val cameraX = ProcessCameraProvider.getInstance(scanner)
        waitFor { cameraX.isDone }
        // get() rethrows any failure of CameraX initialisation, so the camera setup must succeed.
        cameraX.get()
        val second = server.newPlayer()
        // A raw value that is not JSON does not finish the scanner; the valid code after it does.
        scanner.onReceivedBarcode(barcode("not a json"))
        // A QR code holding id and sid switches the app to that player and finishes the scanner.
        scanner.onReceivedBarcode(barcode(JSONObject(mapOf("id" to second.id, "sid" to second.sid)).toString()))
        waitFor { scanner.isFinishing && Player.id == second.id && Player.statReceived }
        // The identity in use before the switch is kept as the old id.
        assertEquals(first.id, Prefs.oldPlayerId)
        fromHeader()
        val third = server.newPlayer()
        NotificationCenter.post(NotificationName.onConnectQR, ConnectPlayer(JSONObject(mapOf("id" to third.id, "sid" to third.sid))))
        waitFor { Player.id == third.id }
        // After a second switch, through onConnectQR, the old id is still the first player's, so
        // only the first switch stores it.
        assertEquals(first.id, Prefs.oldPlayerId)
    }

    @Test
    fun yourQrShowsAndDeletingTakesTheTypedAliasAndMoreDiamondsSuggestsBuying() {
        val p = yourScreen()
        // The old device id button opens the QR generator, whose image must be set.
        p.requireView().findViewById<View>(R.id.oldDeviceId).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("gen qr fragment") as? DialogFragment)?.view != null }
        val qr = activity.supportFragmentManager.findFragmentByTag("gen qr fragment") as DialogFragment
        assertTrue(qr.requireView().findViewById<ImageView>(R.id.imageViewQrCode).drawable != null)
        qr.dismiss()
        p.requireView().findViewById<View>(R.id.getMoreDiamondsBtn).performClick()
        // Suggest buy is added to the profile fragment's child manager, not the activity's.
        waitFor { p.childFragmentManager.findFragmentByTag("suggest buy") is SuggestBuyFragment }
        (p.childFragmentManager.findFragmentByTag("suggest buy") as DialogFragment).dismiss()
        p.requireView().findViewById<View>(R.id.btnDeleteMe).performClick()
        // Deleting asks for your alias, and the typed alias goes out with delete_my_profile.
        typeInDialog(Player.alias)
        assertEquals(Player.alias, received("delete_my_profile").getJSONObject("data").getString("alias"))
    }

    private fun otherScreen(): Pair<Client, ProfileFragment> {
        launch()
        val other = Client()
        // Waits until the room knows the client, so that showPlayer can find them.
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
        // A request sends friend_request with the other's side as RequestedByOther, while your
        // side becomes RequestedByMe.
        assertEquals(Friendship.RequestedByOther.value, other.got("friend_request").getInt("sTo"))
        assertEquals(Friendship.RequestedByMe, Player.friendships[other.id])
        // Tapping again while the request is pending cancels it with remove_friend_request and
        // clears the entry.
        switch.performClick()
        other.got("remove_friend_request")
        assertEquals(null, Player.friendships[other.id])
        // A request from the other sets you to RequestedByOther; the next tap accepts with
        // ApprovedByAny, and the one after unfriends.
        other.send("friend_request", JSONObject(mapOf("fpid" to other.id, "tpid" to Player.id, "sFrom" to Friendship.RequestedByMe.value,
            "sTo" to Friendship.RequestedByOther.value, "msgTo" to "hello")))
        waitFor { Player.friendships[other.id] == Friendship.RequestedByOther }
        switch.performClick()
        assertEquals(Friendship.ApprovedByAny.value, other.got("friend_request").getInt("sTo"))
        switch.performClick()
        other.got("remove_friend_request")
        assertEquals(null, Player.friendships[other.id])
    }

    /** The actions dialog of the other player's screen, once its view is there. */
    private fun actions(): DialogFragment {
        // The toolbar's actions item opens "actions fragment" in the screen's child manager.
        screen.requireView().findViewById<Toolbar>(R.id.toolbar2).menu.performIdentifierAction(R.id.actions, 0)
        var f: DialogFragment? = null
        // isAdded keeps a dismissing instance that still has a view from being returned.
        waitFor { (screen.childFragmentManager.findFragmentByTag("actions fragment") as? DialogFragment)?.takeIf { it.view != null && it.isAdded }?.also { f = it } != null }
        return f!!
    }

    @Test
    fun theActionsDialogSetsDontPlayWithAndGivesDiamonds() {
        val (other, _) = otherScreen()
        actions().requireView().findViewById<View>(R.id.dontPlayBtn).performClick()
        // dpwp is sent as the whole list, here only the other.
        assertEquals(JSONArray(listOf(other.id)).toString(), received("update_player").getJSONObject("data").getJSONArray("dpwp").toString())
        // The first dialog must be gone before actions() runs again, or the tag would find it
        // again.
        waitFor { screen.childFragmentManager.findFragmentByTag("actions fragment") == null }
        actions().requireView().findViewById<View>(R.id.giveDiamondsBtn).performClick()
        typeInDialog("7")
        val gift = received("give_diamonds").getJSONObject("data")
        // The gift carries the other's id and the typed amount, 7.
        assertEquals(listOf(other.id, 7), listOf(gift.getString("pid"), gift.getInt("a")))
    }

    @Test
    fun searchShowsPlayersTwoSecondsAfterTypingAndATapOpensOne() {
        launch()
        val other = server.newPlayer()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        val item = screen.requireView().findViewById<Toolbar>(R.id.toolbar2).menu.findItem(R.id.app_bar_search)
        // Expanding the item gives it its SearchView; the query is then set without submitting.
        item.expandActionView()
        (item.actionView as SearchView).setQuery(other.entry.getString("alias"), false)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.searchRecyclerView)
        // Collects the showPlayer posts made from here on.
        val shown = posted(NotificationName.showPlayer)
        row({ list }, other.entry.getString("alias")).findViewById<View>(R.id.button).performClick()
        waitFor { shown.isNotEmpty() }
        // The tapped row posts showPlayer with the found player's id first.
        assertEquals(other.id, (shown[0] as Pair<*, *>).first)
    }

    @Test
    fun theFriendsTabAcceptsARequestFromTheServer() {
        launch()
        val other = Client()
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        // The other's request arrives from the server and shows in the friends tab as
        // RequestedByOther.
        other.send("friend_request", JSONObject(mapOf("fpid" to other.id, "tpid" to Player.id, "sFrom" to Friendship.RequestedByMe.value,
            "sTo" to Friendship.RequestedByOther.value, "msgTo" to "Friend request from him")))
        waitFor { Player.friendships[other.id] == Friendship.RequestedByOther }
        val friends = tab("\uD83D\uDC65")
        val list = friends.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val alias = server.players[other.id]!!.entry.getString("alias")
        // Accept sends ApprovedByAny and updates the local friendship.
        row({ list }, alias).findViewById<View>(R.id.acceptBtn).performClick()
        assertEquals(Friendship.ApprovedByAny.value, other.got("friend_request").getInt("sTo"))
        assertEquals(Friendship.ApprovedByAny, Player.friendships[other.id])
    }

    @Test
    fun yourDiamondsChartIsDrawnFromTheHistory() {
        val chart = yourScreen().requireView().findViewById<LineChart>(R.id.diamondsGraph)
        // The chart gets data only once the diamonds history arrives.
        waitFor { chart.data != null }
        assertEquals(View.VISIBLE, chart.visibility)
    }

    @Test
    fun tappingEachOfYourStatTilesExplainsIt() {
        // Server fields bo, tr and fp are given before launch, so the stat tiles have values.
        you("bo" to 2, "tr" to 1, "fp" to "5/7")
        val rows = yourScreen().requireView().findViewById<ViewGroup>(R.id.goodsStack)
        // The tiles sit in rows inside goodsStack and are flattened in row order.
        val tiles = (0 until rows.childCount).flatMap { r -> (rows.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } } }
        assertEquals(listOf("💎", "🥨", "⭐️", "💣️", "🏆", "🤝"), tiles.map { it.tag })
        tiles.forEach { tile ->
            tile.performClick()
            // The explaining popup repeats the tile's tag in bigLbl; matching on it avoids taking
            // the previous tile's popup.
            val shown = popup { it.findViewById<TextView>(R.id.bigLbl)?.text?.toString() == tile.tag }
            assertTrue("${tile.tag} explained", shown.findViewById<TextView>(R.id.title).text.isNotBlank())
        }
    }

    @Test
    fun aBirthdayPickedIsSentAndPromisesAGift() {
        // The test pairs a known gmail with the birthday stack being visible.
        you("gmail" to "me@example.com")
        val p = yourScreen()
        val stack = p.requireView().findViewById<View>(R.id.birthdayStack)
        assertEquals(View.VISIBLE, stack.visibility)
        p.requireView().findViewById<View>(R.id.editBirthdayBtn).performClick()
        val picker = popup { it is DatePickerDialog } as DatePickerDialog
        // DatePicker months count from zero, so 2 is March; bd is sent as day and month only,
        // "05.03.", without the year.
        picker.updateDate(1990, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("05.03.", received("update_player").getJSONObject("data").getString("bd"))
        // Once a date is picked, the stack hides and a gift message shows.
        assertEquals(View.GONE, stack.visibility)
        waitFor { texts().contains(activity.getString(R.string.ok_you_will_receive_bday_gift)) }
    }

    @Test
    fun tappingABadgeShowsWhatItIsFor() {
        // Two badge bits give two badge views.
        you("bg" to (PlayerBadges.badgeTopRankElo.value or PlayerBadges.badgeMadeDonation.value))
        val badges = yourScreen().requireView().findViewById<RecyclerView>(R.id.badgesStack)
        waitFor { badges.childCount == 2 }
        (0 until 2).map { badges.getChildAt(it) as BadgeView }.forEach { badge ->
            badge.performClick()
            // The popup must show this badge's value, so an earlier popup is not taken for it.
            val shown = popup { it.findViewById<View>(R.id.subTitleLbl) != null && it.findViewById<BadgeView>(R.id.badgeView)?.badgeValue == badge.badgeValue }
            assertEquals(PlayerBadges.fromInt(badge.badgeValue!!)!!.description(activity), shown.findViewById<TextView>(R.id.subTitleLbl).text.toString())
        }
    }

    @Test
    fun anothersLastActiveTimeMovesOnWithTheMinuteTick() {
        launch()
        val other = server.newPlayer()
        // Last active 52 seconds ago counts as active now.
        val lastActive = Date().time / 1000 - 52
        other.entry.put("ltats", lastActive)
        NotificationCenter.post(NotificationName.showPlayer, Pair(other.id, null))
        shown()
        val label = profile().requireView().findViewById<TextView>(R.id.lastTimeActiveLbl)
        waitFor { label.text.toString() == activity.getString(R.string.active_now) }
        // Sleeps until 61 seconds after the last activity, past the minute, while the label has
        // not been refreshed.
        Thread.sleep(maxOf(0, (lastActive + 61) * 1000 - Date().time))
        assertEquals(activity.getString(R.string.active_now), label.text.toString())
        // Advancing the main looper by a minute runs the tick that refreshes the label to the
        // last-active wording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertTrue(label.text.startsWith(activity.getString(R.string.last_time_was_active)))
    }

    @Test
    fun blockingAfterItsConfirmHidesTheChatTabUnblockingShowsItAndPrivateMessagesGo() {
        val (other, _) = otherScreen()
        actions().requireView().findViewById<View>(R.id.blockBtn).performClick()
        var confirm: DialogFragment? = null
        // Block asks first in "Block abusive"; the first button of its stack confirms.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("Block abusive") as? DialogFragment)?.takeIf { it.view != null }?.also { confirm = it } != null }
        (confirm!!.requireView().findViewById<ViewGroup>(R.id.stackView).getChildAt(0) as Button).performClick()
        // bau sends the blocked id and the chat title leaves the tabs; uau brings it back.
        assertEquals(other.id, received("bau").getJSONObject("data").getString("player_id"))
        waitFor { "\uD83D\uDCAC" !in titles() }
        actions().requireView().findViewById<View>(R.id.unblockBtn).performClick()
        assertEquals(other.id, received("uau").getJSONObject("data").getString("player_id"))
        waitFor { "\uD83D\uDCAC" in titles() }
        actions().requireView().findViewById<View>(R.id.deleteMsgsBtn).performClick()
        // The chat id is both ids sorted and joined with an underscore, so it is the same from
        // either side.
        assertEquals(listOf(Player.id, other.id).sorted().joinToString("_"), received("dc").getJSONObject("data").getString("chat_id"))
    }

    @Test
    fun theFriendsTabCancelsRejectsInvitesAndSwipesAway() {
        val mine = server.newPlayer()
        val theirs = server.newPlayer()
        val friend = server.newPlayer().also { it.entry.put("fcm", "friend's token") }
        val me = you()
        // Before launch: a request you sent to mine, one from theirs, and a full friendship with
        // friend, who has a push token.
        me.friends[mine.id] = Friendship.RequestedByMe.value
        me.friends[theirs.id] = Friendship.RequestedByOther.value
        server.befriend(me.id, friend.id)
        yourScreen()
        val list = tab("\uD83D\uDC65").requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun alias(p: GameServer.Player) = p.entry.getString("alias")
        // Cancelling your own request sends remove_friend_request and drops the row.
        row({ list }, alias(mine)).findViewById<View>(R.id.cancelBtn).performClick()
        assertEquals(mine.id, received("remove_friend_request").getJSONObject("data").getString("tpid"))
        waitFor { texts(list).none { it.contains(alias(mine)) } }
        row({ list }, alias(theirs)).findViewById<View>(R.id.rejectBtn).performClick()
        // Rejecting sends sFrom RejectedByMe and keeps that state locally.
        assertEquals(Friendship.RejectedByMe.value, received("remove_friend_request").getJSONObject("data").getInt("sFrom"))
        assertEquals(Friendship.RejectedByMe, Player.friendships[theirs.id])
        row({ list }, alias(friend)).findViewById<View>(R.id.inviteBtn).performClick()
        // Inviting a friend pushes to their token.
        waitFor { server.pushes.isNotEmpty() }
        assertEquals("friend's token", server.pushes.poll()!!.getString("to"))
        val row = row({ list }, alias(friend))
        // A swipe across the row's middle: 11 events 10 ms apart, a down, moves and an up, taking
        // x from 90% of the width down to 0.
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        (0..10).forEach { i ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 10) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, list.width * (0.9f - i * 0.09f), y, 0))
        }
        val removed = received("remove_friend_request").getJSONObject("data")
        // The swipe removes the friendship through a remove_friend_request without sFrom and
        // clears it locally.
        assertEquals(listOf(friend.id, false), listOf(removed.getString("tpid"), removed.has("sFrom")))
        assertEquals(null, Player.friendships[friend.id])
    }

    @Test
    fun yourScreenHasEveryTabAndAnothersItsChatOnlyForTheUnblockedAndNotBlacklisted() {
        yourScreen()
        // Your own screen shows all nine tabs in this order.
        assertEquals(listOf("\uD83D\uDC64", "⚔️", "\uD83D\uDED2", "\uD83C\uDF81", "\uD83C\uDFB2", "\uD83D\uDC65", "\uD83D\uDCAC", "⌛️", "⚙️"), titles())
        val other = server.newPlayer().id
        // A PlayerAdapter is built for any id to read its titles without opening that screen.
        fun tabsOf(id: String?) = PlayerAdapter(screen).apply { playerId = id }.titles()
        // Another player gets three tabs, the third being chat; "robot" gets only chat, and a null
        // id only the first two.
        assertEquals(listOf("\uD83D\uDC64", "⚔️", "\uD83D\uDCAC"), tabsOf(other))
        assertEquals(listOf("\uD83D\uDCAC"), tabsOf("robot"))
        assertEquals(listOf("\uD83D\uDC64", "⚔️"), tabsOf(null))
        // Marking the other abusive drops the chat tab, and so does your own blacklisting; both
        // are reset afterwards.
        Player.abusiveUsers.add(other)
        assertEquals(listOf("\uD83D\uDC64", "⚔️"), tabsOf(other))
        Player.abusiveUsers.remove(other)
        Player.blacklisted = true
        assertEquals(listOf("\uD83D\uDC64", "⚔️"), tabsOf(other))
        Player.blacklisted = false
    }
}
