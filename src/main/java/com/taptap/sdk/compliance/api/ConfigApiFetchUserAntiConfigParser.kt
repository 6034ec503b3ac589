package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.UserAntiConfig
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonObject

/**
 * Turns the config answer's data into a UserAntiConfig.
 */
object ConfigApiFetchUserAntiConfigParser : (JsonObject) -> UserAntiConfig? {
    /**
     * The nullable type lets the decode give null instead of a config.
     */
    override fun invoke(json: JsonObject): UserAntiConfig? = TapJson.fromJson<UserAntiConfig?>(json)
}
