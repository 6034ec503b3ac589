// Stand-in for the SDK core kit's network facts, read from ConnectivityManager.
package com.taptap.sdk.kit.internal.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

@Suppress("DEPRECATION")
object NetworkUtil {
    fun isNetworkAvailable(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    /** "wifi", "mobile" and so on, or "none" when offline. */
    fun getConnectedType(context: Context): String =
        activeNetwork(context)?.takeIf { it.isConnected }?.typeName?.lowercase() ?: "none"

    /** The mobile network's subtype, such as "LTE", or "" off mobile networks. */
    fun getNetworkType(context: Context): String =
        activeNetwork(context)?.takeIf { it.type == ConnectivityManager.TYPE_MOBILE }?.subtypeName ?: ""

    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
}
