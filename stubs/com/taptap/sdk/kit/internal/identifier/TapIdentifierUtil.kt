// Stand-in for the SDK core kit's identifiers: ANDROID_ID from Settings, ids kept per install in
// SharedPreferences, and the signed-in player's open id from the sign-in stand-in.
package com.taptap.sdk.kit.internal.identifier

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.login.TapTapLogin
import java.util.UUID

object TapIdentifierUtil {
    fun getInstallUUID(): String = storedId(TapTapKit.context, "install_uuid")

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Stable for this device and app: derived from ANDROID_ID, or from the install id without it. */
    fun getUniqueDeviceId(context: Context): String =
        UUID.nameUUIDFromBytes(getAndroidID(context).ifEmpty { getInstallUUID() }.toByteArray()).toString()

    fun getOpenId(): String = TapTapLogin.currentAccount?.openId ?: ""

    /** A random id made on first use and kept in the app's preferences. */
    fun storedId(context: Context, key: String): String {
        val preferences = context.getSharedPreferences("tap_identifiers", Context.MODE_PRIVATE)
        return preferences.getString(key, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(key, it).apply() }
    }
}
