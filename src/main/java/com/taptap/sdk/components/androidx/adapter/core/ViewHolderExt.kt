/*
 * Extensions that read the adapter, RecyclerView and item view model stored as tags on a holder's
 * itemView, and that find child views by id.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.components.androidx.R

inline fun <reified Adapter> RecyclerView.ViewHolder.getAdapter(): Adapter {
    return itemView.getTag(R.id.adapter) as Adapter
}

fun RecyclerView.ViewHolder.getRecyclerView(): RecyclerView? {
    return itemView.getTag(R.id.adapter_recyclerView) as? RecyclerView
}

inline fun <reified VM : ViewModel<*, *>> RecyclerView.ViewHolder.getViewModel(): VM {
    return itemView.getTag(R.id.adapter_item) as VM
}

@Suppress("UNCHECKED_CAST")
fun <M> RecyclerView.ViewHolder.getModel(): M? {
    // Returns null when no view model is tagged. The cast to M is unchecked, so a wrong M fails
    // only where the value is used.
    return (itemView.getTag(R.id.adapter_item) as? ViewModel<*, *>)?.model as M?
}

inline fun <reified T : View> RecyclerView.ViewHolder.getView(@IdRes viewId: Int): T {
    return itemView.findViewById(viewId)
}
