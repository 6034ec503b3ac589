/*
 * Serializable request holding one base64 chunk of an image, keyed by image id and chunk index.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The total chunk count is read from the JSON key chunks, and the extension defaults to png when
 * absent.
 */
@Serializable
class SaveImageRequest(
    val imageId: String,
    val chunkIndex: Int,
    val base64Data: String,
    val saveAlbum: Boolean,
    val mimeType: String,
    @SerialName("chunks")
    val totalChunks: Int,
    val fileExtension: String = "png"
)
