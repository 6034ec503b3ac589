/*
 * Submits a name and ID card number for manual identity verification and reports the parsed
 * IdentityVerifyState to an optional callback. The fields are serialized to JSON and merged with
 * the user identifier into a POST body. The request is sent with the current user's anti-addiction
 * token, and both success and failure are delivered on the main thread.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.bean.request.IdentityVerifyRequestParams
import com.taptap.sdk.compliance.extensions.dispatchMain
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.internal.netApi
import com.taptap.sdk.compliance.model.UserModel
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.http.call.TapHttpCall
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpParser
import com.taptap.sdk.kit.internal.http.hanlder.TapHttpRetry
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONObject

internal class IdentityVerifyApiRequestIdentityVerifyInfoManuallyClosure(
    private val name: String,
    private val idCard: String,
    private val callback: TapTapCallback<IdentityVerifyState>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val params = IdentityVerifyRequestParams(
            name = name,
            idCard = idCard,
        )
        // A serialization failure is logged and does not stop the request; the body then starts as
        // an empty JSON object.
        val bodyJson: String? = try {
            TapJson.json.encodeToString(params)
        } catch (e: Exception) {
            TapLogger.loge("TapJson", throwable = e)
            null
        }

        val param = netApi.postJson("/real-name/v1/anti-addiction-token-manual")
        val body = if (bodyJson != null) JSONObject(bodyJson) else JSONObject()
        // user_identifier is always written into the body, even when userId is empty.
        body.put("user_identifier", TapComplianceInternal.userId)
        param.addBody(body)
        // When no user is logged in, the header value is an empty string.
        val request = param.addHeader(
            "X-TAP-Anti-Addiction-Token",
            UserModel.getCurrentUser()?.accessToken ?: ""
        )

        TapHttpCall(
            request,
            TapHttpParser.SdkDefaultParser(parser = { jsonObject: JsonObject ->
                try {
                    // A response that cannot be decoded is logged and becomes a null result
                    // instead of a failure.
                    TapJson.json.decodeFromJsonElement<IdentityVerifyState?>(jsonObject)
                } catch (e: Exception) {
                    TapLogger.loge("TapJson", throwable = e)
                    null
                }
            }),
            TapHttpRetry.SdkDefault(request.backoffHandler)
        ).enqueueResult().onSuccess {
            dispatchMain {
                // The callback is nullable, so without one the result is silently dropped.
                callback?.onSuccess(it)
            }
        }.onFailure {
            dispatchMain {
                // Only TapTapException failures reach the callback; for any other Throwable, the
                // caller is never notified.
                if (it is TapTapException) {
                    callback?.onFail(it)
                }
            }
        }
    }
}
