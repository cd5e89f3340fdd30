package app.igre.yamb.services

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Hosts are given as host or host:port, with no scheme.
 */
const val ipServer = "yamb.example"
const val ipLocal = "10.0.2.2:3000"
const val ipWork = "10.0.21.221:3000"
const val ipHome = "192.168.0.177:3000"

fun ipCurrent(): String {
    // The setting "yamb.server" (a system property) points the app at another host.
    System.getProperty("yamb.server")?.let { return it }
    return ipServer
}

/**
 * The game server's HTTP calls, on the host of the socket. Completions run off the main thread and
 * get null when the call fails.
 */
object ServerAPI {
    private val client = OkHttpClient()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    private fun url(path: String): String {
        // Hosts starting with "yamb" use TLS, as the socket does.
        val scheme = if (ipCurrent().startsWith("yamb")) "https" else "http"
        return "$scheme://${ipCurrent()}/$path"
    }

    private fun post(path: String, json: JSONObject) = Request.Builder().url(url(path))
        .header("Cookie", WsApi.connectCookie())
        .post(json.toString().toRequestBody(jsonType))
        .build()

    fun doRequest(request: Request, completion: (ResponseBody?) -> Unit) {
        // The setting "yamb.server" takes the requests to other hosts (the push service) too.
        val to = System.getProperty("yamb.server")?.let { "http://$it/".toHttpUrl() }
        val req = to?.let { request.newBuilder().url(request.url.newBuilder().scheme("http").host(it.host).port(it.port).build()).build() } ?: request
        client.newCall(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = completion(null)

            override fun onResponse(call: Call, response: Response) =
                response.use { completion(if (it.isSuccessful) it.body else null) }
        })
    }

    fun info(completion: (ResponseBody?) -> Unit) =
        doRequest(Request.Builder().url(url("info")).header("Cookie", WsApi.connectCookie()).build(), completion)

    fun call(func: String, params: JSONObject, completion: (ResponseBody?) -> Unit) = doRequest(post(func, params), completion)

    /** Blocks until the answer; null when the call fails. */
    fun call_await(func: String, json: JSONObject): String? = try {
        client.newCall(post(func, json)).execute().use { if (it.isSuccessful) it.body?.string() else null }
    } catch (e: IOException) {
        null
    }

    /** The HTTP fallback of a socket message ({f, data, cs}) that got no answer. */
    fun msgFunc(json: JSONObject, onSuccess: () -> Unit, onFailure: () -> Unit) =
        doRequest(post("msg_func", json)) { if (it != null) onSuccess() else onFailure() }

    fun msgFunc_await(json: JSONObject): Boolean = call_await("msg_func", json) != null
}
