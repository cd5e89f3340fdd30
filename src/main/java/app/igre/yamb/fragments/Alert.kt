/*
 * Shows a modal alert with the given title and message and one OK button that dismisses it. It is
 * built and shown at once, and nothing is kept.
 */
package app.igre.yamb.fragments

import android.app.AlertDialog
import android.content.Context

class Alert {
    companion object {
        fun show(context: Context, title: String, message: String) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    "OK"
                ) { dialog, _ ->
                    dialog.dismiss()
                }
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }
}
