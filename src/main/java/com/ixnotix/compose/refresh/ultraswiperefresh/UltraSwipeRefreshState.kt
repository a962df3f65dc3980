package com.ixnotix.compose.refresh.ultraswiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** How the content moves while an indicator is pulled out: it follows the indicator. */
enum class NestedScrollMode {
    Translate
}

/**
 * State of an [UltraSwipeRefresh]: whether it is refreshing (header) or loading more (footer),
 * and how far the content is pulled, in pixels (positive: header shown, negative: footer shown).
 * Screens set [isRefreshing] and [isLoading] back to false when their request ends.
 */
@Stable
class UltraSwipeRefreshState(isRefreshing: Boolean, isLoading: Boolean) {
    private var refreshingState by mutableStateOf(isRefreshing)
    private var loadingState by mutableStateOf(isLoading)

    var isRefreshing: Boolean
        get() = refreshingState
        @JvmName("updateRefreshing") set(value) {
            refreshingState = value
        }

    var isLoading: Boolean
        get() = loadingState
        @JvmName("updateLoading") set(value) {
            loadingState = value
        }

    /** Pull distance in pixels. */
    var indicatorOffset by mutableFloatStateOf(0f)
        internal set

    /** Pull distance at which a release starts a refresh (header) or a load (footer). */
    var headerTriggerPx by mutableFloatStateOf(1f)
        internal set
    var footerTriggerPx by mutableFloatStateOf(1f)
        internal set

    /** True while the user drags an indicator out. */
    var isSwiping by mutableStateOf(false)
        internal set

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }
}

@Composable
fun rememberUltraSwipeRefreshState(
    isRefreshing: Boolean = false,
    isLoading: Boolean = false,
): UltraSwipeRefreshState = remember { UltraSwipeRefreshState(isRefreshing, isLoading) }
