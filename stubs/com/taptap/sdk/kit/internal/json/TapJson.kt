// Stand-in for the SDK core kit's JSON settings.
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

object TapJson {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    inline fun <reified T> fromJson(jsonObject: JsonObject): T = json.decodeFromJsonElement(jsonObject)
}
