/*
 * Holds one score entry decoded from JSON by kotlinx.serialization, with a nested User for the
 * player who owns it.
 */
package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an entry missing any key still decodes instead of failing.
 */
@Serializable
data class Score(
    val rank: Long? = null,
    @SerialName("rank_display") val rankDisplay: String? = null,
    val score: Long? = null,
    @SerialName("score_display") val scoreDisplay: String? = null,
    @SerialName("score_submitted_time") val scoreSubmittedTime: Long? = null,
    val user: User? = null,
) {
    /**
     * Its fields also default to null when absent from the JSON.
     */
    @Serializable
    data class User(
        val avatar: Image? = null,
        val name: String? = null,
        val openid: String? = null,
        val unionid: String? = null,
    )
}
