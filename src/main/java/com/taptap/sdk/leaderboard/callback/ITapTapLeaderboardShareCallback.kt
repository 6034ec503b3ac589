/*
 * Receives a local file path produced by a leaderboard share.
 */
package com.taptap.sdk.leaderboard.callback

interface ITapTapLeaderboardShareCallback {
    fun onShareResult(localPath: String)
}
