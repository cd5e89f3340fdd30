/*
 * Drives the skill and fallout league pages under Menu -> MP, using extra clients as competitors.
 * Helpers join you or a client to tiers with enough diamonds and wait until Room.main's league
 * round reflects the join. The tests then go through the header arrows and tiers, the fee check on
 * joining, starting a table in a league, the row buttons, leaving, the round result and the
 * fallout dialogs.
 */
package app.igre.yamb

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.fragments.FalloutDialogFragment
import app.igre.yamb.fragments.JoinLeagueFragment
import app.igre.yamb.fragments.LeagueFragment
import app.igre.yamb.fragments.PrepareMPFragment
import app.igre.yamb.fragments.SuggestBuyFragment
import app.igre.yamb.model.League
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Room
import app.igre.yamb.services.WsApi
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Menu -> MP -> the league tabs (skill on page 2, fallout on page 3) and the fallout events, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LeagueTest : Online() {

    /**
     * Opens MP and returns the given page as a LeagueFragment; page 2 is the skill league and page
     * 3 the fallout league.
     */
    private fun league(page: Int) = run { openMp(); page(page) as LeagueFragment }

    /**
     * The league page's list of rows.
     */
    private fun list(lf: LeagueFragment) = lf.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Text of a TextView on the league page, found by id.
     */
    private fun label(lf: LeagueFragment, id: Int) = lf.requireView().findViewById<TextView>(id).text.toString()

    /** A second player in that tier's league, his fee given. */
    private fun competitor(tip: League.Tip) = Client().also { c ->
        server.players[c.id]!!.setDiamonds(10000)
        // The client sends the join and then reads its own reply, so the caller goes on only after
        // the server has answered.
        c.send("league_join_round", JSONObject().put("tip", tip.value))
        c.got("league_join_round")
    }

    /** You in the leagues of these tiers, the fees given, as the join dialog sends it. */
    private fun join(vararg tips: League.Tip) {
        server.players[Player.id]!!.setDiamonds(10000)
        // One join message per tier, the way the join dialog sends it, followed by a wait until
        // Room.main lists as many leagues for you as tiers were given.
        tips.forEach { WsApi.send(MsgFunc.fLeagueJoinRound, jsonData = JSONObject().put("tip", it.value)) }
        waitFor { Room.main.leagueRound?.leagues(Player.id)?.size == tips.size }
    }

    /**
     * The client's alias as the server stores it.
     */
    private fun alias(c: Client) = server.players[c.id]!!.entry.getString("alias")

    @Test
    fun theHeaderShowsTheLeagueOnItsLastDayAndTheArrowsAndTiersSwitch() {
        // With one player per league, the two competitors end up in two SkillXS leagues, which
        // gives the arrows two leagues to switch between.
        server.config.getJSONObject("league_round").put("ct_players_per_league", 1)
        launch()
        repeat(2) { competitor(League.Tip.SkillXS) }
        waitFor { Room.main.leagueRound?.leagues?.get(League.Tip.SkillXS)?.size == 2 }
        val lf = league(2)
        // " 1. " in the header marks the first league, and the day label ending in "till the end"
        // is the last-day text.
        waitFor { label(lf, R.id.leagueLbl).contains(" 1. ") }
        assertTrue(label(lf, R.id.dayLbl).endsWith("till the end"))
        lf.requireView().findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(label(lf, R.id.leagueLbl).contains(" 2. "))
        // Next from the second league wraps back to the first.
        lf.requireView().findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(label(lf, R.id.leagueLbl).contains(" 1. "))
        // The first tab button switches the tier to SkillS, which has no leagues, so the day label
        // shows the waiting text.
        lf.requireView().findViewById<View>(R.id.tab1Id).performClick()
        assertEquals(League.Tip.SkillS, lf.tip)
        assertEquals(activity.getString(R.string.waiting_for_players_to_join), label(lf, R.id.dayLbl))
    }

    @Test
    fun joiningChecksTheFeeThenTakesItAndShowsYourLeague() {
        launch()
        val lf = league(2)
        lf.requireView().findViewById<View>(R.id.joinBtn).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("join league")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("join league") as JoinLeagueFragment
        // With the default diamonds the fee check fails: the dialog shows a buy suggestion and
        // sends nothing, as the next assertion checks.
        dialog.requireView().findViewById<View>(R.id.joinBtn).performClick()
        waitFor { dialog.childFragmentManager.findFragmentByTag("suggest buy") is SuggestBuyFragment }
        assertNull(server.next("league_join_round"))
        // The server's count and the client's Player.diamonds are both set, so the client-side
        // check passes and the server can charge the fee.
        server.players[Player.id]!!.setDiamonds(5000)
        Player.diamonds = 5000
        dialog.requireView().findViewById<View>(R.id.joinBtn).performClick()
        assertEquals(League.Tip.SkillXS.value, received("league_join_round").getJSONObject("data").getInt("tip"))
        row({ list(lf) }, activity.getString(R.string.start_new))
        assertEquals(View.GONE, lf.requireView().findViewById<View>(R.id.footer).visibility)
        // 5000 before and 4000 after, so joining SkillXS took 1000 diamonds.
        assertEquals(4000, server.players[Player.id]!!.entry.getInt("diamonds"))
    }

    @Test
    fun aJoinDialogTheSystemRecreatesCloses() {
        launch()
        league(2).requireView().findViewById<View>(R.id.joinBtn).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("join league")?.view != null }
        // The activity is recreated the way the system would do it, and the restored join dialog
        // has to close itself.
        activity = launched.last().recreate().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("join league") == null }
    }

    @Test
    fun onlyAMemberStillInStartsAndTheTierFixesTheTable() {
        launch()
        join(League.Tip.SkillL, League.Tip.Fallout3)
        // fallen out of the fallout league
        Room.main.leagueRound!!.leagues(Player.id).first { it.tip.isFallout() }.competitors[Player.id]!!.points = -1
        val fallout = league(3)
        row({ list(fallout) }, Player.alias)
        // The fallout day label is the reacch_to_win text built from 3 and 6000.
        assertEquals(activity.getString(R.string.reacch_to_win, 3, 6000.longFormatted()), label(fallout, R.id.dayLbl))
        // A player who has fallen out gets no start_new row, even though they are still listed.
        assertTrue(texts(list(fallout)).none { it == activity.getString(R.string.start_new) })
        val skill = page(2)
        // This tier tab is the one the assertion below ties to SkillL, the league whose id
        // create_table must carry.
        skill.requireView().findViewById<View>(R.id.tab2Id).performClick()
        row({ list(skill as LeagueFragment) }, activity.getString(R.string.start_new), R.id.button).findViewById<View>(R.id.button).performClick()
        waitFor { (current() as? PrepareMPFragment)?.view != null }
        val prepare = current().requireView()
        // The tier fixes the table, so the size choice is hidden and create_table sends 2 players
        // and the large listic.
        assertEquals(View.GONE, prepare.findViewById<View>(R.id.listicSizeSegment).visibility)
        prepare.findViewById<View>(R.id.createMatchBtn).performClick()
        val gc = received("create_table").getJSONObject("data")
        assertEquals(Room.main.leagueRound!!.leagues(Player.id).first { it.tip == League.Tip.SkillL }.id, gc.getString("li"))
        assertEquals(listOf(2, ListicSize.large.value), listOf(gc.getInt("ctp"), gc.getInt("ls")))
    }

    @Test
    fun theRowsJoinAFreeTableShowACompetitorOrARankedPlayerAndFollowAMatch() {
        launch()
        join(League.Tip.SkillXS)
        val host = competitor(League.Tip.SkillXS)
        val free = competitor(League.Tip.SkillXS)
        // server.leagues is keyed by tier value; this takes the id of the first SkillXS league.
        val li = server.leagues[League.Tip.SkillXS.value]!![0].getString("id")
        // Only host creates a table in the league, so free stays a competitor with no table.
        host.send("create_table", JSONObject(mapOf("dn" to 5, "ls" to ListicSize.extraSmall.value, "ds" to 0, "td" to 30, "bet" to 0, "pri" to false, "ctp" to 2, "li" to li)))
        val (a, b) = Client() to Client()
        // t9 is a match already running between two other clients in the same league. It is put
        // straight into server.tables and announced to you with a diff.
        val playing = JSONObject(mapOf("id" to "t9", "gc" to JSONObject().put("li", li), "psid" to JSONArray(listOf(a.id, b.id)), "s" to 1, "m" to JSONObject(mapOf("id" to "m9"))))
        server.tables["t9"] = playing
        server.send(Player.id, MsgFunc.ResponseTablesPlayersDiff, JSONObject().put("tables", JSONObject().put("t9", playing)))
        // Waits until Room.main knows the free table and the players that the rows need.
        waitFor { Room.main.freeTables(li).isNotEmpty() && Room.main.players[free.id] != null && Room.main.players[b.id] != null }
        val shown = posted(NotificationName.showPlayer)
        val lf = league(2)
        // The "0 p" prefix marks free's row with zero points; its button shows that player.
        row({ list(lf) }, "0 p ${alias(free)}", R.id.button).findViewById<View>(R.id.button).performClick()
        row({ list(lf) }, alias(host), R.id.buttonScore).findViewById<View>(R.id.buttonScore).performClick()
        waitFor { shown.size == 2 }
        // Each showPlayer notification carries a Pair whose first item is the player id, in the
        // order the rows were tapped.
        assertEquals(listOf(free.id, host.id), shown.map { (it as Pair<*, *>).first })
        row({ list(lf) }, alias(host), R.id.buttonTable).findViewById<View>(R.id.buttonTable).performClick()
        // The table you join is host's, since host is the first id in its psid.
        assertEquals(host.id, server.tables[received("join_table").getJSONObject("data").getString("table_id")]!!.getJSONArray("psid").getString(0))
        row({ list(lf) }, alias(a), R.id.buttonTable).findViewById<View>(R.id.buttonTable).performClick()
        assertEquals("t9", received("follow_match").getJSONObject("data").getString("table_id"))
    }

    @Test
    fun leavingAsksFirst() {
        launch()
        join(League.Tip.SkillXS)
        val lf = league(2)
        // Leaving only opens a confirm dialog; the message goes out after its positive button is
        // tapped.
        row({ list(lf) }, "Leave league", R.id.btn).findViewById<View>(R.id.btn).performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(League.Tip.SkillXS.value, received("league_leave_round").getJSONObject("data").getInt("tip"))
        // Once you have left, the join footer shows again.
        waitFor { lf.requireView().findViewById<View>(R.id.footer).visibility == View.VISIBLE }
    }

    @Test
    fun theRoundsResultShowsUntilNextRound() {
        launch()
        join(League.Tip.SkillXS)
        val lf = league(2)
        // Waiting for the Leave row makes sure you are in the league before the round ends.
        row({ list(lf) }, "Leave league")
        server.endRound()
        val reward = lf.requireView().findViewById<View>(R.id.rewardView)
        waitFor { reward.visibility == View.VISIBLE }
        // The reward line ends with reward_round for 5000.
        assertTrue(label(lf, R.id.rewardLbl).endsWith(activity.getString(R.string.reward_round, 5000.longFormatted())))
        lf.requireView().findViewById<View>(R.id.nextRoundBtn).performClick()
        assertEquals(League.Tip.SkillXS.value, received("league_clear_competitor_msg").getJSONObject("data").getInt("tip"))
        // The click both sends league_clear_competitor_msg and hides the reward straight away,
        // without waiting for a reply.
        assertEquals(View.INVISIBLE, reward.visibility)
    }

    /**
     * Titles of every fallout dialog that currently has a view.
     */
    private fun falloutTitles() = activity.supportFragmentManager.fragments.filterIsInstance<FalloutDialogFragment>().mapNotNull { it.view?.findViewById<TextView>(R.id.titleLbl)?.text?.toString() }

    @Test
    fun aWonFalloutMatchIsAStepAndTheOtherEventsShowTheirDialog() {
        launch()
        join(League.Tip.Fallout3)
        val c = competitor(League.Tip.Fallout3)
        val li = Room.main.leagueRound!!.leagues(Player.id).first().id
        c.send("create_table", JSONObject(mapOf("dn" to 5, "ls" to ListicSize.extraSmall.value, "ds" to 0, "td" to 30, "bet" to 0, "pri" to false, "ctp" to 2, "li" to li)))
        val lf = league(3)
        // Tapping c's row joins c's table in the fallout league, and c then gets match_started.
        row({ list(lf) }, alias(c)).findViewById<View>(R.id.buttonTable).performClick()
        val start = c.got("match_started")
        // c leaves the match, so you win it, which counts as one step in the fallout league.
        c.send("leave_table", JSONObject(mapOf("table_id" to start.getJSONObject("table").getString("id"), "reason" to "left")))
        waitFor { falloutTitles().contains(activity.getString(R.string.congratulations_step_closer, 1)) }
        // These two events come straight from the server rather than from a match, and each one
        // shows its own dialog.
        server.send(Player.id, MsgFunc.fLeagueWinFallout, JSONObject().put("league_id", li))
        waitFor { falloutTitles().contains(activity.getString(R.string.congratulations_you_won_fallout)) }
        server.send(Player.id, MsgFunc.fLeagueFallout, JSONObject().put("league_id", li))
        waitFor { falloutTitles().contains("Fallout") }
    }
}
