// Stand-in for the SDK core kit's vendor ROM lookup: the ROM that a brand ships and the system
// property that holds its version.
package com.taptap.sdk.kit.internal.utils

object OSUtil {
    private val roms = mapOf(
        "huawei" to ("EMUI" to "ro.build.version.emui"),
        "honor" to ("MagicOS" to "ro.build.version.magic"),
        "xiaomi" to ("MIUI" to "ro.miui.ui.version.name"),
        "redmi" to ("MIUI" to "ro.miui.ui.version.name"),
        "oppo" to ("ColorOS" to "ro.build.version.opporom"),
        "vivo" to ("OriginOS" to "ro.vivo.os.version"),
    )

    fun getCustomOS(brand: String): String = roms[brand.lowercase()]?.first ?: ""

    fun getCustomOSVersion(brand: String): String = roms[brand.lowercase()]?.second?.let { property ->
        runCatching {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, property) as String
        }.getOrNull()
    } ?: ""
}
