// Stand-in for the SDK core network layer: the one place that builds the Retrofit clients, against
// the configured server. Each request names its @Module and is signed for the signed-in player;
// an answer's envelope is unwrapped to its data, and an error answer throws TapNetworkException.
package com.taptap.sdk.base.network

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.envelopeData
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.TapTapLogin
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object TapRestClient {
    private val jsonType = MediaType.get("application/json")

    /** One connection pool and dispatcher for every API; each client adds its own interceptor. */
    private val baseClient = OkHttpClient()

    fun <T> create(api: Class<T>): T {
        val module = api.getAnnotation(Module::class.java)
        val client = baseClient.newBuilder().addInterceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder().apply {
                module?.let { header("X-Tap-Module", "${it.name}/${it.version}") }
                TapTapLogin.currentAccount?.accessToken?.let {
                    header("Authorization", MacAuth.authorization(original.method(), original.url().uri(), it.kid, it.macKey))
                }
            }.build()
            val response = chain.proceed(request)
            val data = envelopeData(response.body()!!.string()) { TapNetworkException(it) }
            response.newBuilder().body(ResponseBody.create(jsonType, data.toString())).build()
        }.build()
        return Retrofit.Builder()
            .baseUrl(TapTapKit.sdkOptions.serverUrl)
            .client(client)
            .addConverterFactory(TapJson.json.asConverterFactory(jsonType))
            .build()
            .create(api)
    }
}
