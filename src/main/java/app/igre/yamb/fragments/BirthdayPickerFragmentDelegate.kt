/*
 * Receives the picked birthday as "dd.MM." text.
 */
package app.igre.yamb.fragments

interface BirthdayPickerFragmentDelegate {
    fun didPickDate(text: String)
}
