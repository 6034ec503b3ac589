/*
 * Launches the anti-addiction config fetch on the compliance scope and returns at once, handing
 * the callback to the closure that does the work.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.UserAntiConfig
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import kotlinx.coroutines.launch

internal object ConfigApi {
    fun fetchUserAntiConfig(callback: TapTapCallback<UserAntiConfig>) {
        TapComplianceInternal.scope.launch { ConfigApiFetchUserAntiConfigClosure(callback).invoke() }
    }
}
