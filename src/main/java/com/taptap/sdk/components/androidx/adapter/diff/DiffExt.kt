/*
 * Diffs the adapter's current list against the new items, replaces the data, and then dispatches
 * the computed updates to the adapter.
 */
package com.taptap.sdk.components.androidx.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewModel
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.adapter.core.SameModel

fun ListAdapter.calculateDiff(newItems: List<DefaultViewModel<out SameModel>>) {
    if (this.dataList !is MutableList<*>) {
        throw Exception("please let model implements SameModel")
    }
    val diffResult = DiffUtil.calculateDiff(
        ArrayListAdapterCallBack(
            this.dataList,
            newItems
        )
    )
    // The diff is taken before replayAll and dispatched after it, so updates are announced once
    // the adapter holds the new items.
    this.replayAll(newItems)
    diffResult.dispatchUpdatesTo(this)
}
