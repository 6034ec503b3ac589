/*
 * Models a serialized friendship record of two follow flags and an SDK user id, each falling back
 * to false or empty when absent.
 */
package com.taptap.sdk.profile.androidx.internal.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FriendshipResponse(
    @SerialName("followed_by")
    val followedBy: Boolean = false,
    @SerialName("following")
    val following: Boolean = false,
    @SerialName("sdk_user_id")
    val sdkUserId: String = "",
) {
    companion object
}
