/*
 * Renders a vertical timeline of courseware chapters for a video, highlights the entry whose
 * start/end range contains the playback position, and seeks the player when an entry is tapped.
 * CourseWareViewChapterList picks a layout for each entry: a title row when fileUrl is empty,
 * otherwise a content row with thumbnail and caption. Both layouts share the fixed-width time
 * column and the dashed connector drawn by CourseWareVerticalDashedLine. The list owns the
 * selected index, which both the playback-derived effect and onItemClick write, so the later write
 * wins. Taps are throttled per row to one every 500 ms.
 */
package com.obdevik.ccvideo.fragment.ai

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.AiAssistantPPTPreViewData
import com.obdevik.ccvideo.model.formatDuration
import com.ixnotix.compose.theme.appMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Title entry: a time label, an icon with a dashed connector below it, and the message text, all
 * in one tappable row.
 */
@Composable
fun CourseWareViewChapterTitle(
    data: AiAssistantPPTPreViewData = AiAssistantPPTPreViewData(),
    isPlay: Boolean = true,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The click time is remembered per row instance and starts at 0, so the first tap always
    // passes the 500 ms check.
    var lastClickTime by remember { mutableStateOf(0L) }
    // IntrinsicSize.Min makes the row as tall as its tallest child, the text, so the icon column's
    // fillMaxHeight stretches the connector down to the row's bottom edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(
                indication = null,
                interactionSource = interactionSource
            ) {
                val now = System.currentTimeMillis()
                // Throttle example: taps at 1000 ms and 1300 ms. The second is ignored because 300
                // < 500. lastClickTime changes only on an accepted tap, so ignored taps do not
                // extend the window.
                if (now - lastClickTime >= 500) {
                    onClick()
                    lastClickTime = now
                }
            },
        verticalAlignment = Alignment.Top
    ) {
        CourseWareViewChapterTime(
            data.start.formatDuration(),
            modifier = Modifier.padding(top = 2.dp),
            isPlay = isPlay
        )
        Spacer(Modifier.width(4.dp))
        Column(
            modifier = Modifier.fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(if (isPlay) R.mipmap.ic_video_ai_play_state else R.mipmap.ic_course_ware_icon),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            // Below the icon the connector continues toward the next entry. It becomes transparent
            // for the last entry, which ends the timeline there but keeps the 1 dp slot.
            CourseWareVerticalDashedLine(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight(),
                color = if (data.isDataLast) Color.Transparent else Color.LightGray
            )
        }
        Spacer(Modifier.width(6.dp))
        // weight(1f) gives the text the width left after the 50 dp time label, the spacers and the
        // 18 dp icon, so long messages wrap instead of pushing the layout.
        Text(
            text = data.message,
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 8.dp),
            fontSize = 14.sp,
            color = if (isPlay) appMain else Color.White,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The fixed 50 dp width with end alignment keeps every row's icon in the same column, whatever the
 * length of the time string.
 */
@Composable
fun CourseWareViewChapterTime(
    time: String = "00:00:00",
    modifier: Modifier = Modifier,
    isPlay: Boolean = true
) {
    Text(
        text = time,
        modifier = modifier.width(50.dp),
        textAlign = TextAlign.End,
        fontSize = 12.sp,
        color = if (isPlay) appMain else Color.White,
    )
}

/**
 * Content entry in two rows. The first holds the time, the icon centred between two connector
 * segments, and a thumbnail. The second holds a blank time slot, the continuing connector, and the
 * caption.
 */
@Composable
fun CourseWareViewChapterContent(
    data: AiAssistantPPTPreViewData = AiAssistantPPTPreViewData(),
    isPlay: Boolean = true,
    onClick: () -> Unit = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clickable(
                indication = null,
                interactionSource = interactionSource
            ) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime >= 500) {
                    onClick()
                    lastClickTime = now
                }
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CourseWareViewChapterTime(data.start.formatDuration(), isPlay = isPlay)
            Spacer(Modifier.width(4.dp))
            Column(
                modifier = Modifier.Companion
                    .fillMaxHeight()
                    .width(18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The two weighted segments split the leftover row height equally, which centres
                // the icon against the 100 dp thumbnail. This upper one is always drawn in
                // LightGray.
                CourseWareVerticalDashedLine(
                    modifier = Modifier
                        .width(1.dp)
                        .weight(1f),
                    color = Color.LightGray
                )
                Image(
                    painter = painterResource(
                        if (isPlay) R.mipmap.ic_video_ai_play_state else R.mipmap.ic_course_ware_icon
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                CourseWareVerticalDashedLine(
                    modifier = Modifier
                        .width(1.dp)
                        .weight(1f),
                    color = if (data.isDataLast) Color.Transparent else Color.LightGray
                )
            }
            Spacer(Modifier.width(6.dp))

            // Coil loads fileUrl asynchronously. The same placeholder image appears while loading
            // and after a failure.
            val painter = rememberAsyncImagePainter(
                model = data.fileUrl,
                placeholder = painterResource(R.mipmap.iqh_placeholder_375x250), // 加载时显示
                error = painterResource(R.mipmap.iqh_placeholder_375x250) // 加载失败显示
            )
            // FillBounds stretches the image to exactly 180 by 100 dp without keeping its aspect
            // ratio.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .width(180.dp)
                    .height(100.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.FillBounds
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty time string still occupies the 50 dp slot, so the connector below stays
            // aligned under the icon above.
            CourseWareViewChapterTime("")
            Spacer(Modifier.width(4.dp))
            Column(
                modifier = Modifier.Companion
                    .fillMaxHeight()
                    .width(18.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CourseWareVerticalDashedLine(
                    modifier = Modifier
                        .width(1.dp)
                        .weight(1f),
                    color = if (data.isDataLast) Color.Transparent else Color.LightGray
                )
            }
            // The gap before the caption is added only when there is a message. The Text itself is
            // still composed, so its vertical padding remains even with empty text.
            if (!TextUtils.isEmpty(data.message))
                Spacer(Modifier.width(6.dp))
            // The bottom padding grows from 8 dp to 24 dp when isContentLast is set, adding space
            // after that entry.
            Text(
                text = data.message,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp, bottom = if (data.isContentLast) 24.dp else 8.dp),
                fontSize = 12.sp,
                color = Color.White,
            )
        }
    }
}

/**
 * Chapter list: derives the playing entry from currentPosition, auto-scrolls to it once, and shows
 * a back-to-top button after scrolling.
 */
@Composable
fun CourseWareViewChapterList(
    aiAssistantPPTList: List<AiAssistantPPTPreViewData> = ArrayList(),
    currentPosition: Long = 0L,
    seekTo: (start: Long) -> Unit = {},
) {
    val listState = rememberLazyListState()

    val coroutineScope = rememberCoroutineScope()

    // 计算是否显示“回到顶部”按钮（如果已滚动）
    val showButton by remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // pixel. The button appears once the first item is passed or scrolled more than 200 px
        // into.
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 ||
                    listState.firstVisibleItemScrollOffset > 200
        }
    }

    // ✅ 当前选中项索引（-1表示未点击）
    val selectedIndex = remember { mutableIntStateOf(-1) }

    // 防止重复自动滚动
    val hasAutoScrolled = remember { mutableStateOf(false) }

    // 计算 playingIndex（从后往前找第一个满足条件的索引）
    val playingIndex by remember(currentPosition, aiAssistantPPTList) {
        // Recomputed whenever the position or the list changes, because both are keys of remember.
        derivedStateOf {
            // 使用从后往前的方式查找
            var foundIndex = -1

            // 从后往前遍历，找到第一个满足条件的
            for (i in aiAssistantPPTList.indices.reversed()) {
                val item = aiAssistantPPTList[i]
                // Ranges are half-open, so a position equal to an entry's end does not match that
                // entry. With [0, 10000) and [5000, 20000) at position 6000, both match; the
                // reverse scan returns index 1, so overlapping ranges resolve to the later entry.
                if (currentPosition >= item.start && currentPosition < item.end) {
                    foundIndex = i
                    break          // 找到后立即跳出（因为从后往前找第一个就是要的结果）
                }
            }

            // When no item's range covers the position, the result stays -1, so no item is
            // highlighted and the later ">= 0" check skips the auto scroll.
            foundIndex
        }
    }

    // 首次自动滚动到第一个可播放项（只执行一次）
    LaunchedEffect(playingIndex, aiAssistantPPTList) {
        // Each change of playingIndex overwrites the selection, including -1, which clears any
        // highlight. A tapped selection lasts only until playingIndex next changes.
        selectedIndex.intValue = playingIndex
        // hasAutoScrolled is never reset, so even when the list key changes this effect does not
        // scroll again after the first time.
        if (!hasAutoScrolled.value && playingIndex >= 0) {
            hasAutoScrolled.value = true
            // The scrollOffset of -60 is in pixels. The negative value leaves the item that far
            // below the top edge rather than flush with it.
            listState.scrollToItem(playingIndex, scrollOffset = -60)
        }
    }

    Box {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 12.dp, end = 12.dp, top = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(13.dp))

            LazyColumn(
                state = listState
            ) {
                // An empty list shows a single empty-page item instead of entries.
                if (aiAssistantPPTList.size > 0) {
                    itemsIndexed(aiAssistantPPTList) { index, item ->
                        val isPlay = selectedIndex.intValue == index
                        // Each row's lambda captures its own index, which onItemClick uses for
                        // selection, scrolling and seeking.
                        val onClick = {
                            onItemClick(
                                coroutineScope,
                                seekTo,
                                aiAssistantPPTList,
                                selectedIndex,
                                listState,
                                index
                            )
                        }
                        // An empty fileUrl (null or "") selects the title layout; any other value
                        // selects the content layout with a thumbnail.
                        if (TextUtils.isEmpty(item.fileUrl)) {
                            CourseWareViewChapterTitle(item, isPlay, onClick)
                        } else {
                            CourseWareViewChapterContent(item, isPlay, onClick)
                        }
                    }
                } else {
                    item {
                        AiChapterEmptyPage()
                    }
                }
            }
        }

        // The button sits in the Box over the list, anchored bottom-end, and animates in and out
        // as showButton changes.
        AnimatedVisibility(
            visible = showButton,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            // This state lives inside the AnimatedVisibility content, so the throttle resets
            // whenever the button leaves and re-enters composition.
            val lastClickTime = remember { mutableStateOf(0L) }
            // 使用合适的图标
            Image(
                painter = painterResource(R.mipmap.ic_course_chapter_overview_top),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource
                    ) {
                        val now = System.currentTimeMillis()
                        if (now - lastClickTime.value >= 500) {
                            // animateScrollToItem suspends, so it runs in the composition-bound
                            // scope. Only launching the scroll is throttled.
                            coroutineScope.launch {
                                listState.animateScrollToItem(0)
                            }
                            lastClickTime.value = now
                        }
                    }
            )
        }
    }
}

/**
 * Highlights the tapped entry at once, starts an animated scroll to it, then seeks to its start.
 * The resulting change in currentPosition recomputes playingIndex, and the effect then sets the
 * selection to whichever entry covers that start.
 */
private fun onItemClick(
    scope: CoroutineScope,
    seekTo: (start: Long) -> Unit,
    list: List<AiAssistantPPTPreViewData>,
    selectedIndex: MutableIntState,
    listState: LazyListState,
    index: Int
) {
    // ✅ 设置选中项
    selectedIndex.intValue = index
    scope.launch {
        listState.animateScrollToItem(index, scrollOffset = -60)
    }
    // index comes from itemsIndexed over this same list, so it is within bounds when the row is
    // composed.
    seekTo(list[index].start)
}

/**
 * Draws a vertical dashed line centred in whatever size the modifier gives the canvas.
 */
@Composable
fun CourseWareVerticalDashedLine(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 6.dp,
    gapLength: Dp = 4.dp
) {
    // Canvas draws in pixels, so the dp values are converted with the current density. At density
    // 2, the 6 dp dash becomes 12 px and the 4 dp gap becomes 8 px.
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val dashLengthPx = with(density) { dashLength.toPx() }
    val gapLengthPx = with(density) { gapLength.toPx() }

    Canvas(modifier = modifier) {
        // The line runs from the top to the bottom of the canvas at half its width. A phase of 0
        // starts the pattern with a full dash at the top.
        drawLine(
            color = color,
            start = Offset(size.width / 2, 0f),
            end = Offset(size.width / 2, size.height),
            strokeWidth = strokeWidthPx,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLengthPx, gapLengthPx), 0f)
        )
    }
}
