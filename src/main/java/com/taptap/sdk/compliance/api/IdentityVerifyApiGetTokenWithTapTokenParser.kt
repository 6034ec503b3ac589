package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject

/**
 * Turns the token answer's data into an IdentityVerifyState.
 */
object IdentityVerifyApiGetTokenWithTapTokenParser : (JsonObject) -> IdentityVerifyState? {
    /**
     * Decoding is left to TapJson.fromJson with a nullable target type, matching the nullable
     * result that the function type allows.
     */
    override fun invoke(json: JsonObject): IdentityVerifyState? = TapJson.fromJson<IdentityVerifyState?>(json)
}
