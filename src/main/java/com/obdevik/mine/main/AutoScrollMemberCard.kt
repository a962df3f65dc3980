package com.obdevik.mine.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

// Waits, then advances the pager by one page, wrapping back to the first after the last
private suspend fun autoScrollMemberCard(
    autoTime: Long,
    pagerState: PagerState,
    memberMessage: State<List<String>>,
    currentTime: MutableState<Long>
) {
    delay(autoTime)
    // With three messages, page 2 wraps to 0; an empty list also goes to 0.
    if (pagerState.currentPage >= memberMessage.value.size-1) {
        pagerState.animateScrollToPage(0)
    } else {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
    // Stamped after the scroll animation completes.
    currentTime.value = System.currentTimeMillis()
}
