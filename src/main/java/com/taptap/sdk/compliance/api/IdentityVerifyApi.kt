/*
 * Starts each identity-verification request on the compliance scope: every public method wraps its
 * arguments in a closure and launches it, then returns at once. Results reach callers only through
 * their callbacks, from the closures.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.login.AccessToken
import kotlinx.coroutines.launch

internal object IdentityVerifyApi {
    /** How many more times an invalid_time answer to getTokenWithTapToken is retried. */
    @Volatile
    var tapAuthRequestRetryCount = 1

    fun getTokenWithTapToken(accessToken: AccessToken?, callback: TapTapCallback<IdentityVerifyState>) {
        run(IdentityVerifyApiGetTokenWithTapTokenClosure(accessToken, callback))
    }

    /**
     * Unlike the other three requests, this one takes a nullable callback.
     */
    fun requestIdentityVerifyInfoManually(name: String, idCard: String, callback: TapTapCallback<IdentityVerifyState>?) {
        run(IdentityVerifyApiRequestIdentityVerifyInfoManuallyClosure(name, idCard, callback))
    }

    fun requestIdentityVerifyInfoRemotely(callback: TapTapCallback<IdentityVerifyState?>) {
        run(IdentityVerifyApiRequestIdentityVerifyInfoRemotelyClosure(callback))
    }

    fun upgradeToken(callback: TapTapCallback<IdentityVerifyState?>) {
        run(IdentityVerifyApiUpgradeTokenClosure(callback))
    }

    private fun run(closure: suspend () -> Unit) {
        // The scope holds a SupervisorJob, so one closure failing does not cancel the others.
        TapComplianceInternal.scope.launch { closure() }
    }
}
