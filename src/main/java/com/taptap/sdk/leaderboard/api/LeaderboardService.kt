package com.taptap.sdk.leaderboard.api

import androidx.fragment.app.Fragment
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.servicemanager.ServiceManager

/**
 * The leaderboard switcher that other modules reach through ServiceManager.
 */
interface LeaderboardService : ServiceManager.Service {
    /**
     * Shows leaderboardId for the player openId inside fragment, and results come back through
     * callback.
     */
    fun showLeaderboard(fragment: Fragment, leaderboardId: String, openId: String, callback: LeaderboardCallback)
}
