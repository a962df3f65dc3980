package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

// Lists every partner row, followed by a single trailing item.
internal fun studyPartnerRowsSection(
    rows: List<List<StudyPartner?>>,
    footer: @Composable LazyItemScope.() -> Unit,
): LazyListScope.() -> Unit = {
    items(rows.size, itemContent = studyPartnerRowContent(rows))
    item(content = footer)
}
