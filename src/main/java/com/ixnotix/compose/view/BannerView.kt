/*
 * Shows a horizontally swiping banner of images whose items repeat through a large virtual page
 * range, with a row of dots under it that marks the current item. BannerView turns virtual pages
 * into item indexes by taking them modulo the item count, and the pager, the dots, the exposure
 * report and the click callback all use that index. One effect reports each settled page as an
 * exposure. Another advances pages on a timer only while the lifecycle is at least RESUMED.
 * BannerIndicator only draws and reports dot taps, and BannerView turns a tap into a page jump.
 */
package com.ixnotix.compose.view

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.AsyncImage
import com.ixnotix.commonui.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Banner 数据实体
 * @param id 唯一标识，用于计算曝光/点击
 * @param imageUrl 图片地址
 */
data class BannerItem(
    val id: String = "",
    val imageUrl: String = ""
) {
    /** An advert image, whose address also serves as its id. */
    constructor(images: String?) : this(images.orEmpty(), images.orEmpty())
}

/**
 * 高性能、可自定义 Banner
 *
 * @param items Banner 数据列表
 * @param autoScroll 是否自动播放，默认 true
 * @param interval 自动切换间隔，默认 2000ms
 * @param animationDuration 切换动画时长，毫秒，默认 600ms
 * @param onClick 点击回调 (item, index)
 * @param onExpose 曝光回调 (item, index)
 */
@Composable
fun BannerView(
    items: List<BannerItem>,
    modifier: Modifier = Modifier,
    autoScroll: Boolean = true,
    isPreview: Boolean = false,
    interval: Long = 2000L,
    animationDuration: Int = 600,
    onClick: (item: BannerItem, index: Int) -> Unit = { _, _ -> },
    onExpose: (item: BannerItem, index: Int) -> Unit = { _, _ -> }
) {
    // With no items nothing is drawn and neither effect starts, so callbacks never see an empty
    // list.
    if (items.isEmpty()) return

    val pageCount = items.size
    // A single item gets one page and no wrap-around; several items get 1000 virtual pages so
    // swiping seems endless.
    val infinitePageCount = remember(pageCount) { if (pageCount > 1) 1000 else pageCount }
    // Starts near the middle on a page that maps to item 0, for example 3 items: pivot 500, 500 -
    // 500 % 3 = 498, and 498 % 3 = 0.
    val basePage = remember(pageCount, infinitePageCount) {
        if (pageCount > 1) {
            val pivot = infinitePageCount / 2
            pivot - pivot % pageCount
        } else 0
    }

    // pager
    val pagerState = key(pageCount) {
        // Wrapped in key(pageCount) so a change in item count builds a fresh state that starts at
        // the new basePage.
        rememberPagerState(
            initialPage = basePage,
            pageCount = { infinitePageCount }
        )
    }
    val coroutineScope = rememberCoroutineScope()
    // These hold the latest callback and list, so the long-running exposure effect sees new values
    // without being restarted.
    val currentOnExpose by rememberUpdatedState(onExpose)
    val currentItems by rememberUpdatedState(items)

    // 当前页
    val currentPage by remember(pagerState, pageCount) {
        // Recomputed only when the pager's current page changes, for example virtual page 500 with
        // 3 items gives dot 2.
        derivedStateOf {
            if (pageCount > 0) pagerState.currentPage % pageCount else 0
        }
    }

    // 统一曝光
    LaunchedEffect(pagerState, pageCount) {
        // settledPage changes only once a swipe or animation comes to rest, so pages passed on the
        // way are not reported; collectLatest drops an unfinished report when a newer page
        // settles.
        snapshotFlow { pagerState.settledPage }
            .collectLatest { page ->
                if (pageCount > 0) {
                    val index = page % pageCount
                    currentItems.getOrNull(index)?.let { item ->
                        currentOnExpose(item, index)
                    }
                }
            }
    }

    // Listed as a key of the auto-scroll effect, so a new lifecycle owner restarts auto-play.
    val lifecycleOwner = LocalLifecycleOwner.current

    // 自动轮播
    LaunchedEffect(
        pagerState,
        autoScroll,
        isPreview,
        pageCount,
        interval,
        animationDuration,
        infinitePageCount,
        lifecycleOwner
    ) {
        // The preview, a single item or auto-play turned off all leave the pager to manual
        // swiping.
        if (!autoScroll || isPreview || pageCount <= 1) return@LaunchedEffect
        // The block is cancelled when the lifecycle drops below RESUMED and starts again, with a
        // fresh first delay, on resume.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            delay(interval)
            while (true) {
                // While the user drags, this tick is skipped and the loop only waits for the next
                // interval.
                if (!pagerState.isScrollInProgress) {
                    val nextPage = pagerState.currentPage + 1
                    // At the last virtual page (999 of 1000) the pager jumps back to basePage
                    // without animation, not past the end.
                    if (nextPage < infinitePageCount) {
                        try {
                            pagerState.animateScrollToPage(
                                nextPage,
                                animationSpec = tween(animationDuration)
                            )
                        } catch (e: CancellationException) {
                            // A user drag interrupted the animation; auto-play carries on unless
                            // this coroutine itself was cancelled.
                            ensureActive()
                        }
                    } else {
                        pagerState.scrollToPage(basePage)
                    }
                }
                // The wait counts from the end of the scroll, so each page shows for the whole
                // interval after arriving.
                delay(interval)
            }
        }

    }

    // The dots are laid over the bottom of the pager, 8 dp above its lower edge.
    Box(modifier = modifier) {
        // The aspect ratio sets the height from the width, for example 335 dp wide gives 100 dp
        // tall.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3.35f)
        ) { page ->
            val realIndex = if (pageCount > 0) page % pageCount else 0
            // A page whose index has no item draws nothing.
            val item = items.getOrNull(realIndex) ?: return@HorizontalPager

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The callback gets the real item index, not the virtual page.
                        onClick(item, realIndex)
                    }
            ) {
                // The preview draws grey boxes, so no image is loaded.
                if (isPreview) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.LightGray)
                    )
                } else {
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(R.mipmap.iqh_placeholder_440x175),
                        error = painterResource(R.mipmap.iqh_placeholder_440x175),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }

        // 小圆点
        BannerIndicator(
            count = pageCount,
            currentIndex = currentPage,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
        ) { index ->
            coroutineScope.launch {
                // Moves by the gap between dots from the current virtual page, for example page
                // 499 (dot 1) and a tap on dot 0 gives 498.
                val targetPage = pagerState.currentPage + (index - currentPage)
                // A target outside the virtual range is ignored.
                if (targetPage in 0 until infinitePageCount) {
                    pagerState.animateScrollToPage(targetPage)
                }
            }
        }
    }
}

/**
 * 可点击小圆点指示器
 */
@Composable
fun BannerIndicator(
    count: Int,
    currentIndex: Int,
    modifier: Modifier = Modifier,
    onClick: (dotIndex: Int) -> Unit = {}
) {
    // One dot or fewer is never drawn, which matches the pager not wrapping a single item.
    if (count <= 1) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each dot animates its own width between 6 dp and 16 dp when the selection moves.
        repeat(count) { index ->
            val isSelected = index == currentIndex

            // 使用 animateDpAsState 进行动态动画
            val width by animateDpAsState(
                targetValue = if (isSelected) 16.dp else 6.dp,
                label = "indicatorWidth"
            )

            // Selected dots are opaque white and the others are white at 40 % alpha.
            Box(
                modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .size(width = width, height = 6.dp)
                    .clip(CircleShape)
                    .background(if (isSelected) Color.White else Color.White.copy(alpha = 0.4f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The tap reports only the dot index; the caller decides how to scroll.
                        onClick(index)
                    }
            )
        }
    }
}

/**
 * Preview：高性能 Banner Demo
 */
@Preview(showBackground = true)
@Composable
fun BannerDemo() {
    // Remembered so the list stays the same object across recompositions.
    val sampleBanners = remember {
        listOf(
            BannerItem("1", "https://picsum.photos/800/400?1"),
            BannerItem("2", "https://picsum.photos/800/400?2"),
            BannerItem("3", "https://picsum.photos/800/400?3")
        )
    }

    // isPreview turns off auto-play and image loading, so the preview draws grey boxes.
    BannerView(
        items = sampleBanners,
        isPreview = true,
        onClick = { item, index -> println("点击: $index -> ${item.id}") },
        onExpose = { item, index -> println("曝光: $index -> ${item.id}") }
    )
}
