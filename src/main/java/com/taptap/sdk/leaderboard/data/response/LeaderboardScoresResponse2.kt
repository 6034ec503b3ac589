/*
 * Models a page of leaderboard scores that pages by continuation token.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as null, or as false for isTruncated.
 */
@Serializable
data class LeaderboardScoresResponse2 (
    val leaderboard: Leaderboard? = null,
    val scores: List<Score>? = null,
    @SerialName ("next_continuation_token")
    val nextContinuationToken:String? = null,
    @SerialName ("is_truncated")
    val isTruncated:Boolean = false
)
