package com.taptap.sdk.profile.androidx.internal.ui

/**
 * What the profile card shows of one player.
 */
internal data class UserProfileState(
    val userName: String,
    val userAvatar: String,
    val bgColor: String,
    val bgUrl: String?,
    val spentTips: String,
    val completedCount: Int,
    val achievementsTotal: Int,
    val hasPlatinum: Boolean,
    val leaderboardName: String,
    val leaderboardId: String,
    val rank: Int?,
    val rankDisplay: String?,
    val following: Boolean,
    val followedBy: Boolean,
    val sdkUserId: String,
    val isDeleted: Boolean,
    val isDeactivated: Boolean,
    val serverOpenId: String,
)
