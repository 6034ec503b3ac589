/*
 * Builds a PopupWindow whose content view and data binding come from an AbstractDelegate, set up
 * through a Builder that gathers its options in a Params value. The constructor reads the Builder
 * once, and initialize sets the window up during construction. initialize asks the delegate to
 * inflate the view, then passes it a ViewHolder, then installs the view and the window flags, and
 * only after that asks the delegate to bind the holder. ViewHolder caches findViewById results by
 * id, so repeated lookups search the layout once.
 */
package com.taptap.sdk.components.androidx.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

class CommonPopupWindow private constructor(
    private val context: Context,
    private val delegate: AbstractDelegate,
    private val windowHeight: Int?,
    private val windowWidth: Int?,
    private val outsideTouchable: Boolean = true,
    private val touchable: Boolean = true,
    private val focusable: Boolean = true,
) : PopupWindow() {

    /**
     * checkNotNull throws IllegalStateException if no delegate was set, so setDelegate must be
     * called before build.
     */
    constructor(builder: Builder) : this(
        context = checkNotNull(builder.context),
        delegate = checkNotNull(builder.params.delegate),
        windowHeight = builder.params.height,
        windowWidth = builder.params.width,
        outsideTouchable = builder.params.outsideTouchable,
        touchable = builder.params.touchable,
        focusable = builder.params.focusable
    ) {
        initialize()
    }

    private fun initialize() {
        val contentView = LayoutInflater.from(context).let { inflater ->
            delegate.onCreateView(inflater)
        }
        val viewHolder = ViewHolder(contentView)
        // onCreateHolder runs before the view becomes content, while onBindHolder runs last, after
        // every window setting is in place.
        delegate.onCreateHolder(viewHolder)
        setContentView(viewHolder.containerView)
        // A null width or height skips the setter and leaves PopupWindow's current size untouched.
        windowWidth?.also {
            setWidth(it)
        }
        windowHeight?.also {
            setHeight(it)
        }
        setOutsideTouchable(outsideTouchable)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setFocusable(focusable)
        setTouchable(touchable)
        delegate.onBindHolder(viewHolder)
    }

    class ViewHolder(val containerView: View) {
        private val viewArray: SparseArray<View> = SparseArray()

        /**
         * The cast is unchecked, so a wrong T fails only where the returned view is used. An id
         * that findViewById cannot find stores null and is searched again next time.
         */
        fun <T> getView(@IdRes viewId: Int): T {
            if (viewArray[viewId] == null) viewArray.put(viewId, containerView.findViewById(viewId))
            return viewArray[viewId] as T
        }

        fun setText(@IdRes viewId: Int, text: CharSequence) {
            getView<TextView>(viewId).text = text
        }

        fun setImageResource(@IdRes viewId: Int, @DrawableRes resId: Int) {
            getView<ImageView>(viewId).setImageResource(resId)
        }

        /**
         * A false predicate gives GONE rather than INVISIBLE, so the view gives up its layout
         * space.
         */
        fun visible(@IdRes viewId: Int, predicate: () -> Boolean) {
            getView<View>(viewId).visibility = if (predicate()) View.VISIBLE else View.GONE
        }

        fun context(): Context {
            return containerView.context
        }
    }

    class Builder(internal val context: Context) {

        /**
         * Each setter swaps in a copy rather than changing params. outsideTouchable, touchable and
         * focusable have no setters here and keep their true defaults.
         */
        internal var params: Params = Params()

        fun setWidth(width: Int) = apply {
            params = params.copy(width = width)
        }

        fun setHeight(height: Int) = apply {
            params = params.copy(height = height)
        }

        fun setDelegate(delegate: AbstractDelegate) = apply {
            params = params.copy(delegate = delegate)
        }

        fun build(): CommonPopupWindow {
            return CommonPopupWindow(this)
        }
    }

    data class Params(
        val view: View? = null,
        val width: Int? = null,
        val height: Int? = null,
        val outsideTouchable: Boolean = true,
        val touchable: Boolean = true,
        val focusable: Boolean = true,
        val delegate: AbstractDelegate? = null
    )
}
