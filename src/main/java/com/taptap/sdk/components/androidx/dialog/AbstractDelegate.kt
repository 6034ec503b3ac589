package com.taptap.sdk.components.androidx.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

/**
 * The content of a CommonDialog: builds its view, prepares the holder, then binds the extras.
 */
abstract class AbstractDelegate {
    abstract fun onCreateView(inflater: LayoutInflater): View

    open fun onCreateViewHolder(holder: CommonDialog.ViewHolder) {}

    /**
     * The dialog is passed in so the delegate can use its context or close it.
     */
    abstract fun onBindHolder(dialog: CommonDialog, holder: CommonDialog.ViewHolder, extras: Bundle)

    open fun onViewDestroyed() {}
}
