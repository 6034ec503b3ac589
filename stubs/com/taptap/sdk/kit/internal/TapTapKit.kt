// Stand-in for the SDK core kit (not in this repository): the application context and the SDK
// options, both set by the host at start.
package com.taptap.sdk.kit.internal

import android.content.Context
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions

object TapTapKit {
    lateinit var context: Context

    lateinit var sdkOptions: TapTapSdkOptions
}
