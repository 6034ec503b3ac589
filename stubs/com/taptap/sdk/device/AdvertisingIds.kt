// Stand-in for the device's advertising id services (OAID in China, GAID elsewhere): each answers
// a random id that it makes once per install and keeps, as those services keep a resettable one.
package com.taptap.sdk.device

import android.content.Context
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil

object AdvertisingIds {
    fun oaid(context: Context): String = TapIdentifierUtil.storedId(context, "oaid")

    fun gaid(context: Context): String = TapIdentifierUtil.storedId(context, "gaid")
}
