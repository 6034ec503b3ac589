package com.taptap.sdk.compliance.internal

import com.taptap.sdk.kit.internal.TapTapKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object TapComplianceInternal {
    /** The game's own identifier of the current user. */
    @JvmField
    @Volatile
    var userId: String = ""

    fun getUserId(): String = userId

    /**
     * Read from the kit's options on each access, so it follows any later change to the options.
     */
    val clientId: String
        get() = TapTapKit.sdkOptions.clientId

    /** The scope that the compliance calls run on. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
