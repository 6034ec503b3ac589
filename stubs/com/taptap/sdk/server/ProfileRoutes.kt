// Stand-in server, profile and friendship endpoints: a profile comes from the player's data, best
// leaderboard place and the follows between the viewer and the player; its avatar and background
// image are served as solid PNGs.
package com.taptap.sdk.server

import com.taptap.sdk.server.StandInServer.ApiError
import com.taptap.sdk.server.StandInServer.Player
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal fun StandInServer.profileRoutes() {
    route("GET", "/account/v1/profile") { call ->
        val viewer = call.signedPlayer()
        val player = playerByOpenId(call.param("open_id"))
        // The leaderboard where the player stands highest.
        val best = leaderboards.values.mapNotNull { leaderboard ->
            ranking(leaderboard.id).indexOfFirst { it.first == player }.takeIf { it >= 0 }?.let { leaderboard to it + 1 }
        }.minByOrNull { it.second }
        buildJsonObject {
            putJsonObject("user") {
                put("name", player.name)
                put("sdk_user_id", player.sdkUserId)
                put("avatar", "$url/image?color=4A90D9")
                putJsonObject("background_image") {
                    put("color", "#3D4A5C")
                    put("url", "$url/image?color=7A5C99")
                }
            }
            putJsonObject("achievement") {
                put("achievements_total", player.totalAchievements)
                put("completed_count", player.completedAchievements)
                put("has_platinum", player.hasPlatinum)
            }
            best?.let { (leaderboard, rank) ->
                putJsonObject("leaderboard") {
                    put("leaderboard_id", leaderboard.id)
                    put("leaderboard_name", leaderboard.name)
                    putJsonObject("score") {
                        put("rank", rank)
                        put("rank_display", "第 $rank 名")
                    }
                }
            }
            put("spent_tips", "${player.playMinutes / 60} 小时 ${player.playMinutes % 60} 分钟")
            putJsonObject("friendship") {
                put("following", viewer.openId to player.openId in follows)
                put("followed_by", player.openId to viewer.openId in follows)
            }
        }
    }
    // A player's image: a 48x48 PNG in one solid colour (RRGGBB).
    route("GET", "/image") { call ->
        val rgb = call.param("color").toInt(16)
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, 48, 48, IntArray(48 * 48) { rgb }, 0, 48)
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
    for ((path, follow) in listOf("create" to true, "delete" to false)) {
        route("POST", "/friendship/v1/$path") { call ->
            val viewer = call.signedPlayer()
            val sdkUserId = call.body.string("sdk_user_id")
            val player: Player = players.values.find { it.sdkUserId == sdkUserId } ?: throw ApiError(404, "not_found", "用户不存在")
            if (player == viewer) throw ApiError(400, "invalid_request", "不能关注自己")
            if (follow) follows += viewer.openId to player.openId else follows -= viewer.openId to player.openId
            buildJsonObject {
                put("following", follow)
                put("followed_by", player.openId to viewer.openId in follows)
                put("sdk_user_id", player.sdkUserId)
            }
        }
    }
}
