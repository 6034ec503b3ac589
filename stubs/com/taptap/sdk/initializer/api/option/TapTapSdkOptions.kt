// Stand-in for the SDK core's options, built by the host.
package com.taptap.sdk.initializer.api.option

import android.content.Context
import com.taptap.sdk.initializer.api.model.RegionType

data class TapTapSdkOptions(
    val context: Context,
    val clientId: String,
    val region: RegionType = RegionType.CN,
    val channel: String? = null,
    val gameVersion: String? = null,
    /** The SDK's server, a setting: the host points it at the server it runs. */
    val serverUrl: String,
)
