/*
 * Runs on each click and scrolls the shared list back to its first item, but only if at least time
 * milliseconds have passed since the last accepted click; lastClickTime keeps that moment between
 * calls.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChapterOverviewClickLambda(
  private val time: Int,
  private val lastClickTime: MutableState<Long>,
  private val coroutineScope: CoroutineScope,
  private val listState: LazyListState,
) : () -> Unit {
  override fun invoke() {
    val currentTime = System.currentTimeMillis()
    // 距上次点击不足 time 毫秒时忽略
    if (currentTime - time >= lastClickTime.value) {
      coroutineScope.launch {
        listState.animateScrollToItem(0)
      }

      // Set only when the scroll fires, so ignored taps do not restart the waiting window.
      lastClickTime.value = currentTime
    }
  }
}
