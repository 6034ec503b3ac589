/*
 * Reports a leaderboard outcome as a numeric code and message.
 */
package com.taptap.sdk.leaderboard.callback

interface TapTapLeaderboardCallback {
    fun onLeaderboardResult(code: Int, message: String)
}
