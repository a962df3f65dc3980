/*
 * Draws a tab label with a service type's name, colored by whether its page is the current one.
 */
package com.obdevik.ark.book.studycatalog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.ark.model.book.EBookServiceType

/** 创建 tab 标题 名称  */
internal class EBookStudyTitleBarTabRowTab(
    private val title: EBookServiceType,
    private val pagerState: PagerState,
    private val index: Int
){
    @Composable
    fun ColumnScope.Tab() {
        Text(
            text = title.name,
            modifier = Modifier.padding(vertical = 8.dp),
            color = if (pagerState.currentPage == index) Color(0xFFFF6600) else Color.Gray,
            fontSize = 16.sp
        )
    }
}
