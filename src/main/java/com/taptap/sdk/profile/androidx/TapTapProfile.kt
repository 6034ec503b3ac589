/*
 * Entry point that starts the profile screen from the SDK's application context, given the
 * player's openId and unionId.
 */
package com.taptap.sdk.profile.androidx

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileActivity
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileDialogArguments

object TapTapProfile {
    /**
     * Opens the profile card of the given player.
     */
    fun showProfile(openId: String, unionId: String) {
        TapTapKit.context.startActivity(UserProfileActivity.createIntent(UserProfileDialogArguments(openId, unionId)))
    }
}
