/*
 * Describes a daily reward event: donation and fund amounts, an optional number-guessing mode, a
 * start time given as an hour and minute in a named time zone, and optional limits. The JSON
 * constructor and json() use the same short keys, and startsAt() turns the stored time into a Date
 * for today.
 */
package app.igre.yamb.model

import app.igre.yamb.extensions.int_
import app.igre.yamb.extensions.string
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class OvaDailyReward {
    var donation = false
    var donationAmount = 0
    var fund = 0
    var guessNum = false
    var top: Int? = null
    var num: Int? = null
    var weekday: Int? = null
    var donator: String? = null
    var hours = 0
    var mins = 0
    var tz = "UTC"
    var yearly: String? = null
    var allowEntryFor: Int? = null

    constructor()

    constructor(
        donation: Boolean,
        donationAmount: Int,
        fund: Int,
        guessNum: Boolean,
        top: Int?,
        allowEntryFor: Int?
    ) : this() {
        this.donation = donation
        this.donationAmount = donationAmount
        this.fund = fund
        this.guessNum = guessNum
        this.top = top
        this.allowEntryFor = allowEntryFor
    }

    constructor(json: JSONObject) : this() {
        // Only keys present in the object are applied and unknown keys are ignored, so absent
        // fields keep their defaults, such as tz staying "UTC".
        json.keys().forEach { k ->
            when (k) {
                "n" -> num = json.getInt(k)
                "wd" -> weekday = json.int_(k)
                "h" -> hours = json.getInt(k)
                "m" -> mins = json.getInt(k)
                "tz" -> tz = json.getString(k)
                "y" -> yearly = json.string(k)
                "t" -> top = json.getInt(k)
                "do" -> donation = json.getBoolean(k)
                "da" -> donationAmount = json.getInt(k)
                "f" -> fund = json.getInt(k)
                "gn" -> guessNum = json.getBoolean(k)
                "aef" -> allowEntryFor = json.getInt(k)
                "don" -> donator = json.getString(k)
            }
        }
    }

    fun json(): JSONObject {
        // These seven keys are always written, while the nullable fields below are added only when
        // set, so a null value is left out instead of stored as JSON null.
        val j = mutableMapOf<String, Any?>(
            "h" to hours,
            "m" to mins,
            "do" to donation,
            "da" to donationAmount,
            "f" to fund,
            "tz" to tz,
            "gn" to guessNum
        )
        num?.let { j["n"] = it }
        weekday?.let { j["wd"] = it }
        yearly?.let { j["y"] = it }
        top?.let { j["t"] = it }
        donator?.let { j["don"] = it }
        allowEntryFor?.let { j["aef"] = it }
        return JSONObject(j.toMap())
    }

    fun startsAt(): Date {
        // Uses the current date in the zone tz, so hours 20 and mins 30 give today at 20:30:00
        // there, even if that moment has already passed; milliseconds keep their current value.
        return Calendar.getInstance(TimeZone.getTimeZone(tz)).apply {
            set(Calendar.HOUR_OF_DAY, hours)
            set(Calendar.MINUTE, mins)
            set(Calendar.SECOND, 0)
        }.time
    }

}
