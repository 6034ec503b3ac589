/*
 * Drives TapTapLeaderboard's public calls against the shared ExampleHost server: submitting
 * scores, paging top and friend scores, player-centred and current-player queries, broadcasting
 * errors to registered callbacks, and converting failures into error codes. Each call passes an
 * Answer as its callback and blocks in call until success data or a failure arrives. Because the
 * server outlives each test, every test creates a leaderboard with a random id, and other players
 * are signed in only long enough to submit, after which the test's player is signed back in.
 */
package com.taptap.sdk.leaderboard

import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.example.ExampleHost
import com.taptap.sdk.kit.internal.http.TapServerError
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.error.LeaderboardError.ErrorCode
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection.FRIENDS
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection.PUBLIC
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest.ScoreItem
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LeaderboardCallsTest {
    private val server = ExampleHost.server
    private lateinit var player: TapTapAccount

    /**
     * Records the outcome of one call: data on success, or a code and message pair on failure.
     */
    private class Answer<T> : ITapTapLeaderboardResponseCallback<T> {
        var data: T? = null
        var failure: Pair<Int, String>? = null

        override fun onSuccess(data: T) {
            this.data = data
        }

        override fun onFailure(code: Int, message: String) {
            failure = code to message
        }
    }

    /**
     * Hands the Answer to the block as its callback, then polls until either field is set, so the
     * caller reads a finished result.
     */
    private fun <T> call(block: (Answer<T>) -> Unit): Answer<T> =
        Answer<T>().also { answer ->
            block(answer)
            waitFor { answer.data != null || answer.failure != null }
        }

    /**
     * The random id keeps scores submitted by other tests off this board.
     */
    private fun newLeaderboard() = "lb-${UUID.randomUUID()}".also { server.addLeaderboard(it, it, "测试") }

    /** Signs in a new player who submits the score, then signs the test's player back in. */
    private fun otherPlayerScores(leaderboardId: String, score: Long): TapTapAccount {
        val other = server.registerPlayer("other")
        TapTapLogin.signIn(other)
        // The score is submitted while the other player is signed in, so it is recorded under
        // their account.
        call<SubmitScoresResponse> { TapTapLeaderboard.submitScores(listOf(ScoreItem(leaderboardId, score)), it) }
        TapTapLogin.signIn(player)
        return other
    }

    @Before
    fun setUp() {
        player = ExampleHost.start(RuntimeEnvironment.getApplication())
        // Each test starts with 20 rows per page, because one test shrinks the page size to 2.
        server.pageSize = 20
    }

    @Test
    fun submitScoresAnswersNewBestAndTheScoreText() {
        val first = newLeaderboard()
        val second = newLeaderboard()
        val answer = call<SubmitScoresResponse> {
            TapTapLeaderboard.submitScores(listOf(ScoreItem(first, 1200), ScoreItem(second, 35)), it)
        }.data!!
        assertEquals(listOf(first, second), answer.items.map { it.leaderboardId })
        // Both boards are new, so each first score is a new best.
        assertEquals(listOf(true, true), answer.items.map { it.score!!.newBest })
        // The display text for a plain score of 1200 is "1200".
        assertEquals("1200", answer.items[0].score!!.scoreDisplay)
        assertEquals(player.openId, answer.items[0].openId)

        // A lower score of 900 after 1200 does not count as a new best.
        val lower = call<SubmitScoresResponse> { TapTapLeaderboard.submitScores(listOf(ScoreItem(first, 900)), it) }.data!!
        assertEquals(false, lower.items.single().score!!.newBest)
    }

    @Test
    fun topAndFriendScoresComePageByPage() {
        val board = newLeaderboard()
        val friend = otherPlayerScores(board, 300)
        otherPlayerScores(board, 200)
        call<SubmitScoresResponse> { TapTapLeaderboard.submitScores(listOf(ScoreItem(board, 100)), it) }
        server.pageSize = 2

        val first = call<LeaderboardScoresResponse> { TapTapLeaderboard.loadLeaderboardScores(board, PUBLIC, null, null, it) }.data!!
        assertEquals(listOf(300L, 200L), first.scores.map { it.score })
        val second = call<LeaderboardScoresResponse> {
            // The first page's nextPage token fetches the rest: the player's 100 at rank 3, with
            // an empty nextPage marking the end.
            TapTapLeaderboard.loadLeaderboardScores(board, PUBLIC, null, first.nextPage, it)
        }.data!!
        assertEquals(listOf(100L), second.scores.map { it.score })
        assertEquals(3L, second.scores.single().rank)
        assertEquals("", second.nextPage)

        // Following the 300 scorer puts only that friend and the player in the friends collection,
        // ordered by score, leaving out the 200 scorer.
        server.follows += player.openId to friend.openId
        val friends = call<LeaderboardScoresResponse> { TapTapLeaderboard.loadLeaderboardScores(board, FRIENDS, null, null, it) }.data!!
        assertEquals(listOf(friend.openId, player.openId), friends.scores.map { it.user!!.openid })
    }

    @Test
    fun playerCenteredScoresKeepThePlayerInTheMiddle() {
        val board = newLeaderboard()
        listOf(500L, 400L, 200L, 100L).forEach { otherPlayerScores(board, it) }
        call<SubmitScoresResponse> { TapTapLeaderboard.submitScores(listOf(ScoreItem(board, 300)), it) }

        val centered = call<LeaderboardScoresResponse> { TapTapLeaderboard.loadPlayerCenteredScores(board, PUBLIC, null, 3, it) }.data!!
        assertEquals(listOf(400L, 300L, 200L), centered.scores.map { it.score })
        assertEquals(player.openId, centered.scores[1].user!!.openid)
    }

    @Test
    fun currentPlayerScoreRanksAmongAllOrAmongFriends() {
        val board = newLeaderboard()
        val friend = otherPlayerScores(board, 90)
        otherPlayerScores(board, 80)
        otherPlayerScores(board, 70)
        call<SubmitScoresResponse> { TapTapLeaderboard.submitScores(listOf(ScoreItem(board, 60)), it) }
        server.follows += player.openId to friend.openId

        val public = call<UserScoreResponse> { TapTapLeaderboard.loadCurrentPlayerLeaderboardScore(board, PUBLIC, null, it) }.data!!
        assertEquals(4L, public.currentUserScore!!.rank)
        assertEquals(board, public.leaderboard!!.id)
        val friends = call<UserScoreResponse> { TapTapLeaderboard.loadCurrentPlayerLeaderboardScore(board, FRIENDS, null, it) }.data!!
        assertEquals(2L, friends.currentUserScore!!.rank)
    }

    @Test
    fun submittedErrorsReachEveryRegisteredCallback() {
        val heard = mutableListOf<String>()
        val first = object : TapTapLeaderboardCallback {
            override fun onLeaderboardResult(code: Int, message: String) {
                heard += "first $code $message"
            }
        }
        val second = object : TapTapLeaderboardCallback {
            override fun onLeaderboardResult(code: Int, message: String) {
                heard += "second $code $message"
            }
        }
        TapTapLeaderboard.registerLeaderboardCallback(first)
        TapTapLeaderboard.registerLeaderboardCallback(second)
        TapTapLeaderboard.submit(LeaderboardError(ErrorCode.NETWORK_ERROR, "offline"))
        waitFor { heard.size == 2 }
        assertEquals(listOf("first 500102 offline", "second 500102 offline"), heard)

        // After the first callback is unregistered, only the second hears the next error.
        TapTapLeaderboard.unregisterLeaderboardCallback(first)
        TapTapLeaderboard.submit(LeaderboardError(ErrorCode.UNKNOWN_ERROR, "again"))
        waitFor { heard.size == 3 }
        assertEquals("second 500199 again", heard.last())
        // Unregisters the second callback so that errors from later tests do not reach this test's
        // list.
        TapTapLeaderboard.unregisterLeaderboardCallback(second)
    }

    @Test
    fun failedCallsReachOnFailureWithTheConvertedCode() {
        val unknown = call<SubmitScoresResponse> { TapTapLeaderboard.submitScores(listOf(ScoreItem("no-such-board", 1)), it) }
        assertEquals(ErrorCode.SERVER_ERROR.clientCode to "排行榜不存在: no-such-board", unknown.failure)

        // Signed out, the current-player query also fails with SERVER_ERROR, carrying the server's
        // sign-in message.
        TapTapLogin.signOut()
        val unsigned = call<UserScoreResponse> { TapTapLeaderboard.loadCurrentPlayerLeaderboardScore("weekly_race", PUBLIC, null, it) }
        assertEquals(ErrorCode.SERVER_ERROR.clientCode to "sign-in required", unsigned.failure)
    }

    @Test
    fun converterTellsServerTransportAndOtherFailuresApart() {
        val server = BizErrorConverter.convert(TapNetworkException(TapServerError(msg = "busy")))
        assertEquals(LeaderboardError(ErrorCode.SERVER_ERROR, "busy"), server)
        assertEquals(LeaderboardError(ErrorCode.NETWORK_ERROR, "reset"), BizErrorConverter.convert(IOException("reset")))
        assertEquals(LeaderboardError(ErrorCode.UNKNOWN_ERROR, "bad"), BizErrorConverter.convert(IllegalStateException("bad")))
    }
}
