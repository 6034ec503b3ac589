// The host's part, as a game and the SDK core would do it, run under Robolectric: starts the
// stand-in server, sets the kit's context and options (the server's address is a setting), signs a
// player in, registers the services and initializes the leaderboard module.
package com.taptap.sdk.example

import android.app.Application
import com.taptap.sdk.common.services.GidService
import com.taptap.sdk.common.services.GidServiceStub
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.leaderboard.LeaderboardInitializeTask
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.relation.api.RelationService
import com.taptap.sdk.relation.api.RelationServiceStub
import com.taptap.sdk.server.StandInServer
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.services.Sdk_tap_leaderboard_androidx_ServiceFactory

/**
 * Each start call registers one more player and calls ServiceManager.register again, while all
 * calls share one server and its three leaderboards.
 */
object ExampleHost {
    /** One server for the whole run, with the game's leaderboards. */
    val server: StandInServer by lazy {
        // Built and started on first use of server, so start and the printed url reach the same
        // running instance.
        StandInServer().start().apply {
            addLeaderboard("weekly_race", "每周竞速", "竞速")
            addLeaderboard("best_lap", "最快单圈", "竞速")
            addLeaderboard("total_coins", "金币总数", "收集")
        }
    }

    /** Starts the SDK for a newly registered player, who is signed in; returns the player. */
    fun start(app: Application, region: RegionType = RegionType.CN, gameVersion: String? = "1.0.0"): TapTapAccount {
        // serverUrl reads server, which starts it here if nothing has touched it yet.
        val options = TapTapSdkOptions(
            context = app,
            clientId = "example-client",
            region = region,
            channel = "example",
            gameVersion = gameVersion,
            serverUrl = server.url,
        )
        TapTapKit.context = app
        TapTapKit.sdkOptions = options
        // Names count up from the players already on the server, so the first call makes 玩家1 and
        // the second 玩家2.
        val player = server.registerPlayer("玩家${server.players.size + 1}", completedAchievements = 12, totalAchievements = 40, playMinutes = 135)
        TapTapLogin.signIn(player)
        ServiceManager.register(Sdk_tap_leaderboard_androidx_ServiceFactory().provide())
        ServiceManager.register(
            mapOf(
                RelationService::class.java to setOf(RelationServiceStub::class.java),
                GidService::class.java to setOf(GidServiceStub::class.java),
            )
        )
        // Runs last, after the context, options, sign-in and both service registrations are in
        // place.
        LeaderboardInitializeTask().execute(app, options)
        return player
    }
}
