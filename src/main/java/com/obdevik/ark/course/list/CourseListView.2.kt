package com.obdevik.ark.course.list

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import com.obdevik.ark.R
import com.obdevik.common.utils.ext.dp2Px
import com.ixnotix.compose.theme.appBgEFEFEF
import com.ixnotix.compose.theme.appText3

private fun studyCourseTitleFlagGet(state: MutableState<Boolean>): Boolean = state.value

private fun studyCourseTitleFlagSet(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun studyCourseTitleFlag2Get(state: MutableState<Boolean>): Boolean = state.value

private fun studyCourseTitleFlag2Set(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

private fun studyCourseTitleOffsetGet(state: MutableState<IntOffset>): IntOffset = state.value

private fun studyCourseTitleOffsetSet(
    state: MutableState<IntOffset>,
    value: IntOffset,
) {
    state.value = value
}

private fun studyCourseTitleSizeGet(state: MutableState<IntSize>): IntSize = state.value

private fun studyCourseTitleSizeSet(
    state: MutableState<IntSize>,
    value: IntSize,
) {
    state.value = value
}

@Composable
fun AnimatedPopup(
    visible: Boolean = true,
    anchorPosition: IntOffset = IntOffset(0, 0),
    anchorHeight: Int = 0,
    onDismiss: () -> Unit = {},
) {
    // 内部状态，控制组件的实际显示/隐藏
    var internalVisible by remember { mutableStateOf(visible) }
    // internalVisible is seeded from visible once; after that only the effect above and the scale
    // animation's listener change it.
    var isExiting by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Hiding only sets isExiting; internalVisible stays true until the scale animation ends, so
    // the popup stays composed while it animates out. The effect reruns only when visible changes,
    // so after a close the caller has to pass false and then true to show it again.
    LaunchedEffect(visible) {
        if (visible) {
            internalVisible = true
        } else {
            // 触发退出动画
            isExiting = true
        }
    }

    if (internalVisible) {
        // 处理 offset
        val position =  if (anchorPosition.x == 0) {
            IntOffset(
                x = 0,
                y = dp2Px(anchorHeight.toFloat()).toInt()
            )
        }else{
            // For example, if dp2Px gives 3 px per dp and anchorHeight is 40, then y = 120 and x =
            // anchor.x - (390 - 60) = anchor.x - 330.
            IntOffset(
                x = anchorPosition.x - (dp2Px(130f).toInt() - (dp2Px(anchorHeight.toFloat()).toInt() / 2)) ,
                y = dp2Px(anchorHeight.toFloat()).toInt()
            )
        }

        // Outside taps and back go through isExiting, so they play the exit animation instead of
        // removing the popup at once.
        Popup(
            alignment = Alignment.TopStart,
            onDismissRequest = {
                isExiting = true
            },
            offset = position,
        ) {
            // 定义动画监听器处理动画结束完成后的操作
            val scaleY by
                animateFloatAsState(
                    targetValue = (if (isExiting) 0f else 1f),
                    animationSpec =
                        tween(
                            durationMillis = 300,
                            easing = FastOutSlowInEasing,
                        ),
                    finishedListener = {
                        if (isExiting) {
                            // Only the 300 ms scale animation ends the popup. The 250 ms fade has
                            // already reached 0 by then. isExiting is reset so the next showing
                            // does not start collapsed.
                            internalVisible = false
                            isExiting = false
                            onDismiss()
                        }
                    },
                )

            // alpha 动画：在动画结束时渐变消失
            val alpha by animateFloatAsState(
                targetValue = if (isExiting) 0f else 1f,
                animationSpec =
                    tween(
                        durationMillis = 250, // 动画时长
                    ),
            )

            // 实际弹窗内容
            Box(
                modifier =
                    Modifier
                        .graphicsLayer {
                            // Reading the animated values inside graphicsLayer updates only the
                            // layer on each frame. The scale uses the default center origin, so
                            // the box collapses toward its middle row.
                            this.scaleY = scaleY
                            this.alpha = alpha
                        }.width(140.dp)
                        .height(130.dp),
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_study_pop_bg),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                )

                Column(
                    modifier = Modifier.fillMaxSize().padding(10.dp),
                ) {
                    val overdueInteractionSource = remember { MutableInteractionSource() }
                    var overdueLastClickTime by remember { mutableStateOf(0L) }
                    Row(
                        modifier =
                            Modifier.weight(1f).fillMaxWidth()
                                .clickable(
                                    interactionSource = overdueInteractionSource,
                                    indication = null,
                                    enabled = true,
                                ) {
                                    // 500 ms 内的重复点击不处理
                                    val now = System.currentTimeMillis()
                                    // Each row keeps its own timestamp, and it starts at 0, so the
                                    // first tap always passes. Both rows only start the exit;
                                    // onDismiss runs after the animation.
                                    if (now - overdueLastClickTime >= 500) {
                                        overdueLastClickTime = now
                                        isExiting = true
                                    }
                                },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_study_course_be_overdue),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = "过期课程",
                            color = appText3,
                            fontSize = 16.sp,
                        )
                    }

                    // The two weight(1f) rows split the height left after the 10.dp padding and
                    // this divider: (130 - 20 - 1) / 2 = 54.5 dp each.
                    HorizontalDivider(thickness = 1.dp, color = appBgEFEFEF)

                    val hiddenInteractionSource = remember { MutableInteractionSource() }
                    var hiddenLastClickTime by remember { mutableStateOf(0L) }
                    Row(
                        modifier =
                            Modifier.weight(1f).fillMaxWidth()
                                .clickable(
                                    interactionSource = hiddenInteractionSource,
                                    indication = null,
                                    enabled = true,
                                ) {
                                    // 500 ms 内的重复点击不处理
                                    val now = System.currentTimeMillis()
                                    if (now - hiddenLastClickTime >= 500) {
                                        hiddenLastClickTime = now
                                        isExiting = true
                                    }
                                },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_study_course_hind),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = "隐藏课程",
                            color = appText3,
                            fontSize = 16.sp,
                        )
                    }
                }
            }
        }
    }
}
