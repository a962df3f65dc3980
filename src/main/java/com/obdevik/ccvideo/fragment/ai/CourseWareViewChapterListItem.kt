/*
 * Draws one row of a lazy chapter list, picking the composable by the item's type. Each
 * composition builds a new click object for the row. That object captures the row's own index plus
 * the same shared scope, seek callback, list and states, so every row's click reaches onItemClick
 * with shared state. A row counts as selected only when its index equals selectedIndex.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import com.obdevik.ccvideo.model.AiAssistantPPTPreViewData

import kotlinx.coroutines.CoroutineScope

class CourseWareViewChapterListItem(
    private val items: List<Any?>,
    private val selectedIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val seekTo: (Long) -> Unit,
    private val aiAssistantPPTList: List<AiAssistantPPTPreViewData>,
    private val listState: LazyListState,
) : @Composable LazyItemScope.(Int) -> Unit {
    // Type 0 renders a chapter title, type 1 a chapter entry; other types render nothing.
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException for a null item or any other item type.
        val data = items[index] as AiAssistantPPTPreViewData
        if (data.type == 0) {
            // Reading intValue during composition makes this row recompose when the selection
            // changes.
            val selected = index == selectedIndex.intValue
            CourseWareViewChapterTitle(
                data,
                selected,
                CourseWareViewChapterTitleClick(
                    index,
                    scope,
                    seekTo,
                    aiAssistantPPTList,
                    selectedIndex,
                    listState,
                )
            )
        } else if (data.type == 1) {
            val selected = index == selectedIndex.intValue
            CourseWareViewChapterContent(
                data,
                selected,
                CourseWareViewChapterContentClick(
                    index,
                    scope,
                    seekTo,
                    aiAssistantPPTList,
                    selectedIndex,
                    listState,
                )
            )
        }
    }
}
