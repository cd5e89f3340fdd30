/*
 * Navigates only when the current destination fits. The action forms check that the destination
 * defines the action, and the third form compares destination ids.
 */
package app.igre.yamb.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.safeNavigate(direction: NavDirections) {
    // With no current destination or no such action, the call is skipped without error.
    currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}

fun NavController.safeNavigate(actionId: Int) {
    currentDestination?.getAction(actionId)?.run { navigate(actionId) }
}

fun NavController.safeNavigate(currentDestinationId: Int, id: Int, args: Bundle? = null) {
    currentDestination?.run {
        if (currentDestinationId == this.id) {
            navigate(id, args)
        }
    }
}
