/*
 * Models a result as either a success carrying a typed payload or a failure carrying an error code
 * and message, each tagged by a default status string.
 */
package com.taptap.sdk.leaderboard.unity

import kotlinx.serialization.Serializable

sealed class UnityWrapper {
    abstract val status: String

    @Serializable
    data class Success<T>(override val status: String = "success", val data: T) : UnityWrapper()

    /**
     * Callers normally pass only the code and message, because the status defaults to "failure".
     */
    @Serializable
    data class Failure(
        override val status: String = "failure",
        val errCode: Int,
        val errMessage: String,
    ) : UnityWrapper()
}
