/*
 * Names turn message kinds by short string codes. fromString scans linearly and returns null when
 * no code matches.
 */
package app.igre.yamb.model

enum class Turn(val value: String) {
    rollDice("rd"),
    holdDice("hd"),
    setValueAtTablePos("setVal"),
    inputPos("inPos"),
    nextPlayer("nextP")
    ;

    companion object {
        fun fromString(value: String): Turn? {
            for (turn in Turn.values()) {
                if (turn.value == value) {
                    return turn
                }
            }
            return null
        }
    }
}
