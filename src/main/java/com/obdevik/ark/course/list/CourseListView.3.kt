package com.obdevik.ark.course.list

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThresholds
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obdevik.ark.R
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.common.bean.study.CourseInfo

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToRevealCard(
    courseInfo: CourseInfo,
    expandedCourseId: Int,
    onExpandedChange: (Int) -> Unit,
    viewModel: StudyCourseViewModel
) {
    // 1. 定义卡片宽度，后面的工具按钮宽度总和要等于此值
    val tabWidth = 130.dp
    // 2. 获取 Density
    val density = LocalDensity.current
    // 3. 转换为像素
    val tabWidthPx = with(density) { tabWidth.toPx() }
    val state = rememberSwipeableState(0)


    // Anchors map the offset in pixels to a state: 0f is closed (0) and -tabWidthPx is open (1).
    // At density 2.0, 130.dp gives -260f, so the card stops exactly where the button row is fully
    // revealed.
    val anchors = mapOf(
        0f to 0,                  // 0: 中间状态 (未展开/收起)
        -tabWidthPx to 1          // 1: 展开状态 (向左滑动到最大宽度)
    )

    // 其他卡片展开时，收起此卡片
    LaunchedEffect(expandedCourseId) {
        // Collapses whenever the recorded id is not this card's. That includes 0, so the buttons'
        // onExpandedChange(0) also slides this card shut.
        if (expandedCourseId != courseInfo.id && state.currentValue != 0) {
            state.animateTo(0)
        }
    }

    // 逻辑：当用户划开超过阈值时，通知父层当前ID
    val isCurrentlyRevealed = state.offset.value < -100f
    // The key is a Boolean, so this effect reruns only when the offset crosses -100f, which is raw
    // pixels rather than dp, and not on every drag frame.
    LaunchedEffect(isCurrentlyRevealed) {
        if (isCurrentlyRevealed) {
            onExpandedChange(courseInfo.id)
        } else if (expandedCourseId == courseInfo.id && !isCurrentlyRevealed) {
            // 如果用户滑回去了，且它是当前记录的展开卡片，则清空记录
            onExpandedChange(0)
        }
    }

    // The button layer is composed first so the card content draws over it. IntrinsicSize.Min lets
    // the button row's fillMaxHeight match the card's height.
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(6.dp)
            // 滑动与回弹
            .swipeable(
                state = state,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThresholds(0.5f) },
                orientation = Orientation.Horizontal,
                resistance = null
            )
            .height(IntrinsicSize.Min),
    ) {
        // 后层：背景按钮层
        Box(
            modifier = androidx.compose.ui.Modifier.matchParentSize(),
            contentAlignment = androidx.compose.ui.Alignment.CenterEnd,
        ) {
            // This width must equal tabWidth, because the open anchor is -tabWidthPx.
            Row(
                modifier = androidx.compose.ui.Modifier
                    .width(tabWidth)
                    .fillMaxHeight(), // 保持与卡片高度一致
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                val topInteractionSource = remember { MutableInteractionSource() }
                var lastTopClickTime by remember { mutableStateOf(0L) }

                // --- Top/Cancel Top 按钮 ---
                Image(
                    painter = painterResource(
                        if (!TextUtils.isEmpty(courseInfo.isTopTime)) R.mipmap.ic_study_course_from_top
                        else R.mipmap.ic_study_course_to_top
                    ),
                    contentDescription = "置顶/取消置顶",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(
                            interactionSource = topInteractionSource,
                            indication = null,
                            enabled = true,
                        ) {
                            val currentTime = System.currentTimeMillis()
                            // This drops taps that come less than 500 ms after the last accepted
                            // one. The first tap always passes because lastTopClickTime starts at
                            // 0.
                            if ((currentTime - lastTopClickTime) >= 500) {

                                // 通知父层收起，expandedCourseId 变化后由上面的 LaunchedEffect 执行弹回动画
                                onExpandedChange(0)

                                // 执行业务
                                if(!courseInfo.isTopTime.isNullOrEmpty()){
                                            // This uses the same non-empty isTopTime test as the
                                            // icon, so the action always matches the image shown.
                                            viewModel.cancelCourseToTop(courseInfo.id)
                                        } else {
                                            viewModel.putCourseToTop(courseInfo.id)
                                        }


                                // The time is stored only for an accepted tap, so ignored taps do
                                // not extend the 500 ms window.
                                lastTopClickTime = currentTime
                            }
                        }
                )

                // --- Hide 按钮 ---
                val hideInteractionSource = remember { MutableInteractionSource() }
                var lastHideClickTime by remember { mutableStateOf(0L) }

                Image(
                    painter = painterResource(R.mipmap.ic_study_course_to_hide),
                    contentDescription = "隐藏",
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(
                            interactionSource = hideInteractionSource,
                            indication = null,
                            enabled = true,
                        ) {
                            val currentTime = System.currentTimeMillis()
                            if ((currentTime - lastHideClickTime) >= 500) {
                                // 同理，直接通知父层
                                onExpandedChange(0)
                                viewModel.postHiddenProduct(courseInfo.id)
                                lastHideClickTime = currentTime
                            }
                        }
                )
            }
        }

        // 前层：可滑动的卡片内容
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .offset { androidx.compose.ui.unit.IntOffset(state.offset.value.toInt(), 0) },
        ) {
            // A currentIndex of 1 shows PublicCourseCard, and every other value shows
            // StudyCourseCard.
            if(viewModel.currentIndex.value != 1){
                StudyCourseCard(courseInfo)
            }
            else {
                PublicCourseCard(courseInfo)
            }
        }
    }
}
