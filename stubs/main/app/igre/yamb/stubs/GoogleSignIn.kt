package app.igre.yamb.stubs

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Stand-in for Google sign-in, a service that is not rebuilt here: instead of the account picker, a
 * dialog asks for the account's address; Cancel is a sign-in that did not happen (no result).
 */
object GoogleSignIn {
    fun signIn(activity: Activity, onResult: (email: String) -> Unit) {
        val field = EditText(activity)
        AlertDialog.Builder(activity)
            .setTitle("Google sign-in")
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                field.text.toString().trim().takeIf { it.isNotEmpty() }?.let(onResult)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
