/*
 * Builds one POST to the token-upgrade path on the configured server, runs it with the SDK's
 * default parser and retry, and sends either outcome to the main thread through a closure of its
 * own.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.extensions.dispatchMain
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.internal.netApi
import com.taptap.sdk.compliance.model.UserModel
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry

/**
 * Trades the current user's anti-addiction token for a new one and reports the new state to the
 * callback on the main thread.
 */
internal class IdentityVerifyApiUpgradeTokenClosure(
    private val callback: TapTapCallback<IdentityVerifyState?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // netApi makes a new TapHttpApi from sdkOptions.serverUrl on each read; with no current
        // user, the token header is sent as an empty string.
        val request = netApi.postJson("/real-name/v1/anti-addiction-token-upgrade")
            .addQuery("user_identifier", TapComplianceInternal.userId)
            .addHeader("X-TAP-Anti-Addiction-Token", UserModel.currentUser?.accessToken ?: "")
        // The retry policy is built from the request's own backoff handler.
        TapHttpCall(
            request,
            TapHttpParser.SdkDefaultParser<IdentityVerifyState?>(IdentityVerifyApiUpgradeTokenParser),
            TapHttpRetry.SdkDefault(request.backoffHandler)
        ).enqueueResult().onSuccess {
            // dispatchMain returns only after the closure has run on the main thread.
            dispatchMain(IdentityVerifyApiUpgradeTokenSuccessClosure(callback, it))
        }.onFailure {
            // Failures from the call or the parser both arrive here as one Throwable.
            dispatchMain(IdentityVerifyApiUpgradeTokenFailureClosure(callback, it))
        }
    }
}
