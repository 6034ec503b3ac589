/*
 * A RecyclerView holder with one mutable flag, isExposureTriggered, which starts false.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var isExposureTriggered: Boolean = false
}
