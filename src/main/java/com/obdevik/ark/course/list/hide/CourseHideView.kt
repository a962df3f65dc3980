/*
 * Shows the hidden courses as a grid of cards. A left swipe on a card reveals an action strip, and
 * tapping the strip calls viewModel.updateHiddenProduct with that course's id. The page owns a
 * single expandedCourseId and hands each card both the value and a setter. Each card reports when
 * it opens or closes, and it animates itself shut when another course's id becomes current, so
 * opening one card closes whichever card was open. An empty list shows EmptyView instead of the
 * grid.
 */
package com.obdevik.ark.course.list.hide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.obdevik.ark.R
import com.obdevik.ark.course.list.StudyCourseCard
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.common.bean.study.CourseInfo
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.Title

/**
 * Renders three sample courses with the default no-op onBack and a default-built view model.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewCourseHidePage() {
    CourseHidePage(
        mutableListOf(
            CourseInfo(remarks = "过期课程1"),
            CourseInfo(remarks = "过期课程2"),
            CourseInfo(remarks = "过期课程3"),
        ),
    )
}

/**
 * Default arguments are evaluated on every call, so omitting viewModel constructs a new
 * StudyCourseViewModel each time this function runs without one.
 */
@Composable
fun CourseHidePage(
    hideCourseList: List<CourseInfo>,
    onBack: () -> Unit = {},
    viewModel: StudyCourseViewModel = StudyCourseViewModel()
) {
    // Zero means no card is open. A card writes its own id here when it settles open, and writes 0
    // back when it closes or after its action is tapped.
    var expandedCourseId by remember { mutableStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(appMainBackGround),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(
            title = "隐藏课程",
            onBack = onBack
        )
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        // Screens wider than 600dp get two columns. For example, 800 gives 2, and exactly 600
        // gives 1.
        val columns = if (screenWidth > 600) 2 else 1
        // weight(1f) gives this box the height left below Title, so the grid scrolls inside that
        // space.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
            if (hideCourseList.isEmpty()) {
                EmptyView(
                    modifier = Modifier.padding(vertical = 20.dp),
                    iconSize = 100.dp,
                    icon = R.mipmap.ic_hide_course_empty,
                    text = "暂无隐藏的课程"
                )
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns), // 这里可以调整列数
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp
                        ),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Items are addressed by position with no key, so each card's remembered swipe
                    // state follows its index rather than its course.
                    items(hideCourseList.size) { index ->
                        CourseHideSwipeToRevealCard(
                            courseInfo = hideCourseList[index],
                            expandedCourseId = expandedCourseId,
                            onExpandedChange = { id -> expandedCourseId = id },
                            viewModel = viewModel
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CourseHideSwipeToRevealCard(
    courseInfo: CourseInfo,
    expandedCourseId: Int,
    onExpandedChange: (Int) -> Unit,
    viewModel: StudyCourseViewModel
) {
    // 定义显示操作区域的宽度
    val actionWidth = 80.dp
    // The value is negated so the open anchor lies to the left. At density 2.5, 80dp becomes
    // -200f, and swiping left from 0f to -200f reaches state 1.
    val actionWidthPx = with(LocalDensity.current) { actionWidth.toPx() * -1 }

    // 可滑动的状态，`0` 表示原始状态，`1` 表示展开状态
    val swipeableState = rememberSwipeableState(0)
    // 滑动的锚点，左滑至展开状态
    val anchors = mapOf(0f to 0, actionWidthPx to 1)

    // 关键逻辑：当 `expandedCourseId` 变为其他课程的 ID 时，收起当前卡片
    LaunchedEffect(expandedCourseId) {
        // Only other courses' ids trigger a collapse. Checking currentValue skips the animation
        // for cards that are already closed.
        if (expandedCourseId != courseInfo.id && swipeableState.currentValue != 0) {
            swipeableState.animateTo(0) // 收起卡片
        }
    }

    // The card counts as expanded once the swipeable state settles on the open anchor, whatever
    // the density, so a card resting open counts as expanded.
    val isExpanded = swipeableState.currentValue == 1
    // Keyed on isExpanded, so this runs once per open or close. On close it clears the shared id
    // only while it still names this card, so a newer id set by another card is not wiped.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            onExpandedChange(courseInfo.id) // 当前卡片展开，通知父组件更新状态
        } else if (expandedCourseId == courseInfo.id && !isExpanded) {
            onExpandedChange(0) // 如果当前卡片是展开的并收回，通知父组件清除状态
        }
    }

    // Releasing past 30% of the gap between anchors settles on the far anchor, which is 24dp of
    // the 80dp here. With resistance null there is no overscroll past either anchor.
    // IntrinsicSize.Min lets the background strip take the card's height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 6.dp)
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
                orientation = Orientation.Horizontal,
                resistance = null
            )
            .height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart
    ) {
        // Paired with indication = null, so a tap on the strip shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        var lastClickTime by remember { mutableStateOf(0L) }
        // 背景操作区域
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    appMain,
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(interactionSource = interactionSource, indication = null) {
                    val curTime = System.currentTimeMillis()
                    // Taps within 500ms of the last accepted tap are ignored. lastClickTime starts
                    // at 0, so the first tap always passes.
                    if (curTime - 500L >= lastClickTime) {
                        viewModel.updateHiddenProduct(courseInfo.id)
                        // Setting the id to 0 makes the first LaunchedEffect see an id different
                        // from this course while the card is open, so it animates the card shut.
                        // The second effect then finds the id already cleared and makes no call.
                        onExpandedChange(0) // 收起当前卡片
                        lastClickTime = curTime
                    }
                },
            contentAlignment = Alignment.CenterEnd
        ) {
            // Sized to actionWidth and aligned CenterEnd, so the label fills exactly the strip
            // uncovered by a full swipe.
            Text(
                text = "取消\n隐藏",
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .width(actionWidth)
            )
        }

        // 显示 courseInfo 的卡片主体
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(swipeableState.offset.value.toInt(), 0) },
            contentAlignment = Alignment.TopStart
        ) {
            StudyCourseCard(info = courseInfo)
        }
    }
}
