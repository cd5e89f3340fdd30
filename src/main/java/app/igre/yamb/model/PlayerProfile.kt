/*
 * Extends the room-level player with profile data: purchase count, badges, five rankings and last
 * active time. update() fills these from a JSON object. Keys missing from the JSON leave their
 * fields unchanged, so a partial update keeps the earlier values. The companion map holds profiles
 * by String key for the whole process.
 */
package app.igre.yamb.model

import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class PlayerProfile(id:String):PlayerForRoom(id) {
    var ctPurchases:Int = 0
    var badges:Int = 0
    /**
     * The -1 stays in place for every ranking whose key never appears in any JSON passed to
     * update().
     */
    var rankingD:Int = -1
    var rankingP:Int = -1
    var rankingE:Int = -1
    var rankingT:Int = -1
    var rankingB:Int = -1
    var lastTimeActive:Date?=null

    @Throws(JSONException::class)
    override fun update(json: JSONObject) {
        // The base class parses its own fields first, and then this loop reads only the keys this
        // subclass knows. Unknown keys are skipped without error.
        super.update(json)
        for (key in json.keys()) {
            when (key) {
                "ctp" ->  ctPurchases = json.getInt(key)
                "bg" ->  badges = json.getInt(key)
                "rd" ->  rankingD = json.getInt(key)
                "rp" ->  rankingP = json.getInt(key)
                "re" ->  rankingE = json.getInt(key)
                "rt" ->  rankingT = json.getInt(key)
                "rb" ->  rankingB = json.getInt(key)
                // timestamp arrives in seconds
                "ltats" ->  lastTimeActive = Date(json.getLong(key)*1000)
            }
        }
    }

    companion object{
        /**
         * Nothing in this class adds entries to this map or removes them from it.
         */
        var all: MutableMap<String, PlayerProfile> = mutableMapOf()
    }
}
