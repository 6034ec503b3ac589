package com.taptap.sdk.compliance.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The anti-addiction rules that apply to the current user: limited users may play only within the
 * allowed time.
 */
@Serializable
data class UserAntiConfig(
    @SerialName("age_limit") val ageLimit: Int = 0,
    @SerialName("limited") val limited: Boolean = false,
)
