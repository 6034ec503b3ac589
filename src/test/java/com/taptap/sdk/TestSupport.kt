package com.taptap.sdk

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds; fails after about ten seconds. */
fun waitFor(done: () -> Boolean) {
    repeat(1000) {
        // The looper is idled before each check, so posted work runs before done() is asked.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}
