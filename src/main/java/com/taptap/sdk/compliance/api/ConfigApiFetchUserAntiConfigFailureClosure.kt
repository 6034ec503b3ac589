/*
 * Reports a failed config fetch to the callback as a TapTapException whose message carries the
 * cause's message.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.UserAntiConfig
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException

internal class ConfigApiFetchUserAntiConfigFailureClosure(
    private val e: Throwable,
    private val callback: TapTapCallback<UserAntiConfig>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A cause with no message gives the text "cause=null".
        callback.onFail(TapTapException("fetch user anti config failed, cause=${e.message}"))
    }
}
