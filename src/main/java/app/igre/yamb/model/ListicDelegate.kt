/*
 * Receives per-position notifications: clearing an input, and an updated, possibly null, value.
 */
package app.igre.yamb.model

interface ListicDelegate {
    fun clearInputPos(pos: ListicPos)
    fun onUpdatedValueForTurn(pos: ListicPos, value: Int?)
}
