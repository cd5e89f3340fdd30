/*
 * Paces a replay of recorded roll checks for the match's first player. For each check it waits,
 * rolls on the main dispatcher, restores the held dice, and then applies the recorded cell
 * selection. PlayFragment.isActive is checked after every delay, so leaving the screen ends the
 * replay early.
 */
package app.igre.yamb.fragments

import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.OvaRollCheck
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.Table

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Replays the recorded rolls one by one; UI work runs on the main dispatcher.
internal suspend fun ovaReplayCoroutine(table: Table, checks: List<OvaRollCheck>, fragment: PlayFragment) {
    // The fast option halves every pause, so a half step takes 325 ms instead of 650 ms.
    val interval = if (Player.options.hasFlag(PlayerOptions.fastOvaReplay.value)) 650L else 1300L
    val player = table.match.players.first()
    val lastInputPos = Ref.ObjectRef<ListicPos?>()
    for (check in checks) {
        // Skipped rolls only advance the roll index, with no pause and no UI step.
        if (check.skipRoll) { table.match.rollIdx += 1; continue }
        delay(interval / 2); if (!PlayFragment.isActive) return
        withContext(Dispatchers.Main) { ovaReplayApplyStep(lastInputPos, check, player, table, fragment) }
        delay(interval); if (!PlayFragment.isActive) return
        player.diceHeld = check.held
        delay(interval / 2); if (!PlayFragment.isActive) return
        withContext(Dispatchers.Main) { ovaReplayDidSelect(check, table) }
        lastInputPos.element = check.inputPos
    }
    delay(interval / 2); if (!PlayFragment.isActive) return
    withContext(Dispatchers.Main) { ovaReplayFinished(fragment) }
}
