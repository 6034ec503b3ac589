// Stand-in for the SDK's servers (leaderboard, profile and friendship, compliance): one JDK
// HttpServer on 127.0.0.1 with in-memory state, answering each endpoint that the modules call from
// what it was sent. Answers are envelopes: {"success":true,"now":<s>,"data":{…}}, or on failure
// {"success":false,"now":<s>,"data":{"code":…,"msg":"…","error":"<key>","error_description":"…"}}.
package com.taptap.sdk.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.taptap.sdk.base.network.MacAuth
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapTapAccount
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import kotlin.math.abs

class StandInServer {
    class Player(
        val openId: String,
        val unionId: String,
        val sdkUserId: String,
        val name: String,
        val token: AccessToken,
        val completedAchievements: Int,
        val totalAchievements: Int,
        val hasPlatinum: Boolean,
        val playMinutes: Int,
    )

    class Leaderboard(val id: String, val name: String, val group: String)

    class ApiError(val status: Int, val error: String, val msg: String) : Exception(msg)

    /** One request: its query, body and, when its MAC checks out, the player who signed it. */
    class Call(val exchange: HttpExchange, val query: Map<String, String>, val body: JsonObject, val player: Player?) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        fun param(name: String): String = query[name] ?: throw ApiError(400, "invalid_request", "missing $name")

        fun signedPlayer(): Player = player ?: throw ApiError(401, "invalid_token", "sign-in required")
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = HashMap<String, (Call) -> Any>()

    /** A best score, when it was submitted, and its place in the order of submissions. */
    class Entry(val score: Long, val time: Long, val sequence: Long)

    val players = LinkedHashMap<String, Player>()
    val leaderboards = LinkedHashMap<String, Leaderboard>()

    /** Each leaderboard's best score of each player, by open id. */
    val scores = HashMap<String, LinkedHashMap<String, Entry>>()

    var submissions = 0L

    /** Who follows whom, as (follower, followed) open ids. */
    val follows = HashSet<Pair<String, String>>()

    /** Seconds that this server's clock runs ahead of the machine's. */
    @Volatile
    var clockSkewSeconds = 0L

    /** How many scores one page of a score list holds. */
    @Volatile
    var pageSize = 20

    /** Requests served, as "METHOD path", in order. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    val url: String
        get() = "http://127.0.0.1:${server.address.port}"

    val nowSeconds: Long
        get() = System.currentTimeMillis() / 1000 + clockSkewSeconds

    init {
        leaderboardRoutes()
        profileRoutes()
        complianceRoutes()
        server.createContext("/") { exchange -> synchronized(this) { serve(exchange) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun route(method: String, path: String, handler: (Call) -> Any) {
        routes["$method $path"] = handler
    }

    @Synchronized
    fun addLeaderboard(id: String, name: String, group: String) {
        leaderboards[id] = Leaderboard(id, name, group)
    }

    /** A new player, and the account that signs in as that player. */
    @Synchronized
    fun registerPlayer(
        name: String,
        completedAchievements: Int = 0,
        totalAchievements: Int = 0,
        hasPlatinum: Boolean = false,
        playMinutes: Int = 0,
    ): TapTapAccount {
        val id = UUID.randomUUID().toString().replace("-", "")
        val token = AccessToken(kid = "kid-$id", macKey = UUID.randomUUID().toString())
        val player = Player("open-$id", "union-$id", "user-$id", name, token, completedAchievements, totalAchievements, hasPlatinum, playMinutes)
        players[token.kid] = player
        return TapTapAccount(player.openId, player.unionId, name, token)
    }

    fun playerByOpenId(openId: String): Player =
        players.values.find { it.openId == openId } ?: throw ApiError(404, "not_found", "用户不存在")

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val path = uri.rawPath
        requests += "${exchange.requestMethod} $path"
        val (status, data, success) = try {
            val query = uri.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.associate {
                val (key, value) = (it.split("=", limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            } ?: emptyMap()
            val text = exchange.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
            val call = Call(exchange, query, body, authenticate(exchange))
            val handler = routes["${exchange.requestMethod} $path"] ?: throw ApiError(404, "not_found", "no such endpoint")
            when (val result = handler(call)) {
                is String -> return respond(exchange, 200, "text/html; charset=utf-8", result.toByteArray())
                is ByteArray -> return respond(exchange, 200, "image/png", result)
                else -> Triple(200, result as JsonElement, true)
            }
        } catch (e: ApiError) {
            Triple(e.status, buildJsonObject {
                put("code", e.status)
                put("msg", e.msg)
                put("error", e.error)
                put("error_description", e.msg)
            }, false)
        }
        val envelope = buildJsonObject {
            put("success", success)
            put("now", nowSeconds)
            put("data", data)
        }
        respond(exchange, status, "application/json; charset=utf-8", envelope.toString().toByteArray())
    }

    /** The player whose MAC Authorization header checks out; a bad one is refused. */
    private fun authenticate(exchange: HttpExchange): Player? {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: return null
        val fields = MacAuth.fields(header)
        val player = players[fields["id"]] ?: throw ApiError(401, "invalid_token", "unknown key id")
        val ts = fields["ts"]?.toLongOrNull() ?: throw ApiError(401, "invalid_token", "no timestamp")
        if (abs(nowSeconds - ts) > 300) throw ApiError(401, "invalid_time", "request time is off by more than five minutes")
        val url = URI("http://${exchange.requestHeaders.getFirst("Host")}${exchange.requestURI.rawPath}" +
            (exchange.requestURI.rawQuery?.let { "?$it" } ?: ""))
        val expected = MacAuth.mac(player.token.macKey, fields["ts"]!!, fields["nonce"] ?: "", exchange.requestMethod, url)
        if (expected != fields["mac"]) throw ApiError(401, "invalid_signature", "signature does not match")
        return player
    }

    private fun respond(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
