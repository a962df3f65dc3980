/*
 * Compose pieces for a course list screen: a four-column category selector that reports taps, a
 * popup menu that opens the overdue or hidden course screens, and a course card that slides left
 * to show pin and hide buttons. The popup keeps its own visibility flag so it can play a
 * shrink-and-fade exit before calling onDismiss. Swipe cards coordinate through one expanded id
 * held by the caller: a card reports its id when revealed, and snaps shut when that id changes to
 * another card or to 0. The popup rows, the swipe buttons and the study card ignore repeat taps
 * within 500 ms using remembered timestamps.
 */
package com.obdevik.ark.course.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.common.bean.study.CourseCategoryInfo
import com.ixnotix.compose.theme.appBgEEF3F8
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.Popup
import com.obdevik.ark.R
import com.obdevik.ark.course.list.hide.CourseHideActivity
import com.obdevik.ark.course.list.overdue.CourseOverdueActivity
import com.obdevik.common.utils.ext.dp2Px
import com.ixnotix.compose.theme.appBgEFEFEF
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.ui.platform.LocalDensity
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.common.bean.study.CourseInfo
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight

/**
 * Shows the categories as a grid of equal-width cells, highlighting those whose isSelect is true;
 * it only reports the tapped item through onCategoryClick and does not change selection itself, so
 * the caller must pass an updated list to move the highlight.
 */
@Composable
fun CourseCategoryGrid(
    courseCategoryList: List<CourseCategoryInfo> = mutableListOf(
        CourseCategoryInfo(0, "全部", true),
        CourseCategoryInfo(0, "全部全部全部全部", false)
    ),
    onCategoryClick: (CourseCategoryInfo) -> Unit = {}
) {
    // The 12 dp side padding plus each cell's 4 dp horizontal padding sets the outer gutter; every
    // row fills this width and divides it by weight.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Lay the categories out four per row
        courseCategoryList.chunked(4).forEach { rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Each cell takes weight 1 of four, is clipped before the background so the colour
                // has rounded corners, and attaches clickable after the inner padding, so the 4 dp
                // by 2 dp inner margin does not respond to taps.
                rowItems.forEach { categoryInfo ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(4.dp, 6.dp)
                            .height(35.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                if (categoryInfo.isSelect) appMain
                                else appBgEEF3F8
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                            .clickable { onCategoryClick(categoryInfo) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The cell height is fixed at 35 dp, so a long name wraps to at most two
                        // lines and is then cut with an ellipsis rather than growing the row.
                        Text(
                            text = categoryInfo.name,
                            color = if (categoryInfo.isSelect) Color.White else appText3,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
                // Fill the remaining cells of a short row so items keep equal width
                repeat(4 - rowItems.size) {
                    // For example, 10 categories chunk into rows of 4, 4 and 2, so the last row
                    // gets 4 - 2 = 2 spacers; a full row gets none.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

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

/**
 * Draws a two-item menu in a Popup placed below an anchor; visible opens it, and closing always
 * runs through the exit animation, with onDismiss called only after the scale animation finishes.
 */
@Composable
fun AnimatedPopup(
    visible: Boolean = true,
    anchorPosition: IntOffset = IntOffset(0, 0),
    anchorHeight: Int = 0,
    onDismiss: () -> Unit = {},
) {
    // 内部状态，控制组件的实际显示/隐藏
    var internalVisible by remember { mutableStateOf(visible) }
    // True while the exit animation runs; both animations target 0 while it is set, and
    // internalVisible stays true until the scale animation finishes.
    var isExiting by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Keyed on visible, so this runs only when the caller's value changes; setting visible false
    // starts the exit, while the popup is removed later by the animation listener.
    LaunchedEffect(visible) {
        if (visible) {
            isExiting = false
            internalVisible = true
        } else {
            // 触发退出动画
            isExiting = true
        }
    }

    // While internalVisible is false nothing is composed, so the remembered click timestamps and
    // animation state inside the popup start fresh on each opening.
    if (internalVisible) {
        // 处理 offset
        val position =  if (anchorPosition.x == 0) {
            // An anchor x of exactly 0 places the popup at the left edge; in both branches the
            // vertical offset is anchorHeight treated as dp and converted by dp2Px.
            IntOffset(
                x = 0,
                y = dp2Px(anchorHeight.toFloat()).toInt()
            )
        }else{
            // Shifts the popup left by 130 dp minus half the anchor height from the anchor's x;
            // for example, if dp2Px gives 390 for 130 and 120 for the anchor height, an anchor at
            // x 900 yields 900 - (390 - 60) = 570.
            IntOffset(
                x = anchorPosition.x - (dp2Px(130f).toInt() - (dp2Px(anchorHeight.toFloat()).toInt() / 2)) ,
                y = dp2Px(anchorHeight.toFloat()).toInt()
            )
        }

        // An outside tap or back press only sets isExiting, so the popup stays on screen for the
        // exit animation instead of closing at once.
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
                            // Guarded by isExiting so the listener does nothing at the end of a
                            // non-exit animation; scaleY runs 300 ms against 250 ms for alpha, so
                            // the content is already faded out when the popup is removed and the
                            // caller is told.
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
                            // animateFloatAsState starts at its first target, so opening shows the
                            // menu at full scale and opacity with no entry animation; only the
                            // exit animates, with scaleY shrinking about the layer's centre.
                            this.scaleY = scaleY
                            this.alpha = alpha
                        }.width(140.dp)
                        .height(130.dp),
            ) {
                // The background image is stretched to the fixed 140 by 130 dp box, and the menu
                // rows are drawn over it.
                Image(
                    painter = painterResource(R.mipmap.ic_study_pop_bg),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                )

                // The two rows take weight 1 each, so after the 10 dp padding and the 1 dp divider
                // they split the remaining height evenly.
                Column(
                    modifier = Modifier.fillMaxSize().padding(10.dp),
                ) {
                    // indication is null, so the rows show no press ripple; the interaction source
                    // is remembered so it survives recomposition.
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
                                    // first tap always passes. Both rows start the exit and open
                                    // their list; onDismiss runs after the animation.
                                    if (now - overdueLastClickTime >= 500) {
                                        overdueLastClickTime = now
                                        isExiting = true
                                        context.startActivity(Intent(context, CourseOverdueActivity::class.java))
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

                    // The divider sits between the two weighted rows and takes its 1 dp out of
                    // their shared height.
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
                                    // Same 500 ms rule as the overdue row, using its own
                                    // timestamp, so a tap on one row does not block the other.
                                    if (now - hiddenLastClickTime >= 500) {
                                        hiddenLastClickTime = now
                                        isExiting = true
                                        context.startActivity(Intent(context, CourseHideActivity::class.java))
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

/**
 * A course card whose foreground slides left by up to tabWidth to show pin and hide buttons behind
 * it; expandedCourseId and onExpandedChange let the caller keep at most one card revealed at a
 * time.
 */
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
    // Swipe state 0 is closed and 1 is revealed; the anchor map below ties those values to pixel
    // offsets.
    val state = rememberSwipeableState(0)


    // The revealed anchor sits exactly tabWidth to the left, so the card uncovers the whole 130 dp
    // button row; at density 3 that anchor is -390 px.
    val anchors = mapOf(
        0f to 0,                  // 0: 中间状态 (未展开/收起)
        -tabWidthPx to 1          // 1: 展开状态 (向左滑动到最大宽度)
    )

    // 其他卡片展开时，收起此卡片
    LaunchedEffect(expandedCourseId) {
        // Runs when the shared id changes; if it now names another card, or is 0 after a button
        // tap, a card that is not closed animates back to offset 0.
        if (expandedCourseId != courseInfo.id && state.currentValue != 0) {
            state.animateTo(0)
        }
    }

    // 逻辑：当用户划开超过阈值时，通知父层当前ID
    val isCurrentlyRevealed = state.offset.value < -100f
    // The -100 test is in raw pixels, not dp; at density 3 the card counts as revealed once it is
    // dragged past about a quarter of the 390 px anchor, and a settled open card at -390 always
    // passes it.
    LaunchedEffect(isCurrentlyRevealed) {
        if (isCurrentlyRevealed) {
            onExpandedChange(courseInfo.id)
        } else if (expandedCourseId == courseInfo.id && !isCurrentlyRevealed) {
            // 如果用户滑回去了，且它是当前记录的展开卡片，则清空记录
            onExpandedChange(0)
        }
    }

    // Swipe handling covers the whole card, including the button layer; FractionalThreshold 0.5
    // settles on whichever anchor is past the halfway point, and null resistance stops dragging
    // beyond either anchor.
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(6.dp)
            // 滑动与回弹
            .swipeable(
                state = state,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.5f) },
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
            // The intrinsic minimum height on the outer Box lets this row's fillMaxHeight match
            // the foreground card's height; its width equals tabWidth so the buttons line up with
            // the revealed gap.
            Row(
                modifier = androidx.compose.ui.Modifier
                    .width(tabWidth)
                    .fillMaxHeight(), // 保持与卡片高度一致
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                // Each button keeps its own timestamp starting at 0, so its first tap always
                // passes the 500 ms check.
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
                            // The collapse request is sent before the view model call, so the card
                            // starts closing whatever the request does next.
                            if ((currentTime - lastTopClickTime) >= 500) {

                                // 通知父层收起，expandedCourseId 变化后由上面的 LaunchedEffect 执行弹回动画
                                onExpandedChange(0)

                                // 执行业务
                                if(!courseInfo.isTopTime.isNullOrEmpty()){
                                            // A non-empty isTopTime means the course is pinned, so
                                            // the same test that picks the icon also chooses
                                            // between cancelling and adding the pin.
                                            viewModel.cancelCourseToTop(courseInfo.id)
                                        } else {
                                            viewModel.putCourseToTop(courseInfo.id)
                                        }


                                // The timestamp is updated only for accepted taps, so a burst of
                                // quick taps is measured from the first accepted one.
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
                                // As with the pin button, the collapse is requested first, then
                                // the view model is asked to hide this course by id.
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
            // The offset lambda reads the swipe offset during placement, so dragging moves the
            // foreground without recomposing it; the card type depends on the view model's
            // currentIndex, with 1 picking PublicCourseCard and any other value StudyCourseCard.
            if(viewModel.currentIndex.value != 1){
                StudyCourseCard(courseInfo)
            }
            else {
                PublicCourseCard(courseInfo)
            }
        }
    }
}

/**
 * A white rounded card showing the course name, progress, teachers and an action button; tapping
 * it calls goToGuidanceLearn with this course, and a pin tag is drawn in the top corner for pinned
 * courses.
 */
@Composable
fun StudyCourseCard(info: CourseInfo = previewCourseInfo) {
    // Time of the last accepted click, used to ignore clicks within 500 ms of each other
    var click by remember { mutableStateOf(0L) }
    // clickable comes before shadow and background, so the tap area covers the whole card, and the
    // shadow is drawn before the white fill; the shadow shape uses an 8 dp corner while the fill
    // uses 10 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null, enabled = true,
                onClick = {
                    val now = System.currentTimeMillis()
                    if (now - 500 < click) {
                        // A tap is ignored when under 500 ms has passed since the last accepted
                        // one; click starts at 0, so the first tap is accepted, and click is
                        // updated only after navigation is started.
                        return@clickable
                    }
                    goToGuidanceLearn(courseInfo = info)
                    click = now
                })
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
                ambientColor = Color(0x33000000),
                spotColor = Color(0x55000000)
            )
            .background(Color.White, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopEnd) {
        // Padding is smaller on top than at the bottom; the fill-width title keeps the column at
        // full card width.
        Column(modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)) {
            Text(
                text = info.productName,
                Modifier.fillMaxWidth(),
                color = appText3,
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(Modifier.height(8.dp))
            StudyCourseProgressTab(info, Modifier.fillMaxWidth())
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                // The teacher list takes the remaining width with weight 1, leaving the fixed 69
                // by 23 dp button at the right, both aligned to the row's bottom.
                StudyCourseTeacherList(info = info, Modifier.weight(1f))
                StudyCourseButton(
                    courseInfo = info,
                    modifier = Modifier
                        .width(69.dp)
                        .height(23.dp)
                )
            }
        }
        // Drawn after the column with TopEnd alignment, so the 18 dp tag overlaps the card's
        // top-right corner whenever isTopTime is non-empty.
        if (!TextUtils.isEmpty(info.isTopTime)) {
            Image(
                painter = painterResource(id = R.mipmap.ic_study_course_top_tag),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
