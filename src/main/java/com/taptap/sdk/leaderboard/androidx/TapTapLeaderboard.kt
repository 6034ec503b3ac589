/*
 * Every method forwards to one LeaderboardInterface, created lazily from the factory that
 * LeaderboardFactoryProvider supplies. Calls that take a session id get a fresh random UUID each
 * time; the getters and submit forward without one. The factory is looked up only on the first
 * call, and that same instance serves all later calls.
 */
package com.taptap.sdk.leaderboard.androidx

import android.app.Activity
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.ui.LeaderboardFactoryProvider
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileDialogArguments
import java.util.UUID

/**
 * The game's entry to the leaderboard: every call goes to the one implementation that the loaded
 * factory makes, under a session id of its own.
 */
object TapTapLeaderboard {
    /**
     * by lazy is synchronized by default, so concurrent first calls still create a single
     * instance.
     */
    private val leaderboard: LeaderboardInterface by lazy {
        LeaderboardFactoryProvider.getInstance().factory.createLeaderboard()
    }

    /**
     * A new random id for each call, so no two calls share one, not even the register and
     * unregister of the same callback.
     */
    private fun newSessionId() = UUID.randomUUID().toString()

    fun showTapUserProfile(activity: Activity, arguments: UserProfileDialogArguments) =
        leaderboard.showTapUserProfile(newSessionId(), activity, arguments)

    fun openLeaderboard(activity: Activity, arguments: LeaderboardDialogArguments) =
        leaderboard.openLeaderboard(newSessionId(), activity, arguments)

    /**
     * The arguments pass through unchanged, in the same order, after the session id.
     */
    fun loadLeaderboardScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) = leaderboard.loadLeaderboardScores(
        newSessionId(), leaderboardId, leaderboardCollection, periodToken, nextPageToken, callback
    )

    /**
     * maxCount may be null, and the null goes on to the implementation as is.
     */
    fun loadPlayerCenteredScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) = leaderboard.loadPlayerCenteredScores(
        newSessionId(), leaderboardId, leaderboardCollection, periodToken, maxCount, callback
    )

    fun loadCurrentPlayerLeaderboardScore(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) = leaderboard.loadCurrentPlayerLeaderboardScore(
        newSessionId(), leaderboardId, leaderboardCollection, periodToken, callback
    )

    fun submitScores(
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) = leaderboard.submitScores(newSessionId(), scores, callback)

    /**
     * Register and unregister each get their own session id; matching the callback that was
     * registered is left to the implementation.
     */
    fun registerLeaderboardCallback(callback: TapTapLeaderboardCallback?) =
        leaderboard.registerLeaderboardCallback(newSessionId(), callback)

    fun unregisterLeaderboardCallback(callback: TapTapLeaderboardCallback?) =
        leaderboard.unregisterLeaderboardCallback(newSessionId(), callback)

    /**
     * Reads take no session id and return whatever the implementation holds.
     */
    fun getRegisteredLeaderboardCallbacks(): List<TapTapLeaderboardCallback> =
        leaderboard.getRegisteredLeaderboardCallbacks()

    fun setShareCallback(callback: ITapTapLeaderboardShareCallback?) =
        leaderboard.setShareCallback(newSessionId(), callback)

    fun getShareCallback(): ITapTapLeaderboardShareCallback? = leaderboard.getShareCallback()

    /**
     * Forwards an error such as the ones BizErrorConverter builds, with no session id.
     */
    fun submit(leaderboardError: LeaderboardError) = leaderboard.submit(leaderboardError)
}
