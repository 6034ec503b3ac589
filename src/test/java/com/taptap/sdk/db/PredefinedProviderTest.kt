/*
 * Checks the event properties that PredefinedProvider builds from the SDK options after
 * ExampleHost starts the SDK in a given region: device, app, channel, advertising ID and session
 * fields, and how a manual event differs from an automatic one. Both calls in a test share one
 * EventContext, so the per-session counters show up across them.
 */
package com.taptap.sdk.db

import android.os.Build
import com.taptap.sdk.db.properties.PredefinedProvider
import com.taptap.sdk.device.AdvertisingIds
import com.taptap.sdk.example.ExampleHost
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.kit.internal.TapTapKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PredefinedProviderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun propertiesDescribeTheDeviceAppAndSession() = runBlocking {
        // The provider reads TapTapKit.sdkOptions when it is built, so the host has to be started
        // first.
        ExampleHost.start(app, RegionType.CN)
        val provider = PredefinedProvider(TapTapKit.sdkOptions)
        val context = EventContext("session-1")
        val manual = provider.provide(context, isAutomatically = false)
        // The same context is used twice, so gid stays the same, event_index counts up from 1 to
        // 2, and each event gets its own t_log_id.
        val automatic = provider.provide(context, isAutomatically = true)

        assertEquals(Build.BRAND, manual["dv"])
        assertEquals(Build.MODEL, manual["md"])
        assertEquals(app.resources.displayMetrics.widthPixels, manual["width"])
        assertEquals("1.0.0", manual["app_version"])
        assertEquals("example", manual["channel"])
        assertEquals(AdvertisingIds.oaid(app), manual["oaid"])
        // In the CN region the oaid is sent and device_id2 is left out.
        assertFalse(manual.containsKey("device_id2"))
        assertNotNull(manual["gid"])
        assertEquals(manual["gid"], automatic["gid"])
        assertEquals("session-1", manual["session_uuid"])
        assertEquals(1L, manual["event_index"])
        assertEquals(2L, automatic["event_index"])
        assertNotEquals(manual["t_log_id"], automatic["t_log_id"])
        // The is_automatically_log key appears only on automatic events, set to true.
        assertFalse(manual.containsKey("is_automatically_log"))
        assertEquals(true, automatic["is_automatically_log"])
    }

    @Test
    fun globalRegionSendsTheGaidAndThePackageVersionStandsInForAMissingGameVersion() = runBlocking {
        // The global region sends the GAID as device_id2 in place of the oaid, and a null
        // gameVersion makes app_version fall back to the package's versionName, or to "" when that
        // is null.
        ExampleHost.start(app, RegionType.GLOBAL, gameVersion = null)
        val properties = PredefinedProvider(TapTapKit.sdkOptions).provide(EventContext("session-2"), false)
        assertEquals(AdvertisingIds.gaid(app), properties["device_id2"])
        assertFalse(properties.containsKey("oaid"))
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "", properties["app_version"])
        assertTrue(properties.containsKey("gid"))
    }
}
