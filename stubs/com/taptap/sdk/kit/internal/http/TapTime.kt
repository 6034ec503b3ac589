// Stand-in for the SDK core kit's clock: the device's time, set right by the server's time
// that each answer carries.
package com.taptap.sdk.kit.internal.http

object TapTime {
    @Volatile
    private var offsetMillis = 0L

    val currentTimeInMillis: Long
        get() = System.currentTimeMillis() + offsetMillis

    /** Follows the server's time (in seconds) when this clock has left that second. */
    fun setServerTime(nowSeconds: Long) {
        if (currentTimeInMillis / 1000 != nowSeconds) offsetMillis = nowSeconds * 1000 - System.currentTimeMillis()
    }
}
