/*
 * Runs a two-player online match between MainActivity and a raw socket Client through GameServer,
 * checking the frames each side sends and what the app shows. start() launches the app, has the
 * server create a table hosted by the app's player and lets the client join it, and playShown()
 * then keeps the PlayFragment in play. The helpers me(), oppo(), view(), cell() and match() all
 * read through play and Table.shared, so they need start() or playShown() first. Outgoing turns
 * come from roll() and playATurn(); incoming ones are built by oppoTurn(). received() and
 * Client.got() block on the server's and the client's inboxes while running the main looper.
 */
package app.igre.yamb

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import app.igre.yamb.extensions.compressedDiceValues
import app.igre.yamb.fragments.MatchEndDialogFragment
import app.igre.yamb.fragments.PlayFragment
import app.igre.yamb.fragments.TalkInMpFragment
import app.igre.yamb.model.Listic
import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.Room
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Table
import app.igre.yamb.services.SoundService
import org.robolectric.shadows.ShadowMediaPlayer
import app.igre.yamb.services.WsApi
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** An online match between the app and a plain socket client, through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OnlineMatchTest : Online() {
    /**
     * Set only by playShown(); every view lookup in these tests goes through it.
     */
    private lateinit var play: PlayFragment
    private lateinit var c: Client
    private lateinit var tableId: String

    /**
     * Room config for an extra small sheet with 5 dice and no bet; tests that need a bet put
     * another value on the returned object, as start(xs().put("bet", 40)) does.
     */
    private fun xs(ctp: Int = 2) = JSONObject(mapOf("dn" to 5, "ls" to ListicSize.extraSmall.value, "ds" to 0, "td" to 30, "bet" to 0, "ctp" to ctp))

    /**
     * Both conditions are checked together because the helpers read views from play and the match
     * from Table.shared, and either may come first.
     */
    private fun playShown() = waitFor {
        (activity.supportFragmentManager.findFragmentByTag("play") as? PlayFragment)?.takeIf { it.view != null && Table.shared != null }?.also { play = it } != null
    }

    /** The app hosts a table; the client joins it, so the match starts with the app on turn. */
    private fun start(gc: JSONObject = xs()) {
        launch()
        c = Client()
        tableId = server.createTable(Player.id, gc).getString("id")
        // The join is sent only once the app's room lists the table, so the client's join comes
        // after the app has that table's info.
        waitFor { Room.main.tablesInfo[tableId] != null }
        c.send("join_table", JSONObject().put("table_id", tableId))
        playShown()
    }

    /**
     * Throws if no table is shown; me() and oppo() also throw if that player is not in the match.
     */
    private fun match() = Table.shared!!.match
    private fun me(): PlayerForRoom = match().player(Player.id)!!
    private fun oppo(): PlayerForRoom = match().player(c.id)!!
    private fun view(id: Int) = play.requireView().findViewById<View>(id)
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The data of the next "turn" frame the server gets from any client, which here is the app's,
     * since the client sends none unprompted.
     */
    private fun turn() = received("turn").getJSONObject("data")

    /**
     * Waits for dice values and for the button to be enabled again, so the next click is not taken
     * mid-roll.
     */
    private fun roll() {
        view(R.id.rollBtn).performClick()
        waitFor { me().diceValues != null && view(R.id.rollBtn).isEnabled }
    }

    /**
     * Sheet buttons are tagged with their ListicPos, row first, then column.
     */
    private fun cell(row: Int, col: Int) = view(R.id.frameView).findViewWithTag<Button>(ListicPos(row, col))

    /** The app rolls, scores the first cell of the first column and hands the turn on. */
    private fun playATurn() {
        roll()
        // Every roll goes out at once as an "rd" turn.
        assertEquals("rd", turn().getString("turn"))
        cell(1, 1).performClick()
        idle()
        // After a cell is scored, the label changes and the roll button hands the turn on instead
        // of rolling.
        waitFor { (view(R.id.playLbl) as TextView).text == "Next player" }
        view(R.id.rollBtn).performClick()
        var next: JSONObject
        // Other turn frames can come before the hand-over, so they are skipped until "nextP"
        // arrives.
        do next = turn() while (next.getString("turn") != "nextP")
        // The hand-over carries the sheet's compressed values under "clv", the same key the client
        // uses in sheetsResyncBothWays.
        assertTrue(next.has("clv"))
    }

    /**
     * pti defaults to the match's current pass index and id to the client; tests override either
     * to forge a frame the app has to drop.
     */
    private fun oppoTurn(turn: String, pa: JSONObject, pti: Int = match().passTurnIdx, id: String = c.id) =
        c.send("turn", JSONObject(mapOf("table_id" to tableId, "id" to id, "turn" to turn, "pa" to pa, "pti" to pti, "s" to 0)))

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun theMatchStartsForBothWhenTheTableFillsAndTheTurnTimerRuns() {
        start()
        val started = c.got("match_started")
        assertEquals(tableId, started.getJSONObject("table").getString("id"))
        // The client's match_started data is expected to carry an "on" array of 128 entries.
        assertEquals(128, started.getJSONArray("on").length())
        assertEquals(Player.id, match().playerOnTurnId)
        // Three seconds of looper time let the turn timer move the progress bar above 0.
        idle(3000)
        assertTrue((view(R.id.progressBar) as ProgressBar).progress > 0)
    }

    @Test
    fun theGongSoundsAtTheStartWhenThatOptionIsOn() {
        launch()
        // The option is set after launch but before the table exists, so it is in force when the
        // match starts.
        Player.options = Player.options or PlayerOptions.soundGong.value
        c = Client()
        tableId = server.createTable(Player.id, xs()).getString("id")
        c.send("join_table", JSONObject().put("table_id", tableId))
        playShown()
        waitFor { shadowOf(SoundService.gongSound).state == ShadowMediaPlayer.State.STARTED }
    }

    @Test
    fun yourTurnsAreSentAndTheNextPlayerAcks() {
        start()
        playATurn()
        assertEquals(c.id, c.got("player_on_turn").getString("np"))
        waitFor { match().playerOnTurnId == c.id }
        // One hand-over moves the pass index from 0 to 1.
        assertEquals(1, match().passTurnIdx)
    }

    @Test
    fun theOpponentsTurnsShowAndWrongOnesAreDropped() {
        start()
        playATurn()
        waitFor { match().playerOnTurnId == c.id }
        // The client's roll; the app decodes the compressed values back to the five faces.
        oppoTurn("rd", JSONObject(mapOf("cv" to listOf(2, 2, 3, 4, 5).compressedDiceValues(app.igre.yamb.model.DiceShape.cube), "crn" to JSONArray(), "h" to 0)))
        waitFor { oppo().diceValues == listOf(2, 2, 3, 4, 5) }
        // Stale: the pass index is already 1 after playATurn, so this "hd" must be ignored.
        oppoTurn("hd", JSONObject().put("h", 3), pti = 0)
        // Sent as the app's own player, who is not on turn, so it must be ignored too.
        oppoTurn("hd", JSONObject().put("h", 5), id = Player.id)
        oppoTurn("setVal", JSONObject(mapOf("pci" to 1, "pri" to 1, "v" to 4)))
        waitFor { oppo().listic.values[1][1] == 4 }
        // Held dice still 0 shows that neither forged "hd" (holding 3 or 5) was applied.
        assertEquals(0, oppo().diceHeld)
    }

    @Test
    fun sheetsResyncBothWays() {
        start()
        // The server asks the app, on the client's behalf (rpi), for the app's sheet.
        server.send(Player.id, MsgFunc.ResponseTableValuesRequest, JSONObject(mapOf("ti" to tableId, "rpi" to c.id)))
        val mine = c.got("res_table_vals")
        assertEquals(Player.id, mine.getString("pi"))
        // A blank extra small sheet with one cell set; values is indexed column first, so [1][1]
        // is column 1, row 1.
        val values = Listic(ListicSize.extraSmall, app.igre.yamb.model.DiceShape.cube).values
        values[1][1] = 3
        c.send("res_table_vals", JSONObject(mapOf("ti" to tableId, "pi" to c.id, "tpi" to Player.id,
            "clv" to JSONArray(Listic.compressedValues(values, app.igre.yamb.model.DiceShape.cube)))))
        waitFor { oppo().listic.values[1][1] == 3 }
    }

    @Test
    fun inMatchMessagesGoBothWays() {
        start()
        // Opens the chat through the toolbar menu item, without a real menu click.
        play.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_chat, 0)
        idle()
        val talk = play.childFragmentManager.findFragmentByTag("talk in mp fragment") as TalkInMpFragment
        talk.dialog!!.findViewById<EditText>(R.id.editText).setText("hi there")
        (talk.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("hi there", c.got("text_message").getString("text"))
        c.send("text_message", JSONObject(mapOf("ti" to tableId, "text" to "hello")))
        // The app labels messages with the sender's alias from the server's player entry, in the
        // form "alias:\nhello".
        val alias = server.players[c.id]!!.entry.getString("alias")
        waitFor { texts().contains("$alias:\nhello") }
    }

    @Test
    fun whenTheOpponentLeavesTheReasonAndTheWinShowWithContinueAlone() {
        start(xs().put("bet", 40))
        // The client leaves mid-match, so the app is shown as winner of the bet.
        c.send("leave_table", JSONObject(mapOf("table_id" to tableId, "player_left_id" to c.id, "reason" to "closed", "mlr" to 1)))
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && dialog().findViewById<TextView>(android.R.id.message)?.text?.contains(activity.getString(R.string.you_won)) == true }
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("+2 x 40 💎"))
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Continuing alone drops the client from the match, leaving only the app's player; only
        // then does the app send its own leave_table.
        waitFor { match().players.size == 1 }
        received("leave_table", Player.id)
    }

    @Test
    fun youLeaveAfterTheConfirmWithTheLoss() {
        start()
        (view(R.id.toolbar) as Toolbar).let { t -> (0 until t.childCount).map { t.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick() }
        idle()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The confirmed leave goes out with mlr 1, and the client is told under "twid" that it is
        // the winner.
        assertEquals(1, received("leave_table").getJSONObject("data").getInt("mlr"))
        assertEquals(c.id, c.got("leave_table").getJSONObject("mri").getString("twid"))
        waitFor { activity.supportFragmentManager.findFragmentByTag("play") == null }
    }

    /** The app's sheet full but for the ones of the free column, which its next turn scores. */
    private fun fillAllButOnes() {
        // Fills every editable row of column 1 except row 1 with 0, so the cell(1, 1) scored by
        // playATurn() completes the app's sheet.
        val rows = app.igre.yamb.model.DiceShape.cube.rows()
        rows.withIndex().filter { it.value.isEditable && it.index != 1 }.forEach { me().listic.values[1][it.index] = 0 }
    }

    /** The app fills its sheet and the client ends its last turn with that score, so the server ends the match. */
    private fun endWithOpponentScoring(score: (Int) -> Int): AlertDialog {
        fillAllButOnes()
        playATurn()
        waitFor { match().playerOnTurnId == c.id }
        // The client's last hand-over reports a score computed from the app's total, which decides
        // win or tie.
        c.send("turn", JSONObject(mapOf("table_id" to tableId, "id" to c.id, "turn" to "nextP", "pa" to JSONObject(), "pti" to 1,
            "s" to score(me().listic.totalScore()!!), "fi" to 1, "to" to 1)))
        var end: AlertDialog? = null
        // Waits until the match-end dialog fragment exists and its AlertDialog is showing.
        waitFor { ((play.childFragmentManager.findFragmentByTag("matchEnd") as? MatchEndDialogFragment)?.dialog as? AlertDialog)?.takeIf { it.isShowing }?.also { end = it } != null }
        return end!!
    }

    private fun AlertDialog.message() = findViewById<TextView>(R.id.lblMessage)!!.text.toString()

    @Test
    fun theMatchEndsWhenEverySheetIsFullAndARematchStartsAnother() {
        start()
        // The client's score is one below the app's, so the app wins.
        val end = endWithOpponentScoring { it - 1 }
        assertTrue(end.message().contains("${activity.getString(R.string.won)} 10 ⭐️"))
        assertTrue(end.message().contains(activity.getString(R.string.you_won)))
        // Kept to tell the rematch's match from this one.
        val first = match().id
        c.send("rematch", JSONObject().put("table_id", tableId))
        waitFor { end.findViewById<TextView>(R.id.waitingLbl)!!.text == activity.getString(R.string.opponent_wants_rematch) }
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { Table.shared?.match?.id.let { it != null && it != first } }
        playShown()
        // The client's queue still holds the first match's match_started, since start() never read
        // it, so two reads are needed to reach the rematch's.
        c.got("match_started")
        c.got("match_started")
    }

    @Test
    fun aTieIsDrawnAndLeaveReturnsToTheMenu() {
        start()
        // Equal scores give a draw.
        val end = endWithOpponentScoring { it }
        assertTrue(end.message().contains(activity.getString(R.string.drawn)))
        end.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Leaving from the end dialog sends the MatchEnd reason instead of the mid-match 1.
        assertEquals(app.igre.yamb.model.MatchLeaveReason.MatchEnd.value, received("leave_table", Player.id).getJSONObject("data").getInt("mlr"))
        waitFor { activity.supportFragmentManager.findFragmentByTag("play") == null }
    }

    @Test
    fun aSpectatorSeesTheTurnsAndLeavesWithUnfollow() {
        launch()
        c = Client()
        val other = Client()
        // The client hosts and the other client joins, so the match is between them and the app
        // only follows it.
        tableId = server.createTable(c.id, xs()).getString("id")
        other.send("join_table", JSONObject().put("table_id", tableId))
        waitFor { Room.main.tablesInfo[tableId]?.matchInfo != null }
        WsApi.send(MsgFunc.fFollowMatch, null, JSONObject().put("table_id", tableId))
        playShown()
        // The host is on turn, so oppoTurn's pti 0 and default id fit the first turn.
        assertEquals(c.id, match().playerOnTurnId)
        oppoTurn("rd", JSONObject(mapOf("cv" to listOf(6, 6, 6, 1, 1).compressedDiceValues(app.igre.yamb.model.DiceShape.cube), "crn" to JSONArray(), "h" to 0)), pti = 0)
        waitFor { oppo().diceValues == listOf(6, 6, 6, 1, 1) }
        // As spectator, the app asks the player on turn for his sheet, naming itself as rpi.
        assertEquals(Player.id, c.got("req_table_vals").getString("rpi"))
        (view(R.id.toolbar) as Toolbar).let { t -> (0 until t.childCount).map { t.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick() }
        // Closing a followed match sends unfollow_match instead of leave_table.
        assertEquals(tableId, received("unfollow_match").getJSONObject("data").getString("table_id"))
    }

    @Test
    fun theDiceComeFromTheSlotsAndTheTurnPassesOnlyInOrder() {
        start()
        // a slot word of the dice 1..6 (digits 0..5), with the app's salt on it
        val slot = (0 until 6).fold(0L) { v, d -> v * 6 + d }
        val word = (slot shl 48) + "app.igre.yamb".sumOf { it.code }
        val table = JSONObject(server.tables[tableId]!!.toString())
        // The server restarts the match with this word as its only number, and the app loads it
        // into DiceRandomGenerator.
        server.send(Player.id, MsgFunc.fStartMultiPlayerMatch, JSONObject(mapOf("table" to table, "on" to JSONArray(listOf(word)))))
        waitFor { app.igre.yamb.services.DiceRandomGenerator.compressedMpNumbers == listOf(word) }
        playShown()
        roll()
        // five of the six digits, each a different face
        assertEquals(5, me().diceValues!!.toSet().size)
        assertTrue(me().diceValues!!.all { it in 1..6 })
        // a player_on_turn that skips an index is not taken
        server.send(Player.id, MsgFunc.ResponseYourTurn, JSONObject(mapOf("ti" to tableId, "np" to c.id, "pti" to 2)))
        idle(1000)
        // The out-of-order hand-over leaves the app on turn.
        assertEquals(Player.id, match().playerOnTurnId)
    }
}
