// Stand-in for MPAndroidChart (com.github.mikephil.charting): one point of a data set.
package com.github.mikephil.charting.data

/** A point at position x with value y. */
class Entry(val x: Float, val y: Float)
