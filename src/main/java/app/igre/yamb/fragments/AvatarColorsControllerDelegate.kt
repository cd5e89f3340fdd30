/*
 * Callback for a color tap, giving its index in the part's colors and the part.
 */
package app.igre.yamb.fragments

import app.igre.yamb.model.Avatar

interface AvatarColorsControllerDelegate {
    fun onColorSelected(idx: Int, part: Avatar.Part)
}
