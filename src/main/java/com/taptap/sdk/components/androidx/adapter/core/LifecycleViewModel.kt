package com.taptap.sdk.components.androidx.adapter.core

import androidx.lifecycle.LifecycleEventObserver

/**
 * A view model that hears the lifecycle of the screen that shows its list.
 */
interface LifecycleViewModel : LifecycleEventObserver {
    /**
     * Kept by the model itself; ListAdapter neither reads nor sets it.
     */
    var isFirstShown: Boolean
}
