/*
 * Sets where a gradient is centered: the builder collects x and y, which default to the middle,
 * and build writes them to the drawable.
 */
package com.taptap.sdk.components.androidx.kdrawable.gradient

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/**
 * The gradient's center, as fractions of the drawable's width and height.
 */
@DrawableDslMarker
interface KGradientCenter {
    var centerX: Float
    var centerY: Float
}

class KGradientCenterBuilder(private val target: GradientDrawable) : KGradientCenter {
    override var centerX: Float = 0.5f
    override var centerY: Float = 0.5f

    /**
     * The values take effect only when build runs; changes made after that don't reach the
     * drawable.
     */
    fun build(): KGradientCenter {
        target.setGradientCenter(centerX, centerY)
        return this
    }
}
