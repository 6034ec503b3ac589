/*
 * Asks the server for the web address of one leaderboard's page and shows it in a WebView, or
 * reveals the empty tips when the request fails. Callers build the launch Intent with
 * createIntent, which writes the arguments as JSON under a private extra key, and onCreate decodes
 * that same extra. The request runs in lifecycleScope, so it is cancelled if the Activity is
 * destroyed before it answers.
 */
package com.taptap.sdk.leaderboard.androidx.delegate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.taptap.sdk.kit.internal.extensions.visible
import com.taptap.sdk.leaderboard.androidx.databinding.DialogFragmentLeaderboardBinding
import com.taptap.sdk.leaderboard.androidx.utils.leaderboardRepository
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Shows the leaderboard page that the server names for the given leaderboard, or the empty tips
 * when it names none.
 */
class LeaderboardDelegateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogFragmentLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra must have been set by createIntent; without it the !! throws during startup.
        val arguments = Json.decodeFromString<LeaderboardDialogArguments>(intent.getStringExtra(EXTRA_ARGUMENTS)!!)
        lifecycleScope.launch {
            runCatching {
                // The enum name is lowercased before sending, e.g. FRIENDS is sent as "friends".
                leaderboardRepository().getLeaderboardUrl(arguments.leaderboardId, arguments.collection.name.lowercase())
            }.onSuccess {
                // The WebView is built only on success, so after a failed request the container
                // stays empty and only the tips show.
                val webView = WebView(this@LeaderboardDelegateActivity)
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = WebViewClient()
                binding.webViewContainer.addView(webView)
                webView.loadUrl(it.url.webview)
            }.onFailure {
                binding.emptyTipsContent.visible()
            }
        }
    }

    companion object {
        private const val EXTRA_ARGUMENTS = "extra_com_taptap_sdk_leaderboard_androidx_arguments"

        fun createIntent(activity: Activity, arguments: LeaderboardDialogArguments): Intent =
            Intent(activity, LeaderboardDelegateActivity::class.java)
                .putExtra(EXTRA_ARGUMENTS, Json.encodeToString(arguments))
    }
}
