// Stand-in for the host's event log: keeps every event that a module submits, in order, and writes
// each to the log.
package com.taptap.sdk.kit.internal.track

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

object TapEventLog {
    data class Event(
        val module: String,
        val action: String,
        val page: String,
        val objectType: String,
        val ctx: Map<String, String>,
        val extras: Map<String, String>,
        val args: Map<String, String>,
    )

    val events: MutableList<Event> = CopyOnWriteArrayList()

    fun submit(event: Event) {
        events += event
        Log.i("TapEventLog", event.toString())
    }
}
