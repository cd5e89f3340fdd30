package app.igre.yamb.model

import app.igre.yamb.extensions.boolean_
import app.igre.yamb.extensions.int_
import app.igre.yamb.extensions.string
import org.json.JSONObject

/**
 * The match settings of a table ("gc"), under the keys that create_table sends.
 */
class GameConfig {
    var matchType = MatchType.OnlineMP
    var listicSize = ListicSize.small
    var diceNum = 6
    var diceShape = DiceShape.cube
    var bet = 0
    var leagueId: String? = null
    /** seconds */
    var turnDuration = 30
    var ctTotalPlayers = 2
    var isPrivate = false
    var equalRolls = false

    constructor()

    constructor(json: JSONObject) : this() {
        listicSize = ListicSize.fromInt(json.int_("ls") ?: 0) ?: ListicSize.small
        diceNum = json.int_("dn") ?: 6
        diceShape = DiceShape.fromInt(json.int_("ds") ?: 0) ?: DiceShape.cube
        bet = json.int_("bet") ?: 0
        leagueId = json.string("li")
        turnDuration = json.int_("td") ?: 30
        ctTotalPlayers = json.int_("ctp") ?: 2
        isPrivate = json.boolean_("pri") ?: false
        equalRolls = json.boolean_("er") ?: false
    }

    /** The colored listic plays one regular die fewer plus 4 extra dice. */
    fun totalDiceNum() = if (listicSize == ListicSize.colored) diceNum + 3 else diceNum
}
