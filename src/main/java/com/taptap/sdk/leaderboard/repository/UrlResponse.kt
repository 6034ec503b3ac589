/*
 * Serializable response holding a Url with browser, uri and webview string forms.
 */
package com.taptap.sdk.leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
data class UrlResponse(
    val url: Url
) {
    @Serializable
    data class Url(
        val browser: String,
        val uri: String,
        val webview: String
    )
}
