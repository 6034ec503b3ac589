// Stand-in for the SDK core kit's retry policies.
package com.taptap.sdk.kit.internal.http.hanlder

import com.taptap.sdk.kit.internal.http.TapHttpBackoffHandler
import kotlinx.coroutines.delay
import java.io.IOException

interface TapHttpRetry {
    suspend fun <T> run(block: suspend () -> T): T

    /** Retries a request that failed in transport, after the backoff handler's delays. */
    class SdkDefault(private val backoffHandler: TapHttpBackoffHandler) : TapHttpRetry {
        override suspend fun <T> run(block: suspend () -> T): T {
            var attempt = 0
            while (true) {
                try {
                    return block()
                } catch (e: IOException) {
                    if (attempt >= backoffHandler.maxRetries) throw e
                    delay(backoffHandler.delayMillis(attempt++))
                }
            }
        }
    }
}
