package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes, to an empty list, empty
 * strings or null; "available_periods" maps to availablePeriods.
 */
@Serializable
data class Leaderboard(
    @SerialName("available_periods")
    val availablePeriods: List<Period> = emptyList(),
    val background: Image? = null,
    val id: String = "",
    val name: String = "",
    val period: Period? = null,
    val score: Score? = null
) {
    /**
     * Both fields default to null when absent; "period_token" maps to periodToken.
     */
    @Serializable
    data class Period(
        val display: String? = null,
        @SerialName("period_token")
        val periodToken: String? = null
    )
}
