package com.obdevik.ccvideo.fragment.ai

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixnotix.compose.view.EmptyView

// The placeholder the summary and chapter-overview tabs show when the AI has no content yet.
@Composable
fun AiSummaryEmptyView() {
    EmptyView(modifier = Modifier.padding(vertical = 40.dp), emptyText = "暂无内容")
}

// The placeholder the courseware tab shows when no slide was extracted.
@Composable
fun AiChapterEmptyPage() {
    EmptyView(modifier = Modifier.padding(vertical = 40.dp), emptyText = "暂无课件")
}
