/*
 * Formats numbers for display with DecimalFormat in the default locale, and abbreviates round
 * integers with k or M suffixes.
 */
package app.igre.yamb.extensions

import java.text.DecimalFormat

/**
 * Always shows exactly one fraction digit, so 4f becomes 4.0.
 */
fun Float.starsFormatted(): String {
    val format = DecimalFormat()
    format.maximumFractionDigits = 1
    format.minimumFractionDigits = 1
    format.minimumIntegerDigits = 1
    return format.format(this)
}

/**
 * Accepts Any, but DecimalFormat.format throws IllegalArgumentException for values that are not
 * numbers.
 */
fun Any.longFormatted(): String {
    val format = DecimalFormat()
    format.groupingSize = 3
    return format.format(this)
}

/**
 * Returns null unless the value is at least 1000 and a multiple of 100. For example, 2000000 gives
 * 2M, 1500 gives 1,5k, 1234000 gives 1234k and 1250 gives null.
 */
fun Int.shortedString(): String? = when {
    this >= 1000000 && this % 1000000 == 0 -> "${this / 1000000}M"
    this >= 1000000 && this % 100000 == 0 -> "${this / 1000000},${(this % 1000000) / 100000}M"
    this >= 1000 && this % 1000 == 0 -> "${this / 1000}k"
    this >= 1000 && this % 100 == 0 -> "${this / 1000},${(this % 1000) / 100}k"
    else -> null
}
