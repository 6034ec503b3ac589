/*
 * Returns a map from LeaderboardService to its set of implementations, which holds only
 * LeaderboardServiceImpl.
 */
package com.taptap.sdk.services

import com.taptap.sdk.leaderboard.androidx.LeaderboardServiceImpl
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.servicemanager.ServiceManager

public class Sdk_tap_leaderboard_androidx_ServiceFactory {
  public fun provide(): Map<Class<out ServiceManager.Service>, Set<Class<out ServiceManager.Service>>> {
    val map = mutableMapOf<Class<out ServiceManager.Service>, Set<Class<out ServiceManager.Service>>>()
    val key0 = LeaderboardService::class.java
    // On the fresh map, getOrPut stores an empty set first. The implementation is then added, and
    // the new set is written back under the same key.
    val value0 = map.getOrPut(LeaderboardService::class.java) {
      emptySet()
    } + LeaderboardServiceImpl::class.java
    map[key0] = value0
    return map
  }
}
