// Stand-in server, compliance endpoints: a user (the game's user identifier) gets an
// anti-addiction token; a name and ID card number verify the user, and the birth date in the
// number, against this server's date in China, decides the age bracket and so the rules.
package com.taptap.sdk.server

import com.taptap.sdk.server.StandInServer.ApiError
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

private class Identity(var verified: Boolean = false, var ageLimit: Int = 0)

internal fun StandInServer.complianceRoutes() {
    val identities = HashMap<String, Identity>()
    val tokens = HashMap<String, String>()

    fun state(user: String, token: String) = buildJsonObject {
        val identity = identities.getOrPut(user) { Identity() }
        put("identify_state", if (identity.verified) 0 else 1)
        put("anti_addiction_token", token)
        put("age_limit", identity.ageLimit)
    }

    fun newToken(user: String) = UUID.randomUUID().toString().also { tokens[it] = user }

    /** The user's token, made on first use; an upgrade adds a new one and the old one stays valid. */
    fun tokenOf(user: String) = tokens.entries.find { it.value == user }?.key ?: newToken(user)

    fun StandInServer.Call.user(): String =
        tokens[header("X-TAP-Anti-Addiction-Token")] ?: throw ApiError(401, "invalid_token", "unknown anti-addiction token")

    route("GET", "/real-name/v1/anti-addiction-token-taptap") { call ->
        val player = call.signedPlayer()
        val user = call.query["user_identifier"]?.takeIf { it.isNotEmpty() } ?: player.openId
        state(user, tokenOf(user))
    }
    route("POST", "/real-name/v1/anti-addiction-token-manual") { call ->
        val user = tokens[call.header("X-TAP-Anti-Addiction-Token")] ?: call.body.string("user_identifier")
            ?: throw ApiError(400, "invalid_request", "no user")
        if (call.body.string("name").isNullOrBlank()) throw ApiError(400, "invalid_name", "姓名不能为空")
        val birth = birthDate(call.body.string("id_card") ?: "") ?: throw ApiError(400, "invalid_id_card", "身份证号无效")
        val age = Period.between(birth, Instant.ofEpochSecond(nowSeconds).atOffset(ZoneOffset.ofHours(8)).toLocalDate()).years
        identities[user] = Identity(verified = true, ageLimit = listOf(18, 16, 8).firstOrNull { age >= it } ?: 0)
        state(user, tokenOf(user))
    }
    route("GET", "/real-name/v1/anti-addiction-token") { call -> state(call.user(), call.header("X-TAP-Anti-Addiction-Token")!!) }
    route("POST", "/real-name/v1/anti-addiction-token-upgrade") { call -> call.user().let { state(it, newToken(it)) } }
    route("GET", "/anti-addiction/v1/get-config-by-token") { call ->
        val identity = identities.getValue(call.user())
        buildJsonObject {
            put("age_limit", identity.ageLimit)
            put("limited", identity.ageLimit < 18)
        }
    }
}

/** The birth date of a valid 18-character ID card number (GB 11643 check digit), else null. */
private fun birthDate(idCard: String): LocalDate? {
    if (!Regex("\\d{17}[\\dX]").matches(idCard)) return null
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val sum = (0 until 17).sumOf { (idCard[it] - '0') * weights[it] }
    if ("10X98765432"[sum % 11] != idCard[17]) return null
    return runCatching { LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull()
}
