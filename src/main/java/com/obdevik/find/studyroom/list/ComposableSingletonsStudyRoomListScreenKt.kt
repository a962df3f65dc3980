/*
 * Keeps two composable lambdas as vals of an object, so each is created once and reused rather
 * than rebuilt for every list. The first ignores the swipe refresh state and always draws
 * PullRefreshingHeader. The second ignores the grid item index and draws a skeleton card with 6dp
 * padding on all sides.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obdevik.common.ui.PullRefreshingHeader
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState

/**
 * Both lambdas discard their argument, so every placeholder cell looks the same.
 */
object `ComposableSingletons$StudyRoomListScreenKt` {

    // Header shown while the list is refreshing
    internal val lambda_1: @Composable (UltraSwipeRefreshState) -> Unit =
        { _: UltraSwipeRefreshState ->
            PullRefreshingHeader()
        }

    // Placeholder card shown in the grid while rooms are loading
    internal val lambda_2: @Composable LazyGridItemScope.(Int) -> Unit =
        { _: Int ->
            StudyRoomCardSkeleton(
                modifier = Modifier.padding(
                    horizontal = 6.dp,
                    vertical = 6.dp
                )
            )
        }
}
