/*
 * Declares Retrofit endpoints for the profile module: fetching a user profile, and following or
 * unfollowing through POSTed request bodies that both return a friendship response. All three are
 * suspend functions, so calls must run inside a coroutine.
 */
package com.taptap.sdk.profile.internal.network.api

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.profile.androidx.internal.network.request.FollowRequest
import com.taptap.sdk.profile.androidx.internal.network.request.UnfollowRequest
import com.taptap.sdk.profile.androidx.internal.network.response.FriendshipResponse
import com.taptap.sdk.profile.internal.network.response.UserProfileResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@Module(name = "TapProfile", version = "4.7.0")
internal interface UserProfileApi {
    /**
     * Each entry of queryMap is sent as one query parameter.
     */
    @GET("/account/v1/profile")
    suspend fun getUserProfile(@QueryMap queryMap: Map<String, String>): UserProfileResponse

    @POST("/friendship/v1/create")
    suspend fun follow(@Body request: FollowRequest): FriendshipResponse

    @POST("/friendship/v1/delete")
    suspend fun unfollow(@Body request: UnfollowRequest): FriendshipResponse
}
