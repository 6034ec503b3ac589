// Stand-in for the SDK core's image model.
package com.taptap.sdk.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Image(val color: String = "", val url: String = "")
