/*
 * Wraps GradientDrawable's orientation and type constants in enums, so DSL code picks from a
 * closed set and reads the framework value from value.
 */
package com.taptap.sdk.components.androidx.kdrawable

import android.graphics.drawable.GradientDrawable

/**
 * The gradient settings of the drawable DSL, each with the GradientDrawable value it stands for.
 */
object KGradientDrawable {
    /**
     * Eight directions, each named from where the gradient starts to where it ends; for example,
     * TR_BL runs from top right to bottom left.
     */
    enum class Orientation(val value: GradientDrawable.Orientation) {
        TOP_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
        TR_BL(GradientDrawable.Orientation.TR_BL),
        RIGHT_LEFT(GradientDrawable.Orientation.RIGHT_LEFT),
        BR_TL(GradientDrawable.Orientation.BR_TL),
        BOTTOM_TOP(GradientDrawable.Orientation.BOTTOM_TOP),
        BL_TR(GradientDrawable.Orientation.BL_TR),
        LEFT_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
        TL_BR(GradientDrawable.Orientation.TL_BR),
    }

    /**
     * The Int values are GradientDrawable's type constants, in the form setGradientType takes
     * them.
     */
    enum class Type(val value: Int) {
        LINEAR_GRADIENT(GradientDrawable.LINEAR_GRADIENT),
        RADIAL_GRADIENT(GradientDrawable.RADIAL_GRADIENT),
        SWEEP_GRADIENT(GradientDrawable.SWEEP_GRADIENT),
    }
}
