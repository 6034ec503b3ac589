/*
 * Builds a dialog whose view, binding and teardown come from the delegate in Params, while Params
 * also carries the window size, gravity, animation, dim amount, cancel rules and an extras Bundle.
 * onCreate calls the delegate in a fixed order: it creates the view, the view is wrapped in a
 * ViewHolder and handed back, the content is set, and the delegate binds with this dialog and the
 * extras. Window settings are applied in show, after the base show, and dismiss ends by calling
 * onViewDestroyed.
 */
package com.taptap.sdk.components.androidx.dialog

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.taptap.sdk.components.androidx.R

class CommonDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.com_taptap_sdk_ui_common_dialog,
    val params: Params,
) : AppCompatDialog(context, themeResId) {

    /**
     * Settings for one dialog: a null width or height becomes MATCH_PARENT, and a null anim keeps
     * the theme's window animation.
     */
    data class Params(
        val delegate: AbstractDelegate? = null,
        val themesResId: Int = R.style.com_taptap_sdk_ui_common_dialog,
        val width: Int? = null,
        val height: Int? = null,
        val gravity: Int = Gravity.CENTER,
        val cancelable: Boolean = false,
        val cancelableOutside: Boolean = false,
        val anim: Int? = null,
        val dimAmount: Float = 0.5f,
        val extras: Bundle = Bundle(),
    ) {
        /**
         * Stores value in extras by its runtime type, matching String before CharSequence; a value
         * of any other type is not stored. The returned copy holds the same Bundle object, so the
         * receiver also sees the entry.
         */
        fun put(key: String, value: Any): Params {
            when (value) {
                is Int -> extras.putInt(key, value)
                is String -> extras.putString(key, value)
                is Boolean -> extras.putBoolean(key, value)
                is Float -> extras.putFloat(key, value)
                is Long -> extras.putLong(key, value)
                is Double -> extras.putDouble(key, value)
                is Short -> extras.putShort(key, value)
                is Byte -> extras.putByte(key, value)
                is Char -> extras.putChar(key, value)
                is CharSequence -> extras.putCharSequence(key, value)
                is Bundle -> extras.putBundle(key, value)
            }
            return copy(extras = extras)
        }
    }

    private constructor(builder: Builder) : this(
        builder.context,
        builder.params.themesResId,
        builder.params
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when no delegate was set.
        val delegate = checkNotNull(params.delegate)
        val inflater = layoutInflater
        val view = delegate.onCreateView(inflater)
        val holder = ViewHolder(view)
        delegate.onCreateViewHolder(holder)
        setContentView(holder.containerView)
        setCanceledOnTouchOutside(params.cancelableOutside)
        setCancelable(params.cancelable)
        // Binding runs last, after the content view and cancel flags are set, so the delegate
        // works on the finished holder and can act on this dialog.
        delegate.onBindHolder(this, holder, params.extras)
    }

    override fun show() {
        super.show()
        applyWindowStyle(window)
    }

    private fun applyWindowStyle(window: Window?) {
        window?.let { mWindow ->
            mWindow.setGravity(params.gravity)
            val lp = mWindow.attributes
            // For example, width 600 and a null height give a window 600 pixels wide that fills
            // the height.
            lp.width = params.width ?: WindowManager.LayoutParams.MATCH_PARENT
            lp.height = params.height ?: WindowManager.LayoutParams.MATCH_PARENT
            params.anim?.let { anim ->
                mWindow.setWindowAnimations(anim)
            }
            lp.dimAmount = params.dimAmount
            mWindow.setAttributes(lp)
            // 保持布局稳定，并由窗口绘制系统栏背景
            mWindow.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // As in onCreate, a missing delegate throws, but here only after the base dismiss has
        // already run.
        val delegate = checkNotNull(params.delegate)
        delegate.onViewDestroyed()
    }

    class Builder(val context: Context) {
        var params: Params = Params()
            private set

        fun setParams(params: Params): Builder {
            this.params = params
            return this
        }

        fun build(): CommonDialog {
            return CommonDialog(this)
        }
    }

    class ViewHolder(val containerView: View) {
        private val viewArray = SparseArray<View>()

        /**
         * Calls findViewById for an id only until a view is cached, then returns the cached view
         * cast to T.
         */
        fun <T> getView(id: Int): T {
            if (viewArray[id] == null) {
                viewArray.put(id, containerView.findViewById(id))
            }
            return viewArray[id] as T
        }

        fun setText(id: Int, text: CharSequence) =
            getView<TextView>(id).run {
                this.text = text
            }

        fun setImageResource(id: Int, resId: Int) =
            getView<ImageView>(id).run {
                setImageResource(resId)
            }

        inline fun visible(id: Int, crossinline predicate: () -> Boolean) =
            getView<View>(id).run {
                // The predicate is read on each call, and false maps to GONE, so the view gives up
                // its layout space.
                visibility = if (predicate.invoke()) View.VISIBLE else View.GONE
            }

        fun context(): Context = containerView.context
    }

    interface NegativeListener {
        fun onNegative(dialog: CommonDialog)
    }

    interface PositiveListener {
        fun onPositive(dialog: CommonDialog)
    }
}
