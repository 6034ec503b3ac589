/*
 * Wraps LeaderboardApi calls for leaderboard data: each method builds a query map or request body,
 * or picks an endpoint path from the LeaderboardCollection, then returns the API response as is.
 * The only state is the injected apiService, so calls need no order. No errors are caught here, so
 * failures from the API reach the caller.
 */
package com.taptap.sdk.leaderboard.repository

import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardGroupResponse
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.service.LeaderboardApi

class LeaderboardRepository(private val apiService: LeaderboardApi) {

    /**
     * 用户排行榜信息
     */
    suspend fun getUserScores(openId: String): LeaderboardGroupResponse =
        apiService.getUserScores(hashMapOf("open_id" to openId))

    /**
     * 高级页url
     */
    suspend fun getLeaderboardUrl(leaderboardId: String, collection: String): UrlResponse =
        apiService.getLeaderboardUrl(
            hashMapOf("leaderboard_id" to leaderboardId, "collection" to collection)
        )



    // 加载当前玩家分数
    suspend fun loadCurrentPlayerLeaderboardScore(
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): UserScoreResponse {
        // This when is an expression over the enum, so adding a LeaderboardCollection entry breaks
        // compilation until it gets a path here.
        val url = when (collection) {
            LeaderboardCollection.PUBLIC -> {
                "my-top-score"

            }
            LeaderboardCollection.FRIENDS -> {
                "my-friend-score"
            }
        }
        // The path is a bare segment with no leading slash, unlike the paths in
        // loadLeaderboardScores; queryMap is passed on unchanged.
        return apiService.loadCurrentPlayerLeaderboardScore(url, queryMap)
    }

    // centered
    suspend fun loadPlayerCenteredScores(
        collection: LeaderboardCollection,
        queryMap: Map<String, String>,
    ) : LeaderboardScoresResponse2 {
        val url = when (collection) {
            LeaderboardCollection.PUBLIC -> {
                "user-centered-top-scores"
            }
            LeaderboardCollection.FRIENDS -> {
                "user-centered-friend-scores"
            }
        }
        return apiService.loadPlayerCenteredScores(url, queryMap)
    }

    /**
     * All scores are wrapped in one SubmitScoresRequest, so they go out in a single call, and an
     * empty list is still sent.
     */
    suspend fun submitScores(scores: List<SubmitScoresRequest.ScoreItem>): SubmitScoresResponse {
        return apiService.submitScores(
            SubmitScoresRequest(scores)
        )
    }

    suspend fun loadLeaderboardScores(
        baseUrl: String,
        collection: LeaderboardCollection,
        queryMap: Map<String, String>
    ): LeaderboardScoresResponse2 {
        val url = when (collection) {
            LeaderboardCollection.PUBLIC -> {
                "/leaderboard/v1/top-scores"
            }
            LeaderboardCollection.FRIENDS -> {
                "/leaderboard/v1/friend-scores"
            }
        }

        // Joined by plain concatenation: baseUrl "X" gives "X/leaderboard/v1/top-scores", and a
        // baseUrl ending in "/" yields "//".
        return apiService.loadLeaderboardScores("$baseUrl$url", queryMap)
    }
}
