/*
 * Sends JSON messages to the game server over one WebSocket, falling back to HTTP through
 * ServerAPI. send wraps data with the function name and a checksum and, given a completion, a
 * correlation id kept in sentCorrelated; the retry helpers resend under one id until that entry is
 * gone, taken as the reply, then post the message over HTTP.
 */
package app.igre.yamb.services

import android.os.Build
import android.util.Log
import app.igre.yamb.AppContext
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.Player
import app.igre.yamb.model.Table
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

object WsApi {

    private val tag = "WsApi"
    var wasConnected = false
    var ws: WebSocket? = null

    private fun newCorrelationId(): Int {
        return correlationCount.incrementAndGet()
    }

    /**
     * Cookie pairs end in semicolons; player id and secret are omitted on emulators, and tableId
     * is added only while a current table has an id.
     */
    fun connectCookie(): String {
        var cookie =
            "wasConnected=$wasConnected; version=421; playerStatReceived=${Player.statReceived}; deviceType=1; agent=Android ${Build.VERSION.RELEASE} ${Build.MODEL}; lts=${AppContext.launchTs};"
        if (!AppContext.isEmulator()) cookie += "playerID=${Player.id};sid=${Player.secretId};"
        Table.shared?.info?.id?.let {
            cookie += "tableId=$it;"
        }
        // The previous-crash flag is sent only while no connection has succeeded yet.
        if (!wasConnected) cookie += "didCrash=${FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()};"
        return cookie
    }

    fun connect() {
        val cookie = connectCookie()
        val factory = WebSocketFactory().setConnectionTimeout(4000)
        // Hosts starting with yamb use wss, others plain ws.
        val websocketProtocol = if (ipCurrent().startsWith("yamb")) "wss" else "ws"
        val url = String.format("%s://%s/chat", websocketProtocol, ipCurrent())
        ws = factory
            .createSocket(url)
            .addHeader("Cookie", cookie)
            .setPingInterval(40 * 1000)
            .addListener(WsListener())
            .connectAsynchronously()

        NotificationCenter.post(NotificationName.wsConnecting, null)
    }

    /**
     * Blocks the caller with Thread.sleep: up to maxRetryCount sends under one correlation id,
     * each followed by up to minSecondsBetweenRetries one-second checks; with 3 and 2 it waits
     * about 6 s before trying HTTP.
     */
    @Throws(InterruptedException::class, JSONException::class)
    fun sendWithRetries_await(
        func: MsgFunc,
        jsonData: JSONObject,
        maxRetryCount: Int,
        minSecondsBetweenRetries: Int
    ): Boolean {
        var success = false
        val correlationId = newCorrelationId()
        for (retry in 0 until maxRetryCount) {
            if (success) break

            send(func, jsonData = jsonData, correlationId = correlationId) { Log.i("", func.value) }

            for (second in 0 until minSecondsBetweenRetries) {
                if (success) break

                Log.i("", "sleep 1")
                Thread.sleep(1000)
                if (!sentCorrelated.containsKey(correlationId)) {
                    // got a reply through web socket
                    Log.i("", "success true")
                    success = true
                }
            }
        }

        // Cleared whether or not a reply came, so the id is not left pending.
        sentCorrelated.remove(correlationId)

        if (!success) {
            Log.i(tag, "trying with http request")
            val j = JSONObject(mapOf("f" to func.value))
            j.put("data", jsonData)
            addChecksumIfNeeded(j, jsonData)
            success = ServerAPI.msgFunc_await(j)
        }

        return success
    }

    /**
     * Non-blocking variant, rescheduled on the main queue while the id is pending. With
     * maxRetryCount 2, sends go out at 0, 3 and 7 s, and the third attempt also posts over HTTP;
     * failedAfterRetries runs only if that HTTP call fails.
     */
    fun sendWithRetries(
        func: MsgFunc,
        jsonData: JSONObject,
        maxRetryCount: Int,
        failedAfterRetries: Runnable
    ) {
        val correlationId = newCorrelationId()
        var retryCount = 0

        fun goWithRequest(correlationID: Int) {
            retryCount++
            send(func, jsonData = jsonData, correlationId = correlationID) { Log.i("match", "nextP request OK") }
            if (retryCount <= maxRetryCount) {
                DispatchQueue.main.postDelayed({
                    if (sentCorrelated[correlationID] != null) goWithRequest(correlationID)
                }, ((retryCount + 2) * 1000).toLong())
            } else {
                // fall into http request
                val j = JSONObject(mapOf("f" to func.value))
                j.put("data", jsonData)
                addChecksumIfNeeded(j, jsonData)
                sentCorrelated.remove(correlationID)
                ServerAPI.msgFunc(j, { Log.i(tag, "Response ok") }) {
                    DispatchQueue.main.post(failedAfterRetries)
                }
            }
        }

        goWithRequest(correlationId)
    }

    @Throws(JSONException::class)
    private fun addChecksumIfNeeded(jsonMsg: JSONObject, jsonData: JSONObject) {
        val bytes = jsonData.toString().encodeToByteArray()
        // Seed is the UTF-8 byte count plus fixed terms; each byte then adds its unsigned value v,
        // plus 9v at index 2, minus 4v at index 5, else plus 2 to the power (v and 7) minus (v and
        // 11). Byte 13 at index 0 adds 13 + 32 - 9 = 36.
        var cs = bytes.size + 577 + AppContext.calculateSalt()

        bytes.forEachIndexed { index, b ->
            val byteValue = b.toUByte().toInt()

            cs += byteValue + when (index) {
                2 -> {
                    byteValue * 9
                }

                5 -> {
                    -byteValue * 4
                }
                else -> {
                    (1 shl (byteValue and 7)) - (byteValue and 11)
                }
            }
        }

        jsonMsg.put("cs", cs)
    }

    /**
     * Fire and forget
     */
    fun send(
        func: MsgFunc,
        num: Long? = null,
        jsonData: JSONObject? = null,
        correlationId: Int? = null,
        compl: (() -> Unit)? = null
    ) {
        val msg = JSONObject(mapOf("f" to func.value))
        jsonData?.let {
            msg.put("data", it)
            addChecksumIfNeeded(msg, jsonData)
        }
        num?.let { msg.put("num", it) }
        // The id is sent and the completion registered only when both are given and the id is
        // non-zero; registration comes before writing, so the id stays pending even if the socket
        // is closed.
        if (compl != null && correlationId != null && correlationId != 0) {
            msg.put("ci", correlationId)
            sentCorrelated[correlationId] = compl
        }
        send(msg)
    }

    // The same send, under the parameter name most callers use for the message data.
    @JvmName("sendJson")
    fun send(func: MsgFunc, json: JSONObject) = send(func, jsonData = json)

    /**
     * Returns false and drops the message when the socket is missing or not open.
     */
    private fun send(jsonData: JSONObject) = if (ws != null) {
        val json = jsonData.toString()
        Log.i("wsapi", "➡️$json")
        if (ws!!.isOpen) {
            ws?.sendText(json)
            true
        } else false
    } else {
        false
    }

    var autoReconnect = true
    /**
     * First id handed out is 1, which passes send's non-zero check.
     */
    private var correlationCount = AtomicInteger(0)
    /**
     * Pending correlation ids and their completions; the retry helpers treat a missing key as a
     * received reply.
     */
    var sentCorrelated: MutableMap<Int, () -> Unit> = ConcurrentHashMap()
}
