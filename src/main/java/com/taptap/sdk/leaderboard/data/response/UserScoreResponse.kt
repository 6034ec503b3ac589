/*
 * Holds a decoded response pairing the current user's score with a leaderboard.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a payload missing either key still decodes.
 */
@Serializable
data class UserScoreResponse(
    @SerialName("current_user_score")
    val currentUserScore: Score? = null,
    @SerialName("leaderboard")
    val leaderboard: Leaderboard? = null,
)
