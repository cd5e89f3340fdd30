/*
 * Codes player property kinds as ints 0 to 6. fromInt returns null for any other int.
 */
package app.igre.yamb.model

enum class PlayerProperty(val value:Int) {
    diamonds(0),
    pretzels(1),
    trophies(2),
    bombs(3),
    ctPurchases(4),
    elo(5),
    badges(6);



    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value }
    }
}
