package com.taptap.sdk.compliance.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's identity check: its state, the anti-addiction token that stands for the user, and the
 * age bracket found.
 */
@Serializable
data class IdentityVerifyState(
    @SerialName("identify_state") val identifyState: Int = 0,
    @SerialName("anti_addiction_token") val antiAddictionToken: String? = null,
    @SerialName("age_limit") val ageLimit: Int = 0,
)
