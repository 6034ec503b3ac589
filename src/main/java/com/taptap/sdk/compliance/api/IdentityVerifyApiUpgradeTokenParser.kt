/*
 * Stateless parser that turns a response JsonObject into an IdentityVerifyState through TapJson,
 * passing through a null result.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject

object IdentityVerifyApiUpgradeTokenParser : (JsonObject) -> IdentityVerifyState? {
    override fun invoke(json: JsonObject): IdentityVerifyState? {
        return TapJson.fromJson<IdentityVerifyState?>(json)
    }

}
