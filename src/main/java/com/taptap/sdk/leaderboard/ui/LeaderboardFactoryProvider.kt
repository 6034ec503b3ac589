/*
 * Builds one shared provider that, on the first read of factory, creates an ILeaderboardFactory by
 * reflection, trying the AndroidX class first and the Support class second. getInstance uses
 * double-checked locking over a volatile field, and the lazy delegate runs the reflective load at
 * most once after it succeeds.
 */
package com.taptap.sdk.leaderboard.ui

import android.util.Log
import org.joor.Reflect

/**
 * Lazily selects and loads an available factory implementation by reflection
 * Priority: AndroidX > Support > IllegalStateException
 */
class LeaderboardFactoryProvider private constructor() {

    companion object {
        private const val ANDROIDX_LEADERBOARD_FACTORY = "com.taptap.sdk.leaderboard.androidx.AndroidXLeaderboardFactory"
        private const val SUPPORT_LEADERBOARD_FACTORY = "com.taptap.sdk.leaderboard.support.SupportLeaderboardFactory"
        private const val TAG = "LeaderboardProvider"
        
        /**
         * Volatile so that a caller skipping the lock sees a fully built instance.
         */
        @Volatile
        private var INSTANCE: LeaderboardFactoryProvider? = null
        
        fun getInstance(): LeaderboardFactoryProvider {
            return INSTANCE ?: synchronized(this) {
                // Checked again inside the lock so that two racing callers still create only one
                // provider.
                INSTANCE ?: LeaderboardFactoryProvider().also { INSTANCE = it }
            }
        }
    }

    /**
     * Get the factory instance, loaded on first access
     * Priority: AndroidX > Support
     */
    val factory: ILeaderboardFactory by lazy {
        // If both lookups throw, the exception leaves the lazy delegate, so the next read of
        // factory tries the load again.
        loadFactoryByReflect()
    }

    private fun loadFactoryByReflect(): ILeaderboardFactory {
        return try {
            // 1. Try AndroidX
            createFactoryByReflect(ANDROIDX_LEADERBOARD_FACTORY)
        } catch (e: Exception) {
            Log.d(TAG, "AndroidX implementation not available: ${e.message}")
            
            try {
                // 2. Try Support
                createFactoryByReflect(SUPPORT_LEADERBOARD_FACTORY)
            } catch (e: Exception) {
                Log.d(TAG, "Support implementation not available: ${e.message}")
                
                // 3. No implementation available
                throw IllegalStateException("No suitable implementation found for LeaderboardFactory")
            }
        }
    }
    
    private fun createFactoryByReflect(className: String): ILeaderboardFactory {
        // A missing class or a missing no-argument constructor throws here, and the caller treats
        // that as not available.
        return Reflect.onClass(className).create().get<ILeaderboardFactory>()
    }
}
