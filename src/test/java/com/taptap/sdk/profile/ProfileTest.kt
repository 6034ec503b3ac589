/*
 * Robolectric tests that open the profile card (UserProfileActivity) for an account on the
 * ExampleHost server and check what it shows and does: header images and texts, close buttons,
 * following, chat and invite, the leaderboard switcher, a failed load and page tracking. Each test
 * gets a started host and a signed-in player from setUp, seeds data through the server or through
 * SDK calls, opens the card with open, waits on views, dialogs or toasts with waitFor, then checks
 * the views, the server's state, the relation service's requests or TapEventLog. submit signs in
 * another account for a moment, so it must run before open.
 */
package com.taptap.sdk.profile

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.example.ExampleHost
import com.taptap.sdk.kit.internal.http.TapTime
import com.taptap.sdk.kit.internal.track.TapEventLog
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest.ScoreItem
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.profile.androidx.R
import com.taptap.sdk.profile.androidx.TapTapProfile
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileActivity
import com.taptap.sdk.relation.api.RelationService
import com.taptap.sdk.relation.api.RelationServiceStub
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID
import com.taptap.sdk.leaderboard.androidx.R as LeaderboardR

/** TapTime is instrumented so that its System.currentTimeMillis() follows Robolectric's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.taptap.sdk.kit.internal.http.TapTime"])
class ProfileTest {
    /**
     * The server object is shared by every test; newBoard's random ids keep each test's
     * leaderboards apart from those of other tests.
     */
    private val server = ExampleHost.server
    private lateinit var player: TapTapAccount

    @Before
    fun setUp() {
        // The account that start returns is the one that submit signs back in and that pageEvents
        // filters on.
        player = ExampleHost.start(RuntimeEnvironment.getApplication())
        TapTime.setServerTime(server.nowSeconds) // Robolectric's clock starts far from the server's
    }

    /** Opens the card of openId through TapTapProfile and waits until its load has ended. */
    private fun open(openId: String, loaded: Boolean = true): ActivityController<UserProfileActivity> {
        // Under Robolectric the launched activity is only recorded, so the intent is taken from
        // the application's shadow and the activity is built from it; setup() takes it through
        // create, start and resume.
        TapTapProfile.showProfile(openId, "")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().also {
            // A card whose load fails never shows the username, so those callers pass loaded =
            // false, or waitFor would never be met.
            if (loaded) waitFor { it.get().findViewById<View>(R.id.item_user_profile_header_username) != null }
        }
    }

    /**
     * Gives null when the view is absent, so assertions can compare against null.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    /**
     * performClick returns false when no click listener ran, so this asserts that the view handles
     * the click.
     */
    private fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    /**
     * Moves the main looper's clock forward, which runs the delayed posts that fall due in that
     * time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * A random group by default puts the board alone in its group. The name is 榜 followed by the
     * last six characters of the id.
     */
    private fun newBoard(group: String = "组-${UUID.randomUUID()}") =
        "lb-${UUID.randomUUID()}".also { server.addLeaderboard(it, "榜${it.takeLast(6)}", group) }

    /** Submits the scores as the given account, then signs the test's player back in. */
    private fun submit(account: TapTapAccount, vararg scores: Pair<String, Long>) {
        TapTapLogin.signIn(account)
        // Set only by onSuccess; waitFor polls it until the submit has finished.
        var done = false
        TapTapLeaderboard.submitScores(scores.map { ScoreItem(it.first, it.second) },
            object : ITapTapLeaderboardResponseCallback<SubmitScoresResponse> {
                override fun onSuccess(data: SubmitScoresResponse) {
                    done = true
                }

                // A failed submit throws here instead of setting done.
                override fun onFailure(code: Int, message: String) = throw AssertionError(message)
            })
        waitFor { done }
        // Signs the player back in, so later calls act as the player again.
        TapTapLogin.signIn(player)
    }

    /**
     * Dispatches only an ACTION_DOWN, in window coordinates, with a down time of 0 and no meta
     * state.
     */
    private fun touch(activity: Activity, x: Float, y: Float) =
        activity.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))

    /**
     * The colour of the top-left pixel, or null while the image's drawable is not a bitmap.
     */
    private fun Activity.pixel(id: Int) = (findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // so that the header's images hold their pixels
    fun showProfileShowsThePlayersProfileFromTheServer() {
        // The board is alone in its group and the player is its only scorer, so the card shows it
        // with rank 1.
        val board = newBoard()
        submit(player, board to 100)
        // Counts earlier image requests, so that only the card's two fetches, avatar and
        // background, are measured.
        val images = server.requests.count { it == "GET /image" }
        val card = open(player.openId).get()
        waitFor { card.pixel(R.id.item_user_profile_header_avatar_iv) == 0xFF4A90D9.toInt() }
        waitFor { card.pixel(R.id.item_user_profile_header_background) == 0xFF7A5C99.toInt() }
        assertEquals(2, server.requests.count { it == "GET /image" } - images)
        assertEquals(player.name, card.text(R.id.item_user_profile_header_username))
        assertEquals("12/40", card.text(R.id.item_user_profile_achievement_value_text))
        assertEquals(server.leaderboards[board]!!.name, card.text(R.id.item_user_profile_leaderboard_rank_name))
        assertEquals("第 1 名", card.text(R.id.item_user_profile_leaderboard_rank_value))
        assertEquals("2 小时 15 分钟", card.text(R.id.item_user_profile_game_duration_value))
    }

    @Test
    fun closeButtonsShowAfterOneSecondAndCloseTheCard() {
        val card = open(player.openId).get()
        val close = card.findViewById<View>(R.id.profile_portrait_close)
        // At 900 ms the buttons are still hidden; 200 ms more brings the time to 1100 ms, past the
        // one-second delay.
        idle(900)
        assertEquals(View.INVISIBLE, close.visibility)
        idle(200)
        assertEquals(View.VISIBLE, close.visibility)
        // The test runs in portrait, so only the portrait button shows.
        assertEquals(View.INVISIBLE, card.findViewById<View>(R.id.profile_landscape_close).visibility)
        card.click(R.id.profile_portrait_close)
        assertTrue(card.isFinishing)
    }

    @Test
    fun followShowsTheRelationRowAndUnfollowBringsTheButtonBack() {
        val friend = server.registerPlayer("好友")
        val card = open(friend.openId).get()
        card.click(R.id.item_user_profile_follow_btn)
        // The chat row replaces the follow button once the follow has succeeded.
        waitFor { card.findViewById<View>(R.id.profile_chat_container) != null }
        assertTrue(player.openId to friend.openId in server.follows)

        card.click(R.id.profile_unfollow_container)
        // Unfollowing asks for confirmation in a dialog first; the server's follow stays until
        // btn_confirm is clicked.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm) != null }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick())
        waitFor { card.findViewById<View>(R.id.item_user_profile_follow_btn) != null }
        assertEquals(null, card.findViewById<View>(R.id.profile_chat_container))
        assertFalse(player.openId to friend.openId in server.follows)
    }

    @Test
    fun chatAndInviteReachTheRelationServiceWithThePlayersId() {
        val friend = server.registerPlayer("好友")
        // Seeding the follow on the server makes the card open with the relation row already
        // shown.
        server.follows += player.openId to friend.openId
        val card = open(friend.openId).get()
        card.click(R.id.profile_chat_container)
        card.click(R.id.profile_invite_container)
        val relation = ServiceManager.getService(RelationService::class.java) as RelationServiceStub
        val id = server.playerByOpenId(friend.openId).sdkUserId
        // The relation service is shared, so requests are filtered by the friend's id; chat must
        // come before invite.
        assertEquals(listOf("chat" to id, "invite" to id), relation.requests.filter { it.second == id })
    }

    @Test
    fun switcherPutsTheChosenLeaderboardOnTheCard() {
        val best = newBoard()
        // Created in the same group as best, so the switcher lists both boards.
        val chosen = newBoard(server.leaderboards[best]!!.group)
        // Another player's 500 on chosen puts the player's 100 second there, while the player
        // stays first on best.
        submit(server.registerPlayer("高手"), chosen to 500)
        submit(player, best to 100, chosen to 100)
        val card = open(player.openId).get()
        card.click(R.id.item_user_profile_leaderboard_rank_name_container)
        val rows = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(LeaderboardR.id.rvRightItems) }
        // Two rows: one for each board in the group.
        waitFor { rows()?.childCount == 2 }
        val chosenName = server.leaderboards[chosen]!!.name
        (0 until 2).map { rows()!!.getChildAt(it) }
            .single { it.findViewById<TextView>(LeaderboardR.id.tvOptionName).text == chosenName }.performClick()
        waitFor { card.text(R.id.item_user_profile_leaderboard_rank_name) == chosenName }
        assertEquals("2", card.text(R.id.item_user_profile_leaderboard_rank_value))
        val fragment = card.supportFragmentManager.findFragmentById(R.id.profile_fragment_container) as Fragment
        // The switcher dialog must be gone after the choice.
        assertTrue(fragment.childFragmentManager.fragments.none { it is CommonDialogFragment })
    }

    @Test
    fun failedLoadShowsNoItemsAndTheServersMessage() {
        // This open id is not registered on the server, so the load fails.
        val card = open("open-unknown", loaded = false).get()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(0, card.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount)
    }

    /**
     * TapEventLog keeps every event, so this filters to the user_card page and the player's open
     * id.
     */
    private fun pageEvents(action: String) =
        TapEventLog.events.filter { it.action == action && it.page == "user_card" && it.ctx["open_id"] == player.openId }

    @Test
    fun pageTrackerSendsPageViewOnResumeAndPageTimeOnPause() {
        // Read before opening, so the measured duration cannot exceed paused minus opened.
        val opened = TapTime.currentTimeInMillis
        val controller = open(player.openId)
        waitFor { pageEvents("page_view").size == 1 }
        idle(3000)
        controller.pause()
        val paused = TapTime.currentTimeInMillis
        waitFor { pageEvents("pageTime").size == 1 }
        val duration = pageEvents("pageTime").single().args["page_duration"]!!.toLong()
        // The duration must be at least the 3000 ms idled between resume and pause.
        assertTrue("$duration", duration >= 3000 && duration <= paused - opened)
    }

    @Test
    fun pageTrackerMarksLaterVisitsAsResumed() {
        val controller = open(player.openId)
        // Pause, resume, pause gives two visits; the first is marked with is_resume "0" and the
        // second with "1".
        controller.pause().resume().pause()
        waitFor { pageEvents("pageTime").size == 2 && pageEvents("page_view").size == 2 }
        assertEquals(listOf("0", "1"), pageEvents("page_view").map { it.ctx["is_resume"] })
        assertEquals(listOf("0", "1"), pageEvents("pageTime").map { it.ctx["is_resume"] })
    }

    /** The content sits below a status bar, as on a device: touches are in window coordinates. */
    @Test
    fun touchOnTheCardKeepsItAndJustAboveClosesItWhenTheContentIsInset() {
        val card = open(player.openId).get()
        // The 60-pixel top padding plays the status bar; idle(20) lets the new layout run before
        // positions are read.
        card.findViewById<View>(android.R.id.content).setPadding(0, 60, 0, 0)
        idle(20)
        val container = card.findViewById<View>(R.id.profile_fragment_container)
        val at = IntArray(2).also { container.getLocationInWindow(it) }
        // 10 pixels inside the container's bottom-left corner, taken from its window position,
        // must keep the card open.
        touch(card, at[0] + 10f, at[1] + container.height - 10f)
        assertFalse(card.isFinishing)
        // 10 pixels above the container's top, still inside the window, must close the card.
        touch(card, at[0] + 10f, at[1] - 10f)
        assertTrue(card.isFinishing)
    }
}
