/*
 * Describes the JSON body returned after scores are submitted, mapping snake_case keys onto Kotlin
 * properties through kotlinx.serialization. Every property has a default, so a missing key decodes
 * to an empty string, false, zero, an empty list or a null score.
 */
package com.taptap.sdk.leaderboard.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitScoresResponse(
    @SerialName("results")
    val items: List<Item> = emptyList(),
) {
    /**
     * Each element of the results array decodes into one Item.
     */
    @Serializable
    data class Item(
        @SerialName("leaderboard_id")
        val leaderboardId: String = "",
        @SerialName("openid")
        val openId: String = "",
        @SerialName("period_token")
        val periodToken: String = "",
        @SerialName("score_result")
        val score: Score? = null,
        @SerialName("unionid")
        val unionId: String = "",
    ) {
        /**
         * When score_result is absent, Item.score stays null.
         */
        @Serializable
        data class Score(
            @SerialName("new_best")
            val newBest: Boolean = false,
            @SerialName("raw_score")
            val rawScore: Long = 0,
            @SerialName("score_display")
            val scoreDisplay: String = "",
        )
    }
}
