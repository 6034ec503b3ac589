package com.taptap.sdk.leaderboard

import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.error.LeaderboardError.ErrorCode
import java.io.IOException

/**
 * No throwable escapes; each one maps to a code, and the class name is used when the message is
 * null.
 */
object BizErrorConverter {
    /**
     * A server's error answer keeps the server's message; TapNetworkException is an IOException,
     * so it is matched before the transport failures.
     */
    fun convert(throwable: Throwable): LeaderboardError = when (throwable) {
        is TapNetworkException -> LeaderboardError(ErrorCode.SERVER_ERROR, throwable.err.msg)
        is IOException -> LeaderboardError(ErrorCode.NETWORK_ERROR, throwable.message ?: "network error")
        else -> LeaderboardError(ErrorCode.UNKNOWN_ERROR, throwable.message ?: throwable.javaClass.name)
    }
}
