// Stand-in server, leaderboard endpoints: submitted scores are kept per player (the best one) and
// ranked by score, then by who reached it first; friends are the players one follows.
package com.taptap.sdk.server

import com.taptap.sdk.server.StandInServer.ApiError
import com.taptap.sdk.server.StandInServer.Entry
import com.taptap.sdk.server.StandInServer.Player
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal fun StandInServer.leaderboard(id: String?): StandInServer.Leaderboard =
    leaderboards[id] ?: throw ApiError(404, "leaderboard_not_found", "排行榜不存在: $id")

/** The ranked scores of a leaderboard, of the given players only when among is given. */
internal fun StandInServer.ranking(leaderboardId: String, among: Set<String>? = null): List<Pair<Player, Entry>> =
    (scores[leaderboardId] ?: emptyMap<String, Entry>()).entries
        .filter { among == null || it.key in among }
        .sortedWith(compareByDescending<Map.Entry<String, Entry>> { it.value.score }.thenBy { it.value.sequence })
        .map { playerByOpenId(it.key) to it.value }

internal fun StandInServer.friends(player: Player): Set<String> =
    follows.filter { it.first == player.openId }.map { it.second }.toSet() + player.openId

private fun scoreJson(rank: Int, player: Player, entry: Entry) = buildJsonObject {
    put("rank", rank)
    put("rank_display", "$rank")
    put("score", entry.score)
    put("score_display", "${entry.score}")
    put("score_submitted_time", entry.time)
    putJsonObject("user") {
        put("name", player.name)
        put("openid", player.openId)
        put("unionid", player.unionId)
    }
}

/** The signed player, the leaderboard that the call names, and its ranking (among friends only). */
private fun StandInServer.rankedFor(call: StandInServer.Call, friendsOnly: Boolean): Triple<Player, StandInServer.Leaderboard, List<Pair<Player, Entry>>> {
    val player = call.signedPlayer()
    val leaderboard = leaderboard(call.param("leaderboard_id"))
    return Triple(player, leaderboard, ranking(leaderboard.id, if (friendsOnly) friends(player) else null))
}

private fun leaderboardJson(leaderboard: StandInServer.Leaderboard) = buildJsonObject {
    put("id", leaderboard.id)
    put("name", leaderboard.name)
    val period = buildJsonObject {
        put("display", "全部")
        put("period_token", "all")
    }
    put("period", period)
    putJsonArray("available_periods") { add(period) }
}

internal fun StandInServer.leaderboardRoutes() {
    route("POST", "/leaderboard/v1/submit-scores") { call ->
        val player = call.signedPlayer()
        val items = call.body["scores"]?.jsonArray?.map { it.jsonObject } ?: throw ApiError(400, "invalid_request", "no scores")
        items.forEach { leaderboard(it["leaderboard_id"]?.jsonPrimitive?.content) }
        buildJsonObject {
            putJsonArray("results") {
                items.forEach { item ->
                    val leaderboardId = item["leaderboard_id"]!!.jsonPrimitive.content
                    val score = item["score"]!!.jsonPrimitive.long
                    val board = scores.getOrPut(leaderboardId) { LinkedHashMap() }
                    val newBest = board[player.openId].let { it == null || score > it.score }
                    if (newBest) board[player.openId] = Entry(score, nowSeconds, submissions++)
                    add(buildJsonObject {
                        put("leaderboard_id", leaderboardId)
                        put("openid", player.openId)
                        put("unionid", player.unionId)
                        put("period_token", "all")
                        putJsonObject("score_result") {
                            put("new_best", newBest)
                            put("raw_score", score)
                            put("score_display", "$score")
                        }
                    })
                }
            }
        }
    }
    for ((path, friendsOnly) in listOf("top-scores" to false, "friend-scores" to true)) {
        route("GET", "/leaderboard/v1/$path") { call ->
            val (_, leaderboard, ranked) = rankedFor(call, friendsOnly)
            val offset = call.query["continuation_token"]?.let {
                it.toIntOrNull() ?: throw ApiError(400, "invalid_request", "bad continuation_token")
            } ?: 0
            val next = (offset + pageSize).takeIf { it < ranked.size }
            buildJsonObject {
                put("leaderboard", leaderboardJson(leaderboard))
                put("scores", buildJsonArray {
                    ranked.withIndex().drop(offset).take(pageSize).forEach { (index, it) -> add(scoreJson(index + 1, it.first, it.second)) }
                })
                next?.let { put("next_continuation_token", "$it") }
                put("is_truncated", next != null)
            }
        }
    }
    for ((path, friendsOnly) in listOf("my-top-score" to false, "my-friend-score" to true)) {
        route("GET", "/leaderboard/v1/$path") { call ->
            val (player, leaderboard, ranked) = rankedFor(call, friendsOnly)
            val index = ranked.indexOfFirst { it.first == player }
            buildJsonObject {
                put("leaderboard", leaderboardJson(leaderboard))
                if (index >= 0) put("current_user_score", scoreJson(index + 1, player, ranked[index].second))
            }
        }
    }
    for ((path, friendsOnly) in listOf("user-centered-top-scores" to false, "user-centered-friend-scores" to true)) {
        route("GET", "/leaderboard/v1/$path") { call ->
            val (player, leaderboard, ranked) = rankedFor(call, friendsOnly)
            val index = ranked.indexOfFirst { it.first == player }
            val count = call.query["max_results"]?.toIntOrNull() ?: 5
            // A window of count scores with the player's in the middle, moved to fit the list.
            val start = (index - (count - 1) / 2).coerceAtMost(ranked.size - count).coerceAtLeast(0)
            buildJsonObject {
                put("leaderboard", leaderboardJson(leaderboard))
                put("scores", buildJsonArray {
                    if (index >= 0) ranked.withIndex().drop(start).take(count).forEach { (i, it) -> add(scoreJson(i + 1, it.first, it.second)) }
                })
            }
        }
    }
    route("GET", "/leaderboard/v1/user-scores") { call ->
        call.signedPlayer()
        val player = playerByOpenId(call.param("open_id"))
        buildJsonObject {
            putJsonArray("groups") {
                leaderboards.values.groupBy { it.group }.forEach { (group, members) ->
                    add(buildJsonObject {
                        put("name", group)
                        putJsonArray("leaderboards") {
                            members.forEach { leaderboard ->
                                val ranked = ranking(leaderboard.id)
                                val index = ranked.indexOfFirst { it.first == player }
                                add(buildJsonObject {
                                    put("id", leaderboard.id)
                                    put("name", leaderboard.name)
                                    if (index >= 0) put("score", scoreJson(index + 1, player, ranked[index].second))
                                })
                            }
                        }
                    })
                }
            }
        }
    }
    route("GET", "/leaderboard/v1/get-url") { call ->
        call.signedPlayer()
        val leaderboard = leaderboard(call.param("leaderboard_id"))
        val collection = call.param("collection").takeIf { it == "public" || it == "friends" }
            ?: throw ApiError(400, "invalid_request", "bad collection")
        val page = "$url/leaderboard/page?leaderboard_id=${leaderboard.id}&collection=$collection"
        buildJsonObject {
            putJsonObject("url") {
                put("browser", page)
                put("uri", "tapsdk://leaderboard?leaderboard_id=${leaderboard.id}&collection=$collection")
                put("webview", "$page&view=webview")
            }
        }
    }
    route("GET", "/leaderboard/page") { call ->
        val leaderboard = leaderboard(call.param("leaderboard_id"))
        val rows = ranking(leaderboard.id).joinToString("") { "<li>${it.first.name} ${it.second.score}</li>" }
        "<html><body><h1>${leaderboard.name}</h1><ol>$rows</ol></body></html>"
    }
}

internal fun JsonObject.string(key: String): String? = this[key]?.jsonPrimitive?.content
