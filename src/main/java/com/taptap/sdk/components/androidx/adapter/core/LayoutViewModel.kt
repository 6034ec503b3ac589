/*
 * View model that inflates its holder view from a layout resource without attaching it to the
 * parent. It reports exposure through an optional callback when its lifecycle resumes.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.taptap.sdk.kit.internal.callback.ExposureCallback

open class LayoutViewModel<M>(
    @LayoutRes
    override val layoutRes: Int,
    private val exposureCallback: ExposureCallback? = null
) : DefaultViewModel<M>() {

    override fun getHolderItemView(parent: ViewGroup, layoutInflater: LayoutInflater): View {
        return layoutInflater.inflate(layoutRes, parent, false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // isFirstShown becomes false only once onCreateViewHolder has registered a setup
                // callback, so resumes before that report nothing.
                if (!isFirstShown) {
                    exposureCallback?.onExposure()
                }
            }

            else -> {}
        }
    }
}
