/*
 * Result of a call as a success flag, plus an optional data string and an optional error message.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

internal data class JS2NativeResponse(
    val success: Boolean,
    val data: String? = null,
    val errorMsg: String? = null
)
