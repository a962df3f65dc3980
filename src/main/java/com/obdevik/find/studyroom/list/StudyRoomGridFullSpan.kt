/*
 * Gives a lazy grid item a span equal to maxLineSpan, so it fills its whole line, e.g. 2 of 2
 * columns.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object StudyRoomGridFullSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
        GridItemSpan(scope.maxLineSpan)
}
