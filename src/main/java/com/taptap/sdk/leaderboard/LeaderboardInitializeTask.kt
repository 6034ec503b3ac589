/*
 * Sets up leaderboard support during SDK startup. It stores the options in a shared companion
 * property, resolves the leaderboard factory, submits an init tracking event and logs which
 * factory class loaded. An exception from any of these steps is caught and logged rather than
 * thrown to the startup caller.
 */
package com.taptap.sdk.leaderboard

import android.content.Context
import android.util.Log
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent
import com.taptap.sdk.leaderboard.ui.LeaderboardFactoryProvider
import com.taptap.sdk.startup.task.InitializeTask
import kotlin.properties.Delegates

class LeaderboardInitializeTask : InitializeTask {
    companion object {
        private const val TAG = "Leaderboard"

        /**
         * Delegates.notNull makes reads before execute assigns it throw IllegalStateException.
         */
        var sdkOptions: TapTapSdkOptions by Delegates.notNull()
    }

    override fun execute(
        context: Context,
        options: TapTapSdkOptions
    ) {
        try {
            sdkOptions = options
            val factory = LeaderboardFactoryProvider.getInstance().factory
            DefaultTrackEvent.Builder("init").putArgs("func_name", "init").build().submit()
            Log.i(TAG, "Leaderboard factory loaded: ${factory::class.java.simpleName}")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize leaderboard factory", e)
        }
    }
}
