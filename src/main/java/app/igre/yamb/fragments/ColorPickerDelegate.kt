/*
 * Callback that receives the color chosen in ColorPickerDialogFragment.
 */
package app.igre.yamb.fragments

interface ColorPickerDelegate {
    fun didPickColor(color: Int)
}
