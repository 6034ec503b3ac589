package com.taptap.sdk.components.androidx.popupwindow

import android.view.LayoutInflater
import android.view.View

/**
 * The content of a CommonPopupWindow: builds its view, prepares the holder, then binds it.
 */
abstract class AbstractDelegate {
    abstract fun onCreateView(inflater: LayoutInflater): View

    open fun onCreateHolder(holder: CommonPopupWindow.ViewHolder) {}

    /**
     * Unlike the dialog delegate, binding gets only the holder, with no window and no extras.
     */
    abstract fun onBindHolder(holder: CommonPopupWindow.ViewHolder)
}
