// Stand-in for MPAndroidChart (com.github.mikephil.charting): all the lines of a chart.
package com.github.mikephil.charting.data

/** The data sets a LineChart draws. */
class LineData(val dataSets: List<LineDataSet>)
