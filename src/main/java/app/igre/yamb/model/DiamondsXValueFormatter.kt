/*
 * Turns chart x-axis positions into date labels by using the value as an index into the given
 * list.
 */
package app.igre.yamb.model

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import java.util.ArrayList

class DiamondsXValueFormatter(private val xValsDateLabel: ArrayList<String>) : ValueFormatter() {


    override fun getFormattedValue(value: Float): String {
        return value.toString()
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        var label = ""
        // The value is truncated toward zero, so 2.7 picks index 2, and an index outside the list
        // gives an empty label.
        val index = value.toInt()
        if (index >= 0 && index < xValsDateLabel.size)
            label = xValsDateLabel[index]
        return label
    }
}
