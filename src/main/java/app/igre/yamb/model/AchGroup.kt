/*
 * Holds an achievement group read from JSON: its name, its diamond reward and a mask of Ach bits.
 */
package app.igre.yamb.model

import org.json.JSONObject

class AchGroup {

    val name: String
    val rewardDiamonds: Int
    val achievements: Int /** bit mask */

    constructor(json: JSONObject) {
        name = json.getString("n")
        rewardDiamonds = json.getInt("r")
        achievements = json.getInt("a")
    }

}
