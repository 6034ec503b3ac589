/*
 * Robolectric tests that drive the compliance APIs against an example host server and check the
 * identity state, cached config and current user that result. Each test starts a fresh host, gives
 * the compliance layer a random user id and clears the current user. The call helper passes an
 * Answer into an API call, pumps the main looper until a result or error arrives, then checks
 * which thread answered. tokenRequests counts the token fetches the server has logged, so a test
 * can tell how many requests a call made.
 */
package com.taptap.sdk.compliance

import android.content.Context
import android.os.Looper
import com.taptap.sdk.compliance.api.ConfigApi
import com.taptap.sdk.compliance.api.IdentityVerifyApi
import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.bean.UserAntiConfig
import com.taptap.sdk.compliance.internal.TapComplianceInternal
import com.taptap.sdk.compliance.internal.TapComplianceSettings
import com.taptap.sdk.compliance.model.UserModel
import com.taptap.sdk.example.ExampleHost
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ComplianceTest {
    private val server = ExampleHost.server
    private lateinit var player: TapTapAccount

    /**
     * The fields are volatile so that values written by whichever thread answers are seen by the
     * polling loop.
     */
    private class Answer<T> : TapTapCallback<T> {
        @Volatile var result: T? = null
        @Volatile var error: TapTapException? = null
        @Volatile var onMain = false

        override fun onSuccess(result: T) {
            onMain = Looper.myLooper() == Looper.getMainLooper()
            this.result = result
        }

        override fun onFail(exception: TapTapException) {
            onMain = Looper.myLooper() == Looper.getMainLooper()
            error = exception
        }
    }

    /** Runs the call, waits for its answer and checks that an answer from the server came on the main thread. */
    private fun <T> call(fromServer: Boolean = true, block: (Answer<T>) -> Unit): Answer<T> =
        Answer<T>().also { answer ->
            block(answer)
            // Polls until either field is set; waitFor throws an AssertionError once its attempts
            // run out.
            waitFor { answer.result != null || answer.error != null }
            // Passing fromServer = false skips the thread check, for calls expected to fail before
            // any request is made.
            assertTrue("answered off the main thread", answer.onMain || !fromServer)
        }

    /**
     * Fails the test with the error message if the token exchange fails, so later steps can rely
     * on a signed-in user.
     */
    private fun signIn(): IdentityVerifyState =
        call<IdentityVerifyState> { IdentityVerifyApi.getTokenWithTapToken(player.accessToken, it) }
            .also { assertEquals(null, it.error?.message) }.result!!

    /**
     * Counts only token GETs on that exact path, so tests compare counts taken before and after a
     * call.
     */
    private fun tokenRequests() = server.requests.count { it == "GET /real-name/v1/anti-addiction-token-taptap" }

    /** A valid 18-digit ID card number (GB 11643 check digit) of someone born on that date. */
    private fun idCard(birth: LocalDate): String {
        // The body has 17 digits: a six-digit prefix, the eight-digit yyyyMMdd birth date and
        // three more digits; for example, a birth date of 1990-05-01 gives the date part 19900501.
        val body = "110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "123"
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // Each digit is multiplied by its weight and the products are summed; the sum mod 11 picks
        // the check character from the string, giving 18 characters.
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * weights[it] } % 11]
    }

    @Before
    fun setUp() {
        player = ExampleHost.start(RuntimeEnvironment.getApplication())
        // A random id makes each test act as a different game user.
        TapComplianceInternal.userId = "game-user-${UUID.randomUUID()}"
        UserModel.currentUser = null
    }

    @Test
    fun configIsCachedAndAppliedToTheUser() {
        signIn()
        val config = call<UserAntiConfig> { ConfigApi.fetchUserAntiConfig(it) }.result!!
        assertEquals(UserAntiConfig(ageLimit = 0, limited = true), config)
        assertEquals(config, UserModel.currentUser!!.antiConfig)
        // The config must also be stored in the tap_compliance_settings preferences under
        // user_anti_config, as JSON that decodes back to the same value.
        val cached = TapTapKit.context.getSharedPreferences("tap_compliance_settings", Context.MODE_PRIVATE)
            .getString("user_anti_config", null)!!
        assertEquals(config, TapJson.json.decodeFromString<UserAntiConfig>(cached))
    }

    @Test
    fun signedInPlayerGetsATokenThatBecomesTheCurrentUsers() {
        val state = signIn()
        assertEquals(1, state.identifyState)
        // The current user must pair this test's random user id with exactly the token returned.
        assertEquals(UserModel.User(TapComplianceInternal.userId, state.antiAddictionToken!!), UserModel.currentUser)
    }

    @Test
    fun noValidTokenFailsAtOnceWithoutARequest() {
        val before = tokenRequests()
        // There are three cases, namely no token, an empty kid and an empty macKey, and each must
        // fail.
        for (token in listOf(null, AccessToken(kid = "", macKey = "key"), AccessToken(kid = "kid", macKey = ""))) {
            call<IdentityVerifyState>(fromServer = false) { IdentityVerifyApi.getTokenWithTapToken(token, it) }.error!!
        }
        // None of them may reach the server or set a current user.
        assertEquals(before, tokenRequests())
        assertEquals(null, UserModel.currentUser)
    }

    @Test
    fun invalidTimeIsRetriedOnceWithTheServersTime() {
        val before = tokenRequests()
        // With the server clock an hour off, sign-in must still succeed after exactly two token
        // requests and use up the single retry, leaving the count at 0.
        server.clockSkewSeconds = 3600
        try {
            signIn()
            assertEquals(2, tokenRequests() - before)
            assertEquals(0, IdentityVerifyApi.tapAuthRequestRetryCount)
        } finally {
            server.clockSkewSeconds = 0
            IdentityVerifyApi.tapAuthRequestRetryCount = 1
            signIn()
        }
    }

    @Test
    fun manualVerificationTakesTheAgeBracketFromTheIdCard() {
        signIn()
        val today = LocalDate.now()
        val minor = call<IdentityVerifyState> {
            IdentityVerifyApi.requestIdentityVerifyInfoManually("李四", idCard(today.minusYears(12)), it)
        }.result!!
        // A card for someone aged 12 must give identifyState 0 and ageLimit 8.
        assertEquals(0 to 8, minor.identifyState to minor.ageLimit)

        val valid = idCard(today.minusYears(30))
        // Flips the last character between '0' and '1', with any other check character becoming
        // '0', so the check fails while the body stays valid.
        val wrongCheckDigit = valid.dropLast(1) + (if (valid.last() == '0') '1' else '0')
        val error = call<IdentityVerifyState> {
            IdentityVerifyApi.requestIdentityVerifyInfoManually("张三", wrongCheckDigit, it)
        }.error!!
        assertTrue(error.message!!, error.message!!.contains("invalid_id_card"))
    }

    @Test
    fun remoteStateIsTheCurrentUsers() {
        val token = signIn().antiAddictionToken!!
        val state = call<IdentityVerifyState?> { IdentityVerifyApi.requestIdentityVerifyInfoRemotely(it) }.result!!
        // The remote state must carry the same token that sign-in returned.
        assertEquals(IdentityVerifyState(identifyState = 1, antiAddictionToken = token, ageLimit = 0), state)
    }

    @Test
    fun upgradeGivesANewTokenAndFailsForAnUnknownOne() {
        val old = signIn().antiAddictionToken!!
        val upgraded = call<IdentityVerifyState?> { IdentityVerifyApi.upgradeToken(it) }.result!!
        // Upgrading must replace the token with a different one.
        assertNotEquals(old, upgraded.antiAddictionToken!!)

        // A current user holding a token the server never issued makes the next upgrade fail with
        // invalid_token in the message.
        UserModel.currentUser = UserModel.User(TapComplianceInternal.userId, "unknown-token")
        val error = call<IdentityVerifyState?> { IdentityVerifyApi.upgradeToken(it) }.error!!
        assertTrue(error.message!!, error.message!!.contains("invalid_token"))
    }

    // Rules and error paths the calls rest on.

    @Test
    fun tokenRequestSignsTheSameUrlItSendsWhenTheUserIdentifierIsEmpty() {
        // Even with an empty user identifier, sign-in must succeed with identifyState 1.
        TapComplianceInternal.userId = ""
        assertEquals(1, signIn().identifyState)
    }
}
