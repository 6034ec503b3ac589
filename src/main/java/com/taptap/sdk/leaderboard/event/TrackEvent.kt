/*
 * Declares a trackable event that carries an optional coroutine scope and a TrackParams bundle of
 * string fields and maps, with submit() left to implementers.
 */
package com.taptap.sdk.leaderboard.event

import kotlinx.coroutines.CoroutineScope

interface TrackEvent {
    val coroutineScope: CoroutineScope?
    val trackParams: TrackParams

    fun submit()


    data class TrackParams(
        val action: String = "",
        val page: String = "",
        val objectType: String = "",
        val ctx: Map<String, String> = emptyMap(),
        val extras: Map<String, String> = emptyMap(),
        val args: Map<String, String> = emptyMap(),
    ) {
        // The reducer runs on a copy, so the receiver stays unchanged, and whatever it returns
        // becomes the result.
        fun reduce(reducer: TrackParams.() -> TrackParams): TrackParams {
            return copy().reducer()
        }
    }
}
