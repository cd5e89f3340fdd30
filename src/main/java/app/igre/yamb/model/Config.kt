/*
 * Holds the game's tunable settings, each given a built-in default, and lets a JSON object from
 * elsewhere override them. The secondary constructor first runs the primary one to set every
 * default. It then walks the JSON keys, and each known key replaces or updates its matching field.
 * Unknown keys are ignored. Fields whose keys are missing keep their defaults. Of the methods,
 * only calculateBonus reads the loaded state: it picks a bonus from the discount tiers.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.int_
import app.igre.yamb.extensions.iterator
import app.igre.yamb.extensions.listOfInt
import org.json.JSONObject

class Config() {
    var powerLimit = 100
    var inviteDiamondsQuantity = 1000
    var sharedToFbReward = 5000
    var takeBetPercentForBonus = 2

    var retentionFactor = 60

    var ovas = mutableMapOf<String, OvaConfig>()

    /**
     * These default lists are only partly overridden, because "avg_scores" replaces just the keys
     * that appear in the JSON.
     */
    var avgScores = mutableMapOf<String, MutableList<Int>>("5" to mutableListOf(885, 947, 1293, 239, 385, 885), "6" to mutableListOf(1278, 1409, 2218, 341, 1278, 1278))

    var greatScores = mutableListOf(
            GreatScore(1.2, "\ud83d\ude80", "Faboulus score!!!", 3),
            GreatScore(1.185, "\ud83d\udee9", "\ud83d\udee9", 2),
            GreatScore(1.170, "\ud83c\udfce", "Great score!", 1)
    )

    var infoPeriods = mutableListOf<InfoPeriod>()

    /**
     * This is a val, but its contents are still cleared and refilled when the JSON has
     * "ova_levels".
     */
    val ovaLevels = mutableListOf(
            OvaLevel(JSONObject("{\"n\":\"Beginner\",\"p\":0,\"d\":0,\"o\":[\"a0\",\"a1\",\"a2\",\"a3\"]}")),
            OvaLevel(JSONObject("{\"n\":\"Intermediate\",\"p\":100,\"d\":0,\"o\":[\"b0\",\"b1\",\"b2\",\"b3\"]}")),
            OvaLevel(JSONObject("{\"n\":\"Expert\",\"p\":500,\"d\":200000,\"o\":[\"c0\",\"c1\",\"c2\",\"c3\"]}")),
            OvaLevel(JSONObject("{\"n\":\"Master\",\"p\":1000,\"d\":1000000,\"o\":[\"d0\",\"d1\",\"d2\",\"d3\",\"d4\"]}"))
    )

    val purchases = mutableMapOf(
            "yamb.PurchaseDiamondsNewOne" to 75000,
            "yamb.PurchaseDiamonds2x" to 165000,
            "yamb.PurchaseDiamonds6x" to 540000,
            "yamb.PurchaseDiamonds12x" to 1270000,
            "yamb.PurchaseDiamonds24x" to 2820000,
            "yamb.PurchaseDiamonds48x" to 6000000
    )

    var freePurchasesAfter = 5

    /**
     * Each pair is a purchase-count threshold followed by a bonus, kept in descending threshold
     * order, because calculateBonus returns the first match.
     */
    var discounts = mutableListOf(
            listOf(100, 60),
            listOf(50, 45),
            listOf(20, 30),
            listOf(10, 15)
    )

    val achGroups = mutableListOf<AchGroup>()

    var feePercentForGifts = 2

    var lrConfig: LeagueRoundConfig? = null

    var promoPeriod: PromoPeriod? = null

    var minRequiredAndroidVersion: Int? = null

    var enablePrivateOva = false

    /**
     * Every array-backed key clears its defaults before adding the JSON items, so an empty JSON
     * array leaves that list empty. The org.json getters throw JSONException if a key holds the
     * wrong type.
     */
    constructor(json: JSONObject) : this() {
        for (key in json.keys()) {
            when (key) {
                "avg_scores" -> {
                    // Entries are merged into avgScores per key, so a JSON with only "5" keeps the
                    // default "6" list.
                    val listsObj = json.getJSONObject(key)
                    for (listKey in listsObj.keys()) {
                        val list = mutableListOf<Int>()
                        val array = listsObj.getJSONArray(listKey)
                        for (i in 0 until array.length()) {
                            list.add(array.getInt(i))
                        }
                        avgScores[listKey] = list
                    }
                }

                "great_scores" -> {
                    greatScores.clear()
                    for (obj in json.getJSONArray(key)) {
                        greatScores.add(GreatScore(obj))
                    }
                }

                "ips" -> {
                    infoPeriods.clear()
                    for (obj in json.getJSONArray(key)) {
                        infoPeriods.add(InfoPeriod(obj))
                    }
                }

                "ova_levels" -> {
                    ovaLevels.clear()
                    for (obj in json.getJSONArray(key)) {
                        ovaLevels.add(OvaLevel(obj))
                    }
                }

                "ovas" -> {
                    val ovasObj = json.getJSONObject(key)

                    // These are merged like avgScores: existing ova keys with no match in the JSON
                    // stay in place.
                    for (ovaKey in ovasObj.keys()) {
                        ovas[ovaKey] = OvaConfig(ovasObj.getJSONObject(ovaKey))
                    }
                }

                "purchases" -> {
                    // The map is cleared first, so the JSON fully replaces the default product
                    // set, and any product left out is dropped.
                    purchases.clear()
                    val array = json.getJSONObject(key)
                    for (pKey in array.keys()) {
                        purchases[pKey] = array.getInt(pKey)
                    }
                }

                "fpa" -> freePurchasesAfter = json.getInt(key)
                "dis" -> {
                    discounts.clear()
                    val array = json.getJSONArray(key)
                    for (i in 0 until array.length()) {
                        // Each inner array becomes one tier, read as a threshold first and a bonus
                        // last.
                        discounts.add(array.getJSONArray(i).listOfInt())
                    }
                }

                "power_limit" -> powerLimit = json.getInt(key)
                "invite_diamonds_quantity" -> inviteDiamondsQuantity = json.getInt(key)
                "shared_to_fb_reward" -> sharedToFbReward = json.getInt(key)
                "take_bet_percent_for_bonus" -> takeBetPercentForBonus = json.getInt(key)
                "retention_factor" -> retentionFactor = json.getInt(key)
                "ag" -> {
                    achGroups.clear()
                    for (obj in json.getJSONArray(key)) {
                        achGroups.add(AchGroup(obj))
                    }
                }
                "fee_gifts" -> feePercentForGifts = json.getInt(key)
                "league_round" -> lrConfig = LeagueRoundConfig(json.getJSONObject(key))
                "promo_period" -> promoPeriod = PromoPeriod(json.getJSONObject(key))
                "min_required_android_version" -> minRequiredAndroidVersion = json.int_(key)
                "enable_private_ova" -> enablePrivateOva = json.getBoolean(key)
            }
        }
    }


    /**
     * Scans the tiers in stored order and returns the last value of the first tier whose first
     * value is at most ctPurchases. With the defaults, 60 fails 100 and matches 50, giving 45. A
     * value of 9 matches no tier, giving 0, as does an empty discounts list.
     */
    fun calculateBonus(ctPurchases: Int): Int {
        for (v in discounts) {
            if (ctPurchases >= v.first()) {
                return v.last()
            }
        }

        return 0
    }
}
