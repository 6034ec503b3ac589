// Runs the example host once under Robolectric and prints what it did (README: the start command).
package com.taptap.sdk.example

import com.taptap.sdk.kit.internal.track.TapEventLog
import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Robolectric supplies the Application and the Android classes, so this example runs on the plain
 * JVM with no device or emulator.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHostMain {
    @Test
    fun start() {
        val player = ExampleHost.start(RuntimeEnvironment.getApplication())
        println("stand-in server at ${ExampleHost.server.url}")
        println("signed in: ${player.name} (${player.openId})")
        println("options set: ${LeaderboardInitializeTask.sdkOptions}")
        // Only the log lines tagged "Leaderboard" that Robolectric's ShadowLog captured are
        // printed.
        ShadowLog.getLogsForTag("Leaderboard").forEach { println("log ${it.tag}: ${it.msg}") }
        // The pause lets events recorded off this thread after start returns reach the list before
        // it is printed.
        Thread.sleep(200)
        TapEventLog.events.forEach { println("event: $it") }
    }
}
