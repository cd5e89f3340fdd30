/*
 * Alpha, darken and lighten helpers for colors, each in a Color form, an ARGB Int form and a plain
 * function form. All of them delegate to ColorUtils; the Color forms convert to an ARGB Int and
 * back, and darker and lighter blend toward black or white.
 */
package app.igre.yamb.extensions

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * alpha runs from 0 (transparent) to 255 (opaque) and replaces the existing alpha rather than
 * scaling it.
 */
fun Color.withAlpha(alpha: Int): Color {
    val intColor = toArgb()
    return Color.valueOf(ColorUtils.setAlphaComponent(intColor, alpha))
}

/**
 * percentage is divided by 100 to get the blend ratio, so the default 30 mixes 30% black into the
 * color and 100 gives pure black.
 */
fun Color.darker(percentage: Float = 30f): Color {
    val intColor = toArgb()
    return Color.valueOf(ColorUtils.blendARGB(intColor, Color.BLACK, percentage/100f))
}

/**
 * Same as darker but blending toward white, so the default 30 mixes in 30% white.
 */
fun Color.lighter(percentage: Float = 30f): Color {
    val intColor = toArgb()
    return Color.valueOf(ColorUtils.blendARGB(intColor, Color.WHITE, percentage/100f))
}

@ColorInt
fun Int.withAlpha(alpha: Int): Int {
    return ColorUtils.setAlphaComponent(this, alpha)
}

@ColorInt
fun @receiver:ColorInt Int.darker(percentage: Float = 30f): Int {
    return ColorUtils.blendARGB(this, Color.BLACK, percentage/100f)
}

@ColorInt
fun @receiver:ColorInt Int.lighter(percentage: Float = 30f): Int {
    return ColorUtils.blendARGB(this, Color.WHITE, percentage/100f)
}

// The same three, in the plain form the sheet's callers use.
@JvmName("colorWithAlpha") @ColorInt
fun withAlpha(@ColorInt color: Int, alpha: Int) = color.withAlpha(alpha)

@JvmName("colorDarker") @ColorInt
fun darker(@ColorInt color: Int, percentage: Float = 30f) = color.darker(percentage)

@JvmName("colorLighter") @ColorInt
fun lighter(@ColorInt color: Int, perceptualShift: Float = 30f) = color.lighter(perceptualShift)
