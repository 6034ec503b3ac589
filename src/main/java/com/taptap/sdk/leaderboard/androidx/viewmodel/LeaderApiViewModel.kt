/*
 * Bridges leaderboard requests from callers to the repository and reports each outcome through the
 * callback passed with that request. Every request method launches a coroutine in viewModelScope
 * and builds a query map that drops null or empty parameters. It then awaits the repository and
 * turns any thrown error into a client code and message through BizErrorConverter. The two score
 * loaders reshape LeaderboardScoresResponse2 into LeaderboardScoresResponse. Separately, errors
 * passed to submit travel through a shared flow to the collector started in init, which fans them
 * out to every registered leaderboard callback.
 */
package com.taptap.sdk.leaderboard.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.leaderboard.BizErrorConverter
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.profile.androidx.TapTapProfile
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * baseUrl is passed only to loadLeaderboardScores; the other repository calls here do not receive
 * it.
 */
class LeaderApiViewModel(private val baseUrl: String, private val repository: LeaderboardRepository) : ViewModel() {

    /**
     * Created with no replay and no buffer, so an emitted error reaches only collectors active at
     * that moment; here that is the one collector launched in init.
     */
    private val event = MutableSharedFlow<LeaderboardError>()

    /**
     * Delegates straight to the profile module, with no coroutine and no callback.
     */
    fun showProfile(openId: String, unionId: String) {
        TapTapProfile.showProfile(openId, unionId)
    }

    fun submitScores(scores: List<SubmitScoresRequest.ScoreItem>, callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>) {
        viewModelScope.launch {
            // runCatching also wraps callback.onSuccess, so an exception thrown by the caller's
            // success handler is converted and reported to onFailure on the same callback.
            runCatching {
                val response = repository.submitScores(scores)
                callback.onSuccess(response)
            }.onFailure {
                // The callback never sees the raw exception, only the converted client code and
                // message.
                BizErrorConverter.convert(it).let {
                    callback.onFailure(it.errorCode.clientCode, it.message)
                }
            }

        }
    }

    fun loadCurrentPlayerLeaderboardScore(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) {
        viewModelScope.launch {
            runCatching {
                // A null or empty periodToken leaves period_token out of the query, and an empty
                // leaderboardId likewise drops leaderboard_id.
                val response = repository.loadCurrentPlayerLeaderboardScore(
                    leaderboardCollection,
                    buildQueryMap("leaderboard_id" to leaderboardId, "period_token" to periodToken)
                )
                callback.onSuccess(response)
            }.onFailure {
                BizErrorConverter.convert(it).let {
                    callback.onFailure(it.errorCode.clientCode, it.message)
                }
            }
        }
    }

    fun loadPlayerCenteredScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        maxCount: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModelScope.launch {
            runCatching {
                // maxCount becomes text only when non-null, so maxCount = 20 sends max_results=20
                // while null omits the key.
                val response: LeaderboardScoresResponse2 = repository.loadPlayerCenteredScores(
                    leaderboardCollection,
                    buildQueryMap(
                        "leaderboard_id" to leaderboardId,
                        "period_token" to periodToken,
                        "max_results" to maxCount?.toString()
                    )
                )
                // Null scores and a null continuation token become an empty list and an empty
                // string, so the callback does not receive null for either.
                callback.onSuccess(
                    LeaderboardScoresResponse(
                        response.leaderboard,
                        response.scores ?: emptyList(),
                        response.nextContinuationToken ?: ""
                    )
                )
            }.onFailure {
                BizErrorConverter.convert(it).let {
                    callback.onFailure(it.errorCode.clientCode, it.message)
                }
            }
        }
    }

    fun loadLeaderboardScores(
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse>
    ) {
        viewModelScope.launch {
            runCatching {
                // nextPageToken is sent as continuation_token, and a null or empty value omits it
                // from the query.
                val response: LeaderboardScoresResponse2 = repository.loadLeaderboardScores(
                    baseUrl,
                    leaderboardCollection,
                    buildQueryMap("leaderboard_id" to leaderboardId, "period_token" to periodToken, "continuation_token" to nextPageToken)
                )
                callback.onSuccess(
                    LeaderboardScoresResponse(
                        response.leaderboard,
                        response.scores ?: emptyList(),
                        response.nextContinuationToken ?: ""
                    )
                )
            }.onFailure {
                BizErrorConverter.convert(it).let {
                    callback.onFailure(it.errorCode.clientCode, it.message)
                }
            }
        }
    }

    /**
     * Emits inside its own coroutine so the caller does not suspend while the collector handles
     * the error.
     */
    fun submit(leaderboardError: LeaderboardError) {
        viewModelScope.launch {
            event.emit(leaderboardError)
        }
    }

    // Keeps only pairs whose value is neither null nor empty.
    private fun buildQueryMap(vararg pair: Pair<String, String?>): Map<String, String> {
        // Example: ("leaderboard_id" to "a", "period_token" to null, "max_results" to "") yields
        // only {leaderboard_id=a}; a repeated key keeps the last non-empty value.
        return HashMap<String, String>().also { map ->
            pair.forEach {
                if (it.second?.isNotEmpty() == true) {
                    // The !! cannot throw, because the check above already proved the value
                    // non-null.
                    map[it.first] = it.second!!
                }
            }
        }
    }

    init {
        // Forwards every submitted error to all registered leaderboard callbacks.
        viewModelScope.launch {
            // The list of registered callbacks is fetched anew for each event rather than captured
            // once at start.
            event.collect { event ->
                TapTapLeaderboard.getRegisteredLeaderboardCallbacks().forEach {
                    it.onLeaderboardResult(event.errorCode.clientCode, event.message)
                }
            }
        }
    }
}
