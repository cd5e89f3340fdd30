/*
 * Lists the listic columns with their header text. resId gives a drawable only for toCenter and
 * fromCenter. isEditable is false only for namee and sum.
 */
package app.igre.yamb.model

import app.igre.yamb.R

enum class ListicCol(val value: String) {
    namee(""), down("↓"), up("↑"),
    free("⠇"), n("N"), hand("\uD83D\uDD90\uD83C\uDFFB"),
    toCenter("tc"), fromCenter("fc"), sum("∑");

    fun resId(): Int? = when (this) {
        toCenter -> R.drawable.to_center
        fromCenter -> R.drawable.from_center
        else -> null
    }

    val isEditable: Boolean get() = when (this) {
        namee, sum -> false
        else -> true
    }
}
