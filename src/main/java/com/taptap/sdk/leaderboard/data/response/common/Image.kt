/*
 * Holds one image record decoded from JSON by kotlinx.serialization, with snake_case keys mapped
 * to properties.
 */
package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if color or any URL or format field without a default is missing; gif_url,
 * height, width and original_size become null when absent.
 */
@Serializable
data class Image(
    val color: String,
    @SerialName("gif_url")
    val gifUrl: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    @SerialName("medium_url")
    val mediumUrl: String,
    @SerialName("original_format")
    val originalFormat: String,
    @SerialName("original_size")
    val originalSize: Int? = null,
    @SerialName("original_url")
    val originalUrl: String,
    @SerialName("small_url")
    val smallUrl: String,
    val url: String
)
