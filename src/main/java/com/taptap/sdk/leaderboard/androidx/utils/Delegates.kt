/*
 * Small helpers for the leaderboard UI. One is a property delegate that keeps its value behind a
 * SoftReference, one builds a fresh repository over the shared REST client on each call, and one
 * looks up LeaderApiViewModel lazily in a store the caller supplies.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.taptap.sdk.base.network.TapRestClient
import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderApiViewModel
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.leaderboard.service.LeaderboardApi
import java.lang.ref.SoftReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that holds its value through a SoftReference; null clears it.
 */
internal fun <T> softReference(): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    private var reference: SoftReference<T>? = null

    // Reads null both when nothing was set and when the referent has been reclaimed, so callers
    // must be ready to rebuild the value.
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = value?.let { SoftReference(it) }
    }
}

internal fun leaderboardRepository() = LeaderboardRepository(TapRestClient.create(LeaderboardApi::class.java))

/**
 * The LeaderApiViewModel of the given store, made on first use against the configured server.
 */
internal fun viewModels(storeProducer: () -> ViewModelStore): Lazy<LeaderApiViewModel> = lazy {
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LeaderApiViewModel(LeaderboardInitializeTask.sdkOptions.serverUrl, leaderboardRepository()) as T
    }
    // The factory runs only when the store has no LeaderApiViewModel yet; later lookups return
    // that instance, so the server URL is read once per store.
    ViewModelProvider(storeProducer(), factory).get(LeaderApiViewModel::class.java)
}
