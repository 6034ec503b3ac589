/*
 * Holds the state of a user profile screen and changes it in response to user actions.
 * getUserProfile loads a profile from the repository and turns it into a UserProfileState, which
 * is published through a StateFlow that moves from Loading to either Success or Error. follow,
 * unfollow and onLeaderboardChange only edit an existing Success state and leave Loading or Error
 * as they are. Failures show a toast through showErrorToast. Chat, invite and leaderboard actions
 * go to services looked up from ServiceManager.
 */
package com.taptap.sdk.profile.androidx.internal.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.kit.internal.extensions.showToast
import com.taptap.sdk.kit.internal.utils.NetworkUtil
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileState
import com.taptap.sdk.profile.internal.repo.UserProfileRepository
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent
import com.taptap.sdk.profile.internal.ui.UiState
import com.taptap.sdk.relation.api.RelationService
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository does all network work. This class only turns its results into UiState and toasts,
 * and its coroutines run in viewModelScope.
 */
internal class UserProfileViewModel(private val repository: UserProfileRepository) : ViewModel() {

    /**
     * The service is looked up once, on first use, and may be null. Every call through it uses ?.
     * so a missing service makes the call do nothing.
     */
    private val relationService: RelationService? by lazy {
        ServiceManager.getService(RelationService::class.java)
    }

    private val leaderboardService: LeaderboardService? by lazy {
        ServiceManager.getService(LeaderboardService::class.java)
    }

    /**
     * The state starts as Loading, so the screen shows loading before the first getUserProfile
     * call finishes.
     */
    private val _userProfileState = MutableStateFlow<UiState<UserProfileState>>(UiState.Loading)
    val userProfileState: StateFlow<UiState<UserProfileState>> = _userProfileState.asStateFlow()

    /**
     * 获取用户信息
     */
    fun getUserProfile(openId: String) {
        // The state goes back to Loading before each request, so calling this again shows loading
        // instead of the previous profile or error.
        _userProfileState.value = UiState.Loading
        viewModelScope.launch {
            runCatching {
                repository.getUserProfile(openId).also {
                    // Missing optional data gets defaults: no background image gives an empty
                    // bgColor and a null bgUrl, and no leaderboard gives an empty name and id with
                    // a null rank. A null following or followedBy becomes false.
                    val userProfileState = UserProfileState(
                        userName = it.user.name,
                        userAvatar = it.user.avatar,
                        bgColor = it.user.backgroundImage?.color ?: "",
                        bgUrl = it.user.backgroundImage?.url,
                        spentTips = it.spentTips,
                        completedCount = it.achievement.completedCount,
                        achievementsTotal = it.achievement.achievementsTotal,
                        hasPlatinum = it.achievement.hasPlatinum,
                        leaderboardName = it.leaderboard?.leaderboardName ?: "",
                        leaderboardId = it.leaderboard?.leaderboardId ?: "",
                        rank = it.leaderboard?.score?.rank,
                        rankDisplay = it.leaderboard?.score?.rankDisplay,
                        following = it.friendship.following ?: false,
                        followedBy = it.friendship.followedBy ?: false,
                        sdkUserId = it.user.sdkUserId,
                        isDeleted = it.user.isDeleted,
                        isDeactivated = it.user.isDeactivated,
                        serverOpenId = openId,
                    )
                    _userProfileState.value = UiState.Success(userProfileState)
                }
            }.onFailure {
                // A screen that closed mid-request cancels it; that is no failure to show.
                if (it is CancellationException) throw it
                // If the exception has no message, the Error state carries the same fixed text
                // used for the toast.
                val msg = it.message ?: "获取用户信息失败"
                _userProfileState.value = UiState.Error(msg)
                showErrorToast(it, "获取用户信息失败")
            }
        }
    }

    fun follow(userId: String) {
        viewModelScope.launch {
            runCatching {
                repository.follow(userId).also {
                    // The server's reply sets both following and followedBy, so the mutual-follow
                    // state matches the server. The tracking event is submitted only when a loaded
                    // profile exists to update.
                    _userProfileState.update { currentState ->
                        when (currentState) {
                            is UiState.Success -> {
                                val trackEvent = DefaultTrackEvent.Builder("follow")
                                    .page("user_card")
                                    .objectType("user")
                                    .putExtras("follow_sdk_user_id", userId)
                                    .build()
                                trackEvent.submit()
                                currentState.copy(
                                    data = currentState.data.copy(
                                        following = it.following,
                                        followedBy = it.followedBy
                                    )
                                )
                            }

                            else -> currentState
                        }
                    }
                }
            }.onFailure {
                // Cancellation is rethrown so it stops the coroutine as usual, and no toast is
                // shown for it.
                if (it is CancellationException) throw it
                showErrorToast(it, "关注失败")
            }
        }
    }

    fun unfollow(userId: String) {
        viewModelScope.launch {
            runCatching {
                repository.unfollow(userId).also {
                    _userProfileState.update { currentState ->
                        when (currentState) {
                            is UiState.Success -> {
                                // Same as follow, except the tracking event name is "not_follow".
                                val trackEvent = DefaultTrackEvent.Builder("not_follow")
                                    .page("user_card")
                                    .objectType("user")
                                    .putExtras("follow_sdk_user_id", userId)
                                    .build()
                                trackEvent.submit()
                                currentState.copy(
                                    data = currentState.data.copy(
                                        following = it.following,
                                        followedBy = it.followedBy
                                    )
                                )
                            }

                            else -> currentState
                        }
                    }
                }
            }.onFailure {
                // As in follow, cancellation is passed on and is not shown as an error.
                if (it is CancellationException) throw it
                showErrorToast(it, "取关失败")
            }
        }
    }

    /**
     * The network check comes first, so while offline the toast always says there is no
     * connection, whatever the error was. Online, a TapNetworkException shows the server's own
     * message, and any other error shows the caller's fixed text.
     */
    private fun showErrorToast(error: Throwable, errorMsg: String) {
        if (!NetworkUtil.isNetworkAvailable(TapTapKit.context)) {
            "当前无网络连接".showToast()
            return
        }
        when (error) {
            is TapNetworkException -> {
                error.err.msg.showToast()
            }

            else -> {
                errorMsg.showToast()
            }
        }
    }

    fun chatFriend(userId: String) {
        // This is forwarded to the relation service and does not change the profile state.
        relationService?.chatFriend(userId)
    }

    fun inviteGame(userId: String) {
        relationService?.inviteGame(userId)
    }

    /**
     * 打开排行榜筛选
     */
    fun openLeaderboardFilter(
        fragment: Fragment,
        leaderboardId: String,
        openId: String,
        callback: LeaderboardCallback
    ) {
        // The selection result comes back through callback, and the caller is expected to pass it
        // on to onLeaderboardChange.
        leaderboardService?.showLeaderboard(fragment, leaderboardId, openId, callback)
    }

    /**
     * 切换排行榜后更新UI
     */
    fun onLeaderboardChange(
        selectedLeaderboardId: String,
        selectedLeaderBoardName: String,
        rank: Long?,
        rankDisplay: String?
    ) {
        // This applies only to a loaded profile. Other profile fields are kept. The Long rank is
        // stored as Int through toInt, so for example 42L becomes 42, and a null rank stays null.
        _userProfileState.update { currentState ->
            when (currentState) {
                is UiState.Success -> {
                    currentState.copy(
                        data = currentState.data.copy(
                            leaderboardName = selectedLeaderBoardName,
                            leaderboardId = selectedLeaderboardId,
                            rank = rank?.toInt(),
                            rankDisplay = rankDisplay
                        )
                    )
                }

                else -> currentState
            }
        }
    }
}
