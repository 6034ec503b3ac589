package com.taptap.sdk.compliance.model

import com.taptap.sdk.login.AccessToken

/**
 * Only the token's own fields are checked. The tokenType match is case-sensitive, so "MAC" fails.
 */
internal object TapLoginModel {
    /** Whether the token can sign a request: a MAC token with a key id and a key. */
    fun checkAccessTokenLocally(accessToken: AccessToken?): Boolean =
        accessToken != null && accessToken.tokenType == "mac" && accessToken.kid.isNotEmpty() && accessToken.macKey.isNotEmpty()
}
