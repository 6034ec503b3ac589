package com.taptap.sdk.leaderboard.androidx

import com.taptap.sdk.leaderboard.androidx.core.DefaultLeaderboardImpl
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.ui.ILeaderboardFactory

/**
 * Loaded by name from LeaderboardFactoryProvider, so it keeps a public no-arg constructor.
 */
class AndroidXLeaderboardFactory : ILeaderboardFactory {
    /**
     * Each call makes a new DefaultLeaderboardImpl, so calls share nothing.
     */
    override fun createLeaderboard(): LeaderboardInterface = DefaultLeaderboardImpl()
}
