// Stand-in for the SDK core kit's http call: sends the request over OkHttp, unwraps the envelope
// {"success":…,"now":…,"data":{…}} and hands data to the parser, or fails with the server's error.
package com.taptap.sdk.kit.internal.http.call

import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.http.TapHttpRequest
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.http.envelopeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.IOException

interface ITapHttpCall<T> {
    suspend fun enqueueResult(): Result<T>
}

class TapHttpCall<T>(
    private val request: TapHttpRequest,
    private val parser: TapHttpParser<T>,
    private val retry: TapHttpRetry,
) : ITapHttpCall<T> {

    override suspend fun enqueueResult(): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val body = try {
                retry.run { client.newCall(request.build()).execute().use { it.body()!!.string() } }
            } catch (e: IOException) {
                throw TapHttpException.NetworkError(e)
            }
            parser.parse(envelopeData(body) { TapHttpException.ServerError(it) })
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}
