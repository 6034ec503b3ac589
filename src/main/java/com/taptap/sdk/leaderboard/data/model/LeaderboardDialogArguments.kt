/*
 * Serializable arguments for opening a leaderboard; the collection defaults to PUBLIC when not
 * given.
 */
package com.taptap.sdk.leaderboard.data.model

import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardDialogArguments(
    val leaderboardId: String,
    val collection: LeaderboardCollection = LeaderboardCollection.PUBLIC,
)
