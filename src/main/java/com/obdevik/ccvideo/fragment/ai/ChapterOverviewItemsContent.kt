/*
 * Draws one chapter row of a lazy list from the chapter at index, marks it selected when index
 * equals the shared selected index, and passes through the expanded flag. Clicking the row sets
 * the selection, starts a scroll in a coroutine, and then calls seekTo with the chapter's start.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.obdevik.ccvideo.model.AutoChaptersRespVO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChapterOverviewItemsContent(
  private val items: List<AutoChaptersRespVO>,
  private val selectedIndex: MutableIntState,
  private val isExpanded: MutableState<Boolean>,
  private val coroutineScope: CoroutineScope,
  private val seekTo: (Long) -> Unit,
  private val listState: LazyListState,
) {

  @Composable
  fun invoke(scope: LazyItemScope, index: Int) {
    val chapter = items[index]
    val selected = selectedIndex.intValue == index
    ChapterOverviewItemView(isExpanded.value, selected, chapter, {
              // 1. 更新选中状态
              selectedIndex.intValue = index
              // 2. 滚动列表
              coroutineScope.launch {
                // The scroll runs in a coroutine, so seekTo is called at once without waiting for
                // it; an offset of -60 leaves the row 60 pixels below the top.
                listState.animateScrollToItem(
                  index,
                  scrollOffset = -60
                )
              }


              // 3. 跳转视频进度
              seekTo(chapter.start)
            })
  }
}
