/*
 * Builds the map of predefined properties sent with each event: device brand and model, screen
 * size, OS, carrier, network, storage and memory, language, device and account identifiers, and
 * per-event bookkeeping. provide reads device data through DeviceUtils, NetworkUtil, OSUtil and
 * TapIdentifierUtil, with the SDK options' context, and adds an advertising ID chosen by region.
 * Every call increments the shared event index in the given EventContext, so each call uses up one
 * index even if the map is later dropped.
 */
package com.taptap.sdk.db.properties

import android.os.Build
import android.util.Log

import com.taptap.sdk.common.services.GidService
import com.taptap.sdk.db.EventContext
import com.taptap.sdk.db.TapDB
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.DeviceUtils
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.kit.internal.utils.OSUtil
import com.taptap.sdk.servicemanager.ServiceManager

import java.util.HashMap
import java.util.Locale
import java.util.UUID

class PredefinedProvider(private val options: TapTapSdkOptions) {

    /**
     * May be null, in which case gid and tdid are stored as null values.
     */
    private val gidService = ServiceManager.getService(GidService::class.java)

    suspend fun provide(eventContext: EventContext, isAutomatically: Boolean): Map<String, Any?> {
        // HashMap allows the null values that several lookups can return.
        val properties: MutableMap<String, Any?> = HashMap()
        properties["os"] = "Android"
        properties["dv"] = DeviceUtils.getDeviceBrand()
        properties["md"] = DeviceUtils.getDeviceModel()
        properties["install_uuid"] = TapIdentifierUtil.getInstallUUID()
        val size = DeviceUtils.getDeviceSize(options.context)
        // The returned array holds width at index 0 and height at index 1.
        properties["width"] = size[0]
        properties["height"] = size[1]
        properties["sv"] = DeviceUtils.getOS()
        properties["provider"] = DeviceUtils.getCarrier(options.context)
        // A non-empty gameVersion from the options takes precedence, and otherwise the installed
        // package version is used.
        properties["app_version"] = if (options.gameVersion.isNullOrEmpty()) DeviceUtils.getPackageVersion(options.context) else options.gameVersion
        properties["sdk_version"] = "4.7.0"
        properties["network_type"] = NetworkUtil.getConnectedType(options.context)
        properties["mobile_type"] = NetworkUtil.getNetworkType(options.context)
        properties["cpu"] = DeviceUtils.getCPUAbi()
        properties["rom"] = DeviceUtils.getRemainingRomSize()
        properties["ram"] = DeviceUtils.getRemainingRamSize(options.context)
        properties["total_rom"] = DeviceUtils.getDeviceTotalRom(options.context)
        properties["total_ram"] = DeviceUtils.getDeviceTotalRam(options.context)
        properties["hardWare"] = DeviceUtils.getCPUHardware()
        properties["lang_system"] = Locale.getDefault().language
        properties["os_type"] = DeviceUtils.getOSType()
        properties["mos"] = OSUtil.getCustomOS(Build.BRAND)
        properties["mosv"] = OSUtil.getCustomOSVersion(Build.BRAND)
        properties["device_id5"] = TapIdentifierUtil.getUniqueDeviceId(options.context)
        properties["channel"] = options.channel
        properties["device_id1"] = DeviceUtils.getIMEI(options.context)
        properties["android_id"] = TapIdentifierUtil.getAndroidID(options.context)

        properties["gid"] = gidService?.getGid()
        properties["tdid"] = gidService?.getTdid()

        // CN adds oaid and GLOBAL adds device_id2, so at most one advertising key appears.
        when(options.region) {
            RegionType.CN -> {
                val advertisingId: String = TapDB.instance.getOAID()
                Log.i("PredefinedProvider", "oaid: $advertisingId")
                properties["oaid"] = advertisingId
            }
            RegionType.GLOBAL -> {
                val advertisingId: String = TapDB.instance.getGAID()
                Log.i("PredefinedProvider", "gaid: $advertisingId")
                properties["device_id2"] = advertisingId
            }
        }

        properties["open_id"] = TapIdentifierUtil.getOpenId()
        properties["android_id"] = TapIdentifierUtil.getAndroidID(options.context)
        // A new random UUID per call gives each event its own log id.
        properties["t_log_id"] = UUID.randomUUID().toString()
        properties["session_uuid"] = eventContext.sessionId
        properties["timestamp"] = System.currentTimeMillis()
        // Atomic increment shared across calls, so an index of 4 before the call makes this event
        // 5.
        properties["event_index"] = eventContext.eventIndex.incrementAndGet()
        // For manual events the key is omitted rather than set to false.
        if (isAutomatically) {
            properties["is_automatically_log"] = true
        }
        return properties
    }

}
