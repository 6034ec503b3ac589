/*
 * Fetches the current user's anti-addiction config over HTTP and reports the result to the
 * callback on the main thread. A parsed config is cached and stored on the user model before the
 * callback runs.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.UserAntiConfig
import com.taptap.sdk.compliance.extensions.dispatchMain
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.internal.TapComplianceSettings
import com.taptap.sdk.compliance.internal.logInfo
import com.taptap.sdk.compliance.internal.netApi
import com.taptap.sdk.compliance.model.UserModel
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.ITapHttpCall
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry

internal class ConfigApiFetchUserAntiConfigClosure(
    private val callback: TapTapCallback<UserAntiConfig>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Only whether a token exists is logged, masked as asterisks, so the token itself never
        // reaches the log.
        logInfo("fetchUserAntiConfig: token=${if (UserModel.currentUser?.accessToken != null) "***" else null}")

        // Default query parameters and (empty) headers applied to every compliance request
        val queries = mutableMapOf("platform" to "android")
        val headers = mutableMapOf<String, String>()
        val param = netApi.get("/anti-addiction/v1/get-config-by-token")
        for ((key, value) in queries) {
            param.addQuery(key, value)
        }
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }

        // The user identifier and access token are added after the shared defaults, so they are
        // sent with this request only.
        param.addQuery("user_identifier", TapComplianceInternal.getUserId())
        val request = param.addHeader("X-TAP-Anti-Addiction-Token", UserModel.currentUser?.accessToken ?: "")

        // The call parses replies with ConfigApiFetchUserAntiConfigParser and retries using the
        // request's own backoff handler.
        val call: ITapHttpCall<UserAntiConfig> = TapHttpCall(
            request,
            TapHttpParser.SdkDefaultParser<UserAntiConfig> { ConfigApiFetchUserAntiConfigParser(it) },
            TapHttpRetry.SdkDefault(request.backoffHandler)
        )

        call.enqueueResult()
            .onSuccess {
                // Caching and the model update finish before the main-thread dispatch, so the
                // callback sees the new config.
                TapComplianceSettings.cacheUserAntiConfig(it)
                UserModel.updateUserAntiConfig(it)

                dispatchMain(ConfigApiFetchUserAntiConfigSuccessClosure(callback, it))
            }
            .onFailure {
                // A failure skips both caching and the model update, so whatever config was stored
                // before stays unchanged.
                dispatchMain(ConfigApiFetchUserAntiConfigFailureClosure(it, callback))
            }
    }
}
