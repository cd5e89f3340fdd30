/*
 * Lists the colors of the selected avatar part as cells. Tapping one reports the color's index and
 * the part to the delegate. Nothing is built while selectedPart is null.
 */
package app.igre.yamb.fragments

import app.igre.yamb.epoxyModel.ColorCellModel_
import app.igre.yamb.model.Avatar

import com.airbnb.epoxy.EpoxyController

class AvatarColorsController: EpoxyController() {
    var selectedPart: Avatar.Part? = null
    var delegate: AvatarColorsControllerDelegate? = null

    override fun buildModels() {
        val s = selectedPart ?: return
        for ((idx, c) in s.colors().withIndex()) {
            ColorCellModel_()
                .id(c)
                .color(c)
                .click{ _ ->
                    delegate?.onColorSelected(idx, selectedPart!!)
                }
                .addTo(this)
        }
    }
}
