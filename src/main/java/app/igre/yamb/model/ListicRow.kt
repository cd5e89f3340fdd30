/*
 * Lists the listic rows in display order. namee gives each row's label, and the three sum rows
 * share "∑". isEditable excludes head and the sum rows.
 */
package app.igre.yamb.model

enum class ListicRow {
    head, one, two, three, four, five, six, seven, eight, sumNumbers,
    max, min, sumMaxMin, skala, full, poker, yamb, sumSFPY;

    fun namee(): String = when(this) {
        one -> "1"
        two -> "2"
        three -> "3"
        four -> "4"
        five -> "5"
        six -> "6"
        seven -> "7"
        eight -> "8"
        sumNumbers, sumMaxMin, sumSFPY -> "∑"
        max -> "Max"
        min -> "Min"
        skala -> "Straight"
        full -> "Full"
        poker -> "Poker"
        yamb -> "Yamb"
        else -> ""
    }

    val isEditable: Boolean get() = when (this) {
        head, sumNumbers, sumMaxMin, sumSFPY -> false
        else -> true
    }
}
