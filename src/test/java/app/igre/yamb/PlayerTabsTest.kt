/*
 * Drives your own player screen's tabs under Robolectric against the test server, acting through
 * real views and checking both the messages the app sends and the global Player state those
 * messages change. The helpers build on each other: yours opens your screen from the header and
 * returns a tab's list, and models and at find an Epoxy row and scroll it into a bound view. die,
 * creator and switch rely on those two, while dialog waits for a fragment by its tag. Server data
 * such as actions, listics and match results is seeded after launch but before the tab opens, so
 * the tab's first load sees it.
 */
package app.igre.yamb

import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.igre.yamb.epoxyModel.DieCellModel_
import app.igre.yamb.epoxyModel.SwitchCellModel_
import app.igre.yamb.epoxyModel.TitleCellModel_
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.fragments.MatchResultFragment
import app.igre.yamb.fragments.PlayFragment
import app.igre.yamb.model.Ach
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DiceTextureCreation
import app.igre.yamb.model.Listic
import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MatchResultImproved
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.OvaState
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.model.Table
import app.igre.yamb.services.WsApi
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Your player screen's tabs: dice, achievements, history, options, matches and the match result. */
@RunWith(RobolectricTestRunner::class)
class PlayerTabsTest : Online() {

    /** Your own screen from the header, on the tab of that title: its list. */
    private fun yours(title: String): RecyclerView {
        activity.findViewById<View>(R.id.profile_button).performClick()
        shown()
        return tab(title).requireView().findViewById(R.id.recyclerView)
    }

    /**
     * The models are copied, so a position found here indexes the adapter as it was at that
     * moment; callers read them again after a change.
     */
    private fun models(list: RecyclerView) = (list.adapter as EpoxyControllerAdapter).copyOfModels

    /** The row at that position, scrolled to. */
    private fun at(list: RecyclerView, position: Int): View {
        // Scrolling makes the list lay out and bind the row; the view holder of an off-screen
        // position stays null until then, hence the wait below.
        list.scrollToPosition(position)
        var row: View? = null
        waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null }
        return row!!
    }

    /** The die cell's button of that material. */
    private fun die(list: RecyclerView, id: String): View {
        // The dice models arrive asynchronously; without this wait indexOfFirst could give -1, and
        // at() would wait on a position that never binds.
        waitFor { models(list).any { (it as? DieCellModel_)?.materialId() == id } }
        return at(list, models(list).indexOfFirst { (it as? DieCellModel_)?.materialId() == id }).findViewById(R.id.imageButton)
    }

    private fun dialog(tag: String): DialogFragment {
        // A dialog fragment is only usable once its view exists, so the wait checks the view and
        // not just the tag.
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    @Test
    fun aTappedDieIsSentAndSelected() {
        launch()
        val list = yours("\uD83C\uDFB2")
        die(list, DiceMaterial.blue.id).performClick()
        assertEquals(DiceMaterial.blue.id, received("update_player").getJSONObject("data").getJSONObject("dm").getString("id"))
        assertEquals(DiceMaterial.blue.id, Player.diceMat.id)
    }

    @Test
    fun intermediateAndExpertDiceAreLockedBelowTheirLevelsPretzels() {
        launch()
        // With 100 pretzels the player is below the 500 that the first forMoreDiamonds die needs.
        Player.pretzels = 100
        val list = yours("\uD83C\uDFB2")
        die(list, DiceMaterial.forMoreDiamonds[0].id).performClick()
        waitFor { texts().contains("Collect 500\uD83E\uDD68 to unlock this die") }
        assertTrue(texts(list).contains("\uD83D\uDD12 500\uD83E\uDD68"))
        // at the Intermediate level's 100 pretzels its dice are free to take
        assertFalse(texts(list).contains("\uD83D\uDD12 100\uD83E\uDD68"))
        // The first forDiamonds die is taken with exactly 100 pretzels, so reaching the level's
        // amount is enough.
        die(list, DiceMaterial.forDiamonds[0].id).performClick()
        assertEquals(DiceMaterial.forDiamonds[0].id, received("update_player").getJSONObject("data").getJSONObject("dm").getString("id"))
    }

    @Test
    fun aLongPressedCustomDieIsDeletedOrEdited() {
        val p = server.newPlayer()
        val dm = DiceMaterial().apply { id = "c1"; name = "test"; textureCreation = DiceTextureCreation(-1, 0, 0, -1, 4f, 1f, 0.25f) }
        // The custom material is stored under cdm on the server's player entry before launch, and
        // Prefs point at that player, so it comes with the login.
        p.entry.put("cdm", JSONObject().put("c1", dm.json()))
        Prefs.savedPlayerId = p.id
        Prefs.secretId = p.sid
        launch()
        val list = yours("\uD83C\uDFB2")
        die(list, "c1").performLongClick()
        // A long press opens "die actions"; its edit button opens the creator tagged "edit dice",
        // bound to the pressed material's id.
        dialog("die actions").requireView().findViewById<View>(R.id.editBtn).performClick()
        assertEquals("c1", (dialog("edit dice") as app.igre.yamb.fragments.DiceCreatorDialogFragment).dmId)
        // dismissNow removes the creator synchronously, so the next long press is not answered by
        // a lingering dialog.
        dialog("edit dice").dismissNow()
        die(list, "c1").performLongClick()
        dialog("die actions").requireView().findViewById<View>(R.id.deleteBtn).performClick()
        assertEquals("c1", received("remove_dice_mat").getJSONObject("data").getString("id"))
        // After remove_dice_mat the cell must leave the list and the material must leave the
        // server's cdm object.
        waitFor { models(list).none { (it as? DieCellModel_)?.materialId() == "c1" } }
        assertFalse(server.players[p.id]!!.entry.getJSONObject("cdm").has("c1"))
    }

    /** The dice creator opened from the dice tab's Create new. */
    private fun creator(list: RecyclerView): View {
        waitFor { models(list).any { (it as? TitleCellModel_)?.title() == "Create new" } }
        at(list, models(list).indexOfFirst { (it as? TitleCellModel_)?.title() == "Create new" }).findViewById<View>(R.id.button).performClick()
        return dialog("dice create").requireView()
    }

    @Test
    fun aCreatedDieTakesTheSlidersAndFourColoursAndIsSentAndSelected() {
        launch()
        val list = yours("\uD83C\uDFB2")
        val creator = creator(list)
        creator.findViewById<SeekBar>(R.id.seekBarDotSize).progress = 6
        // The test expects padding progress 20 to be sent as 0.2, progress over 100, while dot
        // size progress 6 goes out unchanged as 6.0.
        creator.findViewById<SeekBar>(R.id.seekBarPadding).progress = 20
        val buttons = listOf(R.id.defaultBackColorBtn, R.id.defaultDotColorBtn, R.id.selectedBackColorBtn, R.id.selectedDotColorBtn)
        buttons.forEachIndexed { i, b ->
            creator.findViewById<View>(b).performClick()
            // The colour picker "cp" lives in the creator dialog's child fragment manager, not the
            // activity's.
            val picker = (dialog("dice create").childFragmentManager.let { fm ->
                waitFor { (fm.findFragmentByTag("cp") as? DialogFragment)?.view != null }
                fm.findFragmentByTag("cp") as DialogFragment
            }).requireView()
            // Each of the four pickers gets a different red value, 10 to 13, so the check below
            // can tell the four colours apart.
            picker.findViewById<SeekBar>(R.id.seekBarR).progress = 10 + i
            picker.findViewById<View>(R.id.doneBtn).performClick()
        }
        // Done is a toolbar menu action; firing it sends add_dice_mat and then update_player
        // selecting the new die.
        creator.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_done, 0)
        val sent = received("add_dice_mat").getJSONObject("data").getJSONObject("dm")
        val dc = sent.getJSONObject("dc")
        assertEquals(6.0, dc.getDouble("dr"), 0.0)
        assertEquals(0.2, dc.getDouble("p"), 0.001)
        // shr 16 and 0xff take the red byte of an ARGB int, so bc, dc, bcs and dcs must carry 10,
        // 11, 12 and 13, in button order.
        listOf("bc", "dc", "bcs", "dcs").forEachIndexed { i, k -> assertEquals(10 + i, (dc.getInt(k) shr 16) and 0xff) }
        assertEquals(sent.getString("id"), received("update_player").getJSONObject("data").getJSONObject("dm").getString("id"))
        assertEquals(sent.getString("id"), Player.diceMat.id)
    }

    @Test
    fun twoCreatedDiceKeepTheirOwnDotSizesAndEditOpensWithTheFirstOnes() {
        launch()
        val list = yours("\uD83C\uDFB2")
        val ids = listOf(3, 9).map { size ->
            val creator = creator(list)
            creator.findViewById<SeekBar>(R.id.seekBarDotSize).progress = size
            creator.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_done, 0)
            received("add_dice_mat").getJSONObject("data").getJSONObject("dm").getString("id")
        }
        // Each stored custom material keeps its own radius, 3f and 9f, rather than both taking the
        // last slider value.
        assertEquals(listOf(3f, 9f), ids.map { Player.customDiceMaterials[it]!!.textureCreation!!.dotRadius })
        die(list, ids[0]).performLongClick()
        dialog("die actions").requireView().findViewById<View>(R.id.editBtn).performClick()
        // Editing the first die must fill the slider with its 3, not the 9 used last.
        assertEquals(3, dialog("edit dice").requireView().findViewById<SeekBar>(R.id.seekBarDotSize).progress)
    }

    @Test
    fun achievementsShowEachGroupsAchievedOfTotalItsCheckMarksAndReward() {
        // One group "First" with a reward of 1000 whose mask holds two achievements, put into the
        // server config before launch.
        server.config.put("ag", JSONArray(listOf(JSONObject(mapOf("n" to "First", "r" to 1000, "a" to (Ach.YambFrom1stHand.value or Ach.PokerFrom1stHand.value))))))
        launch()
        // Only one of the two bits is achieved, so the group header reads 1/2.
        Player.achieved = Ach.PokerFrom1stHand.value
        val list = yours("\uD83C\uDF81")
        waitFor { texts(list).contains("First 1/2") }
        // Rows 1 and 2 follow the header at 0; the unachieved first shows its check invisible, the
        // achieved second visible.
        val checks = (0 until 2).map { at(list, it + 1).findViewById<View>(R.id.checkLbl).visibility }
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), checks)
        // Row 3, after the two achievements, shows the group's reward formatted by longFormatted.
        assertTrue(texts(at(list, 3)).contains("\uD83C\uDF81 Reward: ${1000.longFormatted()}\uD83D\uDC8E"))
    }

    @Test
    fun historyShowsThirtyRowsAPageAndMoreOnScrolling() {
        launch()
        // 45 actions with c from 1000 to 1044 are seeded for this player before the tab loads.
        server.actions[Player.id] = (0 until 45).map { JSONObject(mapOf("player_id" to Player.id, "description" to "action $it", "c" to 1000 + it)) }.toMutableList()
        val list = yours("⌛️")
        // The first page holds 30 rows, newest first, so row 0 is action 44, the one with c 1044.
        waitFor { list.adapter!!.itemCount == 30 }
        assertTrue(texts(at(list, 0)).contains("action 44"))
        // Scrolling to the 30th row loads the remaining 15, making 45, the last being action 0.
        list.smoothScrollToPosition(29)
        waitFor { list.adapter!!.itemCount == 45 }
        assertTrue(texts(at(list, 44)).contains("action 0"))
    }

    /** The options tab's switch of that option, scrolled to. */
    private fun switch(list: RecyclerView, option: PlayerOptions): CompoundButton {
        // Switch cells are matched by the option's localised title, so the lookup follows the
        // activity's locale.
        val title = option.title(activity)
        waitFor { models(list).any { (it as? SwitchCellModel_)?.title() == title } }
        return at(list, models(list).indexOfFirst { (it as? SwitchCellModel_)?.title() == title }).findViewById(R.id.sw)
    }

    /**
     * op carries the whole options bitmask, not only the toggled bit.
     */
    private fun sentOptions() = received("update_player").getJSONObject("data").getInt("op")

    @Test
    fun eachSwitchTogglesItsOwnOptionBitAndTheFontPopupSendsTheFont() {
        launch()
        val list = yours("⚙️")
        // Starting from 0, the sent masks go A, A or B, B, then 0, showing that each switch flips
        // only its own bit.
        switch(list, PlayerOptions.pushInviteToLeague).performClick()
        assertEquals(PlayerOptions.pushInviteToLeague.value, sentOptions())
        switch(list, PlayerOptions.allowPushForDiscounts).performClick()
        assertEquals(PlayerOptions.pushInviteToLeague.value or PlayerOptions.allowPushForDiscounts.value, sentOptions())
        switch(list, PlayerOptions.pushInviteToLeague).performClick()
        assertEquals(PlayerOptions.allowPushForDiscounts.value, sentOptions())
        assertEquals(PlayerOptions.allowPushForDiscounts.value, Player.options)
        switch(list, PlayerOptions.allowPushForDiscounts).performClick()
        assertEquals(0, sentOptions())

        // Table font is a title cell whose button opens a popup menu; the second item is chosen
        // through the shadow's click listener.
        at(list, models(list).indexOfFirst { (it as? TitleCellModel_)?.title() == "Table font" }).findViewById<View>(R.id.button).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = popup.menu.getItem(1)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        assertEquals(item.title.toString(), received("update_player").getJSONObject("data").getString("tf"))
    }

    /**
     * One player's line of a result: Elo goes from 1000 (eb) to eloAfter (ea), wd holds the
     * diamonds won, s the score, and mlr defaults to 0.
     */
    private fun line(alias: String, eloAfter: Double, diamonds: Int, score: Int, mlr: Int = 0) =
        JSONObject(mapOf("a" to alias, "eb" to 1000.0, "ea" to eloAfter, "wd" to diamonds, "s" to score, "mlr" to mlr))

    /**
     * A match the server keeps as a match's end keeps it: you won 50 diamonds against other, who left (mlr) or
     * not; your sheet has three ones.
     */
    private fun pastMatch(other: String, otherLeft: Int = 0) {
        // A blank small cube sheet with one cell set to 3, which the result later shows at
        // ListicPos(1, 1).
        val values = Listic(ListicSize.small, DiceShape.cube).values.apply { this[1][1] = 3 }
        server.listics["l1"] = JSONObject(mapOf("id" to "l1", "player_id" to Player.id, "dice_num" to 6, "ds" to 0, "listic_size" to ListicSize.small.value,
            "match_type" to "omp", "score" to 3, "cv" to JSONArray(Listic.compressedValues(values, DiceShape.cube)), "sc" to -16777216))
        val lines = JSONObject(mapOf(Player.id to line(Player.alias, 1010.0, 50, 3).put("li", "l1"),
            other to line(server.players[other]!!.entry.getString("alias"), 990.0, -50, 0, otherLeft)))
        // You are both wid and twid; the bet of 50 matches the 50 diamonds won, and cat is the
        // current time in seconds.
        server.matchResults.add(JSONObject(mapOf("id" to "m1", "ps" to JSONArray(listOf(Player.id, other)), "wid" to Player.id, "twid" to Player.id,
            "li" to lines, "bt" to true, "gc" to JSONObject(mapOf("dn" to 6, "ls" to ListicSize.small.value, "ds" to 0, "bet" to 50)),
            "cat" to System.currentTimeMillis() / 1000)))
    }

    /** The matches tab's list, once it has its one match. */
    private fun matches(): RecyclerView {
        val list = yours("⚔️")
        waitFor { list.adapter!!.itemCount == 1 }
        return list
    }

    private fun result(row: View): MatchResultFragment {
        // The row's table button opens the "match result" dialog fragment.
        row.findViewById<View>(R.id.buttonTable).performClick()
        return dialog("match result") as MatchResultFragment
    }

    @Test
    fun aPastMatchOpensItsResultWithEachPlayersSheet() {
        val other = server.newPlayer().entry.getString("id")
        launch()
        pastMatch(other)
        val row = at(matches(), 0)
        assertTrue(texts(row).containsAll(listOf(Player.alias, server.players[other]!!.entry.getString("alias"))))
        // With the opponent's mlr left at 0, the undo button stays hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.undoBtn).visibility)
        val view = result(row).requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        // The result's tabs show each player's alias in ps order, you first.
        assertEquals(listOf(Player.alias, server.players[other]!!.entry.getString("alias")), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Sheet cells are tagged with their ListicPos; the seeded 3 appears once the pager binds
        // your page.
        waitFor { view.findViewById<ViewPager2>(R.id.viewPager).findViewWithTag<Button>(ListicPos(1, 1))?.text == "3" }
        assertEquals("Winner", view.findViewById<TextView>(R.id.statusLbl).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.replayBtn).visibility)
    }

    @Test
    fun undoAnnulsAMatchYourOpponentLeft() {
        val other = server.newPlayer().entry.getString("id")
        launch()
        // An mlr of 3 on the opponent's line is what allows undo here.
        pastMatch(other, otherLeft = 3)
        val list = matches()
        at(list, 0).findViewById<View>(R.id.undoBtn).performClick()
        assertEquals("m1", received("undo_match_imp").getJSONObject("data").getString("id"))
        waitFor { Player.diamonds == 50 }
        waitFor { at(list, 0).findViewById<View>(R.id.undoBtn).visibility == View.GONE }
        val row = at(list, 0)
        // An undone match stays in the list, with its time struck through and undo gone.
        assertTrue(row.findViewById<TextView>(R.id.timeDescription).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
    }

    @Test
    fun undoIsAllowedToTheTotalWinnerOrTheAdminOfAnInterruptedMatchNotYetAnnulled() {
        Player.id = "me"
        ServerInfo.dynConfig.adminId = "admin"
        // Builds a result with you as "me" and an opponent "o" whose line has that mlr; only twid,
        // an and mlr vary.
        fun result(twid: String, mlr: Int, annulled: Boolean) = MatchResultImproved(JSONObject(mapOf("id" to "m", "twid" to twid, "an" to annulled,
            "li" to JSONObject(mapOf("me" to JSONObject(), "o" to JSONObject(mapOf("mlr" to mlr)))))))
        // Allowed when you are twid, the opponent's mlr is 3 and the match is not annulled; each
        // of the next three lines breaks one condition and is refused.
        assertTrue(result("me", 3, false).undoAllowed())
        assertFalse(result("me", 0, false).undoAllowed())
        assertFalse(result("me", 3, true).undoAllowed())
        assertFalse(result("o", 3, false).undoAllowed())
        Player.id = "admin"
        // As admin, the same result is allowed even though twid is "o".
        assertTrue(result("o", 3, false).undoAllowed())
        // dynConfig is global, so the admin id is cleared for later tests.
        ServerInfo.dynConfig.adminId = null
    }

    @Test
    fun theReplayOfYourOneVsAllGameRunsToItsEnd() {
        launch()
        // a room of two whose game you play a roll of, till the time is up and both results are in
        val c = Client()
        // A two-player room: extraSmall sheet, five dice, mpc 2 and no bet; the other numbers are
        // passed as given.
        c.send("create_ova", JSONObject().put("cfg", JSONObject(mapOf("ls" to ListicSize.extraSmall.value, "dn" to 5, "ds" to 0, "md" to 600,
            "fd" to 15, "da" to 15, "mpc" to 2, "bet" to 0, "pd" to 15, "ipd" to 15))))
        var id = ""
        // The id is read under the server's lock, once the created room appears.
        waitFor { synchronized(server) { server.ovas.keys.firstOrNull() }?.also { id = it } != null }
        c.send("enter_ova", JSONObject().put("ova_id", id))
        // Both client c and the app enter, so the room has two players and the app opens the play
        // fragment.
        WsApi.send(MsgFunc.fEnterOva, json = JSONObject().put("ova_id", id))
        waitFor { (activity.supportFragmentManager.findFragmentByTag("play") as? PlayFragment)?.view != null }
        activity.supportFragmentManager.findFragmentByTag("play")!!.requireView().findViewById<View>(R.id.rollBtn).performClick()
        // One roll is recorded as one roll check before the server ends the time.
        waitFor { Table.shared?.match?.ovaRollChecks?.size == 1 }
        server.timeUp(server.ovas[id]!!)
        // The other player's result, with no roll checks, completes the room, so it finishes and
        // play closes.
        c.send("player_ova_match_result", JSONObject(mapOf("ova_id" to id, "mi" to 0, "rcc" to JSONArray())))
        waitFor { Room.main.oneVsAll[id]?.state == OvaState.Finished && activity.supportFragmentManager.findFragmentByTag("play") == null }
        // The finished game is the one match in your matches tab.
        val view = result(at(matches(), 0)).requireView()
        waitFor { view.findViewById<View>(R.id.replayBtn).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.replayBtn).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("play") is PlayFragment }
        // The replay runs to its end, which shows an alert saying "Replay finished".
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == "Replay finished" }
    }
}
