/*
 * Exchanges a TapTap login access token for an anti-addiction token and reports the resulting
 * IdentityVerifyState to a callback. When run as a suspend function, it checks the token locally,
 * signs the request URL into an Authorization header, sends a GET through TapHttpCall, and hands
 * each outcome to a main-thread closure. A retry counter shared on IdentityVerifyApi limits how
 * often an invalid_time failure re-issues the whole request.
 */
package com.taptap.sdk.compliance.api

import android.net.Uri
import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.extensions.dispatchMain
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.internal.getAuthorization
import com.taptap.sdk.compliance.internal.host
import com.taptap.sdk.compliance.internal.netApi
import com.taptap.sdk.compliance.model.TapLoginModel
import com.taptap.sdk.compliance.model.UserModel
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.TapHttpException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.login.AccessToken

internal class IdentityVerifyApiGetTokenWithTapTokenClosure(
    private val accessToken: AccessToken?,
    private val callback: TapTapCallback<IdentityVerifyState>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // A token that fails the local check ends the call before any network work, and onFail is
        // called directly rather than through dispatchMain, so it runs on the invoking thread.
        val valid = TapLoginModel.checkAccessTokenLocally(accessToken)
        if (!valid) {
            val error = TapTapException("no valid access token found")
            callback.onFail(error)
            return
        }

        // Signed Authorization header for the TapTap token request
        val headers: Map<String, String> = accessToken?.let { token ->
            val builder = Uri.Builder()
                .scheme("https")
                .encodedAuthority(host)
                .path("/real-name/v1/anti-addiction-token-taptap")
            // The signature covers this exact URL, so the optional user_identifier and the
            // client_id appended here determine the Authorization value.
            if (TapComplianceInternal.userId.isNotEmpty()) {
                builder.appendQueryParameter("user_identifier", TapComplianceInternal.userId)
            }
            builder.appendQueryParameter("client_id", TapComplianceInternal.clientId)
            val url = builder.build()
            // If accessToken is null or getAuthorization returns null, headers falls back to an
            // empty map and the request is sent without an Authorization header.
            getAuthorization(url.toString(), "GET", token.kid, token.macKey)
                ?.let { mutableMapOf("Authorization" to it) }
        } ?: LinkedHashMap()

        val param = netApi.get("/real-name/v1/anti-addiction-token-taptap")
        for ((key, value) in headers) {
            param.addHeader(key, value)
        }
        // The request query uses the same non-empty check on userId that the signed URL uses.
        if (TapComplianceInternal.userId.isNotEmpty()) param.addQuery("user_identifier", TapComplianceInternal.userId)
        // With no current user, the token header is sent as an empty string rather than left out.
        val request = param.addHeader(
            "X-TAP-Anti-Addiction-Token",
            UserModel.getCurrentUser()?.accessToken ?: ""
        )

        TapHttpCall(
            request,
            TapHttpParser.SdkDefaultParser(parser = IdentityVerifyApiGetTokenWithTapTokenParser),
            TapHttpRetry.SdkDefault(request.backoffHandler)
        ).enqueueResult().onSuccess {
            dispatchMain(IdentityVerifyApiGetTokenWithTapTokenSuccessClosure(callback, it))
        }.onFailure {
            // An invalid_time server error is retried while retries are left
            if (it is TapHttpException.ServerError && it.error.error == "invalid_time" && IdentityVerifyApi.tapAuthRequestRetryCount > 0) {
                // Each retry starts again from getTokenWithTapToken, so the request is rebuilt and
                // re-signed. For example, with the counter at 1, the first invalid_time lowers it
                // to 0 and retries, and a second invalid_time falls through to the else branch.
                IdentityVerifyApi.tapAuthRequestRetryCount--
                IdentityVerifyApi.getTokenWithTapToken(accessToken, callback)
            } else {
                // Any final failure resets the counter to 1, which restores one retry for the next
                // call.
                IdentityVerifyApi.tapAuthRequestRetryCount = 1
                dispatchMain(IdentityVerifyApiGetTokenWithTapTokenFailureClosure(callback, it))
            }
        }
    }
}
