package com.taptap.sdk.compliance.internal

import android.net.Uri
import android.util.Base64
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.http.TapHttpApi
import com.taptap.sdk.kit.internal.http.TapTime
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Requests to the configured server. */
internal val netApi: TapHttpApi
    get() = TapHttpApi(TapTapKit.sdkOptions.serverUrl)

/** The configured server's authority: host, and port when it names one. */
internal val host: String
    get() = Uri.parse(TapTapKit.sdkOptions.serverUrl).encodedAuthority ?: ""

internal fun logInfo(message: String) {
    TapLogger.logi("TapCompliance", message)
}

/**
 * The MAC Authorization value of a request: mac is the Base64 HMAC-SHA1, under macKey, of
 * "ts\nnonce\nMETHOD\npath?query\nhost\nport\n\n". Null when the url can't be read.
 */
internal fun getAuthorization(url: String, method: String, kid: String, macKey: String): String? = runCatching {
    val uri = Uri.parse(url)
    // With no explicit port, https signs 443 and any other scheme signs 80, so -1 never reaches
    // the signed text.
    val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
    val path = uri.encodedPath + (uri.encodedQuery?.let { "?$it" } ?: "")
    // Seconds, not milliseconds: 12345678 ms signs ts 12345.
    val ts = (TapTime.currentTimeInMillis / 1000).toString()
    // The first eight characters of a random UUID are always hex, because its first dash comes
    // after them.
    val nonce = UUID.randomUUID().toString().take(8)
    val hmac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(macKey.toByteArray(), "HmacSHA1")) }
    val mac = Base64.encodeToString(hmac.doFinal("$ts\n$nonce\n$method\n$path\n${uri.host}\n$port\n\n".toByteArray()), Base64.NO_WRAP)
    """MAC id="$kid",ts="$ts",nonce="$nonce",mac="$mac""""
}.getOrNull()
