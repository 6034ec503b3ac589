/*
 * Contract for an analytics event: implementations supply a coroutine scope and a TrackParams set,
 * and submit() sends it.
 */
package com.taptap.sdk.profile.internal.track.event

import kotlinx.coroutines.CoroutineScope

internal interface TrackEvent {

    data class TrackParams(
        val action: String = "",
        val page: String = "",
        val objectType: String = "",
        val ctx: Map<String, String> = emptyMap(),
        val extras: Map<String, String> = emptyMap(),
        val args: Map<String, String> = emptyMap(),
    ) {
        /**
         * The reducer runs on a copy, and its return value is the result, so this instance is not
         * replaced.
         */
        fun reduce(reducer: TrackParams.() -> TrackParams) = copy().reducer()
    }

    val coroutineScope: CoroutineScope

    val trackParams: TrackParams

    fun submit()
}
