/*
 * Models one decoded page of leaderboard scores, where the leaderboard itself may be absent.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Scores and nextPage have no defaults, so decoding fails if either key is missing.
 */
@Serializable
data class LeaderboardScoresResponse(
    val leaderboard: Leaderboard? = null,
    val scores: List<Score>,
    @SerialName ("next_page")
    val nextPage:String
)
