/*
 * Callback the emoji picker uses to report which emoji string the user tapped.
 */
package app.igre.yamb.fragments

interface EmojiPickerDelegate {
    fun onSelected(emoji: String)
}
