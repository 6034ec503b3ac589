// Stand-in for the sign-in module's token: the MAC key pair that a signed-in player holds.
package com.taptap.sdk.login

data class AccessToken(
    val kid: String,
    val macKey: String,
    val tokenType: String = "mac",
    val macAlgorithm: String = "hmac-sha-1",
)
