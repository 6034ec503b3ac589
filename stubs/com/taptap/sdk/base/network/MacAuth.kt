// Stand-in for the SDK core network layer's request signing, which the stand-in server also uses
// to check a request: MAC id="<kid>",ts="…",nonce="…",mac="…", where mac is the Base64 HMAC-SHA1,
// under the player's mac key, of "ts\nnonce\nMETHOD\npath?query\nhost\nport\n\n".
package com.taptap.sdk.base.network

import com.taptap.sdk.kit.internal.http.TapTime
import java.net.URI
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object MacAuth {
    fun authorization(method: String, url: URI, kid: String, macKey: String): String {
        val ts = (TapTime.currentTimeInMillis / 1000).toString()
        val nonce = UUID.randomUUID().toString().take(8)
        return """MAC id="$kid",ts="$ts",nonce="$nonce",mac="${mac(macKey, ts, nonce, method, url)}""""
    }

    fun mac(macKey: String, ts: String, nonce: String, method: String, url: URI): String {
        val port = if (url.port != -1) url.port else if (url.scheme == "https") 443 else 80
        val uri = url.rawPath + (url.rawQuery?.let { "?$it" } ?: "")
        val hmac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(macKey.toByteArray(), "HmacSHA1")) }
        return Base64.getEncoder().encodeToString(hmac.doFinal("$ts\n$nonce\n$method\n$uri\n${url.host}\n$port\n\n".toByteArray()))
    }

    /** The fields of a MAC header: id, ts, nonce and mac. */
    fun fields(header: String): Map<String, String> =
        Regex("""(\w+)="([^"]*)"""").findAll(header).associate { it.groupValues[1] to it.groupValues[2] }
}
