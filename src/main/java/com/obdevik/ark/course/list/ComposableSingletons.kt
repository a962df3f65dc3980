/*
 * Holds composable lambdas as singleton properties, so each one is created once and shared by the
 * course list screens. Each nested object groups the lambdas used by one source file.
 */
package com.obdevik.ark.course.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.obdevik.common.ui.PullRefreshingHeader
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState
import com.ixnotix.compose.theme.appMainBackGround

internal object ComposableSingletons {
    internal object CourseListFragmentKt {
        internal val lambda_1: @Composable (brush: Brush) -> Unit = { brush ->
            StudyContentShimmerSkeleton(brush)
        }

        /**
         * Shows the shared pull-refresh header for any refresh state; the state parameter is not
         * read.
         */
        internal val lambda_2: @Composable (state: UltraSwipeRefreshState) -> Unit = { state ->
            PullRefreshingHeader()
        }

        /**
         * Draws nothing, for a refresh slot that needs no content.
         */
        internal val lambda_3: @Composable (state: UltraSwipeRefreshState) -> Unit = { state -> }
    }

    internal object CourseListViewKt {
        internal val lambda_1: @Composable () -> Unit = {
            Divider(color = appMainBackGround)
        }

        /**
         * Label for a row-scoped slot: white 12 sp text, limited to one line and ellipsized when
         * it overflows.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                text = "进入班级",
                color = Color.White,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
