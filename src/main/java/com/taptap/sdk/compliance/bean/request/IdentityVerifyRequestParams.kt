/*
 * Serializes a name and ID card number as the JSON keys name and id_card.
 */
package com.taptap.sdk.compliance.bean.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdentityVerifyRequestParams(
    val name: String,
    @SerialName("id_card") val idCard: String,
)
