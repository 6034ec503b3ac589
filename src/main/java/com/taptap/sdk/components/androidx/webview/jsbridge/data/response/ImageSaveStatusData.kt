/*
 * Serializable save result for one image id; local and album statuses are nullable and default to
 * null when not supplied.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ImageSaveStatusData(
    val imageId: String,
    val localStatus: Boolean? = null,
    val albumStatus: Boolean? = null
)
