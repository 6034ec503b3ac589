/*
 * Builds tracking events for the profile module and submits each one to TapEventLog under the name
 * "TapProfile" on a shared IO scope. Every Builder setter returns the builder, so calls chain, and
 * build fixes whatever params were collected up to that point.
 */
package com.taptap.sdk.profile.internal.track.event

import com.taptap.sdk.kit.internal.track.TapEventLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Hands each event to the host's event log, off the caller's thread.
 */
internal class DefaultTrackEvent private constructor(override val trackParams: TrackEvent.TrackParams) : TrackEvent {
    override val coroutineScope: CoroutineScope = scope

    override fun submit() {
        coroutineScope.launch {
            with(trackParams) {
                TapEventLog.submit(TapEventLog.Event("TapProfile", action, page, objectType, ctx, extras, args))
            }
        }
    }

    class Builder(action: String) {
        private var params = TrackEvent.TrackParams(action = action)

        fun page(page: String) = apply { params = params.reduce { copy(page = page) } }

        fun objectType(objectType: String) = apply { params = params.reduce { copy(objectType = objectType) } }

        /**
         * ctx, extras and args are maps, so putting an existing key again replaces its earlier
         * value.
         */
        fun putCtx(key: String, value: String) = apply { params = params.reduce { copy(ctx = ctx + (key to value)) } }

        fun putExtras(key: String, value: String) = apply { params = params.reduce { copy(extras = extras + (key to value)) } }

        fun putArgs(key: String, value: String) = apply { params = params.reduce { copy(args = args + (key to value)) } }

        fun build() = DefaultTrackEvent(params)
    }

    private companion object {
        /**
         * One scope serves all instances; SupervisorJob keeps a failing submit from cancelling the
         * others.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
