package com.taptap.sdk.leaderboard.service

import com.taptap.sdk.base.network.annotation.Module
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardGroupResponse
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.repository.UrlResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Leaderboard API Service Interface
 */
@Module(name = "TapLeaderboard", version = "4.7.0")
interface LeaderboardApi {
    
    /**
     * Get leaderboard URL
     */
    @GET("/leaderboard/v1/get-url")
    suspend fun getLeaderboardUrl(@QueryMap queryMap: Map<String, String>): UrlResponse
    
    /**
     * Load leaderboard scores using direct URL
     * 
     * @param url The complete URL to load leaderboard data from
     * @param queryMap Query parameters
     * @return Leaderboard scores response
     */
    @GET
    suspend fun loadLeaderboardScores(
        @Url url: String,
        @QueryMap queryMap: Map<String, String>
    ): LeaderboardScoresResponse2
    
    /**
     * Submit user score to leaderboard
     * 
     * @param request Score submission request
     * @return Score submission response
     */
    @POST("/leaderboard/v1/submit-scores")
    suspend fun submitScores(@Body request: SubmitScoresRequest): SubmitScoresResponse
    
    /**
     * Load player's current score and ranking on specified leaderboard
     * 
     * @param collection Leaderboard collection path segment
     * @param queryMap Query parameters
     * @return Player's current score and ranking
     */
    @GET("/leaderboard/v1/{collection}")
    suspend fun loadCurrentPlayerLeaderboardScore(
        @Path("collection") collection: String,
        @QueryMap queryMap: Map<String, String>
    ): UserScoreResponse
    
    /**
     * Load player-centered scores with surrounding players' scores
     * 
     * @param collection Leaderboard collection path segment
     * @param queryMap Query parameters
     * @return Leaderboard scores centered around the player
     */
    @GET("/leaderboard/v1/{collection}")
    suspend fun loadPlayerCenteredScores(
        @Path("collection") collection: String,
        @QueryMap queryMap: Map<String, String>
    ): LeaderboardScoresResponse2
    
    /**
     * Get all user scores across different leaderboards
     * 
     * @param queryMap Query parameters
     * @return User scores response
     */
    @GET("/leaderboard/v1/user-scores")
    suspend fun getUserScores(@QueryMap queryMap: Map<String, String>): LeaderboardGroupResponse
}
