package app.igre.yamb.stubs

import android.app.Activity

/**
 * Stand-in for the store's billing service, which is not rebuilt here: a purchase is asked for and
 * answered at once, unpaid. No purchase passes it; only code among the tests sets paid.
 */
object Billing {
    /** The answer to every purchase; false unless a test sets it. */
    var paid = false

    fun purchase(activity: Activity, productId: String, onResult: (paid: Boolean) -> Unit) {
        activity.runOnUiThread { onResult(paid) }
    }
}
