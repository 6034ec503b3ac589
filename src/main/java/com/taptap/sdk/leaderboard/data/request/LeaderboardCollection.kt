/*
 * Serializable choice between the public and friends leaderboard collections.
 */
package com.taptap.sdk.leaderboard.data.request

import kotlinx.serialization.Serializable

@Serializable
enum class LeaderboardCollection {
    PUBLIC,
    FRIENDS,
}
