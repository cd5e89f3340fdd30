/*
 * Tests the one-vs-all rooms of the MP screen against GameServer: listing, entering and leaving a
 * room, creating one with or without a donation, playing and finishing its game, following another
 * player, the daily rewards and invites. room() creates a room through a new Client, or through
 * WsApi when it is the app's own, and waits until both the server and the app's Room.main know it.
 * openRoom() goes through the MP menu's second tab and taps the room's row. game() combines the
 * two, with a second player entering first, so the room's game starts and playShown() keeps its
 * PlayFragment in play. The last tests build model objects directly (Table, OneVsAll,
 * OvaRollCheck) to check roll indexing, ranking and compression without the server.
 */
package app.igre.yamb

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.extensions.listOfString
import app.igre.yamb.fragments.CreateOvaFragment
import app.igre.yamb.fragments.DailyRewardsFragment
import app.igre.yamb.fragments.GuessNumberFragment
import app.igre.yamb.fragments.LowestNumberFragment
import app.igre.yamb.fragments.MakeOvaDonationFragment
import app.igre.yamb.fragments.OvaFragment
import app.igre.yamb.fragments.OvaSection
import app.igre.yamb.fragments.PlayFragment
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.GameConfig
import app.igre.yamb.model.Listic
import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MatchInfo
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.OneVsAll
import app.igre.yamb.model.OvaRollCheck
import app.igre.yamb.model.OvaState
import app.igre.yamb.model.Player
import app.igre.yamb.model.Prefs
import app.igre.yamb.model.Room
import app.igre.yamb.model.Table
import app.igre.yamb.model.TableInfo
import app.igre.yamb.services.DiceRandomGenerator
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.WsApi
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/** Menu -> MP -> the one-vs-all tab: the room, creating one, its game and following, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OvaTest : Online() {
    /**
     * Set only by playShown(); roll() and close() read through it.
     */
    private lateinit var play: PlayFragment

    /**
     * A room config for an extra small sheet with 5 dice and mpc 2; later pairs in extra replace
     * base keys of the same name, as in cfg("rv" to true).
     */
    private fun cfg(vararg extra: Pair<String, Any>) = JSONObject(
        mapOf("ls" to ListicSize.extraSmall.value, "dn" to 5, "ds" to 0, "md" to 600, "fd" to 15, "da" to 15, "mpc" to 2, "bet" to 0, "pd" to 15, "ipd" to 15) + extra
    )

    /** A room another player made (or you, as the app sends it), once the app has it. */
    private fun room(cfg: JSONObject = cfg(), yours: Boolean = false): String {
        if (yours) WsApi.send(MsgFunc.fCreateOva, json = JSONObject().put("cfg", cfg)) else Client().send("create_ova", JSONObject().put("cfg", cfg))
        var id = ""
        // Reads the server's room ids under its lock, as its socket threads write them, and takes
        // the last one once the app's room holds that id too; id is returned only after the wait
        // has set it.
        waitFor { synchronized(server) { server.ovas.keys.lastOrNull() }?.also { id = it } != null && Room.main.oneVsAll[id] != null }
        return id
    }

    /**
     * The rooms list lives on the MP screen's tab at position 1.
     */
    private fun ovas() = page(1).requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** The room from the list, found by its state's text: you enter it. */
    private fun openRoom(id: String, state: Int = R.string.waiting_for_players): OvaFragment {
        openMp()
        // Rows are matched by the room's state text and must hold the enter button, which tells
        // room rows from other rows.
        row({ ovas() }, activity.getString(state), R.id.btn).findViewById<View>(R.id.btn).performClick()
        waitFor { (current() as? OvaFragment)?.view != null }
        // Opening a room sends enter_ova with its id.
        assertEquals(id, received("enter_ova").getJSONObject("data").getString("ova_id"))
        return current() as OvaFragment
    }

    private fun enter(c: Client, id: String) = c.send("enter_ova", JSONObject().put("ova_id", id))

    private fun playShown() = waitFor {
        (activity.supportFragmentManager.findFragmentByTag("play") as? PlayFragment)?.takeIf { it.view != null && Table.shared != null }?.also { play = it } != null
    }

    /**
     * Only clicks; callers wait for the roll's result themselves.
     */
    private fun roll() = play.requireView().findViewById<View>(R.id.rollBtn).performClick()

    /**
     * The toolbar's first ImageButton is its navigation button.
     */
    private fun close() = play.requireView().findViewById<Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map { t.getChildAt(it) }.first { it is ImageButton }.performClick() }

    /** A room's game that starts for you and a second player, who entered first; gives the room's id and him. */
    private fun game(cfg: JSONObject = cfg()): Pair<String, Client> {
        launch()
        val id = room(cfg)
        val c = Client()
        // The client enters before the app, so the app's entry fills the room's mpc of 2 and the
        // game starts.
        enter(c, id)
        openRoom(id)
        playShown()
        return id to c
    }

    @Test
    fun theRoomEntersOnOpenShowsItsHeaderAndListAndExitsOnBack() {
        launch()
        val id = room()
        val ova = openRoom(id)
        val v = ova.requireView()
        // The app's own entry shows only after the server's reply, so the list is checked after
        // that.
        waitFor { Room.main.oneVsAll[id]!!.playersDesc.containsKey(Player.id) }
        row({ v.findViewById(R.id.recyclerView) }, Player.alias)
        // The label takes the config's mpc of 2.
        assertEquals(activity.getString(R.string.there_must_be_n_players_to_start_the_game_waiting, 2), v.findViewById<TextView>(R.id.minLbl).text)
        // Expected in the form of dice count, shape short name and sheet short title.
        assertEquals("5 ${Room.main.oneVsAll[id]!!.config.diceShape.shortName()} ${ListicSize.extraSmall.shortTitle()}", v.findViewById<TextView>(R.id.diceLbl).text)
        // Back leaves the room, sends exit_ova and empties its players.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(id, received("exit_ova").getJSONObject("data").getString("ova_id"))
        waitFor { Room.main.oneVsAll[id]!!.playersDesc.isEmpty() }
    }

    private fun create(): CreateOvaFragment {
        // shown by the list's page, as the list's other dialogs; a closed one gone first
        val fm = page(1).parentFragmentManager
        // A create dialog closed just before can still be found under the same tag, so the wait
        // keeps the next lookup from returning it.
        waitFor { fm.findFragmentByTag("create ova") == null }
        row({ ovas() }, activity.getString(R.string.create_new), R.id.button).findViewById<View>(R.id.button).performClick()
        waitFor { fm.findFragmentByTag("create ova")?.view != null }
        return fm.findFragmentByTag("create ova") as CreateOvaFragment
    }

    @Test
    fun createSendsTheSettingsWithAndWithoutADonation() {
        launch()
        openMp()
        val plain = create().requireView()
        // Five dice, the large sheet, the fast time and the lock, which shows up as "pr" true
        // below.
        listOf(R.id.fiveDiceId, R.id.sizeLId, R.id.fastTimeId, R.id.lockBtn).forEach { plain.findViewById<View>(it).performClick() }
        plain.findViewById<TextView>(R.id.betField).text = "10"
        plain.findViewById<Switch>(R.id.switchEqualRolls).isChecked = true
        plain.findViewById<View>(R.id.createMatchBtn).performClick()
        val cfg = received("create_ova").getJSONObject("data").getJSONObject("cfg")
        assertEquals(listOf(5, ListicSize.large.value, 10, true, true), listOf(cfg.getInt("dn"), cfg.getInt("ls"), cfg.getInt("bet"), cfg.getBoolean("er"), cfg.getBoolean("pr")))
        // The fast time is expected to set "md" to half of the large sheet's estimated duration
        // for cube dice.
        assertEquals((ListicSize.large.estimatedMatchDuration(DiceShape.cube) / 2).toInt(), cfg.getInt("md"))
        // Without the donation switch, no "dr" object is sent.
        assertFalse(cfg.has("dr"))
        val donating = create()
        // Turning the switch on shows the donation dialog as a child of the create dialog.
        donating.requireView().findViewById<Switch>(R.id.switchMakeDonation).isChecked = true
        waitFor { donating.childFragmentManager.findFragmentByTag("make donation")?.view != null }
        // the dialog's start: in an hour
        val startsAt = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.MINUTE, 60) }.time
        (donating.childFragmentManager.findFragmentByTag("make donation") as MakeOvaDonationFragment).requireView().findViewById<View>(R.id.btnOK).performClick()
        donating.requireView().findViewById<View>(R.id.createMatchBtn).performClick()
        val dr = received("create_ova").getJSONObject("data").getJSONObject("cfg").getJSONObject("dr")
        assertEquals(listOf(true, 100000, 10), listOf(dr.getBoolean("do"), dr.getInt("da"), dr.getInt("t")))
        waitFor { Room.main.oneVsAll.values.any { it.config.dailyReward?.donator == Player.alias } }
        // The row shows the start as a short time in the device's own zone.
        row({ ovas() }, DateFormat.getTimeInstance(DateFormat.SHORT).format(startsAt))
    }

    @Test
    fun theGameStartsForTheEnteredWaitsForTheRoomsNumbersRanksAndEndsWhenAllAreDone() {
        val (id, c) = game(cfg("rv" to true))
        assertEquals(MatchType.OneVsAll, Table.shared!!.match.config.matchType)
        // The "rv" config shows the lowest number dialog at the game's start.
        waitFor { play.childFragmentManager.findFragmentByTag("lowest number") is LowestNumberFragment }
        roll()
        // The first roll asks the server for the room's numbers for game index 0.
        assertEquals(0, received("ova_nums_on_fr").getJSONObject("data").getInt("mi"))
        // The roll finishes only once those numbers arrived, the dice are set and the roll button
        // is enabled again.
        waitFor { Table.shared!!.match.receivedOvaNumbers && Table.shared!!.match.player(Player.id)!!.diceValues != null && play.requireView().findViewById<View>(R.id.rollBtn).isEnabled }
        play.requireView().findViewById<View>(R.id.frameView).findViewWithTag<View>(ListicPos(1, 1)).performClick()
        // Scoring a cell sends the app's score to the room as "os".
        assertEquals(id, received("os").getJSONObject("data").getString("ova_id"))
        c.send("os", JSONObject(mapOf("ova_id" to id, "mi" to 0, "sc" to 50, "fp" to 10, "sa" to 1)))
        waitFor { Room.main.oneVsAll[id]!!.scores[c.id]?.score == 50 }
        // With the client done and the app aborting below, no player is still playing, and the
        // room finishes.
        c.send("player_finished_ova_match", JSONObject(mapOf("ova_id" to id, "mi" to 0, "rcc" to JSONArray())))
        close()
        assertEquals(id, received("abort_ova_game").getJSONObject("data").getString("ova_id"))
        waitFor { Room.main.oneVsAll[id]!!.state == OvaState.Finished }
        // The client, the only one who finished its game, is expected to be ranked first.
        assertEquals(0, Room.main.oneVsAll[id]!!.scores[c.id]!!.finishedPos)
    }

    @Test
    fun yourFilledSheetFinishesYourGameWithItsRollChecks() {
        val (id, c) = game()
        // the extra small sheet: one free column of twelve cells, a roll and a cell each
        repeat(12) {
            roll()
            waitFor { Table.shared!!.match.player(Player.id)!!.diceValues != null && play.requireView().findViewById<View>(R.id.rollBtn).isEnabled }
            (play.requireView().findViewById<ViewGroup>(R.id.frameView)).let { f -> (0 until f.childCount).map { f.getChildAt(it) } }
                .filterIsInstance<Button>().first { it.isEnabled && it.text.isEmpty() }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // One roll check per roll, so the finished game sends twelve.
        assertEquals(12, received("player_finished_ova_match").getJSONObject("data").getJSONArray("rcc").length())
        c.send("player_finished_ova_match", JSONObject(mapOf("ova_id" to id, "mi" to 0, "rcc" to JSONArray())))
        // Once every player is done, the room finishes and the game's screen is removed.
        waitFor { Room.main.oneVsAll[id]!!.state == OvaState.Finished && !play.isAdded }
    }

    @Test
    fun whenTheTimeIsUpYourResultGoesAndTheFinishedRoomClosesTheGame() {
        val (id, c) = game()
        // Ends the room's time on the server, which asks each player for a result.
        server.timeUp(server.ovas[id]!!)
        assertEquals(0, received("player_ova_match_result").getJSONObject("data").getInt("mi"))
        c.send("player_ova_match_result", JSONObject(mapOf("ova_id" to id, "mi" to 0, "rcc" to JSONArray())))
        waitFor { Room.main.oneVsAll[id]!!.state == OvaState.Finished && !play.isAdded }
    }

    @Test
    fun theGuessDialogShowsAndWithoutTheRoomsNumbersTheAlertDoes() {
        // A "dr" config with "gn" true shows the guess number dialog at the game's start.
        val id = game(cfg("dr" to JSONObject(mapOf("gn" to true, "n" to 120, "f" to 1000)))).first
        waitFor { play.childFragmentManager.findFragmentByTag("guess number") is GuessNumberFragment }
        // the link lost: the room's numbers can't come
        WsApi.autoReconnect = false
        server.drop(Player.id)
        // numbers for another game of the room are dropped
        NotificationCenter.post(NotificationName.onOvaNumsOnFirstRoll, JSONObject(mapOf("oid" to id, "mi" to 1, "nums" to JSONArray(listOf(1L)))))
        roll()
        // With no numbers for this game, the roll shows the alert instead of dice.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.ova_nums_not_received)) }
        assertFalse(Table.shared!!.match.receivedOvaNumbers)
    }

    @Test
    fun aTapOnAPlayerStillPlayingFollowsHisGame() {
        launch()
        val id = room()
        val (a, b) = Client() to Client()
        enter(a, id)
        enter(b, id)
        // Two clients entering start the room's game before the app opens it, so its row shows the
        // playing state.
        waitFor { Room.main.oneVsAll[id]?.state == OvaState.Playing }
        val room = openRoom(id, R.string.playing)
        val alias = server.players[a.id]!!.entry.getString("alias")
        // A playing player's row has a button that follows his game.
        row({ room.requireView().findViewById(R.id.recyclerView) }, alias, R.id.btn).findViewById<View>(R.id.btn).performClick()
        assertEquals(a.id, received("ofp").getJSONObject("data").getString("fpid"))
        playShown()
        // The followed game shows only the followed player.
        assertEquals(listOf(a.id), Table.shared!!.match.players.map { it.id })
        // closing stops following, and his game goes on
        close()
        assertEquals(id, received("osfp").getJSONObject("data").getString("ova_id"))
        // Closing a followed game stops following but aborts nothing.
        assertNull(server.next("abort_ova_game"))
        // The followed player's state on the server is unchanged at 1.
        assertEquals(1, synchronized(server) { server.ovas[id]!!.getJSONObject("sc").getJSONObject(a.id).getInt("st") })
    }

    @Test
    fun theDailyRewardsListTheDailyGamesAndTheirAlarmsToggle() {
        // One daily room, "d21", in the config the server gives on start.
        server.config.put("ovas", JSONObject().put("d21", cfg("dr" to JSONObject(mapOf("do" to true, "da" to 300, "f" to 5000, "h" to 20, "m" to 0, "t" to 3)))))
        // an alarm set before: the server gives it back on start
        val me = server.newPlayer().also { it.entry.put("oa", JSONArray(listOf("d21"))) }
        Prefs.savedPlayerId = me.id
        Prefs.secretId = me.sid
        launch()
        openMp()
        val ovas = page(1)
        // the page's own button, not a row's of the same id
        (ovas.requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup).let { p ->
            (0 until p.childCount).map { p.getChildAt(it) }.first { it.id == R.id.rewardBtn }.performClick()
        }
        waitFor { (ovas.parentFragmentManager.findFragmentByTag("daily rewards") as? DailyRewardsFragment)?.view != null }
        val rewards = ovas.parentFragmentManager.findFragmentByTag("daily rewards")!!.requireView()
        // Opening the rewards asks the server for the donation sums.
        received("sum_ova_donations")
        // The listed reward is the daily config's "f" of 5000.
        waitFor { texts(rewards).contains("5000 💎") }
        val alarm = rewards.findViewById<View>(R.id.alarmBtn)
        // Selected because the player's saved "oa" holds "d21".
        assertTrue(alarm.isSelected)
        alarm.performClick()
        // Each toggle sends the whole alarm list, here emptied.
        assertEquals(listOf<String>(), received("update_player").getJSONObject("data").getJSONArray("oa").listOfString())
        assertFalse(alarm.isSelected)
        alarm.performClick()
        // Toggling back restores "d21" on the server and in Player.ovaAlarms.
        assertEquals(listOf("d21"), received("update_player").getJSONObject("data").getJSONArray("oa").listOfString())
        assertEquals(listOf("d21"), Player.ovaAlarms)
        assertTrue(alarm.isSelected)
    }

    @Test
    fun aPrivateRoomsFriendsSectionInvitesByPush() {
        val me = server.newPlayer()
        // Only the friend has a push token, so a push to "token1" can come only from his invite.
        val friend = server.newPlayer().also { it.entry.put("fcm", "token1") }
        server.befriend(me.id, friend.id)
        Prefs.savedPlayerId = me.id
        Prefs.secretId = me.sid
        launch()
        // The app creates the private room itself and then enters it.
        val room = openRoom(room(cfg("pr" to true), yours = true))
        row({ room.requireView().findViewById(R.id.recyclerView) }, friend.entry.getString("alias"), R.id.inviteBtn).findViewById<View>(R.id.inviteBtn).performClick()
        waitFor { server.pushes.isNotEmpty() }
        // The push goes to the friend's token.
        assertEquals("token1", server.pushes.poll()!!.getString("to"))
    }

    @Test
    fun withEqualRollsAGamesTurnStartsAtTheNextThirdRollAndTheSkippedAreMarked() {
        // A table built without the server, set as Table.shared so the match code finds it.
        val config = GameConfig().apply { matchType = MatchType.OneVsAll; equalRolls = true; listicSize = ListicSize.extraSmall; diceNum = 5 }
        val table = Table(TableInfo("o1", config, listOf(Player.id), MatchInfo("o1"))).also { Table.shared = it }
        // 128 numbers, so the roll has numbers to draw from without the server.
        DiceRandomGenerator.compressedOvaNumbers = List(128) { 0L }
        table.match.receivedOvaNumbers = true
        table.match.rollIdx = 4
        // From rollIdx 4, the rolls at 4 and 5 are expected to be marked skipped and the roll at 6
        // taken, leaving rollIdx at 7 with three checks.
        table.match.roll(null)
        assertEquals(listOf(true, true, false), table.match.ovaRollChecks.map { it.skipRoll })
        assertEquals(7, table.match.rollIdx)
        // Cleared so no later test finds this table.
        Table.shared = null
    }

    @Test
    fun aReversedRoomRanksTheLowestScoreFirst() {
        // Scores of 10 for "a" and 5 for "b".
        val scores = JSONObject(mapOf("a" to JSONObject().put("sc", 10), "b" to JSONObject().put("sc", 5)))
        val ova = { rv: Boolean -> OneVsAll(JSONObject(mapOf("id" to "o1", "st" to "Playing", "cfg" to cfg("rv" to rv), "sc" to scores))) }
        // Reversed rooms put the lower score first; plain ones put the higher score first.
        assertEquals(listOf("b", "a"), ova(true).playersIds(OvaSection.Playing))
        assertEquals(listOf("a", "b"), ova(false).playersIds(OvaSection.Playing))
    }

    @Test
    fun aRollCheckComesBackFromItsCompressedForm() {
        // One check holding dice 1, 3 and 5 with an input cell, one holding dice 1 and 2, one
        // skipped roll.
        val checks = listOf(OvaRollCheck().apply { held = 0b10101; inputPos = ListicPos(7, 3) }, OvaRollCheck().apply { held = 3 }, OvaRollCheck().apply { skipRoll = true })
        // The same dice count, 6, is given both to compress and to decompress.
        val back = Listic.decompressOvaRollChecks(checks.map { it.compressed(6) }, 6)
        // The three fields of each check must survive the round trip.
        assertEquals(checks.map { Triple(it.skipRoll, it.held, it.inputPos) }, back.map { Triple(it.skipRoll, it.held, it.inputPos) })
    }
}
