/*
 * Base view model that builds each holder's view through getHolderItemView and runs an optional
 * setup callback on every new holder. It also runs an optional exposure callback on the first bind
 * after a holder is created or unbound.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class DefaultViewModel<M> :
    ViewModel<M, DefaultViewHolder>, LifecycleViewModel {

    private var exposureView: ((DefaultViewHolder) -> Unit)? = null
    private var initView: ((DefaultViewHolder) -> Unit)? = null

    override var model: M? = null

    override var isFirstShown: Boolean = true

    /**
     * Registering the setup callback also clears isFirstShown, which LayoutViewModel checks before
     * it reports exposure on resume.
     */
    open fun onCreateViewHolder(f: (DefaultViewHolder) -> Unit) {
        initView = f
        isFirstShown = false
    }

    open fun onExposure(f: (DefaultViewHolder) -> Unit) {
        exposureView = f
    }

    open fun getViewHolder(v: View): DefaultViewHolder {
        return DefaultViewHolder(v)
    }

    override fun getViewHolder(
        parent: ViewGroup,
        layoutInflater: LayoutInflater
    ): DefaultViewHolder {
        // getViewHolder(View) is open, so a subclass can return its own holder type and the setup
        // callback still runs on it.
        val viewHolder = getViewHolder(getHolderItemView(parent, layoutInflater))
        initView?.invoke(viewHolder)
        return viewHolder
    }

    override fun bindVH(
        viewHolder: DefaultViewHolder,
        payloads: List<Any>
    ) {
        // The flag lives on the holder until it is recycled, so exposure fires once for each item
        // that the holder is bound to.
        if (!viewHolder.isExposureTriggered) {
            exposureView?.invoke(viewHolder)
            viewHolder.isExposureTriggered = true
        }
        // This runs the ViewModel default bindVH, which does nothing, after exposure has been
        // handled.
        super.bindVH(viewHolder, payloads)
    }

    override fun unBindVH(viewHolder: DefaultViewHolder) {
        viewHolder.isExposureTriggered = false
    }

    abstract fun getHolderItemView(parent: ViewGroup, layoutInflater: LayoutInflater): View
}
