package app.igre.yamb.fragments

import android.content.res.ColorStateList

import androidx.core.graphics.ColorUtils

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.darker
import app.igre.yamb.extensions.lighter
import app.igre.yamb.extensions.withAlpha

fun generateColorStateList(skinColor: Int): ColorStateList {
    // Each entry here is paired by index with an entry in colors, so both arrays must keep the
    // same length and order.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_active),
        intArrayOf(-android.R.attr.state_active),
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_focused)
    )
    val colors = if (AppContext.isDarkMode()) {
        // Throws if AppContext has no context.
        val background = AppContext.get()!!.getColor(R.color.background)
        // A contrast ratio above 3.0 against the background means the skin color is used as is.
        // Otherwise it is blended with light gray: 0.5 gives the midpoint of the two, and 0.8 sits
        // closer to the skin color.
        if (ColorUtils.calculateContrast(skinColor, background) > 3.0)
            intArrayOf(
                withAlpha(skinColor, 60),
                withAlpha(skinColor, 100),
                skinColor,
                skinColor,
                skinColor,
                skinColor,
                withAlpha(skinColor, 150),
                skinColor
            )
        else {
            val start = AppContext.get()!!.getColor(R.color.light_gray)
            AppContext.get()!!.getColor(R.color.gray)

            intArrayOf(
                ColorUtils.blendARGB(start, skinColor, 0.5f),
                withAlpha(ColorUtils.blendARGB(start, skinColor, 0.5f), 100),
                background,
                background,
                background,
                background,
                ColorUtils.blendARGB(start, skinColor, 0.8f),
                background
            )
        }
    } else intArrayOf(
        lighter(skinColor, 90.0f),
        lighter(skinColor, 70.0f),
        skinColor,
        skinColor,
        skinColor,
        skinColor,
        darker(skinColor,10.0f),
        skinColor
    )
    return ColorStateList(states, colors)
}
