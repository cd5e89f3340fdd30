/*
 * Turns results into one match cell each, in list order. The caller replaces results and then
 * calls requestModelBuild. Within a cell the players run by position, and score, alias and Elo
 * change are index-aligned lists. A tap opens MatchResultFragment on the activity's fragment
 * manager. Undo sends the request whose answer PlayerMatchesFragment uses to replace the row.
 */
package app.igre.yamb.fragments

import android.view.View
import app.igre.yamb.AppContext
import app.igre.yamb.epoxyModel.MatchCellModel_
import app.igre.yamb.extensions.shortedVrijeme
import app.igre.yamb.model.MatchResultImproved
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.services.WsApi
import com.airbnb.epoxy.EpoxyController
import org.json.JSONObject
import java.util.Date

/** A player's past matches, one cell each: every player's score, alias and Elo change; undo where allowed. */
class PlayerMatchesController : EpoxyController() {

    var results = listOf<MatchResultImproved>()

    override fun buildModels() {
        for (r in results) {
            // Ids without a line are dropped, so lefts, titles and rights keep the same length and
            // order.
            val ids = r.playersIdsSortedByPos()
            val lines = ids.mapNotNull { r.lines[it] }
            val c = r.config
            MatchCellModel_()
                .id(r.id)
                .symbol(if (r.winnerID == "drawn") "🤝" else "⚔️")
                .matchType("${c.diceNum} ${c.diceShape.shortName()} ${c.listicSize.shortTitle()}")
                .description(Date(1000 * r.createdAt).shortedVrijeme())
                .lefts(lines.map { "${it.score}" })
                .titles(lines.map { it.alias })
                .rights(lines.map { "${(it.eloAfter - it.eloBefore).toInt()} ⭐️" })
                .annulled(r.annulled)
                .undoBtnVisibility(if (r.undoAllowed()) View.VISIBLE else View.GONE)
                .leaveBtnVisibility(View.GONE)
                .opaque(true)
                .click { _ ->
                    MatchResultFragment().apply { result = r }.show(AppContext.supportFragmentManager()!!, "match result")
                }
                .undoClick { _ ->
                    WsApi.send(MsgFunc.fUndoMatchImp, null, JSONObject(mapOf("id" to r.id)))
                }
                .addTo(this)
        }
    }
}
