package app.igre.yamb.extensions

import android.graphics.Color
import java.util.Date

val chatColors = listOf(0xFFC88900, 0xFF1BAB9D, 0xFF474EB2, 0xFF609C1A, 0xFF3A90DA, 0xFF2E3E47, 0xFFBE313D, 0xFFD86526, 0xFF127753, 0xFF75394D, 0xFFF3C63F, 0xFFF88968, 0xFF9DD2E8, 0xFF9255A5, 0xFFBA74CC, 0xFF85CB7A, 0xFFA49BF8, 0xFFE98EC0, 0xFFAF6F7B)

// Picks a stable color from the first and last character; empty strings get the default color
fun String.chatColor(): Color {
    val first = firstOrNull() ?: return Color()
    val last = lastOrNull() ?: return Color()
    // For "ab", 97 + 98 = 195 and 195 % 19 = 5, so the sixth color is used.
    return Color.valueOf(chatColors[((first.code + last.code) % chatColors.size)].toInt())
}

// The first 8 hex digits of the id hold seconds since the epoch
fun String.idToTimestamp(): Date {
    // Throws if the id is shorter than 8 characters or not hex; "00000064" gives 100 seconds, so
    // 100000 ms.
    val segId = substring(0, 8).toLong(16)
    val ts = (segId * 1000)
    return Date(ts)
}

/**
 * Sum of char codes: "ab" is 195 and "" is 0.
 */
fun String.sumASCII() = sumOf { it.code }
