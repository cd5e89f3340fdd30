/*
 * Formats a date as time alone when it falls on the current day, and adds day and month, plus the
 * year when the year differs, in front of the time otherwise.
 */
package app.igre.yamb.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun Date.shortedVrijeme(includeSeconds: Boolean = false): String {
    val calendar = Calendar.getInstance()
    calendar.setTime(this)

    val currentCal = Calendar.getInstance()
    currentCal.time = Date()
    var format = if (includeSeconds) "HH:mm:ss" else "HH:mm"

    // da li je sadasnji datum
    val year: Int = calendar.get(Calendar.YEAR)
    val month: Int = calendar.get(Calendar.MONTH)
    val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

    val currYear: Int = currentCal.get(Calendar.YEAR)
    val currMonth: Int = currentCal.get(Calendar.MONTH)
    val currDay: Int = currentCal.get(Calendar.DAY_OF_MONTH)

    // Same year but another month or day gives "dd.MM. HH:mm"; another year gives "dd.MM.yyyy.
    // HH:mm", with ":ss" added after the minutes when includeSeconds is set.
    if (year != currYear) {
        format = "dd.MM.yyyy. $format"
    } else {
        if (month != currMonth) {
            format = "dd.MM. $format"
        } else {
            if (day != currDay) {
                format = "dd.MM. $format"
            }
        }
    }
    // The pattern is applied in the default locale and time zone, the same zone that
    // Calendar.getInstance used to compare the days.
    return SimpleDateFormat(format).format(this)
}
