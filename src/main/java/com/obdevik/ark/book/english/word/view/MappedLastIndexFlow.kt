/*
 * Maps a flow of visible items to the last visible index; every collect wraps the collector in
 * MapCollector and collects the source again, caching nothing.
 */
package com.obdevik.ark.book.english.word.view

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * map 操作符的具体实现：取可见项中最后一项的索引
 */
class MappedLastIndexFlow(private val source: Flow<List<LazyListItemInfo>>) :
    Flow<Int?> { // "原流"属性
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // MapCollector 给上游数据套个转换的逻辑，再发射最终的结果
        source.collect(MapCollector(collector))
    }
}
