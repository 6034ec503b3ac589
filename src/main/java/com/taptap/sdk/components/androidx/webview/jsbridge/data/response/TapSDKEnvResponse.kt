/*
 * Holds device, SDK and display values as a serializable data class whose JSON keys come from the
 * SerialName annotations, not the property names.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, decoding throws unless all ten keys are present.
 */
@Serializable
data class TapSDKEnvResponse(
  @SerialName("MANUFACTURER")
  val manufacturer: String,
  @SerialName("MODEL")
  val model: String,
  @SerialName("VERSION_RELEASE")
  val appVersion: String,
  @SerialName("VERSION_SDK_INT")
  val appAPI: Int,
  @SerialName("VN_NAME")
  val sdkVersion: String,
  @SerialName("LOC")
  val loc: String,
  @SerialName("LANG")
  val lang: String,
  @SerialName("THEME")
  val theme: String,
  @SerialName("ORIENTATION")
  val orientation: Int,
  @SerialName("IS_SHARING_ENABLED")
  val isSharingEnabled: Boolean,
)
