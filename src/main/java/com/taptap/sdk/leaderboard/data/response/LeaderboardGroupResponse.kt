/*
 * Models a serializable response of named groups, each holding a list of Leaderboard entries.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardGroupResponse(
    val groups: List<Group> = emptyList(),
) {
    /**
     * Defaults let absent fields decode as an empty list or empty name.
     */
    @Serializable
    data class Group(
        val leaderboards: List<Leaderboard> = emptyList(),
        val name: String = "",
    )
}
