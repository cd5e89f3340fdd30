// Stand-in for MPAndroidChart (com.github.mikephil.charting): the value formatter base class.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import java.text.DecimalFormat

/** Turns axis values into label text. Subclasses override either function. */
open class ValueFormatter {
    private val numberFormat = DecimalFormat("0.##")

    /** Whole numbers print without decimals, others with at most two. */
    open fun getFormattedValue(value: Float): String {
        return numberFormat.format(value.toDouble())
    }

    open fun getAxisLabel(value: Float, axis: AxisBase): String {
        return getFormattedValue(value)
    }
}
