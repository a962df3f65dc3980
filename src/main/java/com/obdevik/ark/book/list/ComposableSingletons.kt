/*
 * Composable lambdas are top-level values, so each instance is created once: a shimmer skeleton
 * drawn with a brush, a refreshing header, an empty header, and a lazy-list item showing
 * EReadTools.
 */
package com.obdevik.ark.book.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import com.obdevik.common.ui.PullRefreshingHeader
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState

internal val lambda1 =
    @Composable { brush: Brush ->
        BookListShimmerSkeleton(brush = brush)
    }

internal val lambda2: @Composable (UltraSwipeRefreshState) -> Unit =
    {
        PullRefreshingHeader()
    }

/**
 * Ignores the refresh state and emits no UI.
 */
internal val lambda3: @Composable (UltraSwipeRefreshState) -> Unit =
    {
    }
internal val lambda4: @Composable LazyItemScope.() -> Unit =
    {
        EReadTools()
    }
