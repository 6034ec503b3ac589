// Stand-in for the SDK core kit's http errors.
package com.taptap.sdk.kit.internal.http

import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import java.io.IOException

/** The data of a failed answer: {"code":…,"msg":"…","error":"<key>","error_description":"…"}. */
@Serializable
data class TapServerError(
    val code: Int = 0,
    val msg: String = "",
    val error: String = "",
    @SerialName("error_description") val errorDescription: String = "",
)

sealed class TapHttpException(message: String, cause: Throwable? = null) : TapTapException(message, cause) {
    class ServerError(val error: TapServerError) : TapHttpException("${error.error}: ${error.msg}")

    class NetworkError(cause: IOException) : TapHttpException(cause.message ?: "network error", cause)
}

/**
 * The data of an answer {"success":…,"now":…,"data":{…}}; a failed one throws what error makes.
 * Either way TapTime follows the answer's now.
 */
fun envelopeData(body: String, error: (TapServerError) -> Throwable): JsonObject {
    val envelope = TapJson.json.parseToJsonElement(body).jsonObject
    envelope["now"]?.jsonPrimitive?.longOrNull?.let(TapTime::setServerTime)
    val data = envelope["data"]?.jsonObject ?: JsonObject(emptyMap())
    if (envelope["success"]?.jsonPrimitive?.boolean != true) throw error(TapJson.json.decodeFromJsonElement(data))
    return data
}
