/*
 * Callback that receives a posted NotificationName and its optional payload.
 */
package app.igre.yamb.services

import app.igre.yamb.model.NotificationName

interface NotificationObserver {
    fun onNotification(name: NotificationName, obj : Any?)
}
