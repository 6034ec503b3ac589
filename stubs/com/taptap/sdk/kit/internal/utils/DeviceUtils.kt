// Stand-in for the SDK core kit's device facts: each read from android.os.Build, the Context and
// the system services of the running device.
package com.taptap.sdk.kit.internal.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager

object DeviceUtils {
    fun getDeviceBrand(): String = Build.BRAND

    fun getDeviceModel(): String = Build.MODEL

    /** Width, then height, in pixels. */
    fun getDeviceSize(context: Context): IntArray =
        context.resources.displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }

    fun getOS(): String = Build.VERSION.RELEASE

    fun getOSType(): String = "android"

    fun getCarrier(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""

    fun getPackageVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getCPUAbi(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    fun getCPUHardware(): String = Build.HARDWARE

    fun getRemainingRomSize(): Long = StatFs(Environment.getDataDirectory().path).availableBytes

    fun getDeviceTotalRom(context: Context): Long = StatFs(context.filesDir.path).totalBytes

    fun getRemainingRamSize(context: Context): Long = memoryInfo(context).availMem

    fun getDeviceTotalRam(context: Context): Long = memoryInfo(context).totalMem

    /** Empty where the app may not read it, as on every Android 10 and later device. */
    @Suppress("DEPRECATION", "MissingPermission", "HardwareIds")
    fun getIMEI(context: Context): String = runCatching {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).deviceId
    }.getOrNull() ?: ""

    private fun memoryInfo(context: Context) = ActivityManager.MemoryInfo().also {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }
}
