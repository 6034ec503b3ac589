/*
 * Hands a fetched UserAntiConfig to the callback's onSuccess when invoked, as a suspend function
 * that a dispatcher can run.
 */
package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.UserAntiConfig
import com.taptap.sdk.kit.internal.callback.TapTapCallback

internal class ConfigApiFetchUserAntiConfigSuccessClosure(
    private val callback: TapTapCallback<UserAntiConfig>,
    private val result: UserAntiConfig
) : suspend () -> Unit {
    override suspend fun invoke() {
        callback.onSuccess(result)
    }
}
