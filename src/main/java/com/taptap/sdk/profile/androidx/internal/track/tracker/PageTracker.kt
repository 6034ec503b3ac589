/*
 * Measures how long a page is actually shown and reports it as tracking events, driven by
 * lifecycle callbacks and by setFragmentVisible. A session runs only while the owner is resumed,
 * the fragment is visible and the foreground flag is set. Starting a session submits a "page_view"
 * exposure event, and stopping one submits a "pageTime" event with the elapsed milliseconds. Both
 * events copy ctxMap and add "is_resume", which stays "0" until the first session ends.
 */
package com.taptap.sdk.profile.androidx.internal.track.tracker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

internal class PageTracker(
    private val page: String,
    private val ctxMap: Map<String, String> = mutableMapOf()
) : LifecycleEventObserver {
    private var isResumed = false
    private var isTracking = false
    private var startTimeMillis: Long = 0
    private var isFragmentVisible = true
    private var isAppInForeground = true
    private var isFirstShown = true

    /**
     * While the fragment is hidden, resume and pause only record isResumed, and a later
     * setFragmentVisible applies it; destroy ends any running session.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isResumed = true
                if (isFragmentVisible) {
                    updateTrackingState()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                isResumed = false
                if (isFragmentVisible) {
                    updateTrackingState()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                if (isTracking) {
                    stopTracking()
                }
            }

            else -> {}
        }
    }

    fun setFragmentVisible(visible: Boolean) {
        // Repeating the same value is ignored, so it cannot start or stop a session twice.
        if (isFragmentVisible != visible) {
            isFragmentVisible = visible
            updateTrackingState()
        }
    }

    private fun updateTrackingState() {
        if (isResumed && isFragmentVisible && isAppInForeground) {
            // Exposure is reported only when a session starts, so repeated resumes while already
            // tracking add no extra page_view.
            if (!isTracking) {
                startTracking()
                reportExposure()
            }
        } else {
            if (isTracking) {
                stopTracking()
            }
        }
    }

    private fun startTracking() {
        isTracking = true
        startTimeMillis = TapTime.currentTimeInMillis
    }

    private fun stopTracking() {
        if (!isTracking) {
            return
        }
        isTracking = false
        // Example: started at 1000 and stopped at 4500 gives page_duration "3500".
        val durationMillis = TapTime.currentTimeInMillis - startTimeMillis
        // Reported before isFirstShown flips, so the first pageTime still carries is_resume "0".
        reportSessionDuration(durationMillis)
        if (isFirstShown) {
            isFirstShown = false
        }
    }

    fun reset() {
        if (isTracking) {
            stopTracking()
        }
    }

    private fun reportExposure() {
        // An empty page name suppresses both event types.
        if (page.isNotEmpty()) {
            DefaultTrackEvent.Builder("page_view")
                .page(page)
                .apply {
                    for ((key, value) in ctxMap) {
                        putCtx(key, value)
                    }
                    putCtx("is_resume", if (isFirstShown) "0" else "1")
                }
                .build().submit()
        }
    }

    private fun reportSessionDuration(durationMillis: Long) {
        if (page.isNotEmpty()) {
            DefaultTrackEvent.Builder("pageTime")
                .page(page)
                .apply {
                    for ((key, value) in ctxMap) {
                        putCtx(key, value)
                    }
                    putArgs("page_duration", durationMillis.toString())
                    putCtx("is_resume", if (isFirstShown) "0" else "1")
                }
                .build().submit()
        }
    }
}
