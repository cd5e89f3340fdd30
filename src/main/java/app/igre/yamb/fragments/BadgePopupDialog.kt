/*
 * Popup announcing a received badge. onCreateDialog inflates a custom layout into an AlertDialog
 * built on the main activity and shows the badge scaled, with its description. onCreateView then
 * centers the window and schedules an automatic dismiss. badgeValue must be set before the dialog
 * is created, because it is read only there. The dialog can also be closed earlier with back or a
 * tap outside it.
 */
package app.igre.yamb.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.PlayerBadges
import app.igre.yamb.views.BadgeView

class BadgePopupDialog: DialogFragment() {
    var badgeValue: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = AppContext.mainActivity
        val dialog: AlertDialog? = activity?.let {
            val builder = AlertDialog.Builder(it)
            // Get the layout inflater
            val inflater = it.layoutInflater
            val v = inflater.inflate(R.layout.badge_popup, null)
            val badgeView = v.findViewById<BadgeView>(R.id.badgeView)
            badgeView.isScaled = true
            badgeView.badgeValue = badgeValue
            v.findViewById<TextView>(R.id.titleLbl).text = getString(R.string.received_badge)
            val badgeDescr = PlayerBadges.fromInt(badgeValue)
            // Values that PlayerBadges.fromInt cannot map show "Unknown" instead of a description.
            v.findViewById<TextView>(R.id.subTitleLbl).text = badgeDescr?.description(v.context) ?: "Unknown"
            builder.setView(v)
            builder.create()
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        // With no main activity the let block yields null, and creating the dialog ends in this
        // exception.
        return dialog ?: throw IllegalStateException("Activity can't be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setGravity(Gravity.CENTER)

        // Closes the popup after 10000 ms, which is 10 seconds. The dialog is looked up when the
        // timer fires, so if it is already gone the call does nothing.
        DispatchQueue.main.postDelayed({
            dialog?.dismiss()
        }, 10000)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
