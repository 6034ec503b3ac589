// Stand-in for the sign-in module: holds the signed-in player. Signing in itself is not rebuilt;
// the host hands in an account that the stand-in server issued.
package com.taptap.sdk.login

data class TapTapAccount(val openId: String, val unionId: String, val name: String, val accessToken: AccessToken)

object TapTapLogin {
    @Volatile
    var currentAccount: TapTapAccount? = null
        private set

    fun signIn(account: TapTapAccount) {
        currentAccount = account
    }

    fun signOut() {
        currentAccount = null
    }
}
