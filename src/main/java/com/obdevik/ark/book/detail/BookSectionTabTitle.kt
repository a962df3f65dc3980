/*
 * Renders one pager tab's label and styles it by whether this tab's index equals the pager's
 * current page. The section supplies the text, and a vertical padding of 8 dp surrounds it.
 */
package com.obdevik.ark.book.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText6

internal class BookSectionTabTitle(
    private val section: BookSection,
    private val pagerState: PagerState,
    private val index: Int
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ColumnScope.Tab() {
        val text = section.title
        // currentPage is read during composition, so the label recomposes when the pager moves. A
        // selected tab gets 16 sp text in appText3, and any other tab gets 14 sp text in appText6.
        val fontSize = if (pagerState.currentPage == index) 16.sp else 14.sp
        val textColor = if (pagerState.currentPage == index) appText3 else appText6
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 8.dp),
            color = textColor,
            fontSize = fontSize
        )
    }
}
