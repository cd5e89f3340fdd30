/*
 * Turns the cached leaderboard for one score type into a list of tappable rows. Each player gets a
 * position label and a score text built for the chosen type. A tap on a row posts showPlayer with
 * that player's id.
 */
package app.igre.yamb.fragments

import app.igre.yamb.epoxyModel.ScoreCellModel_
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.starsFormatted
import app.igre.yamb.model.Leaderboard
import app.igre.yamb.model.ScoreType
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.model.NotificationName

import com.airbnb.epoxy.EpoxyController

class ScoresController : EpoxyController() {
    /**
     * Read only while models are built, so a change shows after the next build.
     */
    var scoreType = ScoreType.pretzles

    override fun buildModels() {
        // No rows are built when the leaderboard for this type or its player list is null.
        Leaderboard.all[scoreType]?.let { lb ->
            lb.players?.forEachIndexed { index, rank ->
                val order = (index + 1).toString()
                // Every ScoreType case is handled, so the when needs no else; stars pass through a
                // float, and elo goes through eloNormalized.
                val score = when(scoreType) {
                    ScoreType.pretzles -> "\uD83E\uDD68 ${rank.pretzels.longFormatted()}"
                    ScoreType.diamonds -> "\uD83D\uDC8E ${rank.diamonds.longFormatted()}"
                    ScoreType.stars -> "⭐️ ${rank.stars.toFloat().starsFormatted()}"
                    ScoreType.trophies -> "\uD83C\uDFC6 ${rank.trophies}"
                    ScoreType.bombs -> "\uD83D\uDCA3 ${rank.bombs}"
                    ScoreType.elo -> "⭐️ ${rank.eloNormalized()}"
                }
                // Indices 0 to 2 get one of three fixed labels and the rest get their 1-based
                // position, e.g. index 3 shows 4.
                val orderLbl = if (index <= 2) listOf("\uD83E\uDD47", "\uD83E\uDD48", "\uD83E\uDD49")[index] else order
                // The model id comes from the player id's hash, so the same player keeps the same
                // row id across builds.
                ScoreCellModel_()
                    .id(rank.id.hashCode())
                    .playerId(rank.id)
                    .name(rank.alias)
                    .avatarId(rank.avatarId)
                    .order(orderLbl)
                    .score(score)
                    .click { _ ->
                        NotificationCenter.post(NotificationName.showPlayer, Pair(rank.id, null))
                    }
                    .addTo(this)
            }
        }
    }
}
