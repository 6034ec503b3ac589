/*
 * Pairs a fixed error category, which carries its numeric client code, with a message.
 */
package com.taptap.sdk.leaderboard.data.error

data class LeaderboardError(val errorCode: ErrorCode, val message: String) {
    enum class ErrorCode(val clientCode: Int) {
        SERVER_ERROR(500101),
        NETWORK_ERROR(500102),
        UNKNOWN_ERROR(500199),
    }
}
