/*
 * Tests the leaderboard screens the SDK opens over a host activity: the web page that
 * LeaderboardDelegateActivity loads, the empty tips shown for an unknown board, and the dialog
 * that LeaderboardService shows for picking a leaderboard. openLeaderboard captures the Intent
 * that TapTapLeaderboard started from the host and builds the delegate activity from it, because
 * Robolectric records started activities without launching them. Loading is asynchronous, so the
 * tests poll with waitFor.
 */
package com.taptap.sdk.leaderboard

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.example.ExampleHost
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.leaderboard.androidx.LeaderboardServiceImpl
import com.taptap.sdk.leaderboard.androidx.R
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.androidx.delegate.LeaderboardDelegateActivity
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest.ScoreItem
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.server.ranking
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LeaderboardScreensTest {
    private lateinit var player: TapTapAccount
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        player = ExampleHost.start(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Builds the started activity from the recorded Intent, so any extras the SDK put there reach
     * it.
     */
    private fun openLeaderboard(leaderboardId: String): LeaderboardDelegateActivity {
        TapTapLeaderboard.openLeaderboard(activity, LeaderboardDialogArguments(leaderboardId))
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(LeaderboardDelegateActivity::class.java, intent).setup().get()
    }

    @Test
    fun openLeaderboardLoadsThePageThatTheServerGives() {
        val page = openLeaderboard("weekly_race")
        val container = page.findViewById<FrameLayout>(R.id.webViewContainer)
        waitFor { container.childCount == 1 }
        // Only a leaderboard id was given, and the loaded URL adds the public collection and the
        // webview view.
        val url = "${ExampleHost.server.url}/leaderboard/page?leaderboard_id=weekly_race&collection=public&view=webview"
        assertEquals(url, shadowOf(container.getChildAt(0) as WebView).lastLoadedUrl)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_tips_content).visibility)
    }

    @Test
    fun unknownLeaderboardShowsTheEmptyTips() {
        val page = openLeaderboard("no-such-board")
        val tips = page.findViewById<View>(R.id.empty_tips_content)
        waitFor { tips.visibility == View.VISIBLE }
        assertEquals("暂无排行榜", page.findViewById<TextView>(R.id.tv_empty_title).text.toString())
        assertEquals(0, page.findViewById<FrameLayout>(R.id.webViewContainer).childCount)
    }

    @Test
    fun leaderboardServiceListsThePlayersLeaderboardsAndHandsOnTheChosenOne() {
        // Submitting total_coins first gives the player a rank on that board, which the final
        // check reads from the server.
        var submitted = false
        TapTapLeaderboard.submitScores(listOf(ScoreItem("total_coins", 777)), object : ITapTapLeaderboardResponseCallback<SubmitScoresResponse> {
            override fun onSuccess(data: SubmitScoresResponse) {
                submitted = true
            }

            override fun onFailure(code: Int, message: String) {}
        })
        waitFor { submitted }
        // commitNow adds the host fragment right away, so its child fragment manager can show the
        // dialog.
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        var chosen: List<Any?>? = null
        val service = ServiceManager.getService(LeaderboardService::class.java)
        assertTrue(service is LeaderboardServiceImpl)
        // The callback packs the chosen id, name, rank and rank display text into one list for the
        // final comparison.
        service!!.showLeaderboard(host, "best_lap", player.openId, LeaderboardCallback { id, name, rank, rankDisplay ->
            chosen = listOf(id, name, rank, rankDisplay)
        })

        waitFor { host.childFragmentManager.fragments.isNotEmpty() }
        val dialog = host.childFragmentManager.fragments.single() as CommonDialogFragment
        val groups = dialog.dialog!!.findViewById<RecyclerView>(R.id.rvLeftCategories)
        val leaderboards = dialog.dialog!!.findViewById<RecyclerView>(R.id.rvRightItems)
        // Reads only the attached rows of a list, in on-screen order.
        fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(id).text.toString()
        }
        waitFor {
            // Each poll advances the main looper by 16 ms so that posted layout passes run before
            // the lists are checked.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            groups.childCount > 0 && leaderboards.childCount > 0
        }
        // Other tests may add groups after the example's two.
        assertEquals(listOf("竞速", "收集"), texts(groups, R.id.tvCategoryName).take(2))
        // The first group is selected when the dialog opens, and its leaderboards fill the
        // right-hand list.
        assertTrue(groups.getChildAt(0).isSelected)
        assertEquals(listOf("每周竞速", "最快单圈"), texts(leaderboards, R.id.tvOptionName))
        // In the first group only the second row carries a radio drawable.
        assertNull(leaderboards.getChildAt(0).findViewById<ImageView>(R.id.radioButton).drawable)
        assertNotNull(leaderboards.getChildAt(1).findViewById<ImageView>(R.id.radioButton).drawable)

        // Clicking the second group selects it and replaces the right-hand list with that group's
        // single leaderboard.
        groups.getChildAt(1).performClick()
        waitFor {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            texts(leaderboards, R.id.tvOptionName) == listOf("金币总数")
        }
        assertTrue(groups.getChildAt(1).isSelected)
        // Choosing a leaderboard dismisses the dialog and delivers the choice to the callback.
        leaderboards.getChildAt(0).performClick()
        waitFor { !dialog.isAdded }
        // The expected rank is the player's 1-based position in the server's ranking for
        // total_coins, and the rank display text is that same number as a string.
        val rank = ExampleHost.server.ranking("total_coins").indexOfFirst { it.first.openId == player.openId } + 1L
        assertEquals(listOf("total_coins", "金币总数", rank, "$rank"), chosen)
    }
}
