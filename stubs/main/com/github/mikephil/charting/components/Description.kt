// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description setting.
package com.github.mikephil.charting.components

/** Whether the chart shows a description. */
class Description {
    var isEnabled: Boolean = true
}
