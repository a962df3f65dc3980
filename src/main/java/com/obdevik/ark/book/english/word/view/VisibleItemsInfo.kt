/*
 * Function object returning the lazy list's visible items, read afresh from the layout info on
 * every call.
 */
package com.obdevik.ark.book.english.word.view

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

private class VisibleItemsInfo(private val listState: LazyListState) :
    () -> List<LazyListItemInfo> {
    override fun invoke(): List<LazyListItemInfo> = listState.layoutInfo.visibleItemsInfo
}
