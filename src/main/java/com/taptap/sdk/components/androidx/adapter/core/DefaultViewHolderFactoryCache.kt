/*
 * Keeps one view model per integer view type in a SparseArray so holders can be built from the
 * model registered for that type. The first registration for a type wins, and later ones return
 * false without replacing it.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.util.SparseArray

internal class DefaultViewHolderFactoryCache : ViewHolderFactoryCache<ViewModel<*, *>> {

    private val typeInstances = SparseArray<ViewModel<*, *>>()

    override fun register(type: Int, item: ViewModel<*, *>): Boolean {
        return if (contains(type)) {
            false
        } else {
            typeInstances.put(type, item)
            true
        }
    }

    override operator fun get(type: Int): ViewModel<*, *> {
        return typeInstances.get(type)
    }

    override fun contains(type: Int): Boolean {
        return typeInstances.indexOfKey(type) >= 0
    }

    override fun clear() {
        typeInstances.clear()
    }
}
