// Stand-in for MPAndroidChart (com.github.mikephil.charting): one line of a chart.
package com.github.mikephil.charting.data

import android.graphics.Color

/** Entries drawn as one line in one colour. Entries are expected in ascending x order. */
class LineDataSet(val entries: List<Entry>, val label: String) {
    var color: Int = Color.BLUE

    var isDrawValuesEnabled: Boolean = true
        private set

    var isDrawCircleHoleEnabled: Boolean = true
        private set

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }
}
