/*
 * Suspend closure that hands a stored, possibly null IdentityVerifyState to the callback's
 * onSuccess, on whatever dispatcher runs it.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.callback.TapTapCallback

internal class IdentityVerifyApiUpgradeTokenSuccessClosure(
    private val callback: TapTapCallback<IdentityVerifyState?>,
    private val result: IdentityVerifyState?
) : suspend () -> Unit {
    override suspend fun invoke() {
        callback.onSuccess(result)
    }
}
