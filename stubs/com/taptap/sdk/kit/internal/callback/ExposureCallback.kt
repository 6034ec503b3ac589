// Stand-in for the SDK core kit's exposure callback: told when an item is shown again.
package com.taptap.sdk.kit.internal.callback

fun interface ExposureCallback {
    fun onExposure()
}
