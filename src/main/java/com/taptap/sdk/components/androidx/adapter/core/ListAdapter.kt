/*
 * Items come in through replayAll. getItemViewType registers each item under its type, so that
 * onCreateViewHolder can ask the item registered for that type for a holder. The holder's view is
 * tagged with the adapter, the RecyclerView and, on bind, the item, so recycling can find the
 * model to unbind. The lifecycle is taken when the adapter is attached, and the set of observers
 * follows the list on each replace.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.components.androidx.R

/**
 * Shows a list of ViewModels; each model makes the holders of its view type and binds them. The
 * LifecycleViewModels among them hear the lifecycle of the screen that holds the RecyclerView.
 */
@Suppress("UNCHECKED_CAST")
open class ListAdapter(
    private val factoryCache: ViewHolderFactoryCache<ViewModel<*, *>> = DefaultViewHolderFactoryCache()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The private setter leaves replayAll as the only writer, and it always stores a fresh copy,
     * so later changes to the caller's list don't reach the adapter.
     */
    var dataList: List<ViewModel<*, *>> = ArrayList()
        private set

    /**
     * Stays null until the adapter is attached to a RecyclerView whose context is a
     * LifecycleOwner; while it is null, the observer calls do nothing.
     */
    private var lifecycle: Lifecycle? = null

    /**
     * Replaces the items without notifying; the caller dispatches the change.
     */
    fun replayAll(newItems: List<ViewModel<*, *>>) {
        // Old models stop observing before the list is replaced, so a model that was removed no
        // longer hears lifecycle events.
        dataList.forEach { (it as? LifecycleViewModel)?.let { model -> lifecycle?.removeObserver(model) } }
        dataList = ArrayList(newItems)
        observeLifecycle()
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        // Registering here relies on RecyclerView asking for an item's view type before it creates
        // a holder of that type.
        return item.getItemViewType().also { factoryCache.register(it, item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = factoryCache[viewType].getViewHolder(parent, LayoutInflater.from(parent.context))
        // These tags let code that holds only the row's view find its adapter and RecyclerView.
        holder.itemView.setTag(R.id.adapter, this)
        holder.itemView.setTag(R.id.adapter_recyclerView, parent)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val item = dataList[position]
        // onViewRecycled reads this tag back; it is reset on every bind, so it names the item the
        // holder shows now.
        holder.itemView.setTag(R.id.adapter_item, item)
        (item as ViewModel<Any?, RecyclerView.ViewHolder>).bindVH(holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder.itemView.getTag(R.id.adapter_item) as? ViewModel<Any?, RecyclerView.ViewHolder>)?.unBindVH(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A context that isn't a LifecycleOwner leaves lifecycle null, and then no model observes.
        lifecycle = (recyclerView.context as? LifecycleOwner)?.lifecycle
        observeLifecycle()
    }

    private fun observeLifecycle() {
        // Lifecycle ignores addObserver for an observer it already has, so calling this again
        // after a replace does not add a model twice.
        dataList.forEach { (it as? LifecycleViewModel)?.let { model -> lifecycle?.addObserver(model) } }
    }
}
