/*
 * Thin wrapper over UserProfileApi: it fetches a profile with an open_id query map and sends
 * follow or unfollow bodies that carry the user id, returning whatever the API returns.
 */
package com.taptap.sdk.profile.internal.repo

import com.taptap.sdk.profile.androidx.internal.network.request.FollowRequest
import com.taptap.sdk.profile.androidx.internal.network.request.UnfollowRequest
import com.taptap.sdk.profile.internal.network.api.UserProfileApi

internal class UserProfileRepository(private val apiService: UserProfileApi) {
    suspend fun getUserProfile(openId: String) = apiService.getUserProfile(hashMapOf("open_id" to openId))

    suspend fun follow(userId: String) = apiService.follow(FollowRequest(userId))

    suspend fun unfollow(userId: String) = apiService.unfollow(UnfollowRequest(userId))
}
