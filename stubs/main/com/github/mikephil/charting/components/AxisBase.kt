// Stand-in for MPAndroidChart (com.github.mikephil.charting): the settings shared by both axes.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

/** Settings that LineChart reads when it draws an axis's labels. */
open class AxisBase {
    var textColor: Int = Color.BLACK
    var isEnabled: Boolean = true
    var valueFormatter: ValueFormatter = ValueFormatter()

    /** How many labels the axis shows. */
    var labelCount: Int = 6
        private set

    /** True: exactly labelCount labels, spread evenly from one end to the other. */
    var isForceLabelsEnabled: Boolean = false
        private set

    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceAtLeast(0)
        isForceLabelsEnabled = force
    }
}
