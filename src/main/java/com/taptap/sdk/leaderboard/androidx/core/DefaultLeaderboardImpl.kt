/*
 * Implements the leaderboard interface. It forwards the data operations (score pages,
 * player-centered scores, the current player's score, score and error submission, profile display)
 * to a single view model held in a private ViewModelStore. It opens the leaderboard UI by starting
 * a delegate activity. It also keeps two pieces of local state: a list of registered leaderboard
 * callbacks and a share callback. The sessionId parameters are accepted but not used here, and
 * only the remaining arguments reach the view model.
 */
package com.taptap.sdk.leaderboard.androidx.core

import android.app.Activity
import androidx.lifecycle.ViewModelStore
import com.taptap.sdk.leaderboard.androidx.delegate.LeaderboardDelegateActivity
import com.taptap.sdk.leaderboard.androidx.utils.softReference
import com.taptap.sdk.leaderboard.androidx.utils.viewModels
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderApiViewModel
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse

internal class DefaultLeaderboardImpl : LeaderboardInterface {
    /**
     * This store belongs to this instance alone, so every call on this object goes through the
     * same view model rather than one tied to an Activity.
     */
    private val viewModelStore = ViewModelStore()
    /**
     * Stored through the softReference() delegate rather than a plain field.
     */
    private var leaderboardShareCallback: ITapTapLeaderboardShareCallback? by softReference()

    /**
     * The list is read-only, so += and -= build a new list on each change. A list already returned
     * by getRegisteredLeaderboardCallbacks is not altered by later registrations.
     */
    private var leaderboardCallbacks: List<TapTapLeaderboardCallback> = emptyList()

    private val viewModel: LeaderApiViewModel by viewModels { viewModelStore }

    override fun showTapUserProfile(
        sessionId: String,
        activity: Activity,
        arguments: UserProfileDialogArguments
    ) {
        // Only openId and unionId are passed on, and the activity argument is not used.
        viewModel.showProfile(arguments.openId, arguments.unionId)
    }

    override fun openLeaderboard(
        sessionId: String,
        activity: Activity,
        arguments: LeaderboardDialogArguments
    ) {
        // Builds an intent that carries the dialog arguments and starts the delegate activity from
        // the caller's activity, so the UI runs outside this object.
        activity.startActivity(LeaderboardDelegateActivity.createIntent(activity, arguments))
    }

    override fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModel.loadLeaderboardScores(
            leaderboardId,
            leaderboardCollection,
            periodToken,
            nextPageToken,
            callback
        )
    }

    override fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModel.loadPlayerCenteredScores(
            leaderboardId,
            leaderboardCollection,
            periodToken,
            maxCount,
            callback
        )
    }

    override fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) {
        viewModel.loadCurrentPlayerLeaderboardScore(
            leaderboardId,
            leaderboardCollection,
            periodToken,
            callback
        )
    }

    override fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) {
        viewModel.submitScores(scores, callback)
    }

    override fun registerLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?
    ) {
        callback?.let {
            // Duplicates are not filtered. Registering callback a twice turns [a] into [a, a],
            // while a null callback is ignored.
            leaderboardCallbacks += callback
        }
    }

    override fun unregisterLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?
    ) {
        callback?.let {
            // List minus removes only the first equal entry. After a is registered twice, one
            // unregister leaves [a].
            leaderboardCallbacks -= callback
        }
    }

    override fun getRegisteredLeaderboardCallbacks() = leaderboardCallbacks

    override fun setShareCallback(
        sessionId: String,
        callback: ITapTapLeaderboardShareCallback?
    ) {
        // Passing null clears the stored share callback.
        leaderboardShareCallback = callback
    }

    override fun getShareCallback() = leaderboardShareCallback

    override fun submit(leaderboardError: LeaderboardError) {
        viewModel.submit(leaderboardError)
    }
}
