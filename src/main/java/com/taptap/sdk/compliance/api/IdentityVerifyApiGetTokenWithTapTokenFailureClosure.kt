/*
 * Suspend closure that reports a failed token fetch to the callback as a TapTapException carrying
 * the throwable's message.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

internal class IdentityVerifyApiGetTokenWithTapTokenFailureClosure(
    private val callback: TapTapCallback<IdentityVerifyState>,
    private val e: Throwable
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null message renders as "cause=null".
        callback.onFail(TapTapException("get token with tap token failed, cause=${e.message}"))
    }
}
