/*
 * Saves the user's anti-addiction config as JSON in private shared preferences, under one fixed
 * file name and key.
 */
package com.taptap.sdk.compliance.internal

import android.content.Context
import com.taptap.sdk.compliance.bean.UserAntiConfig
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.json.TapJson

internal object TapComplianceSettings {
    const val PREFERENCES = "tap_compliance_settings"
    const val KEY_USER_ANTI_CONFIG = "user_anti_config"

    fun cacheUserAntiConfig(config: UserAntiConfig) {
        // apply writes to disk in the background, so the call returns before the write ends; each
        // save replaces the last.
        TapTapKit.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_USER_ANTI_CONFIG, TapJson.json.encodeToString(config))
            .apply()
    }
}
