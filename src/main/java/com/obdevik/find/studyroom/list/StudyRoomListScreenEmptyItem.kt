/*
 * Grid item content that shows the empty-list view, with a message chosen from the shared
 * selected-tab state.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class StudyRoomListScreenEmptyItem(
    private val selectedTabState: MutableIntState,
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyGridItemScope) {
        // Tab 0 gets the no-recommended-rooms message and any other index, such as 1, gets the
        // no-joined-rooms message.
        StudyRoomListEmptyView(
            msg = if (selectedTabState.intValue == 0) "暂无推荐自习室" else "暂时还没有加入自习室哦～",
        )
    }
}
