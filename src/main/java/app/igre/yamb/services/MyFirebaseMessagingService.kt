/*
 * Keeps the latest FCM token in Prefs, and sends a changed token to the server through Player only
 * while the socket is open.
 */
package app.igre.yamb.services

import app.igre.yamb.model.Player
import app.igre.yamb.model.Prefs

import com.google.firebase.messaging.FirebaseMessagingService

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (Prefs.fcmToken != token && WsApi.ws?.isOpen == true) {
            Player.updateToServer(mapOf("fcm_token" to token))
        }
        Prefs.fcmToken = token
    }
}
