/*
 * Renders a scrollable list of timed chapters, highlights the chapter that contains the current
 * playback position, and seeks to a chapter's start when it is tapped. ChapterOverviewView owns
 * the list state. It derives the active index from currentPosition, scrolls to that index once,
 * and shows a back-to-top button after scrolling. Each row is a ChapterOverviewItemView whose
 * summary collapses under the one shared toggle from ChapterOverviewExpand. InlineLabelTextIndent
 * draws a time pill over the headline and indents the headline's first line by the pill's width,
 * so the text starts beside it. Every clickable part ignores taps that come within 500 ms of the
 * last accepted one.
 */
package com.obdevik.ccvideo.fragment.ai

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.request.ImageRequest

import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.AutoChaptersRespVO
import com.obdevik.ccvideo.model.formatDuration
import com.ixnotix.compose.theme.appMain

import kotlinx.coroutines.launch

/**
 * currentPosition is compared directly with each chapter's start and end, and seekTo receives a
 * chapter's start, so all three must use the same time unit.
 */
@Composable
fun ChapterOverviewView(
    aiAutoChaptersList: List<AutoChaptersRespVO> = ArrayList(),
    currentPosition: Long = 0,
    seekTo: (position: Long) -> Unit = {},
) {
    // A single flag shared by every row, so the header toggle collapses or expands all summaries
    // at once; rows start expanded.
    var isExpanded by remember { mutableStateOf(true) }
    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // -1 highlights no row until the LaunchedEffect below copies targetIndex in; after that it
    // follows playback.
    var selectedIndex by remember { mutableIntStateOf(-1) }

    // 从最后一条记录开始寻找匹配项
    val targetIndex by remember(
        currentPosition,
        aiAutoChaptersList,
    ) {
        // The remember keys recreate this derived state whenever the position or the list changes,
        // so the index is recomputed on every position update.
        derivedStateOf {
            // findLast picks the last chapter whose half-open range [start, end) holds the
            // position, so overlapping chapters resolve to the later one; for example, with [0,60)
            // and [50,120), a position of 55 gives index 1.
            val index = aiAutoChaptersList.indices.findLast { index ->
                val item = aiAutoChaptersList[index]
                item.start <= currentPosition && currentPosition < item.end
            } ?: -1
            // No match maps to 0 rather than -1, so the first row is highlighted when the position
            // is before, between or after all chapters, and also when the list is empty.
            index.coerceAtLeast(0)
        }
    }

    var hasAutoScrolled by remember {
        mutableStateOf(false)
    }

    // Re-runs when the active chapter or the list changes, so the highlight moves as playback
    // crosses chapter boundaries.
    LaunchedEffect(targetIndex, aiAutoChaptersList) {
        selectedIndex = targetIndex
        // The flag allows only one automatic scroll while this composable stays in composition, so
        // later chapter changes update only the highlight and do not pull the list away from where
        // the user scrolled; the empty check delays that single scroll until chapters arrive.
        if (!hasAutoScrolled && aiAutoChaptersList.isNotEmpty()) {
            hasAutoScrolled = true
            // A negative offset of 60 px leaves the target row 60 px below the top edge, so a bit
            // of the previous row stays visible.
            lazyListState.scrollToItem(
                targetIndex,
                scrollOffset = -60,
            )
        }
    }

    // The button appears once the first row has scrolled out, or once the first row is scrolled
    // more than 200 px into view.
    val showButton by remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0 ||
                    lazyListState.firstVisibleItemScrollOffset > 200
        }
    }

    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(
                    start = 20.dp,
                    top = 12.dp,
                    end = 20.dp
                ),
            horizontalAlignment = Alignment.End
        ) {
            // The toggle header and its spacer appear only when there are chapters; otherwise the
            // list holds only AiSummaryEmptyView.
            if (aiAutoChaptersList.size > 0) {
                ChapterOverviewExpand(isExpanded = isExpanded) {
                    isExpanded = !isExpanded
                }
                Spacer(Modifier.height(13.dp))
            }
            LazyColumn(state = lazyListState) {
                if (aiAutoChaptersList.size > 0) {
                    itemsIndexed(aiAutoChaptersList) { index, item ->
                        ChapterOverviewItemView(
                            isExpanded = isExpanded,
                            isPlay = index == selectedIndex,
                            autoChaptersRespVO = item,
                            onClick = {
                                // 跳转到指定时间播放
                                seekTo(item.start)
                                scope.launch {
                                    // Tapping seeks and scrolls the tapped row to the top, but the
                                    // highlight changes only when the caller feeds back a new
                                    // currentPosition that falls inside that chapter.
                                    lazyListState.animateScrollToItem(index)
                                }
                            },
                        )
                    }
                } else {
                    item { AiSummaryEmptyView() }
                }
            }
        }
        // 回到顶部按钮
        AnimatedVisibility(
            visible = showButton,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {
            // With indication set to null, the icon shows no ripple when pressed.
            val interactionSource = remember { MutableInteractionSource() }
            var lastClickTime by remember { mutableStateOf(0L) }
            Image(
                painter = painterResource(id = R.mipmap.ic_course_chapter_overview_top),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // 500ms 内的重复点击忽略
                        val currentTime = System.currentTimeMillis()
                        // lastClickTime starts at 0, so the first tap passes, and it is updated
                        // only on accepted taps; for example, taps at 0, 300 and 600 ms are
                        // accepted at 0 and 600 but not at 300.
                        if (currentTime - 500 >= lastClickTime) {
                            scope.launch {
                                lazyListState.animateScrollToItem(0)
                            }
                            lastClickTime = currentTime
                        }
                    })
        }
    }
}

/**
 * One chapter row: the time-and-headline line is always shown, and the summary slides and fades in
 * or out with isExpanded.
 */
@Composable
fun ChapterOverviewItemView(
    isExpanded: Boolean = true,
    isPlay: Boolean = true,
    autoChaptersRespVO: AutoChaptersRespVO = AutoChaptersRespVO(),
    onClick: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(
        modifier = Modifier
            .padding(10.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // 500ms 内的重复点击忽略
                val currentTime = System.currentTimeMillis()
                // Same 500 ms throttle as the back-to-top button, so a quick double tap does not
                // seek and scroll twice.
                if (currentTime - 500 >= lastClickTime) {
                    onClick()
                    lastClickTime = currentTime
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The chapter start, formatted as a duration, becomes the pill label, and isPlay switches
        // the icon and the colors of the active row.
        InlineLabelTextIndent(autoChaptersRespVO.start.formatDuration(), autoChaptersRespVO.headline, isPlay)
        AnimatedVisibility(
            visible = isExpanded,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // The spacer sits inside the animated block, so the 8 dp gap collapses together with
            // the summary.
            Column {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    modifier = Modifier.alpha(0.8f),
                    text = autoChaptersRespVO.summary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White,
                    lineHeight = 20.sp
                )
            }
        }
    }
}

@Composable
fun ChapterOverviewExpand(
    isExpanded: Boolean,
    onClick: () -> Unit = {},
) {
    // The arrow turns to 180 degrees when expanded and back to 0 when collapsed, animating over
    // 250 ms whenever isExpanded flips.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 250)
    )
    val interactionSource = remember { MutableInteractionSource() }
    var lastClickTime by remember { mutableStateOf(0L) }
    Row(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            // 500ms 内的重复点击忽略
            val currentTime = System.currentTimeMillis()
            // Throttles toggling, so two quick taps cannot expand and then collapse again within
            // 500 ms.
            if (currentTime - 500 >= lastClickTime) {
                onClick()
                lastClickTime = currentTime
            }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label switches between the collapse and expand words to match the current state.
        Text(
            text = if (isExpanded) "收起" else "展开",
            modifier = Modifier.alpha(0.7f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = Color.White
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(id = R.mipmap.ic_course_chapter_overview_expand),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .graphicsLayer { rotationZ = rotation }
        )
    }
}

/**
 * Stacks the pill and the headline in one Box instead of a Row, so the headline can wrap under the
 * pill; only its first line is pushed right by the computed indent.
 */
@Composable
fun InlineLabelTextIndent(
    tag: String,
    content: String,
    isPlay: Boolean,
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current

    val tagStyle = TextStyle(fontSize = 12.sp)
    // Measured with the same tagStyle the pill Text uses, so the width in pixels matches what is
    // drawn.
    val tagWidth = remember(tag) {
        measurer.measure(AnnotatedString(tag), tagStyle).size.width
    }
    // Matches the icon actually drawn below: a 14 dp animated marker when playing, otherwise an 18
    // dp static icon.
    val iconPx = with(density) { if (isPlay) 14.dp.toPx() else 18.dp.toPx() }
    // Adds 12 dp of horizontal pill padding (6 dp on each side), the 4 dp spacer between the icon
    // and the tag, and an 8 dp gap before the headline, for 24 dp in total.
    val spacePx = with(density) { (6.dp * 2 + 4.dp + 8.dp).toPx() }

    // TextIndent takes sp, so the pixel sum is converted; for example, at density 2 and font scale
    // 1, a 40 px tag plus 28 px for the icon plus 48 px of spacing gives 116 px, or 58 sp.
    val indentSp = with(density) { (tagWidth + iconPx + spacePx).toSp() }

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .background(
                    Color(0xFF2C2B30),
                    RoundedCornerShape(4.dp)
                )
                .height(22.dp)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isPlay) {
                val context = LocalContext.current
                // The GifDecoder component lets the marker animate, and remember keeps one loader
                // for as long as the row stays in the playing state.
                val imageLoader = remember {
                    ImageLoader.Builder(context)
                        .components {
                            add(GifDecoder.Factory())
                        }
                        .build()
                }
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(R.mipmap.icon_course_video_mark_list_live)
                        .build(),
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier.size(14.dp),
                    contentScale = ContentScale.Fit,
                )
            } else {
                Image(
                    painter = painterResource(id = R.mipmap.ic_course_chapter_overview_icon),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }
            Spacer(Modifier.width(4.dp))
            // The tag and the headline share the appMain color while playing, which marks the
            // active chapter.
            Text(
                text = tag,
                style = tagStyle,
                color = if (isPlay) appMain else Color.White,
            )
        }

        // The 22 sp line height matches the pill's 22 dp height, so the first line of the headline
        // sits level with the pill when the font scale is 1.
        Text(
            text = content,
            style = LocalTextStyle.current.copy(
                textIndent = TextIndent(firstLine = indentSp)
            ),
            modifier = Modifier.align(Alignment.CenterStart),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = if (isPlay) appMain else Color.White,
            lineHeight = 22.sp
        )
    }
}
