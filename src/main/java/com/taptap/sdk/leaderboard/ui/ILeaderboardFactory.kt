/*
 * Produces the LeaderboardInterface implementation that serves leaderboard calls.
 */
package com.taptap.sdk.leaderboard.ui

import com.taptap.sdk.leaderboard.core.LeaderboardInterface

interface ILeaderboardFactory {
    fun createLeaderboard(): LeaderboardInterface
}
