// Stand-in for the SDK core kit's answer parsers: they get the envelope's data object.
package com.taptap.sdk.kit.internal.http.hanlder

import kotlinx.serialization.json.JsonObject

interface TapHttpParser<T> {
    fun parse(data: JsonObject): T

    /** A parser that returns null hands null on as the result. */
    class SdkDefaultParser<T>(private val parser: (JsonObject) -> T?) : TapHttpParser<T> {
        @Suppress("UNCHECKED_CAST")
        override fun parse(data: JsonObject): T = parser(data) as T
    }
}
