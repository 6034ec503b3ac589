/*
 * Serializable reply carrying a callback id, handler name and an optional JSON payload that
 * defaults to null.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class RawJSResponse(val callbackId: String, val handlerName: String, val data: JsonElement? = null)
