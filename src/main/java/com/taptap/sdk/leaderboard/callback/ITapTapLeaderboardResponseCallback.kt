/*
 * Delivers either a typed result or an error code with message.
 */
package com.taptap.sdk.leaderboard.callback

interface ITapTapLeaderboardResponseCallback<T> {
    fun onSuccess(data: T)

    fun onFailure(code: Int, message: String)
}
