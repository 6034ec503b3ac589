// Stand-in for the SDK core kit's leaderboard callback: the profile hands one to the leaderboard
// switcher and hears which leaderboard the player chose.
package com.taptap.sdk.kit.internal.callback

fun interface LeaderboardCallback {
    fun onLeaderboardSelected(leaderboardId: String, leaderboardName: String, rank: Long?, rankDisplay: String?)
}
