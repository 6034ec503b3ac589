package com.taptap.sdk.compliance.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the block on the main thread and returns when it is done.
 */
internal suspend fun dispatchMain(block: suspend () -> Unit) = withContext(Dispatchers.Main) { block() }
