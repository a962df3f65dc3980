/*
 * Turns a click on one chapter entry row into a no-argument function that can be stored and
 * invoked later. It keeps the row's index together with the shared scope, seek callback, chapter
 * list, selection state and list state, and forwards all of them to onItemClick on each call.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

import com.obdevik.ccvideo.model.AiAssistantPPTPreViewData

import kotlinx.coroutines.CoroutineScope

internal class CourseWareViewChapterContentClick(
    private val index: Int,
    private val scope: CoroutineScope,
    private val seekTo: (Long) -> Unit,
    private val aiAssistantPPTList: List<AiAssistantPPTPreViewData>,
    private val selectedIndex: MutableIntState,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // The index is the first constructor parameter but is passed last here.
        onItemClick(
            scope,
            seekTo,
            aiAssistantPPTList,
            selectedIndex,
            listState,
            index,
        )
    }
}
