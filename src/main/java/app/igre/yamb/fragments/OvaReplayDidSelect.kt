/*
 * Applies a check's recorded cell selection; checks without an input position change nothing.
 */
package app.igre.yamb.fragments

import app.igre.yamb.model.OvaRollCheck
import app.igre.yamb.model.Table

internal fun ovaReplayDidSelect(check: OvaRollCheck, table: Table) {
    check.inputPos?.let { table.match.didSelectCellAtPos(it) }
}
