package com.ixnotix.compose.refresh.classic

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState

/** The classic footer under the package some screens import it from. */
@Composable
fun ClassicRefreshFooter(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) =
    com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic.ClassicRefreshFooter(state, modifier)
