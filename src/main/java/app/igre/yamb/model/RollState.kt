/*
 * Gives the two roll states the integer codes 0 and 1.
 */
package app.igre.yamb.model

enum class RollState(val value: Int) {
    rolling(0),
    notRolling(1);
}
