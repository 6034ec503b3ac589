/*
 * Request body holding a list of scores, each serialized with its leaderboard id under the key
 * leaderboard_id.
 */
package com.taptap.sdk.leaderboard.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitScoresRequest(val scores: List<ScoreItem>) {
    @Serializable
    data class ScoreItem(
        @SerialName("leaderboard_id")
        val leaderboardId: String,
        val score: Long,
    )
}
