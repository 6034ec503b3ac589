/*
 * Inflates the empty-tips layout straight into this frame and fills its icon, title and
 * description from fixed resources, so a host only has to add or reveal the view.
 */
package com.taptap.sdk.leaderboard.androidx.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.taptap.sdk.leaderboard.androidx.R
import com.taptap.sdk.leaderboard.androidx.databinding.LeaderboardViewEmptyTipsBinding

/**
 * Shown in place of the leaderboard page when it can't be had.
 */
class EmptyTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        // attachToRoot is true, so this FrameLayout becomes the parent of the inflated content;
        // the binding is not kept because nothing changes after construction.
        LeaderboardViewEmptyTipsBinding.inflate(LayoutInflater.from(context), this, true).apply {
            ivEmptyIcon.setImageResource(R.drawable.ic_empty_placeholder)
            tvEmptyTitle.setText(R.string.empty_leaderboard_title)
            tvEmptyDescription.setText(R.string.empty_leaderboard_description)
        }
    }
}
