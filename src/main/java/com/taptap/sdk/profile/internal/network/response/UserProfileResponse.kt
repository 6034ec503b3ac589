/*
 * Maps the JSON body of a user profile reply onto nested classes for kotlinx.serialization, one
 * per section: achievement, friendship, leaderboard and user, plus the spent tips text. Properties
 * with defaults may be absent from the JSON.
 */
package com.taptap.sdk.profile.internal.network.response

import com.taptap.sdk.common.model.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only friendship, spentTips and user have no default, so a body missing any of them fails to
 * decode, while a missing leaderboard becomes null.
 */
@Serializable
internal data class UserProfileResponse(
  @SerialName("achievement") val achievement: Achievement = Achievement(),
  @SerialName("friendship") val friendship: Friendship,
  @SerialName("leaderboard") val leaderboard: Leaderboard? = null,
  @SerialName("spent_tips") val spentTips: String,
  @SerialName("user") val user: User,
) {
  @Serializable
  data class User(
    @SerialName("alias") val alias: String = "",
    @SerialName("avatar") val avatar: String = "",
    @SerialName("background_image") val backgroundImage: Image? = null,
    @SerialName("badges") val badges: List<Image> = listOf(),
    @SerialName("follow_source") val followSource: String = "",
    @SerialName("is_deactivated") val isDeactivated: Boolean = false,
    @SerialName("is_deleted") val isDeleted: Boolean = false,
    @SerialName("name") val name: String = "",
    @SerialName("sdk_user_id") val sdkUserId: String = "",
  )

  @Serializable
  data class Achievement(
    @SerialName("achievements_total") val achievementsTotal: Int = 0,
    @SerialName("completed_count") val completedCount: Int = 0,
    @SerialName("has_platinum") val hasPlatinum: Boolean = false,
  )

  @Serializable
  data class Leaderboard(
    @SerialName("leaderboard_id") val leaderboardId: String = "",
    @SerialName("leaderboard_name") val leaderboardName: String = "",
    @SerialName("score") val score: Score = Score(),
  ) {
    @Serializable
    data class Score(
      @SerialName("rank") val rank: Int? = null,
      @SerialName("rank_display") val rankDisplay: String = "",
    )
  }

  @Serializable
  data class Friendship(
    @SerialName("followed_by") val followedBy: Boolean? = null,
    @SerialName("following") val following: Boolean? = null,
  )
}
