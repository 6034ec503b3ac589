/*
 * Holds an immutable snapshot of leaderboard selection: the groups, the selected group's index and
 * the selected leaderboard's id. The computed getters return copies whose isSelected flags follow
 * those two fields, leaving the stored lists unchanged.
 */
package com.taptap.sdk.leaderboard.androidx.data

import com.taptap.sdk.components.androidx.adapter.core.SameModel

data class RankState(
    val groups: List<Group> = emptyList(),
    val selectedGroupIndex: Int = -1,
    val selectedLeaderboardId: String? = null
) {

    // 计算分组列表
    fun getComputedGroups(): List<Group> {
        // An index of -1 leaves every group unselected.
        return groups.mapIndexed { index, it ->
            it.copy(isSelected = index == selectedGroupIndex)
        }
    }

    // 获得当前选中的排行榜
    val curSelectedLeaderboard: Group.Leaderboard?
        get() {
            // Null when no group is selected or its leaderboards lack selectedLeaderboardId.
            return curSelectedGroup?.let { group ->
                group.leaderboards.find { it.id == selectedLeaderboardId }
            }
        }

    // 计算排行榜列表
    fun getComputedLeaderboards(): List<Group.Leaderboard> {
        return (curSelectedGroup?.leaderboards ?: emptyList()).map {
            it.copy(isSelected = it.id == selectedLeaderboardId)
        }
    }

    // 获取当前选中的分组
    val curSelectedGroup: Group?
        get() {
            // getOrNull turns -1 or an out-of-range index into null rather than throwing.
            return groups.getOrNull(selectedGroupIndex)
        }

    data class Group(
        val leaderboards: List<Leaderboard>,
        val name: String,
        val isSelected: Boolean = false
    ) : SameModel {
        /**
         * Set from name on each construction, including copy, so uniqueId follows the name.
         */
        override var uniqueId: String = name

        data class Leaderboard(
            val id: String,
            val name: String,
            val rank: Long?,
            val rankDisplay: String?,
            val isSelected: Boolean = false
        ) : SameModel {
            override var uniqueId: String = id
        }
    }
}
