/*
 * Holds the current compliance user, whose anti-addiction token the requests send, and attaches
 * the fetched config to that user.
 */
package com.taptap.sdk.compliance.model

import com.taptap.sdk.compliance.bean.UserAntiConfig

internal object UserModel {
    data class User(val userId: String, val accessToken: String, val antiConfig: UserAntiConfig? = null)

    /** The user whose anti-addiction token the compliance calls send. */
    @JvmField
    @Volatile
    var currentUser: User? = null

    fun getCurrentUser(): User? = currentUser

    fun updateUserAntiConfig(config: UserAntiConfig) {
        // With no current user this stays null; copy keeps the userId and token and swaps only the
        // config.
        currentUser = currentUser?.copy(antiConfig = config)
    }
}
