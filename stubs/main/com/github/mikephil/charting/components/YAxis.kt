// Stand-in for MPAndroidChart (com.github.mikephil.charting): a vertical axis.
package com.github.mikephil.charting.components

/** A value axis beside the chart, on the left or the right. */
class YAxis : AxisBase()
