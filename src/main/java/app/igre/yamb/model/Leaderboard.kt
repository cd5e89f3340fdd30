package app.igre.yamb.model

import app.igre.yamb.extensions.iterator
import org.json.JSONArray

/** One leaderboard as the server ranks it: its players, best first. */
class Leaderboard(json: JSONArray) {
    val players: List<PlayerForRank>? = json.iterator().asSequence().map { PlayerForRank(it) }.toList()

    companion object {
        /** The leaderboards fetched so far, by what they rank. */
        val all = mutableMapOf<ScoreType, Leaderboard>()
    }
}
