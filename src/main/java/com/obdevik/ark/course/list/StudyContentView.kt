/*
 * Builds the Compose UI for a study screen: a continue-learning banner, a course calendar list
 * that adapts to screen width, and a static loading skeleton. List data flows from
 * CourseListAdaptive into OneColumnList or TwoColumnGrid, and each entry goes through RenderItem,
 * which picks a calendar card composable by the entry's itemType. The composables keep no state of
 * their own; the layout choice depends only on the configuration's screen width at composition
 * time. Click handling is passed in as lambdas and invoked directly.
 */
package com.obdevik.ark.course.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.R
import com.obdevik.ark.course.calendar.CourseCalendarCs
import com.obdevik.ark.course.calendar.CourseCalendarLive
import com.obdevik.ark.course.calendar.CourseCalendarVip
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CalendarCourseVipInfo
import com.obdevik.common.bean.study.CsLearningCalendar
import com.ixnotix.compose.theme.appColorA5
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.translate_70

/**
 * 继续学习卡片
 *
 * @param courseName 课程名字
 * @param onClose 关闭回调
 * @param onContinueLearn 继续学习回调
 */
@Composable
fun StudyContinueLearnCard(
    courseName: String = "继续学习名字",
    onClose: () -> Unit = {},
    onContinueLearn: () -> Unit = {}
) {
    // The Box stacks the banner row and the close icon. The row is offset 5dp from the start and
    // 10dp from the top, so the 24dp icon aligned at TopStart overlaps the banner's top-left
    // corner instead of sitting inside it.
    Box(
        modifier = Modifier
            .width(350.dp)
            .padding(bottom = 20.dp)
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters here: the padding before background leaves the 5dp/10dp offset
        // outside the translucent background, while the padding after background insets the text
        // and button 20dp inside it.
        Row(
            modifier = Modifier
                .padding(
                    start = 5.dp,
                    top = 10.dp
                )
                .height(52.dp)
                .fillMaxWidth()
                .background(
                    color = translate_70,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 课程名字
            Text(
                text = courseName,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // With the name weighted to 1f, it takes whatever width is left after this 10dp gap
            // and the fixed 69dp button, so a long name is ellipsized on one line rather than
            // pushing the button out.
            Spacer(modifier = Modifier.width(10.dp))

            // Fixed 69x23dp pill; background and border share the same colour and 12dp shape. The
            // whole pill area is the tap target for onContinueLearn.
            Box(
                modifier = Modifier
                    .width(69.dp)
                    .height(23.dp)
                    .background(
                        color = appMain,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = appMain,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(onClick = onContinueLearn),
                contentAlignment = Alignment.Center
            ) {
                // The label is fixed text, not taken from parameters.
                Text(
                    text = "继续学习",
                    color = Color.White,
                    fontSize = 12.sp
                )
            }

        }

        // 左上角的关闭按钮
        Image(
            painter = painterResource(id = R.mipmap.ic_study_continue_learn_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(24.dp)
                .clickable(onClick = onClose)
        )
    }
}


/**
 * Chooses one or two columns from the current screen width in dp; reading LocalConfiguration makes
 * this recompose when the configuration changes, such as on rotation.
 */
@Composable
fun CourseListAdaptive(list: List<MultiItemEntity>) {
    val config = LocalConfiguration.current
    val screenWidthDp = config.screenWidthDp
    // The threshold is inclusive: a 600dp-wide screen gets two columns, a 599dp one gets a single
    // column.
    if (screenWidthDp >= 600) {
        TwoColumnGrid(list)
    } else {
        OneColumnList(list)
    }
}

@Composable
fun OneColumnList(list: List<MultiItemEntity>) {
    // Stacks every item vertically with 10dp between them; an empty list yields an empty Column.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Items are emitted in list order with no keys, so identity follows position.
        list.forEach { item ->
            RenderItem(item)
        }
    }
}

/**
 * 两列网格：宽屏时使用
 * 用 Row + weight 两列布局，每行两条。
 */
@Composable
fun TwoColumnGrid(list: List<MultiItemEntity>) {
    // Same vertical 10dp spacing as OneColumnList, but each child is a row of up to two items.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(2) pairs consecutive items: five items give rows [1,2], [3,4], [5]. Only the
        // last row can hold a single item.
        list.chunked(2).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each item sits in a Box weighted 1f, so in a full row both cards split the width
                // minus the 10dp gap equally.
                row.forEach { item ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        RenderItem(item)
                    }
                }
                // 当该行只有 1 条时，补一个占位，保证左卡片宽度不被拉满
                if (row.size == 1) {
                    // For a single-item row this spacer takes the other weight share, so a lone
                    // card on a 400dp row gets (400 - 10) / 2 = 195dp, the same as cards in full
                    // rows.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
fun RenderItem(item: MultiItemEntity) {
    // Each entity must be an instance of the class paired with its itemType, or the cast throws. A
    // type that matches no branch renders nothing, which in the grid leaves an empty weighted
    // cell.
    when (item.itemType) {
        // All three type constants are read from CalendarCourseLiveInfo, even for the VIP and CS
        // branches.
        CalendarCourseLiveInfo.CALENDAR_COURSE_ONE_ON_ONE -> {
            CourseCalendarVip(item as CalendarCourseVipInfo)
        }

        CalendarCourseLiveInfo.CALENDAR_COURSE_LIVE -> {
            CourseCalendarLive(item as CalendarCourseLiveInfo)
        }

        CalendarCourseLiveInfo.CS_LEARNING_COURSE -> {
            CourseCalendarCs(item as CsLearningCalendar)
        }
    }
}


/**
 * In the default brush both gradient colours are appColorA5, so it paints a flat fill and the
 * start and end offsets have no visible effect. Every placeholder shape below uses whatever brush
 * is passed in.
 */
@Composable
fun StudyContentShimmerSkeleton(
    brush: Brush = Brush.linearGradient(
        colors = listOf(appColorA5, appColorA5),
        start = Offset(0f, 0f),
        end = Offset(300f, 300f)
    )
) {
    // The 16dp padding applies on all sides, so placeholder rows span the full width minus 32dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Seven equal squares: the six 10dp gaps (60dp) are subtracted first and the rest is
            // split seven ways. With 328dp of content width, each cell is (328 - 60) / 7 ≈ 38.3dp,
            // and aspectRatio(1f) makes its height equal its width.
            repeat(7) {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .background(brush, shape = RoundedCornerShape(8.dp))
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        // 圆形 占位
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Same geometry as the squares above, drawn as circles, so both rows line up column
            // for column.
            repeat(7) {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .background(brush, shape = CircleShape)
                )
            }
        }
        // The row that follows uses SpaceBetween, pinning its two 100dp placeholders to opposite
        // edges.
        Spacer(modifier = Modifier.height(12.dp))
        // 两端对齐的按钮行 占位
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // 左边的 按钮 占位
            Spacer(
                modifier = Modifier
                    .width(100.dp)
                    .height(30.dp)
                    .background(brush, shape = RoundedCornerShape(8.dp))
            )
            // 右边的 按钮 占位
            Spacer(
                modifier = Modifier
                    .width(100.dp)
                    .height(30.dp)
                    .background(brush, shape = RoundedCornerShape(8.dp))
            )
        }
        // 卡片 1 占位
        Spacer(modifier = Modifier.height(12.dp))
        // The two 90dp full-width blocks stand in for list cards.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(brush, shape = RoundedCornerShape(8.dp))
        )

        // 卡片 2 占位
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(brush, shape = RoundedCornerShape(8.dp))
        )

        // 靠左的按钮行 占位
        Spacer(modifier = Modifier.height(12.dp))
        // Unlike the earlier button row, these placeholders stay at the start, separated by a
        // fixed 12dp spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 第一个 按钮 占位
            Spacer(
                modifier = Modifier
                    .width(100.dp)
                    .height(30.dp)
                    .background(brush, shape = RoundedCornerShape(8.dp))
            )
            Spacer(modifier = Modifier.width(12.dp))
            // 第二个 按钮 占位
            Spacer(
                modifier = Modifier
                    .width(100.dp)
                    .height(30.dp)
                    .background(brush, shape = RoundedCornerShape(8.dp))
            )
        }

        // 卡片 3 占位
        Spacer(modifier = Modifier.height(12.dp))
        // The last two card placeholders are taller, at 130dp.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .background(brush, shape = RoundedCornerShape(8.dp))
        )

        // 卡片 4 占位
        Spacer(modifier = Modifier.height(12.dp))
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .background(brush, shape = RoundedCornerShape(8.dp))
        )
        // Trailing 12dp gap, added on top of the column's 16dp bottom padding.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
