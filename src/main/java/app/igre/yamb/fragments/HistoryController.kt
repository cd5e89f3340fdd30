/*
 * Turns the list of logged player actions into Epoxy rows, one per action in list order, each
 * showing a shortened time and the action's description.
 */
package app.igre.yamb.fragments

import app.igre.yamb.epoxyModel.HistoryCellModel_
import app.igre.yamb.extensions.shortedVrijeme
import app.igre.yamb.model.LogPlayerAction
import com.airbnb.epoxy.EpoxyController

class HistoryController : EpoxyController() {

    var historyActions: MutableList<LogPlayerAction> = mutableListOf()

    override fun buildModels() {
        for (logAction in historyActions) {
            HistoryCellModel_()
                .id(logAction.createdAt.time)
                .time(logAction.createdAt.shortedVrijeme(true))
                .description(logAction.description)
                .addTo(this)
        }
    }
}
