/*
 * Callbacks from the donation dialog: onCancel, or onOk with every picked setting.
 */
package app.igre.yamb.fragments

interface MakeOvaDonationFragmentDelegate {
    fun onCancel()
    fun onOk(mins: Int, amount: Int, top: Int?, guessNum: Boolean, allowEntryFor: Int?, reversedScore: Boolean)
}
