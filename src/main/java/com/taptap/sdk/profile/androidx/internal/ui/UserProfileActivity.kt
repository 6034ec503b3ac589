/*
 * Shows a profile fragment in an activity built from arguments passed as a JSON string extra.
 * createIntent encodes the arguments into the extra, and onCreate decodes them to create the
 * fragment in the container. One second after creation, only the close button matching the current
 * orientation is made visible; either button finishes the activity. dispatchTouchEvent uses
 * shouldConsumeTouch to remember, across one gesture, that its events should be swallowed after a
 * finishing touch.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.extensions.invisible
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.kit.internal.extensions.setDebounceClickListener
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.profile.androidx.databinding.ActivityUserProfileBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserProfileActivity : AppCompatActivity() {
    /**
     * Set only on an ACTION_DOWN outside the container. Cleared on every new down, up or cancel.
     * While it is true, each event returns true without reaching any view.
     */
    private var shouldConsumeTouch = false
    /**
     * First accessed in setContentView, so every later use refers to the same inflated hierarchy
     * shown on screen.
     */
    private val binding: ActivityUserProfileBinding by lazy {
        ActivityUserProfileBinding.inflate(
            LayoutInflater.from(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Without the extra, no fragment is added and the container stays empty. Malformed JSON
        // makes decodeFromString throw during onCreate.
        intent.getStringExtra(EXTRA_ARGUMENTS)?.let {
            val dialogArguments = Json.decodeFromString<UserProfileDialogArguments>(it)
            val fragment = UserProfileFragment.newInstance(dialogArguments)
            supportFragmentManager.beginTransaction()
                .replace(binding.profileFragmentContainer.id, fragment)
                .commit()
        }
        // The coroutine runs in lifecycleScope, so the delayed button update is cancelled if the
        // activity is destroyed within that second.
        lifecycleScope.launch {
            delay(1000)
            if (isLandscape()) {
                binding.profileLandscapeClose.visible()
                binding.profilePortraitClose.invisible()
            } else {
                binding.profileLandscapeClose.invisible()
                binding.profilePortraitClose.visible()
            }
        }
        // Both buttons do the same thing; the orientation check above only decides which one
        // shows.
        binding.profileLandscapeClose.setDebounceClickListener {
            finish()
        }
        binding.profilePortraitClose.setDebounceClickListener {
            finish()
        }
    }

    // A touch that starts outside the fragment container closes the activity
    // and the rest of that gesture is swallowed.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    shouldConsumeTouch = false
                    val profileContainer: FrameLayout = binding.profileFragmentContainer
                    val profileLocation = IntArray(2)
                    profileContainer.getLocationOnScreen(profileLocation)
                    val profileBound = intArrayOf(
                        profileLocation[0],
                        profileLocation[1],
                        profileLocation[0] + profileContainer.width,
                        profileLocation[1] + profileContainer.height
                    )
                    val root = window.decorView
                    val rootBound = IntArray(2)
                    root.getLocationOnScreen(rootBound)
                    // The event coordinates are relative to the decor view, so adding its screen
                    // position compares the touch and the container bounds in screen coordinates.
                    val rootOriginalX = rootBound[0] + ev.x.toInt()
                    val rootOriginalY = rootBound[1] + ev.y.toInt()
                    // The edges count as inside. With the container at screen x 100 and width 300,
                    // the bounds are 100..400, so a touch at 400 stays while 99 or 401 closes.
                    if (rootOriginalX < profileBound[0]
                        || rootOriginalX > profileBound[2]
                        || rootOriginalY < profileBound[1]
                        || rootOriginalY > profileBound[3]
                    ) {
                        shouldConsumeTouch = true
                        finish()
                        // Returning true keeps this down event from reaching any view. The flag
                        // then makes the following move events return true as well.
                        return true
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The flag is cleared before the check below, so the final up or cancel of a
                    // swallowed gesture still goes through normal dispatch.
                    shouldConsumeTouch = false
                }
            }
            if (shouldConsumeTouch) {
                return true
            }
        }
        // Null events, and gestures that started inside the container, take the normal dispatch
        // path.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /**
         * Used both to put the extra in createIntent and to read it in onCreate.
         */
        const val EXTRA_ARGUMENTS = "extra_com_taptap_sdk_leaderboard_androidx_user_profile"

        fun createIntent(arguments: UserProfileDialogArguments): Intent {
            // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
            // activity.
            val intent = Intent(TapTapKit.context, UserProfileActivity::class.java)
            intent.putExtra(EXTRA_ARGUMENTS, Json.encodeToString(arguments))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
