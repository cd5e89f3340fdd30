/*
 * Sends a Yamb invitation push to one FCM token through the FCM HTTP send endpoint, then shows
 * successMsg as an info popup with duration 5.
 */
package app.igre.yamb.services

import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.PopupMsg

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object PushService {

    fun sendPushNotification(toFcmToken: String, body: String, successMsg: String) {

        // Legacy payload shape: a single target in "to" and a notification block with title, body
        // and default sound.
        val dictObj = mapOf(
            "to" to toFcmToken,
            "priority" to "high",
            "notification" to mapOf(
                "title" to "Yamb invitation",
                "body" to body,
                "sound" to "default",
            )
        )
        val jObj = JSONObject(dictObj)
        // Shadows the body parameter, whose text is already inside the JSON.
        val body = jObj.toString().toRequestBody()

        val request = Request.Builder()
            .url("https://fcm.googleapis.com/fcm/send")
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")
            .addHeader("Content-Length", body.contentLength().toString())
            .addHeader(
                "Authorization",
                "key=YOUR_FCM_SERVER_KEY")
            .addHeader("project_id", "YOUR_PROJECT_ID")
            .post(body)
            .build()

        ServerAPI.doRequest(request) {
            // doRequest completes off the main thread, so the popup is posted to the main queue.
            DispatchQueue.main.post {
                val msg = PopupMsg(successMsg, PopupMsg.Level.info)
                msg.duration = 5
                msg.show()
            }
        }
    }
}
