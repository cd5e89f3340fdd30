/*
 * Callback for a symbol tap, giving the symbol and its avatar part.
 */
package app.igre.yamb.fragments

import app.igre.yamb.model.Avatar
import app.igre.yamb.model.AvatarSymbol

interface AvatarPartsControllerDelegate {
    fun onSymbolSelected(symbol: AvatarSymbol, part: Avatar.Part)
}
