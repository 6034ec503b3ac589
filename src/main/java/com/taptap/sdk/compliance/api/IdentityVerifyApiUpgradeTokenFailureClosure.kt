/*
 * Reports a failed token upgrade to the callback as a TapTapException carrying the cause's
 * message; the upgrade closure runs it on the main thread.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

internal class IdentityVerifyApiUpgradeTokenFailureClosure(
    private val callback: TapTapCallback<IdentityVerifyState?>,
    private val e: Throwable
) : suspend () -> Unit {
    override suspend fun invoke() {
        callback.onFail(TapTapException("upgrade token failed, cause=${e.message}"))
    }
}
