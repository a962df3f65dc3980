package com.obdevik.ark.course.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.bean.study.StudyCenterDetailTeacher
import com.ixnotix.compose.theme.appColorA5

var previewCourseInfo = CourseInfo(
    productName = "产品名字",
    courseTag = "标签",
    tagType = 1,
    teacherList = listOf(
        StudyCenterDetailTeacher(
            teacherId = 0,
            teacherName = "教师1",
            teacherHeadIcon = "",
        ),
        StudyCenterDetailTeacher(
            teacherId = 0,
            teacherName = "教师1",
            teacherHeadIcon = "",
        )
    ),
)

/**
 * 课程列表骨架屏占位组件
 */
@Composable
fun CourseListShimmerSkeleton(
    brush: Brush = Brush.linearGradient(
        colors = listOf(appColorA5, appColorA5),
        start = Offset(0f, 0f),
        end = Offset(300f, 300f)
    ),
    isLargeScreen: Boolean = false
) {
    // Four placeholders, giving two rows of two on large screens and four stacked items otherwise.
    val items = (0..3).map { "item$it" }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isLargeScreen) {
            // 大屏模式：每行两个项目
            items.chunked(2).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Item content is ignored; only the count drives layout. Weight 1f on each
                    // item splits the row width equally after the 12dp gaps.
                    rowItems.forEach { _ ->
                        SkeletonItem(
                            modifier = Modifier
                                .weight(1f), // 每个项目占据一半宽度
                            brush = brush
                        )
                    }
                    // 如果奇数个项目，添加一个空的占位符以保持布局平衡
                    if (rowItems.size == 1) {
                        // With four items every row is full, so this runs only if the count
                        // becomes odd; it keeps a lone item at half width.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                // Also runs after the last row, leaving 12dp below the final placeholder.
                Spacer(modifier = Modifier.height(12.dp))
            }
        } else {
            // 小屏模式：单列布局
            items.forEach { _ ->
                SkeletonItem(brush = brush)
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

@Composable
fun SkeletonItem(
    modifier: Modifier = Modifier,
    brush: Brush
) {
    // The caller's modifier goes first so a row weight applies before fillMaxWidth fills the
    // remaining share.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(130.dp)
            .background(brush, shape = RoundedCornerShape(8.dp))
    )
}
