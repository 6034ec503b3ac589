/*
 * Feeds DiffUtil two lists of ViewModels, which may hold nulls, and compares the models that they
 * wrap.
 */
package com.taptap.sdk.components.androidx.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.taptap.sdk.components.androidx.adapter.core.SameModel
import com.taptap.sdk.components.androidx.adapter.core.ViewModel

/**
 * Two items are the same when their models have the same uniqueId, and unchanged when the models
 * are equal.
 */
class ArrayListAdapterCallBack(
    private val oldList: List<ViewModel<*, *>?>,
    private val newList: List<ViewModel<*, *>?>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Null items and models that aren't SameModel never count as the same item, so DiffUtil treats
     * them as a removal plus an insert. For example, ids "a" and "a" match, while null and null do
     * not.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldId = (oldList[oldItemPosition]?.model as? SameModel)?.uniqueId
        return oldId != null && oldId == (newList[newItemPosition]?.model as? SameModel)?.uniqueId
    }

    /**
     * Uses the models' equals, so two null models count as equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition]?.model == newList[newItemPosition]?.model
}
