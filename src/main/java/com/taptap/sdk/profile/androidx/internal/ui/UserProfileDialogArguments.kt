/*
 * Serialized to JSON to carry the profile screen's ids; both default to empty.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileDialogArguments(val openId: String = "", val unionId: String = "")
