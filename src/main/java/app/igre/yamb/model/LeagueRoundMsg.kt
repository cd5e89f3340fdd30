/*
 * Decodes one league-round result message into outcome, points, position, from and to league
 * indices, and reward. Each value is read from a short, required JSON key.
 */
package app.igre.yamb.model

import org.json.JSONObject

class LeagueRoundMsg(json: JSONObject) {
    val tip: Tip
    val points: Int
    val position: Int
    val fromLeagueIndex: Int
    val toLeagueIndex: Int
    val reward: Int

    enum class Tip(val value: Int) {
        Fall(-1), Stay(0), Rise(1);

        companion object {
            /**
             * Throws NoSuchElementException for any value other than -1, 0 or 1. For example, 1
             * gives Rise.
             */
            fun fromInt(value: Int) = Tip.values().first { it.value == value }
        }
    }

    init {
        tip = Tip.fromInt(json.getInt("t"))
        points = json.getInt("pt")
        position = json.getInt("pos")
        fromLeagueIndex = json.getInt("fli")
        toLeagueIndex = json.getInt("tli")
        reward = json.getInt("r")
    }
}
