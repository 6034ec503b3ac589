/*
 * showLeaderboard builds a bottom dialog around a FilterDelegate. The delegate inflates the view,
 * wires two ListAdapters, loads the player's scores on the fragment's lifecycle scope, and then
 * render turns a RankState into rows. Clicking a group renders again from a copy of the state with
 * that index. Clicking a leaderboard passes it to the selection lambda, which calls the callback
 * and hides the dialog. Each render gives both adapters a full new row list through calculateDiff.
 */
package com.taptap.sdk.leaderboard.androidx

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taptap.sdk.components.androidx.adapter.core.DefaultViewHolder
import com.taptap.sdk.components.androidx.adapter.core.LayoutViewModel
import com.taptap.sdk.components.androidx.adapter.core.ListAdapter
import com.taptap.sdk.components.androidx.adapter.core.SameModel
import com.taptap.sdk.components.androidx.adapter.diff.calculateDiff
import com.taptap.sdk.components.androidx.dialog.AbstractDelegate
import com.taptap.sdk.components.androidx.dialog.CommonDialog
import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.LeaderboardCallback
import com.taptap.sdk.leaderboard.androidx.data.RankState
import com.taptap.sdk.leaderboard.androidx.databinding.DialogFragmentFilterBinding
import com.taptap.sdk.leaderboard.androidx.databinding.ItemFilterCategorySelectedBinding
import com.taptap.sdk.leaderboard.androidx.databinding.ItemFilterLeaderboardSelectedBinding
import com.taptap.sdk.leaderboard.androidx.utils.leaderboardRepository
import com.taptap.sdk.leaderboard.api.LeaderboardService
import kotlinx.coroutines.launch

/**
 * The leaderboard switcher: the player's groups on the left, the selected group's leaderboards on
 * the right; the chosen leaderboard goes to the callback and closes the dialog.
 */
class LeaderboardServiceImpl : LeaderboardService {
    override fun showLeaderboard(fragment: Fragment, leaderboardId: String, openId: String, callback: LeaderboardCallback) {
        // lateinit because the selection lambda must name the dialog before the builder has made
        // it; the lambda runs only after a click, and by then dialog is set.
        lateinit var dialog: CommonDialogFragment
        // The fragment goes to the delegate for its lifecycle scope, and openId picks whose scores
        // are loaded.
        val delegate = FilterDelegate(fragment, leaderboardId, openId) {
            callback.onLeaderboardSelected(it.id, it.name, it.rank, it.rankDisplay)
            dialog.hide()
        }
        // childFragmentManager ties the dialog to the given fragment rather than to the activity.
        dialog = CommonDialogFragment.Builder(fragment.childFragmentManager)
            .setDelegate(delegate)
            .setGravity(Gravity.BOTTOM)
            .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .build()
        dialog.show()
    }
}

private class FilterDelegate(
    private val fragment: Fragment,
    private val leaderboardId: String,
    private val openId: String,
    private val onSelected: (RankState.Group.Leaderboard) -> Unit
) : AbstractDelegate() {
    /**
     * Set in onCreateView; onBindHolder and render rely on that having run first.
     */
    private lateinit var binding: DialogFragmentFilterBinding
    /**
     * One adapter each for the groups and the leaderboards, kept across renders so that every diff
     * is taken against the last rows shown.
     */
    private val groupAdapter = ListAdapter()
    private val leaderboardAdapter = ListAdapter()

    override fun onCreateView(inflater: LayoutInflater): View {
        binding = DialogFragmentFilterBinding.inflate(inflater)
        return binding.root
    }

    override fun onBindHolder(dialog: CommonDialog, holder: CommonDialog.ViewHolder, extras: Bundle) {
        // The adapters are attached before the data arrives, so both lists start empty and fill in
        // when the load ends.
        binding.rvLeftCategories.layoutManager = LinearLayoutManager(dialog.context)
        binding.rvLeftCategories.adapter = groupAdapter
        binding.rvRightItems.layoutManager = LinearLayoutManager(dialog.context)
        binding.rvRightItems.adapter = leaderboardAdapter
        // Launched on the fragment's lifecycleScope, so the load is cancelled once that fragment
        // is destroyed.
        fragment.lifecycleScope.launch {
            // A leaderboard with no score gets null for both rank and rankDisplay, through the
            // safe calls on score.
            runCatching { leaderboardRepository().getUserScores(openId) }.onSuccess { response ->
                val groups = response.groups.map { group ->
                    RankState.Group(
                        group.leaderboards.map { RankState.Group.Leaderboard(it.id, it.name, it.score?.rank, it.score?.rankDisplay) },
                        group.name
                    )
                }
                // Without the given leaderboard among them, the first group is shown.
                val selected = groups.indexOfFirst { group -> group.leaderboards.any { it.id == leaderboardId } }
                // indexOfFirst gives -1 when no group holds leaderboardId, and coerceAtLeast turns
                // that into 0. With no groups at all, 0 is still passed to RankState.
                render(RankState(groups, selected.coerceAtLeast(0), leaderboardId))
            }.onFailure {
                // A failed load is only logged, and the dialog keeps its empty lists.
                TapLogger.loge("LeaderboardService", throwable = it)
            }
        }
    }

    /**
     * Each call rebuilds both row lists from state alone; RankState's computed lists decide which
     * rows are marked selected.
     */
    private fun render(state: RankState) {
        groupAdapter.calculateDiff(state.getComputedGroups().mapIndexed { index, group ->
            FilterItem(R.layout.item_filter_category_selected, group) { view, it ->
                ItemFilterCategorySelectedBinding.bind(view).apply {
                    tvCategoryName.text = it.name
                    selectedIndicator.visibility = if (it.isSelected) View.VISIBLE else View.INVISIBLE
                    root.isSelected = it.isSelected
                    // The click captures this render's state, so the copy keeps the groups and
                    // leaderboardId and changes only the selected group.
                    root.setOnClickListener { render(state.copy(selectedGroupIndex = index)) }
                }
            }
        })
        leaderboardAdapter.calculateDiff(state.getComputedLeaderboards().map { leaderboard ->
            FilterItem(R.layout.item_filter_leaderboard_selected, leaderboard) { view, it ->
                ItemFilterLeaderboardSelectedBinding.bind(view).apply {
                    tvOptionName.text = it.name
                    // Setting null clears the image, which matters when a recycled row showed a
                    // selected mark before.
                    if (it.isSelected) radioButton.setImageResource(R.drawable.ic_selected) else radioButton.setImageDrawable(null)
                    root.isSelected = it.isSelected
                    // The click gives the row's own model, not the whole state, to onSelected.
                    root.setOnClickListener { _ -> onSelected(it) }
                }
            }
        })
    }
}

/**
 * One row of the switcher: its layout, bound by bind, which also gets the row's model.
 */
private class FilterItem<M : SameModel>(layoutRes: Int, item: M, private val bind: (View, M) -> Unit) :
    LayoutViewModel<M>(layoutRes) {
    /**
     * model is set at construction, so each row carries its data before it is first bound.
     */
    init {
        model = item
    }

    /**
     * super runs first so that the base class's binding happens before this row's own.
     */
    override fun bindVH(viewHolder: DefaultViewHolder, payloads: List<Any>) {
        super.bindVH(viewHolder, payloads)
        // A null model skips the row's bind.
        model?.let { bind(viewHolder.itemView, it) }
    }
}
