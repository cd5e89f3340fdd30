/*
 * Lists the symbols of the selected avatar part as image cells keyed by each symbol's raw value.
 * Tapping one passes the symbol and the part to the delegate. Nothing is built while selectedPart
 * is null.
 */
package app.igre.yamb.fragments

import app.igre.yamb.epoxyModel.AvatarPartCellModel_
import app.igre.yamb.model.Avatar

import com.airbnb.epoxy.EpoxyController

class AvatarPartsController: EpoxyController() {
    var selectedPart: Avatar.Part? = null
    var delegate: AvatarPartsControllerDelegate? = null

    override fun buildModels() {

        val s = selectedPart ?: return
        for (symbol in s.symbols()) {
            AvatarPartCellModel_()
                .id(symbol.rawValue())
                .resId(symbol.resId())
                .click { _ ->
                    delegate?.onSymbolSelected(symbol, selectedPart!!)
                }
                .addTo(this)
        }
    }
}
