/*
 * Collects gradient colors, orientation and type, and writes them onto the wrapped
 * GradientDrawable only when build runs. Center settings go through a separate builder that is
 * handed the same drawable.
 */
package com.taptap.sdk.components.androidx.kdrawable.gradient

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

class KGradientBuilder(override val target: GradientDrawable) : KGradient {
    override var colors: IntArray? = null
    override var orientation: KGradientDrawable.Orientation = KGradientDrawable.Orientation.TOP_BOTTOM
    override var gradientType = KGradientDrawable.Type.LINEAR_GRADIENT

    /**
     * The center builder gets the same target and is built on its own, apart from this builder's
     * build.
     */
    override fun gradientCenter(block: KGradientCenter.() -> Unit): KGradientCenter {
        return KGradientCenterBuilder(target).apply(block).build()
    }

    fun build(): KGradient {
        target.orientation = orientation.value
        target.colors = colors
        target.gradientType = gradientType.value
        return this
    }
}
