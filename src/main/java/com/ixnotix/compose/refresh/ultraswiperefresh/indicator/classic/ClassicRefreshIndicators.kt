/*
 * Default header and footer for the swipe-refresh layout. Each picks one of three fixed grey
 * labels from the refresh state and the pull distance, and centres it in a box of fixed height.
 */
package com.ixnotix.compose.refresh.ultraswiperefresh.indicator.classic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.refresh.ultraswiperefresh.UltraSwipeRefreshState

private val TEXT_COLOR = Color(0xFF999999)

/** Header text that follows the pull: pull, release, refreshing. */
@Composable
fun ClassicRefreshHeader(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) {
    // The refreshing flag is checked first, so once a refresh starts the label stays on refreshing
    // while the offset rests at the trigger.
    val text = when {
        state.isRefreshing -> "正在刷新..."
        state.indicatorOffset >= state.headerTriggerPx -> "释放立即刷新"
        else -> "下拉可以刷新"
    }
    Box(modifier = modifier.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = TEXT_COLOR, fontSize = 14.sp)
    }
}

/** Footer text that follows the pull: pull up, release, loading. */
@Composable
fun ClassicRefreshFooter(state: UltraSwipeRefreshState, modifier: Modifier = Modifier) {
    // The footer offset is negative, hence the negation: at -170 px with a 165 px trigger, the
    // label switches to the release text.
    val text = when {
        state.isLoading -> "正在加载..."
        -state.indicatorOffset >= state.footerTriggerPx -> "释放立即加载"
        else -> "上拉加载更多"
    }
    Box(modifier = modifier.fillMaxWidth().height(60.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = TEXT_COLOR, fontSize = 14.sp)
    }
}
