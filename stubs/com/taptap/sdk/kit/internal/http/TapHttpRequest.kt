// Stand-in for the SDK core kit's http request builder, on OkHttp. Every request carries the
// game's client_id as its last query parameter.
package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.kit.internal.TapTapKit
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class TapHttpApi(private val baseUrl: String) {
    fun get(path: String) = TapHttpRequest(baseUrl, path, post = false)

    fun postJson(path: String) = TapHttpRequest(baseUrl, path, post = true)
}

class TapHttpRequest(private val baseUrl: String, private val path: String, private val post: Boolean) {
    private val queries = LinkedHashMap<String, String>()
    private val headers = LinkedHashMap<String, String>()
    private var body = JSONObject()

    val backoffHandler = TapHttpBackoffHandler()

    fun addQuery(key: String, value: String) = apply { queries[key] = value }

    fun addHeader(key: String, value: String) = apply { headers[key] = value }

    fun addBody(json: JSONObject) = apply { body = json }

    fun build(): Request {
        val url = HttpUrl.get(baseUrl).newBuilder().encodedPath(path).apply {
            queries.forEach { (key, value) -> addQueryParameter(key, value) }
            addQueryParameter("client_id", TapTapKit.sdkOptions.clientId)
        }.build()
        return Request.Builder().url(url).apply {
            headers.forEach { (key, value) -> header(key, value) }
            if (post) post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString()))
        }.build()
    }
}

/** Waits 200 ms before the first retry and twice as long before each next one, up to maxRetries. */
class TapHttpBackoffHandler(val maxRetries: Int = 2, private val initialDelayMillis: Long = 200) {
    fun delayMillis(attempt: Int): Long = initialDelayMillis shl attempt
}
