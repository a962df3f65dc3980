/*
 * Compose views for a download-management screen. They show a row with how many courseware items
 * are still downloading, a header with the downloaded total and a manage/cancel toggle, and
 * swipe-to-reveal course cards with a delete icon. They also show the course card body and an
 * animated bottom bar for select-all and delete. Each view either takes plain values and callbacks
 * or reads LiveData from DownLoadManagerViewModel and sends taps back to it, so edit mode and
 * course state stay in the view model. SwipeToRevealCard keeps one card open at a time: it reports
 * its id through onExpandedChange and closes itself when the hoisted expandedCourseId names
 * another card.
 */
package com.obdevik.download.manager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.Dp

import com.obdevik.database.entity.catalog.CourseInformation
import com.ixnotix.compose.theme.appBg787878
import com.ixnotix.compose.theme.appBgEEEEEE
import com.ixnotix.compose.theme.appBgF6F6F6
import com.ixnotix.compose.theme.appColorA5
import com.ixnotix.compose.theme.appColorCCC
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText9

// 正在下载
@Composable
fun DownLoadManagerLoadingView(
    loadingSize: Int = 0,
    onClick: () -> Unit = {}
) {
    // Passed to clickable together with indication = null, so the row reacts to taps without any
    // ripple or press highlight.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    // Time of the last accepted click; starting at 0 lets the first tap through. A tap passes only
    // if at least 500 ms have gone by. After a tap accepted at 1000, a tap at 1300 is ignored
    // because 800 < 1000, and a tap at 1500 passes because 1000 >= 1000.
    var lastClickTime by remember { mutableStateOf(0L) }

    // Padding before the background acts as a 16dp outer margin around the white rounded box; the
    // second padding insets the content 16dp inside that box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(84.dp)
            .padding(horizontal = 16.dp)
            .background(color = Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp)
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = null,
                onClick = {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - 500 >= lastClickTime) {
                        // The timestamp is stored only after a tap is accepted, so ignored taps
                        // don't extend the 500 ms window.
                        onClick.invoke()
                        lastClickTime = currentTime
                    }
                },
                enabled = true,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 正在下载图标
        Image(
            painter = painterResource(id = com.obdevik.catalog.R.mipmap.ic_download_ing_state),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Spacer(Modifier.width(20.dp))

        // weight(1f) gives the text column all the width left after the icon, spacer and arrow,
        // which pushes the arrow to the row's end.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "正在下载",
                style = TextStyle(fontSize = 14.sp, color = appText9)
            )
            // loadingSize is shown exactly as passed, so the default 0 renders as a zero remaining
            // count.
            Text(
                text = "剩余${loadingSize}课件",
                style = TextStyle(fontSize = 14.sp, color = appText3)
            )
        }

        Image(
            painter = painterResource(id = com.obdevik.catalog.R.mipmap.icon_mine_right_arrow),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

// 加载完成标题
@Composable
fun DownLoadManagerLoadedTitleView(
    viewModel: DownLoadManagerViewModel = DownLoadManagerViewModel()
) {
    // Both values fall back to "0" and false until the LiveData emits, so the header can render
    // before the view model has data.
    val downLoadedSize = viewModel.downLoadedSizeLiveData.observeAsState("0")
    val isEditMode = viewModel.isEditModeLiveData.observeAsState(false)
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "已下载",
            fontWeight = FontWeight.W500,
            style = TextStyle(fontSize = 18.sp, color = appText3),
        )
        Spacer(Modifier.width(10.dp))
        // weight(1f) lets the count take the free space and keeps the manage/cancel label at the
        // far end of the row.
        Text(
            text = downLoadedSize.value.toString(),
            Modifier
                .weight(1f),
            style = TextStyle(fontSize = 12.sp, color = appBg787878),
        )

        val mutableInteractionSource = remember {
            MutableInteractionSource()
        }
        var lastClickTime by remember { mutableStateOf(0L) }

        // The label follows edit mode: it reads the cancel text while editing and the manage text
        // otherwise.
        Text(
            text = if (isEditMode.value) "取消" else "管理",
            modifier = Modifier
                .height(40.dp)
                .padding(start = 20.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    onClick = {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - 500 >= lastClickTime) {
                            // The new mode is the negation of the observed state at tap time, so
                            // each accepted tap flips edit mode in the view model once.
                            val current = isEditMode.value
                            viewModel.setEditMode(!current)
                            lastClickTime = currentTime
                        }
                    },
                    enabled = true
                ),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 14.sp, color = appText3),
        )
    }
}

/**
 * Wraps one course card in a horizontal swipe. Dragging left by the button width reveals a delete
 * icon underneath, and dragging right closes it. The caller holds expandedCourseId and updates it
 * through onExpandedChange, with 0 meaning no card is open.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToRevealCard(
    courseInfo: CourseInfoDisplay,
    expandedCourseId: Int,
    onExpandedChange: (Int) -> Unit,
    viewModel: DownLoadManagerViewModel,
) {
    val density = LocalDensity.current
    // 滑动按钮的宽度
    val cardWidth: Dp = 60.dp
    // Example: at a density of 3, 60dp becomes 180px, so the anchors are 0 and -180.
    val cardWidthPx = with(density) { cardWidth.toPx() }
    //  防止左右滑动，只支持左滑展开 + 右滑关闭
    val swipeableState = rememberSwipeableState(0)
    // Offset 0 maps to state 0 (closed) and minus the button width maps to state 1 (open). With
    // only these two anchors, a released card settles in one of the two positions.
    val anchors = mapOf(0f to 0, -cardWidthPx to 1)
    // 其他卡片展开时，收起当前卡片
    LaunchedEffect(expandedCourseId) {
        // Runs whenever the hoisted id changes. If this card is open and another id is named, it
        // animates closed, which then turns its expandState false.
        if (expandedCourseId != courseInfo.courseInformation.id && swipeableState.currentValue != 0) {
            swipeableState.animateTo(0)
        }
    }
    // This flips once the swipeable state settles on the open anchor, whatever the density.
    val expandState = swipeableState.currentValue == 1
    // 同步展开状态，当前展开的 只允许一个
    LaunchedEffect(expandState) {
        // Example: card 5 is open and card 7 is swiped open. Card 7 reports 7, card 5 sees 7 in
        // its first effect and closes, and its own false expandState then reports nothing because
        // the recorded id is 7.
        if (expandState) {
            onExpandedChange(courseInfo.courseInformation.id)
        } else {
            // A closing card resets the hoisted id to 0 only if it is still the one recorded as
            // open, so a card closed by another card's opening leaves the new id in place.
            if (expandedCourseId == courseInfo.courseInformation.id && !expandState) {
                onExpandedChange(0)
            }
        }
    }

    // A release past 30% of the distance between anchors settles on the other anchor; that is 54px
    // of 180 in the example above. With resistance null, the offset is held between the two
    // anchors.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp)
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
                resistance = null
            )
            // height设置为内在高度
            .height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart
    ) {
        // 删除按钮
        Box(
            modifier = Modifier.matchParentSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The row is exactly as wide as the anchor distance, so a fully opened card uncovers
            // the whole delete area at the end.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(cardWidth),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 删除图标
                val mutableInteractionSource = remember {
                    MutableInteractionSource()
                }
                var lastClickTime by remember { mutableStateOf(0L) }
                Image(
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(
                            interactionSource = mutableInteractionSource,
                            indication = null,
                            onClick = {
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - 500 >= lastClickTime) {
                                    // Deletion is handed to the view model with the course entity;
                                    // this composable does not reset its own swipe state after the
                                    // call.
                                    viewModel.deleteCourse(courseInfo.courseInformation)
                                    lastClickTime = currentTime
                                }
                            },
                            enabled = true
                        ),
                    painter = painterResource(id = com.obdevik.catalog.R.mipmap.ic_catalog_download_delete),
                    contentDescription = "删除"
                )
            }
        }
        // 正常卡片
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(swipeableState.offset.value.toInt(), 0) },
            contentAlignment = Alignment.TopStart
        ) {
            val mutableInteractionSource = remember {
                MutableInteractionSource()
            }
            var lastClickTime by remember { mutableStateOf(0L) }
            // The card body is drawn over the delete row and shifted by the live swipe offset. It
            // is placed second in the Box so it paints on top.
            DownLoadManagerLoadedItemView(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = mutableInteractionSource,
                        indication = null,
                        onClick = {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - 500 >= lastClickTime) {
                                // Taps on the card body pass the whole CourseInfoDisplay to the
                                // view model, even while the card is swiped open.
                                viewModel.onClickCourse(courseInfo)
                                lastClickTime = currentTime
                            }
                        },
                        enabled = true,
                    ),
                courseInfoDisplay = courseInfo,
            )
        }
    }
}

/**
 * Draws one downloaded course: its name, file count and size, a radio in edit mode and a corner
 * badge when expired. The modifier parameter goes on the inner Row, not the outer Box, so a
 * caller's clickable covers the content row while background and border stay on the Box. The
 * default value gives a placeholder product name when no course is passed.
 */
@Composable
fun DownLoadManagerLoadedItemView(
    modifier: Modifier = Modifier,
    courseInfoDisplay: CourseInfoDisplay = CourseInfoDisplay(courseInformation = CourseInformation(productName = "产品名字")),
) {
    // Expired cards get a grey fill and a visible border. For live cards both colours are white,
    // so the border blends into the background.
    val bg = if (courseInfoDisplay.isExpired.value) appBgF6F6F6 else Color.White
    val strokeColor = if (courseInfoDisplay.isExpired.value) appBgEEEEEE else Color.White
    Box(
        modifier = Modifier
            .background(bg, shape = RoundedCornerShape(8.dp))
            .border(1.dp, strokeColor, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopEnd
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (courseInfoDisplay.isEdit.value) {
                // onClick null makes the radio display-only: its look comes from isSelect, and
                // taps fall through to the enclosing row's click handler.
                RadioButton(
                    selected = courseInfoDisplay.isSelect.value,
                    onClick = null,
                    modifier = Modifier.padding(start = 16.dp),
                    enabled = true,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = appMain,                    // 选中时颜色
                        unselectedColor = Color.LightGray,          // 未选中时颜色
                        disabledSelectedColor = Color(0xFFB0BEC5),  // 禁用 + 选中
                        disabledUnselectedColor = Color(0xFFE0E0E0) // 禁用 + 未选中
                    )
                )
            }

            // Inside the Row, fillMaxWidth takes whatever width is left after the radio when the
            // radio is shown.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(84.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A long product name is cut to one line with an ellipsis, so the card keeps its
                // fixed 84dp height.
                Text(
                    text = courseInfoDisplay.courseInformation.productName,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontWeight = FontWeight.W500,
                    style = TextStyle(fontSize = 16.sp, color = appText3),
                )
                Spacer(Modifier.height(4.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "已下载",
                            fontWeight = FontWeight.W500,
                            style = TextStyle(fontSize = 12.sp, color = appColorCCC),
                        )
                        // The surrounding spaces separate the highlighted count from the labels on
                        // each side.
                        Text(
                            text = " ${courseInfoDisplay.downLoadFileLength.value} ",
                            style = TextStyle(fontSize = 12.sp, color = appMain),
                        )
                        Text(
                            text = "个文件",
                            fontWeight = FontWeight.W500,
                            style = TextStyle(fontSize = 12.sp, color = appColorCCC),
                        )
                    }
                    // The size value is shown through toString with no formatting applied here.
                    Text(
                        text = courseInfoDisplay.downLoadFileSize.value.toString(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 12.sp, color = appBg787878),
                    )
                }
            }
        }
        // The badge is drawn after the Row in a TopEnd-aligned Box, so it overlays the card's
        // top-right corner. Its 8dp top-end and bottom-start corners match the card's radius.
        if (courseInfoDisplay.isExpired.value) {
            Text(
                text = "已过期",
                modifier = Modifier
                    .background(
                        color = appColorCCC,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 8.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 8.dp
                        )
                    )
                    .padding(horizontal = 5.dp, vertical = 1.dp),
                style = TextStyle(fontSize = 10.sp, color = Color.White),
            )
        }
    }
}

/**
 * Bottom action bar for edit mode, driven only by its parameters. isSelectAll picks the select-all
 * label, isSelect enables the delete button, and both actions are reported through callbacks.
 */
@Composable
fun DownLoadBottomView(
    isEditMode: Boolean,
    isSelectAll: Boolean,
    isSelect: Boolean,
    onSelectAll: () -> Unit,
    onDelete: () -> Unit
) {
    // Enter and exit each pair a full-height slide with a fade. Once the exit finishes,
    // AnimatedVisibility drops the bar from composition.
    AnimatedVisibility(
        visible = isEditMode,
        enter = slideInVertically(
            initialOffsetY = { it }, // 从屏幕底部外进入（it = fullHeight）
        ) + fadeIn(),
        exit = slideOutVertically(
            targetOffsetY = { it }, // 滑出到屏幕底部外
        ) + fadeOut()
    ) {
        // The 60dp height is applied first, so the later fillMaxSize only stretches the bar to
        // full width while it stays 60dp tall.
        Row(
            modifier = Modifier
                .height(60.dp)
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val mutableInteractionSource = remember {
                MutableInteractionSource()
            }
            var lastClickTime by remember { mutableStateOf(0L) }
            // The label toggles between the cancel-select-all and select-all texts. Taps use the
            // same 500 ms guard as the other clickable views.
            Text(
                text = if (isSelectAll) "取消全选" else "全选",
                modifier = Modifier.clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null,
                    onClick = {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - 500 >= lastClickTime) {
                            onSelectAll()
                            lastClickTime = currentTime
                        }
                    },
                    enabled = true
                ),
                style = TextStyle(fontSize = 16.sp, color = appText3),
            )
            // The button is enabled only when isSelect is true, and its colour changes with it.
            // Taps call onDelete directly, without the 500 ms guard used by the other views.
            Button(
                onClick = {
                    onDelete()
                },
                modifier = Modifier
                    .width(130.dp)
                    .height(40.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isSelect) appMain else appColorA5
                ),
                enabled = isSelect,
            ) {
                Text(text = "删除", style = TextStyle(fontSize = 16.sp, color = Color.White))
            }
        }
    }
}
