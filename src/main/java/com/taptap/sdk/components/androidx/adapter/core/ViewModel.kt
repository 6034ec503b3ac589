/*
 * Describes one list item: its model, its layout, and binding and unbinding hooks that do nothing
 * by default.
 */
package com.taptap.sdk.components.androidx.adapter.core

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

interface ViewModel<M, VH : RecyclerView.ViewHolder> : ViewHolderFactory<VH> {

    @get:LayoutRes
    val layoutRes: Int

    var model: @UnsafeVariance M?

    var isFirstShown: Boolean

    /**
     * Items that share a layout share a view type unless this is overridden.
     */
    fun getItemViewType(): Int = layoutRes

    fun setItemViewType(value: Int) {}

    fun bindVH(viewHolder: @UnsafeVariance VH, payloads: List<Any>) {}

    fun unBindVH(viewHolder: @UnsafeVariance VH) {}

}
