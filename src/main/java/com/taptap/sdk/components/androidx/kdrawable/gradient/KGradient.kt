/*
 * Declares the gradient part of the drawable DSL: the GradientDrawable it edits, its colors,
 * direction and type, and a nested block for the center.
 */
package com.taptap.sdk.components.androidx.kdrawable.gradient

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker

/**
 * The marker keeps the receivers of outer DSL blocks out of the implicit scope of inner blocks.
 */
@DrawableDslMarker
interface KGradient {
    val target: GradientDrawable
    var colors: IntArray?
    var orientation: KGradientDrawable.Orientation
    var gradientType: KGradientDrawable.Type

    fun gradientCenter(block: KGradientCenter.() -> Unit): KGradientCenter
}
