package app.igre.yamb.fragments

import android.view.View
import android.widget.LinearLayout

/**
 * Returns null when there are no children or every height is 0, as before layout. On ties, the
 * first child wins.
 */
fun findHighestChild(linearLayout: LinearLayout): View? {
    val childCount = linearLayout.childCount
    var highestView: View? = null
    var maxHeight = 0

    // Iterate through each child to find the one with the highest height
    for (i in 0 until childCount) {
        val child = linearLayout.getChildAt(i)
        val childHeight = child.height
        // Compare current child's height with maxHeight
        if (childHeight > maxHeight) {
            maxHeight = childHeight
            highestView = child
        }
    }

    return highestView
}
