/*
 * Holds a mutable filled/total pair and reports it as a fraction or a whole percentage.
 */
package app.igre.yamb.model

class Ratio(var filled: Int, var total: Int) {
    fun value(): Float = if (total == 0) 0f else filled.toFloat() / total
    /**
     * Integer division truncates, so 3 of 8 gives 37.
     */
    fun percentage(): Int = if (total == 0) 0 else filled * 100 / total
}
