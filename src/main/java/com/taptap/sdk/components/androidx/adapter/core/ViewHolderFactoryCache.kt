package com.taptap.sdk.components.androidx.adapter.core

/**
 * Remembers, per view type, the item that makes holders of that type.
 */
interface ViewHolderFactoryCache<T> {
    /**
     * ListAdapter ignores the result and registers again on every getItemViewType call.
     */
    fun register(type: Int, item: T): Boolean

    operator fun get(type: Int): T

    fun contains(type: Int): Boolean

    fun clear()
}
