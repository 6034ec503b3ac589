/*
 * Suspend closure that fetches the user's identity-verification state from the
 * anti-addiction-token endpoint. It builds a GET request, runs it through TapHttpCall with JSON
 * parsing and retry, and passes the outcome to the callback via dispatchMain.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.extensions.dispatchMain
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.internal.netApi
import com.taptap.sdk.compliance.model.UserModel
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson

internal class IdentityVerifyApiRequestIdentityVerifyInfoRemotelyClosure(
    private val callback: TapTapCallback<IdentityVerifyState?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val param = netApi.get("/real-name/v1/anti-addiction-token")
        // The user id is read from TapComplianceInternal.userId each time the closure is invoked,
        // not when it is constructed.
        param.addQuery("user_identifier", TapComplianceInternal.userId)
        // Sends the current user's access token, or an empty one when nobody is logged in
        val request = param.addHeader(
            "X-TAP-Anti-Addiction-Token",
            UserModel.currentUser?.accessToken ?: ""
        )
        // The parser yields a nullable state, so onSuccess can hand null to the callback; retry
        // reuses the built request's own backoff handler.
        TapHttpCall(
            request,
            TapHttpParser.SdkDefaultParser<IdentityVerifyState?> { TapJson.fromJson<IdentityVerifyState?>(it) },
            TapHttpRetry.SdkDefault(request.backoffHandler)
        )
            .enqueueResult()
            .apply {
                onSuccess {
                    dispatchMain { callback.onSuccess(it) }
                }
                onFailure {
                    dispatchMain {
                        // Only the cause's message is carried over, so the callback does not
                        // receive the original exception object.
                        callback.onFail(TapTapException("verify remotely failed, cause=${it.message}"))
                    }
                }
            }
    }
}
