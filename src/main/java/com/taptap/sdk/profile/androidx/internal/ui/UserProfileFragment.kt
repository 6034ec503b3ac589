/*
 * Loads one player's profile through UserProfileViewModel and shows it as a list, rebuilding every
 * row on each new UI state. onCreate decodes the JSON arguments written by newInstance, attaches a
 * page tracker and starts the profile request. onCreateView wires the adapter and collects the
 * state while the view is started. items picks portrait or landscape layouts from the current
 * orientation and turns the state into rows whose bind lambdas fill their views and send taps to
 * the ViewModel.
 */
package com.taptap.sdk.profile.androidx.internal.ui

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taptap.sdk.base.network.TapRestClient
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.LayoutViewModel
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialog
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.kit.internal.extensions.isLandscape
import com.taptap.sdk.profile.androidx.R
import com.taptap.sdk.profile.androidx.databinding.DialogFragmentUserProfileBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileAchievementLandscapeBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileAchievementPortraitBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileFollowButtonLandscapeBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileFollowButtonPortraitBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileGameDurationLandscapeBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileGameDurationPortraitBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileHeaderLandscapeBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileHeaderPortraitBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileLeaderboardLandscapeBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileLeaderboardPortraitBinding
import com.taptap.sdk.profile.androidx.databinding.ItemUserProfileRelationBinding
import com.taptap.sdk.profile.androidx.databinding.UserProfileUnfollowDialogBinding
import com.taptap.sdk.profile.androidx.internal.track.tracker.PageTracker
import com.taptap.sdk.profile.androidx.internal.viewmodel.UserProfileViewModel
import com.taptap.sdk.profile.internal.network.api.UserProfileApi
import com.taptap.sdk.profile.internal.repo.UserProfileRepository
import com.taptap.sdk.profile.internal.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.net.URL

/**
 * The profile card: one list item per part of the player's profile, each in its portrait or
 * landscape layout.
 */
internal class UserProfileFragment : Fragment() {
    /**
     * Lazy, so it is read only after the arguments are attached; they must come from newInstance,
     * or the !! fails on first use.
     */
    private val dialogArguments by lazy {
        Json.decodeFromString<UserProfileDialogArguments>(requireArguments().getString(ARG_PROFILE)!!)
    }

    /**
     * The factory runs only when this Fragment's store has no UserProfileViewModel yet, so the
     * ViewModel and its repository outlive a recreated view.
     */
    private val viewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                UserProfileViewModel(UserProfileRepository(TapRestClient.create(UserProfileApi::class.java))) as T
        }
        ViewModelProvider(this, factory).get(UserProfileViewModel::class.java)
    }

    /**
     * One adapter serves the whole Fragment life; each render replaces its contents.
     */
    private val adapter = ListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracker observes this Fragment's lifecycle with page name user_card and the player's
        // openId.
        lifecycle.addObserver(PageTracker("user_card", mapOf("open_id" to dialogArguments.openId)))
        // Requesting here, not in onCreateView, avoids a second fetch when only the view is
        // rebuilt.
        viewModel.getUserProfile(dialogArguments.openId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogFragmentUserProfileBinding.inflate(inflater, container, false)
        binding.rcv.layoutManager = LinearLayoutManager(inflater.context)
        binding.rcv.adapter = adapter
        // Collection pauses while the view is below started and ends when the view is destroyed,
        // so render only runs against a live view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.userProfileState.collect { render(it) }
        }
        return binding.root
    }

    private fun render(state: UiState<UserProfileState>) {
        // Any non-Success state clears the list; notifyDataSetChanged then redraws every row
        // because the whole list was replaced.
        adapter.replayAll(if (state is UiState.Success) items(state.data) else emptyList())
        adapter.notifyDataSetChanged()
    }

    private fun items(state: UserProfileState): List<ProfileItem> {
        // Orientation is read once per build, so every row in one list uses the same orientation.
        val landscape = requireContext().isLandscape()
        // Rows come in a fixed order: header, achievements, leaderboard (only with an id), play
        // time, then either the relation actions or a follow button, giving four or five rows.
        val items = mutableListOf(
            ProfileItem(if (landscape) R.layout.item_user_profile_header_landscape else R.layout.item_user_profile_header_portrait, state) {
                // Both bindings expose views with the same names, so the Triple lets the rest of
                // the lambda fill either layout the same way.
                val (name, avatar, background) = if (landscape) {
                    ItemUserProfileHeaderLandscapeBinding.bind(it)
                        .run { Triple(itemUserProfileHeaderUsername, itemUserProfileHeaderAvatarIv, itemUserProfileHeaderBackground) }
                } else {
                    ItemUserProfileHeaderPortraitBinding.bind(it)
                        .run { Triple(itemUserProfileHeaderUsername, itemUserProfileHeaderAvatarIv, itemUserProfileHeaderBackground) }
                }
                name.text = state.userName
                // The placeholder is set first, so the row shows it until the download succeeds,
                // and keeps it if the download fails.
                avatar.setImageResource(R.drawable.ic_placeholder_avatar)
                loadImage(avatar, state.userAvatar)
                // parseColor throws on text it cannot read; runCatching turns that into null and
                // the placeholder is used instead. For example, "#1A2B3C" gives a solid colour
                // while "blue-ish" gives the placeholder.
                val color = runCatching { Color.parseColor(state.bgColor) }.getOrNull()
                if (color != null) background.setImageDrawable(ColorDrawable(color))
                else background.setImageResource(R.drawable.ic_placeholder_user_profile_header)
                // A background image, once loaded, replaces whichever colour or placeholder was
                // set above.
                loadImage(background, state.bgUrl)
            },
            ProfileItem(if (landscape) R.layout.item_user_profile_achievement_landscape else R.layout.item_user_profile_achievement_portrait, state) {
                val (icon, value) = if (landscape) {
                    ItemUserProfileAchievementLandscapeBinding.bind(it).run { itemUserProfileAchievementIcon to itemUserProfileAchievementValueText }
                } else {
                    ItemUserProfileAchievementPortraitBinding.bind(it).run { itemUserProfileAchievementIcon to itemUserProfileAchievementValueText }
                }
                icon.setImageResource(if (state.hasPlatinum) R.drawable.ic_achievement_platinum else R.drawable.ic_achievement)
                // Shown as completed over total; 12 completed of 40 reads "12/40".
                value.text = "${state.completedCount}/${state.achievementsTotal}"
            },
        )
        // With an empty leaderboardId the row is left out, so its click handler never runs for an
        // empty id.
        if (state.leaderboardId.isNotEmpty()) {
            items += ProfileItem(if (landscape) R.layout.item_user_profile_leaderboard_landscape else R.layout.item_user_profile_leaderboard_portrait, state) {
                val (container, name, value) = if (landscape) {
                    ItemUserProfileLeaderboardLandscapeBinding.bind(it)
                        .run { Triple(itemUserProfileLeaderboardRankNameContainer, itemUserProfileLeaderboardRankName, itemUserProfileLeaderboardRankValue) }
                } else {
                    ItemUserProfileLeaderboardPortraitBinding.bind(it)
                        .run { Triple(itemUserProfileLeaderboardRankNameContainer, itemUserProfileLeaderboardRankName, itemUserProfileLeaderboardRankValue) }
                }
                name.text = state.leaderboardName
                // Prefers a non-empty rankDisplay, then the numeric rank, then the fixed
                // placeholder text. For example, rankDisplay "" with rank 5 shows "5".
                value.text = state.rankDisplay?.takeIf { text -> text.isNotEmpty() } ?: state.rank?.toString() ?: "未上榜"
                // The callback hands the chosen leaderboard's id, name and rank back to the
                // ViewModel through onLeaderboardChange.
                container.setOnClickListener {
                    viewModel.openLeaderboardFilter(this, state.leaderboardId, state.serverOpenId, LeaderboardCallback { id, leaderboardName, rank, rankDisplay ->
                        viewModel.onLeaderboardChange(id, leaderboardName, rank, rankDisplay)
                    })
                }
            }
        }
        items += ProfileItem(if (landscape) R.layout.item_user_profile_game_duration_landscape else R.layout.item_user_profile_game_duration_portrait, state) {
            // The play time text comes preformatted in spentTips.
            val value: TextView = if (landscape) ItemUserProfileGameDurationLandscapeBinding.bind(it).itemUserProfileGameDurationValue
            else ItemUserProfileGameDurationPortraitBinding.bind(it).itemUserProfileGameDurationValue
            value.text = state.spentTips
        }
        // following picks the row: followed players get chat, invite and unfollow actions, all
        // others a single follow button.
        items += if (state.following) {
            // This layout has no landscape variant, so it serves both orientations.
            ProfileItem(R.layout.item_user_profile_relation, state) {
                ItemUserProfileRelationBinding.bind(it).apply {
                    profileChatContainer.setOnClickListener { viewModel.chatFriend(state.sdkUserId) }
                    profileInviteContainer.setOnClickListener { viewModel.inviteGame(state.sdkUserId) }
                    // Unfollow waits for confirmation, while follow acts at once.
                    profileUnfollowContainer.setOnClickListener { confirmUnfollow(state.sdkUserId) }
                }
            }
        } else {
            ProfileItem(if (landscape) R.layout.item_user_profile_follow_button_landscape else R.layout.item_user_profile_follow_button_portrait, state) {
                val button: TextView = if (landscape) ItemUserProfileFollowButtonLandscapeBinding.bind(it).itemUserProfileFollowBtn
                else ItemUserProfileFollowButtonPortraitBinding.bind(it).itemUserProfileFollowBtn
                button.setOnClickListener { viewModel.follow(state.sdkUserId) }
            }
        }
        return items
    }

    /** Reads the image at url off the main thread and shows it; the view keeps what it shows when that fails. */
    private fun loadImage(view: ImageView, url: String?) {
        // A null or empty URL keeps the current image and starts no coroutine.
        if (url.isNullOrEmpty()) return
        // Bound to the view lifecycle, so a download still running when the view is destroyed is
        // cancelled before it can write to that view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Network errors, read errors and data that BitmapFactory cannot decode all end as
            // null; use closes the stream in every case.
            val bitmap = withContext(Dispatchers.IO) { runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull() }
            if (bitmap != null) view.setImageBitmap(bitmap)
        }
    }

    private fun confirmUnfollow(userId: String) {
        // Built on childFragmentManager, so the dialog belongs to this Fragment.
        CommonDialogFragment.Builder(childFragmentManager)
            .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
            .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            .setDelegate(object : AbstractDelegate() {
                override fun onCreateView(inflater: LayoutInflater): View = UserProfileUnfollowDialogBinding.inflate(inflater).root

                override fun onBindHolder(dialog: CommonDialog, holder: CommonDialog.ViewHolder, extras: Bundle) {
                    UserProfileUnfollowDialogBinding.bind(holder.containerView).apply {
                        btnCancel.setOnClickListener { dialog.dismiss() }
                        btnConfirm.setOnClickListener {
                            // Confirm sends the unfollow before dismissing; cancel only dismisses.
                            viewModel.unfollow(userId)
                            dialog.dismiss()
                        }
                    }
                }
            })
            .build()
            .show()
    }

    /**
     * Fits a layout and a bind lambda to the shared adapter's item model: the state is stored as
     * model, and binding runs the base class's work first, then the lambda on the row's view.
     */
    private class ProfileItem(layoutRes: Int, state: UserProfileState, private val bind: (View) -> Unit) :
        LayoutViewModel<UserProfileState>(layoutRes) {
        init {
            model = state
        }

        override fun bindVH(viewHolder: DefaultViewHolder, payloads: List<Any>) {
            super.bindVH(viewHolder, payloads)
            bind(viewHolder.itemView)
        }
    }

    companion object {
        private const val ARG_PROFILE = "profile_arguments"

        /**
         * The arguments travel as a JSON string in the Bundle under the key that dialogArguments
         * decodes.
         */
        fun newInstance(arguments: UserProfileDialogArguments) = UserProfileFragment().apply {
            this.arguments = Bundle().apply { putString(ARG_PROFILE, Json.encodeToString(arguments)) }
        }
    }
}
