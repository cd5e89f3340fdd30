package app.igre.yamb.services

import app.igre.yamb.model.Player
import app.igre.yamb.model.Prefs

import com.google.firebase.messaging.FirebaseMessagingService

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
        // The server is told only about a changed token while the socket is open; the prefs value
        // is updated in every case.
        if (Prefs.fcmToken != p0 && WsApi.ws?.isOpen == true) {
            Player.updateToServer(mapOf("fcm_token" to p0))
        }
        Prefs.fcmToken = p0
    }
}
