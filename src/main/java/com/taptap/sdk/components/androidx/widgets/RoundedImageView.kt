/*
 * Draws an image clipped to a rounded rectangle whose rounded corners are picked by the corner
 * type (all four, top two or bottom two), with an optional stroked border painted as the view's
 * background. The clip path is built from the view bounds in onSizeChanged, so before the first
 * layout it is empty. Each setter stores its value, rebuilds the border drawable and, when the
 * corner shape changes, the path, then invalidates to redraw. The border and the clip use the same
 * radii layout, so both follow the same corners.
 */
package com.taptap.sdk.components.androidx.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.taptap.sdk.components.androidx.R

class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    private val path = Path()
    private val rect = RectF()
    /**
     * Any value other than TOP or BOTTOM rounds all four corners, as the else branches do.
     */
    private var cornerType = ALL

    private var myCornerRadius: Float = 0f
    private var borderWidth: Float = 0f
    private var borderColor: Int = Color.WHITE
    private val borderDrawable = GradientDrawable()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        myCornerRadius = array.getDimension(R.styleable.RoundedImageView_cornerRadius, 0f)
        borderWidth = array.getDimension(R.styleable.RoundedImageView_borderWidth, 0f)
        borderColor = array.getColor(R.styleable.RoundedImageView_borderColor, Color.WHITE)
        array.recycle()
        updateBorderDrawable()
        // software layer so that clipPath is applied in onDraw
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setCornerRadius(radius: Float) {
        myCornerRadius = radius
        updateBorderDrawable()
        // Only radius and corner type feed the path, so the border setters skip this step.
        updatePath()
        invalidate()
    }

    fun setCornerType(type: Int) {
        cornerType = type
        updateBorderDrawable()
        updatePath()
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderWidth = width
        updateBorderDrawable()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        updateBorderDrawable()
        invalidate()
    }

    /**
     * Each setter call invalidates on its own, so this requests two redraws.
     */
    fun setWhiteBorder(width:Float){
        setBorderWidth(width)
        setBorderColor(Color.WHITE)
    }

    private fun updateBorderDrawable() {
        if (borderWidth > 0) {
            borderDrawable.shape = GradientDrawable.RECTANGLE
            // Stroke width is truncated to whole pixels, for example 2.7f becomes 2.
            borderDrawable.setStroke(borderWidth.toInt(), borderColor)
            borderDrawable.cornerRadius = myCornerRadius
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // radius 12 with TOP gives [12,12,12,12,0,0,0,0].
            when (cornerType) {
                TOP ->{
                    borderDrawable.cornerRadii = floatArrayOf(myCornerRadius,myCornerRadius,myCornerRadius,myCornerRadius,0f,0f,0f,0f)
                }
                BOTTOM ->{
                    borderDrawable.cornerRadii = floatArrayOf(0f,0f,0f,0f,myCornerRadius,myCornerRadius,myCornerRadius,myCornerRadius)
                }
                else ->{
                    borderDrawable.cornerRadius = myCornerRadius
                }
            }
            // This replaces any background set elsewhere, and a width of zero or less clears it.
            background = borderDrawable
        } else {
            background = null
        }
    }

    companion object{
        const val ALL = 1
        const val TOP = 2
        const val BOTTOM = 3
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip covers the whole view, from (0,0) to the new width and height.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        val radii = when (cornerType) {
            TOP -> floatArrayOf(myCornerRadius, myCornerRadius, myCornerRadius, myCornerRadius,
                0f, 0f, 0f, 0f)
            BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, myCornerRadius, myCornerRadius, myCornerRadius, myCornerRadius)
            else -> floatArrayOf(myCornerRadius, myCornerRadius, myCornerRadius, myCornerRadius,
                myCornerRadius, myCornerRadius, myCornerRadius, myCornerRadius)
        }
        path.addRoundRect(rect, radii, Path.Direction.CW)
        path.close()

    }

    override fun onDraw(canvas: Canvas) {
        // Only the content drawn by super.onDraw is clipped; the background border is drawn before
        // onDraw.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
