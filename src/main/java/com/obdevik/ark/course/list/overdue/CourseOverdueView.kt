/*
 * Renders a full-screen page that lists overdue courses as read-only cards. CourseOutOfDatePage
 * draws a Title bar wired to the caller's back and clear callbacks. Below it, it shows either an
 * empty placeholder or a lazy grid in which each cell is an OverdueCourseItem built from one
 * CourseInfo. The page keeps no state of its own: the caller owns the list and decides what
 * clearing does, so the page changes only when a new list is passed in.
 */
package com.obdevik.ark.course.list.overdue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.ark.R
import com.obdevik.common.bean.study.CourseInfo
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText6
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.Title

@Composable
@Preview
fun PreviewCourseOutOfDatePage() {
    // Feeds three named sample courses so the preview shows the grid branch rather than the empty
    // view.
    CourseOutOfDatePage(
        mutableListOf(
            CourseInfo(productName = "过期课程1"),
            CourseInfo(productName = "过期课程2"),
            CourseInfo(productName = "过期课程3")
        )
    )
}

/**
 * The back and clear callbacks default to no-ops, so a caller that omits them gets buttons that do
 * nothing.
 */
@Composable
fun CourseOutOfDatePage(
    overdueCourseList: List<CourseInfo>,
    onBack: () -> Unit = {},
    onClear: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appMainBackGround),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(
            title = "过期课程",
            onBack = onBack,
            onClickText = onClear,
            clickText = "清除"
        )

        // Two columns on wide screens, one otherwise
        val screenWidth = LocalConfiguration.current.screenWidthDp
        // The test is strict, so a 600dp-wide screen gets one column and a 601dp one gets two.
        val columnCount = if (screenWidth > 600) 2 else 1
        // Weight gives this box all the height left under the title, so the Column's centered
        // arrangement has no spare space to shift it, and the content stays anchored at the top.
        Box(modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopCenter) {
            if (overdueCourseList.isEmpty()) {
                EmptyView(
                    Modifier.padding(vertical = 20.dp),
                    100.dp,
                    tip = "暂无过期课程",
                    imgRes = R.mipmap.ic_hide_course_empty
                )
            } else {
                // Side and top padding only, with none at the bottom, so the last row can scroll
                // flush to the screen edge.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columnCount),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp, 20.dp, 20.dp, 0.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Items are keyed only by position, so each index maps straight to the list
                    // entry at that index.
                    items(overdueCourseList.size) {
                        OverdueCourseItem(info = overdueCourseList[it])
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun OverdueCourseItem(info: CourseInfo = CourseInfo(productName = "过期课程名字")) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(color = Color.White, shape = RoundedCornerShape(8.dp))
        .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // A null product name shows as blank text, and long names are cut to two lines with an
        // ellipsis.
        Text(
            info.productName ?: "",
            color = appText3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(13.dp))
        // The status label is fixed text; the card reads nothing from info beyond the product
        // name.
        Text(
            "已过期",
            color = appText6,
            fontSize = 13.sp
        )
    }
}
