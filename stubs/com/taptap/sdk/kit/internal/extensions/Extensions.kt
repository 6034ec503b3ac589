// Stand-in for the SDK core kit's view and context extensions.
package com.taptap.sdk.kit.internal.extensions

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import com.taptap.sdk.kit.internal.TapTapKit

fun String.showToast() {
    Toast.makeText(TapTapKit.context, this, Toast.LENGTH_SHORT).show()
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Context.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Drops a click that comes sooner than intervalMillis after the last one taken. */
fun View.setDebounceClickListener(intervalMillis: Long = 500, action: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick.let { it == null || now - it >= intervalMillis }) {
            lastClick = now
            action(view)
        }
    }
}
