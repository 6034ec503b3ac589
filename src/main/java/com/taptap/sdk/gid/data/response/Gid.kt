/*
 * Serializable response model holding one string id, decoded with kotlinx.serialization.
 */
package com.taptap.sdk.gid.data.response

import kotlinx.serialization.Serializable

@Serializable
data class Gid(val id: String)
