// Stand-in for MPAndroidChart (com.github.mikephil.charting): the horizontal axis.
package com.github.mikephil.charting.components

/** The axis under the chart; its labels come from valueFormatter.getAxisLabel. */
class XAxis : AxisBase()
