/*
 * Performs one replayed roll for the player on turn, first resetting their turn state when the
 * recorded input cell differs from the previous check's.
 */
package app.igre.yamb.fragments

import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.OvaRollCheck
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.model.PlayerState
import app.igre.yamb.model.Table

import kotlin.jvm.internal.Ref

internal fun ovaReplayApplyStep(lastInputPos: Ref.ObjectRef<ListicPos?>, check: OvaRollCheck, pOnTurn: PlayerForRoom, table: Table, fragment: PlayFragment) {
    if (lastInputPos.element != check.inputPos) {
        pOnTurn.state = PlayerState.start
        pOnTurn.inputPos = null
    }
    table.match.ovaRoll(pOnTurn, fragment.diceFragment.diceSurfaceView)
}
