/*
 * Adapts a downstream index collector so that each visible-items list is forwarded as the last
 * item's index, or null when none are visible.
 */
package com.obdevik.ark.book.english.word.view

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

class MapCollector(private val collector: FlowCollector<Int?>) :
    FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        collector.emit(value.lastOrNull()?.index)
    }
}
