/*
 * Restores a player's replay data from JSON. id and s are required and throw when absent, while
 * on, rcc and dm are optional and otherwise stay as empty lists and the white dice material.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.listOfInt
import app.igre.yamb.extensions.listOfLong
import org.json.JSONObject

class OvaPlayerListicReplay {
    var id = ""
    var optimizedNums = listOf<Long>()
    var rollChecksCompressed = listOf<Int>()
    var salt = 0
    var dm = DiceMaterial.white

    constructor()

    constructor(json: JSONObject) {
        id = json.getString("id")
        if (json.has("on")) {
            json.getJSONArray("on").let {
                optimizedNums = it.listOfLong()
            }
        }
        if (json.has("rcc")) {
            json.getJSONArray("rcc").let {
                rollChecksCompressed = it.listOfInt()
            }
        }
        salt = json.getInt("s")
        if (json.has("dm")) {
            val dmJson = json.getJSONObject("dm")
            dm = DiceMaterial(dmJson)
        }
    }
}
