// Stand-in for the SDK core kit's clock.
package com.taptap.sdk.kit.internal.http

object TapTime {
    val currentTimeInMillis: Long
        get() = System.currentTimeMillis()
}
