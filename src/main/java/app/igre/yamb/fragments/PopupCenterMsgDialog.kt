/*
 * Shows a cancelable centered message dialog whose texts come from the fragment arguments "text",
 * "bigText" and the optional "subText". When "bigTextOnTop" is true, the title view is moved lower
 * in the stack. After the dialog is created, onCreateView schedules a dismiss after "duration"
 * seconds. If no activity is available, creating the dialog fails with an exception.
 */
package app.igre.yamb.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.model.DispatchQueue

class PopupCenterMsgDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppContext.mainActivity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                val inflater: LayoutInflater = activity.layoutInflater

                val view =
                    inflater.inflate(R.layout.popup_center_msg, null)

                val title = view.findViewById<TextView>(R.id.title)
                // A missing argument leaves the title empty rather than failing.
                title.text = arguments?.getString("text")

                val bigLbl = view.findViewById<TextView>(R.id.bigLbl)
                bigLbl.text = arguments?.getString("bigText")

                val subTitleLbl = view.findViewById<TextView>(R.id.subTitleLbl)
                val subTtl = arguments?.getString("subText")
                if (subTtl != null) {
                    subTitleLbl.visibility = View.VISIBLE
                    subTitleLbl.text = subTtl
                } else {
                    // INVISIBLE keeps the subtitle's space in the layout, so the dialog keeps the
                    // same size whether or not a subtitle is given.
                    subTitleLbl.visibility = View.INVISIBLE
                }


                if (arguments?.getBoolean("bigTextOnTop") == true) {
                    val stack = view.findViewById<LinearLayout>(R.id.stack)
                    // Relies on the title being the stack's first child: removing index 0 frees it
                    // to be reinserted at index 1, after the view that followed it; otherwise
                    // addView would throw because the title still has a parent.
                    stack.removeViewAt(0)
                    stack.addView(title, 1)
                }

                setView(view)

                create().apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)

                    // Non-local return out of the inline let and apply blocks, so the throw below
                    // runs only when mainActivity is null.
                    return this
                }
            }
        }

        throw IllegalStateException("Activity can't be null")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.setGravity(Gravity.CENTER)

        // The 5-second fallback applies only when there are no arguments at all; with arguments
        // present but no "duration" key, Bundle.getLong returns 0 and the dialog closes almost at
        // once.
        val delay = arguments?.getLong("duration") ?: 5L
        // Converts seconds to milliseconds, e.g. duration 3 dismisses after 3000 ms; dialog is
        // re-read on the safe call, so a dialog that is already gone is skipped.
        DispatchQueue.main.postDelayed({
            dialog?.dismiss()
        }, delay * 1000)


        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
