/*
 * Lists the leaderboard operations that one implementation provides. They open the leaderboard and
 * profile screens, load score pages, nearby scores and the player's own score, submit scores, and
 * hold listeners. Calls that fetch or send data take a sessionId and answer through a typed
 * response callback instead of returning a value.
 */
package com.taptap.sdk.leaderboard.core

import android.app.Activity
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileDialogArguments

/**
 * The leaderboard calls, as one UI implementation serves them.
 */
interface LeaderboardInterface {
    fun showTapUserProfile(sessionId: String, activity: Activity, arguments: UserProfileDialogArguments)

    fun openLeaderboard(sessionId: String, activity: Activity, arguments: LeaderboardDialogArguments)

    /**
     * periodToken and nextPageToken are both nullable, so a caller may omit either one.
     */
    fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    )

    /**
     * Unlike the paged load, this takes a nullable maximum count in place of a page token.
     */
    fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    )

    /**
     * Answers with a single UserScoreResponse rather than a page of scores.
     */
    fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    )

    /**
     * Each ScoreItem names its own leaderboard, so one call can carry scores for several
     * leaderboards.
     */
    fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    )

    /**
     * Registration and removal take a session and a nullable listener, while the getter below
     * takes no session argument.
     */
    fun registerLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?)

    fun unregisterLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?)

    fun getRegisteredLeaderboardCallbacks(): List<TapTapLeaderboardCallback>

    fun setShareCallback(sessionId: String, callback: ITapTapLeaderboardShareCallback?)

    /**
     * Returns one nullable callback, not a list as the leaderboard listeners do.
     */
    fun getShareCallback(): ITapTapLeaderboardShareCallback?

    fun submit(leaderboardError: LeaderboardError)
}
