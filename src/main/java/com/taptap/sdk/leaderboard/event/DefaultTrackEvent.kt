/*
 * Builds tracking events for the leaderboard module and submits each one to TapEventLog under the
 * name "TapLeaderboard" on a shared IO coroutine scope.
 */
package com.taptap.sdk.leaderboard.event

import com.taptap.sdk.kit.internal.track.TapEventLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hands each event to the host's event log, off the caller's thread.
 */
class DefaultTrackEvent private constructor(override val trackParams: TrackEvent.TrackParams) : TrackEvent {
    override val coroutineScope: CoroutineScope = scope

    override fun submit() {
        coroutineScope.launch {
            with(trackParams) {
                TapEventLog.submit(TapEventLog.Event("TapLeaderboard", action, page, objectType, ctx, extras, args))
            }
        }
    }

    class Builder(action: String) {
        /**
         * reduce and copy replace the params rather than mutate them; each putArgs yields new
         * params that include the added argument.
         */
        private var params = TrackEvent.TrackParams(action = action)

        fun putArgs(key: String, value: String) = apply {
            params = params.reduce { copy(args = args + (key to value)) }
        }

        fun build() = DefaultTrackEvent(params)
    }

    private companion object {
        /**
         * SupervisorJob keeps one failed submit from cancelling the shared scope for later events.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
