package com.taptap.sdk.db

import com.taptap.sdk.device.AdvertisingIds
import com.taptap.sdk.kit.internal.TapTapKit

/**
 * One shared instance, made on first use. Both ids read TapTapKit.context at the time of each
 * call.
 */
class TapDB private constructor() {
    /** The advertising id that China's devices give (OAID). */
    fun getOAID(): String = AdvertisingIds.oaid(TapTapKit.context)

    /** The advertising id that Google Play services give (GAID). */
    fun getGAID(): String = AdvertisingIds.gaid(TapTapKit.context)

    companion object {
        val instance: TapDB by lazy { TapDB() }
    }
}
