package com.taptap.sdk.compliance.api

import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.model.UserModel
import com.taptap.sdk.kit.internal.callback.TapTapCallback

/**
 * The token now stands for the current user, so later compliance calls send it; then the callback
 * hears the state.
 */
internal class IdentityVerifyApiGetTokenWithTapTokenSuccessClosure(
    private val callback: TapTapCallback<IdentityVerifyState>,
    private val result: IdentityVerifyState
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Without a token, the current user stays as it was and the callback still hears the
        // state. A new User has no antiConfig, so any config kept on the old one is dropped.
        result.antiAddictionToken?.let { UserModel.currentUser = UserModel.User(TapComplianceInternal.userId, it) }
        callback.onSuccess(result)
    }
}
