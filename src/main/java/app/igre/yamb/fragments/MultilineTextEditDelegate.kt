/*
 * Callback through which MultilineTextEditFragment hands back the edited text when Done is tapped.
 */
package app.igre.yamb.fragments

interface MultilineTextEditDelegate {

    fun onDoneEditing(text: String)
}
