/*
 * Adds one lazy item per row of study tools to the given LazyListScope, each drawn by
 * StudyToolSheetRow with the shared click callback, so an instance can serve as LazyColumn
 * content.
 */
package com.obdevik.find.studyroom.detail

import androidx.compose.foundation.lazy.LazyListScope

internal class StudyToolsLazyColumnContent(
    private val rows: List<List<StudyTool>>,
    private val onToolClick: (StudyTool) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = rows.size,
        ) { rowIndex ->
            StudyToolSheetRow(
                rows[rowIndex],
                onToolClick,
            )
        }
    }
}
