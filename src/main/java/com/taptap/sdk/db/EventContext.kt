package com.taptap.sdk.db

import java.util.concurrent.atomic.AtomicLong

/**
 * One session of logged events: its id, and the index of the last event built in it.
 */
data class EventContext(
    val sessionId: String,
    val eventIndex: AtomicLong = AtomicLong(0),
)
