/*
 * Shows CommonDialog through a DialogFragment driven by a FragmentManager. Builder setters replace
 * its Params with copies, build passes the Params and the manager to the constructor, and
 * onCreateDialog turns those Params into a CommonDialog. The show and dismiss overrides skip calls
 * that the manager's current state would reject, and they print any exception instead of throwing
 * it.
 */
package com.taptap.sdk.components.androidx.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CommonDialogFragment(
    private val manager: FragmentManager? = null,
    private val params: CommonDialog.Params = CommonDialog.Params()
) :
    DialogFragment(),
    CommonDialogInterface {
    private constructor(builder: Builder) : this(builder.manager, builder.params)

    init {
        // The extras become the fragment's arguments, but the delegate is not stored among them.
        arguments = params.extras
    }

    class Builder(val manager: FragmentManager?) {
        internal var params: CommonDialog.Params = CommonDialog.Params()

        fun setWidth(width: Int): Builder {
            params = params.copy(width = width)
            return this
        }

        fun setHeight(height: Int): Builder {
            params = params.copy(height = height)
            return this
        }

        fun setGravity(gravity: Int): Builder {
            params = params.copy(gravity = gravity)
            return this
        }

        fun setThemesResId(themesResId: Int): Builder {
            params = params.copy(themesResId = themesResId)
            return this
        }

        fun setAnim(anim: Int): Builder {
            params = params.copy(anim = anim)
            return this
        }

        fun setDimAmount(dimAmount: Float): Builder {
            params = params.copy(dimAmount = dimAmount)
            return this
        }

        fun setDelegate(delegate: AbstractDelegate): Builder {
            params = params.copy(delegate = delegate)
            return this
        }

        /**
         * Goes through Params.put, which writes into the Bundle that becomes the arguments.
         */
        fun putExtras(key: String, value: Any): Builder {
            params = params.put(key, value)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            params = params.copy(cancelable = cancelable)
            return this
        }

        fun setCanceledOnTouchOutside(cancelableOutside: Boolean): Builder {
            params = params.copy(cancelableOutside = cancelableOutside)
            return this
        }

        fun build(): CommonDialogFragment {
            return CommonDialogFragment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the framework re-creates, as after rotation, has no delegate to build its
        // view, so it closes instead of showing.
        if (params.delegate == null) {
            // With showsDialog false, the fragment does not call onCreateDialog, so no
            // CommonDialog is built without a delegate.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = getContext()!!
        return CommonDialog.Builder(context).setParams(params).build()
    }

    override fun onDestroyView() {
        dialog?.apply {
            // The dismiss message is cleared before the base teardown, so dismissing the dialog
            // posts no message.
            setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun show() {
        // Does nothing when no manager was given to the constructor.
        if (manager != null) {
            show(manager, TAG)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isDestroyed) return
        // Committing after state is saved would throw IllegalStateException, so the show is
        // skipped instead.
        if (manager.isStateSaved) return
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun hide() {
        // Hiding removes the fragment, the same as dismiss does.
        dismiss()
    }

    override fun dismiss() {
        // A fragment that is not added has nothing to dismiss, so the call is ignored.
        if (!isAdded) return
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "com_taptap_sdk_common_ui_dialog_common_dialog_fragment"
    }
}
