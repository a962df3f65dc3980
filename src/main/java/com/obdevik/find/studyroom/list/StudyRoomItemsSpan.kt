/*
 * Adapts a span lambda that takes LazyGridItemSpanScope as its receiver to the (scope, index)
 * form.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class StudyRoomItemsSpan(
    private val span: LazyGridItemSpanScope.(item: Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index selects the item from the captured list, and the scope is passed through as
        // the lambda's receiver.
        return span(scope, items[index])
    }
}
