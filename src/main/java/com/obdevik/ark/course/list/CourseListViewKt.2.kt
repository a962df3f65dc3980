package com.obdevik.ark.course.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.obdevik.ark.R
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appWhite
import com.ixnotix.compose.theme.lineColor

// StudyCourseTitle: a scrollable tab row with an animated indicator, and a more-button whose
// popup is shown after a debounced click.
@Composable
fun StudyCourseTitle(
    isShowTrainingCampCourse: Boolean = false,
    selectedIndex: Int = 0,
    onTabSelected: (index: Int) -> Unit = {}
) {
    // tabList holds three titles, so without the training-camp flag only the first two become
    // tabs. selectedIndex must stay below tabs.size, or tabPositions[selectedIndex] in the
    // indicator throws.
    val tabs = if (isShowTrainingCampCourse) tabList else tabList.subList(0, 2)
    var isPopupShown by remember { mutableStateOf(false) }
    var hiddenPopup by remember { mutableStateOf(false) }
    var buttonPosition by remember { mutableStateOf(IntOffset.Zero) }
    var buttonSize by remember { mutableStateOf(IntSize.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    var lastClickTime by remember { mutableStateOf(0L) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(appMainBackGround)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the tab row all width left beside the 70 dp taken by the more-icon
            // and its end padding.
            ScrollableTabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier
                    .height(TAB_HEIGHT)
                    .weight(1f),
                containerColor = appMainBackGround,
                contentColor = appMain,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    val indicatorWidth by animateDpAsState(
                        targetValue = TAB_INDICATOR_WIDTH,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                    )

                    val indicatorOffset by animateDpAsState(
                        targetValue = tabPositions[0].left + (tabPositions[0].width / 2 - indicatorWidth / 2) - TAB_INDICATOR_OFFSET,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                    )
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndex])
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = indicatorOffset, y = 0.dp)
                            .width(indicatorWidth)
                            .height(4.dp)
                            .background(
                                appMain,
                                RoundedCornerShape(TAB_INDICATOR_CORNER)
                            ),
                    )
                },
                divider = {},
                tabs = {
                    tabs.forEachIndexed { index, title ->
                        val onTabClick = remember(onTabSelected, index) {
                            {
                                onTabSelected(index)
                            }
                        }
                        Tab(
                            selected = selectedIndex == index,
                            onClick = onTabClick,
                            modifier = Modifier.padding(horizontal = 0.dp),
                            text = {
                                val normalStyle = TextStyle(
                                    fontFamily = FontFamily.Default,
                                    fontWeight = FontWeight.Normal,
                                )
                                val elseStyle = normalStyle.copy(
                                    fontSize = 15.sp,
                                    color = TabUnSelectedColor
                                )
                                val selectedStyle = normalStyle.copy(
                                    fontSize = 20.sp,
                                    color = appMain
                                )
                                Text(
                                    text = title,
                                    style = if (selectedIndex == index) selectedStyle else elseStyle
                                )
                            }
                        )
                    }
                }
            )
            Image(painter = painterResource(id = R.mipmap.ic_study_more),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(60.dp)
                    .padding(20.dp)
                    .onGloballyPositioned {
                        // Both this and the clickable come after padding(20) inside size(60). They
                        // therefore see only the inner 20 dp icon area, not the 60 dp box.
                        // buttonSize is in pixels.
                        val windowPosition = it.localToWindow(Offset.Zero)
                        buttonPosition =
                            IntOffset(windowPosition.x.toInt(), windowPosition.y.toInt())
                        buttonSize = it.size
                    }
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // clicks within 500 ms of the last accepted one are ignored
                        val currentTime = System.currentTimeMillis()
                        // lastClickTime starts at 0, so the first click is always accepted. Later
                        // clicks need at least 500 ms since the last accepted one; e.g. clicks at
                        // 1000 and 1400 keep only the first.
                        if (currentTime - 500 >= lastClickTime) {
                            isPopupShown = true
                            lastClickTime = currentTime
                        }
                    }
            )
            // The popup stays composed while either flag is true. onDismiss clears both, which
            // removes it.
            if (isPopupShown || hiddenPopup) {
                AnimatedPopup(
                    isPopupShown,
                    buttonPosition,
                    buttonSize.height
                ) { // 关闭菜单
                    isPopupShown = false
                    hiddenPopup = false
                }
            }
        }
    }
}

@Composable
fun AnimatedPopup(
    isVisible: Boolean,
    buttonPosition: IntOffset,
    buttonHeight: Int,
    onDismiss: () -> Unit
) {
    // There is no enter animation, and the exit shrinks toward the top-end corner, matching the
    // popup's alignment.
    AnimatedVisibility(
        visible = isVisible,
        enter = EnterTransition.None,
        exit = shrinkOut(shrinkTowards = Alignment.TopEnd)
    ) {
        // -15.dp.value is the raw number 15 used as a pixel count, with no density conversion. The
        // y offset puts the popup's top at the icon's bottom edge in window coordinates. The popup
        // is not focusable and gets no dismiss request, so only a menu row click closes it.
        Popup(
            alignment = Alignment.TopEnd,
            offset = IntOffset(
                -15.dp.value.toInt(),
                buttonPosition.y + buttonHeight
            ),
            properties = PopupProperties(
                focusable = false,
                excludeFromSystemGesture = false,
                clippingEnabled = false
            )
        ) {
            Surface(
                modifier = Modifier,
                color = Color.Transparent,
                shape = RoundedCornerShape(20),
                border = BorderStroke(1.dp, lineColor),
                shadowElevation = 5.dp
            ) {
                Column(
                    modifier = Modifier
                        .width(120.dp)
                        .wrapContentHeight()
                        .background(appWhite)
                ) {
                    // The popup lists every title from index 2 on, so the tab titles and the menu
                    // entries share one list and its order.
                    tabList.subList(2, tabList.size).forEachIndexed { index, text ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // A row click only dismisses the menu; no tab selection or
                                    // other callback runs.
                                    onDismiss()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IconTextButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(45.dp),
                                startIcon = R.drawable.ic_smile,
                                text = text,
                                fixedWidth = 20.dp,
                            )
                        }
                        // The divider is skipped after the last entry. With three titles the menu
                        // has one entry at index 0, and tabList.size - 3 = 0, so no divider is
                        // drawn.
                        if (index != (tabList.size - 3)) {
                            Divider(
                                thickness = 0.5.dp,
                                color = lineColor,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 3.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The first two entries are always tabs. Entries from index 2 appear as a tab only with the
 * training-camp flag, and always in the popup menu.
 */
private val tabList = listOf("正式课", "公开课", "集训课")
private val TAB_INDICATOR_CORNER = 2.dp
private val TAB_INDICATOR_WIDTH = 20.dp
private val TAB_INDICATOR_OFFSET = 0.dp
private val TAB_HEIGHT = 50.dp
private val TabUnSelectedColor = Color(0XFF616161)
