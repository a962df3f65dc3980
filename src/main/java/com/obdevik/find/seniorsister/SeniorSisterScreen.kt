/*
 * Draws a titled carousel of Senior cards that loops by repeating the list: the pager has 1000
 * pages, starts at page 500 and maps each page index onto the list with a modulo. A LaunchedEffect
 * keyed on the pager's drag state moves one page forward every three seconds with an 800 ms
 * animation. Each SeniorSisterCard reads the shared PagerState inside its graphics layer to shrink
 * and dim itself when it is not the centred page. The card tap and the consult button are
 * debounced separately, each with its own 500 ms window.
 */
package com.obdevik.find.seniorsister

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.find.model.Senior
import com.obdevik.iqh_find_module.R
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText6
import kotlinx.coroutines.delay
import kotlin.math.abs

@Composable
fun SeniorSisterScreen(
    title: String,
    seniorList: List<Senior>,
    onSeniorClick: (Senior) -> Unit,
    onConsultClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn for an empty list, and this return also keeps the modulo below from
    // dividing by zero.
    if (seniorList.isEmpty()) return

    // Starting in the middle of 1000 pages gives about 500 swipes of room in each direction before
    // the pager reaches an end. With 3 entries, page 500 maps to index 500 % 3 = 2, so the third
    // entry is centred first.
    val initialPage = 500
    val pageCount = 1000
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f
    ) {
        pageCount
    }

    // This is true only while the user's finger is dragging the pager, and it is used as the
    // effect key below.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // Each change of isDragged cancels the running loop. A new loop starts only when the drag
    // ends, so after release the first automatic step waits a full 3 seconds.
    LaunchedEffect(isDragged) {
        if (!isDragged) {
            while (true) {
                delay(3000) // 每3秒切换一次
                // A failed or interrupted scroll is swallowed, so the loop carries on. When the
                // effect itself is cancelled, the next delay throws and the loop ends.
                runCatching {
                    // The target is one page after the page currently settled on, not one after an
                    // earlier target, so steps don't pile up.
                    pagerState.animateScrollToPage(
                        page = pagerState.currentPage + 1,
                        pageOffsetFraction = 0f,
                        animationSpec = tween(durationMillis = 800)
                    )
                }
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // 标题
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = title,
            color = appText3,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
        )

        // 显示当前页面和两侧页面的部分
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // The 50 dp padding on each side narrows the centred page so that parts of the
            // previous and next cards show at the edges, with 10 dp between cards.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp),
                contentPadding = PaddingValues(horizontal = 50.dp), // 显示两侧卡片的一部分
                pageSpacing = 10.dp // 页面之间的间距
            ) { page ->
                // 计算实际数据索引
                val dataIndex = page % seniorList.size
                val adjustedIndex = if (dataIndex < 0) seniorList.size + dataIndex else dataIndex
                // For a list of 3, pages 500, 501 and 502 map to indices 2, 0 and 1, and then the
                // sequence repeats.
                val seniorSister = seniorList[adjustedIndex]

                // The raw page index is passed on rather than the list index, because the card
                // compares it with pagerState.currentPage, which is also a page index.
                SeniorSisterCard(
                    senior = seniorSister,
                    pagerState = pagerState,
                    pageIndex = page,
                    onConsultClick = onConsultClick,
                    onClick = {
                        onSeniorClick(seniorSister)
                    }
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SeniorSisterCard(
    senior: Senior,
    pagerState: PagerState,
    pageIndex: Int,
    onConsultClick: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both sources are passed to clickable with indication null, so neither the card nor the
    // button shows a press ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val consultInteractionSource = remember { MutableInteractionSource() }
    // These timestamps live only as long as this page stays composed. A page that the pager
    // disposes and recreates starts again from 0, which lets its first click through.
    var lastClickTime by remember { mutableStateOf(0L) }
    var lastConsultClickTime by remember { mutableStateOf(0L) }
    // This window applies separately to the card tap and to the consult button.
    val doInterval = 500 // 防抖间隔时间（毫秒）

    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer {
                // This is the distance, in pages, between this card and the pager's current scroll
                // position. For example, with currentPage 500, an offset fraction of 0.3 and
                // pageIndex 501, |(500 − 501) + 0.3| = 0.7. Reading the pager here, inside the
                // layer block, updates only the drawing as the pager scrolls, with no
                // recomposition.
                val pageOffset = abs(
                    (pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction
                )

                // 计算缩放和透明度
                val scale = if (pageOffset < 0.5f) {
                    // The size changes in a step, not smoothly: a card snaps between full size and
                    // 90% when its offset crosses 0.5.
                    1.0f
                } else {
                    0.9f
                }

                // The alpha uses the same 0.5 threshold, so side cards are dimmed to 70% at the
                // same moment they shrink.
                val alpha = if (pageOffset < 0.5f) {
                    1.0f
                } else {
                    0.7f
                }

                // The scale is applied around the layer's default centre, so side cards shrink
                // toward their middle.
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .border(
                width = 1.dp,
                color = Color(0xFFF0F0F0),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // 点击防抖
                val currentTime = System.currentTimeMillis()
                // The first tap always passes because lastClickTime starts at 0. With taps at t,
                // t+300 and t+600, only t and t+600 fire, because the window is measured from the
                // last accepted tap.
                if (currentTime - lastClickTime >= doInterval) {
                    onClick()
                    lastClickTime = currentTime
                }
            }
    ) {
        // 顶部装饰图片
        Box(Modifier.fillMaxWidth()) {
            // FillWidth keeps the image's aspect ratio, so its height follows the card width.
            Image(
                painter = painterResource(id = R.mipmap.ic_find_senior_sister_top),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }

        // This column sits in the same Box as the header image, so it is drawn over the image,
        // starting 30 dp from the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 头像和年级标签
            Box {
                // The same drawable is shown while the avatar loads and when loading fails.
                AsyncImage(
                    model = senior.avatar,
                    contentDescription = senior.nickName,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    placeholder = painterResource(id = R.mipmap.ic_senior_sister_head),
                    error = painterResource(id = R.mipmap.ic_senior_sister_head),
                    contentScale = ContentScale.Crop
                )

                // 年级标签
                Text(
                    text = senior.enrolYear,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .background(
                            Color(0x801F202E),
                            RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }

            // 姓名
            Text(
                text = senior.nickName,
                modifier = Modifier.padding(top = 10.dp),
                color = appText3,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            // 专业信息
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The two weighted texts split the width left over after the separator. The
                // college is aligned to the end and the subject to the start, so they meet at the
                // separator, and each is cut with an ellipsis on its own side.
                Text(
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    text = senior.pgCollege,
                    color = appText6,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The separator has no weight, so it keeps its full width however long the texts
                // beside it are.
                Text(
                    text = "  |  ",
                    color = appText6,
                    fontSize = 12.sp
                )

                Text(
                    modifier = Modifier.weight(1f),
                    text = senior.pgSubject,
                    color = appText6,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // 标签
            if (!senior.keywords.isNullOrEmpty()) {
                // FlowRow wraps the tags onto further lines when they don't fit on one row.
                FlowRow(
                    modifier = Modifier.padding(top = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Blank pieces are dropped, so "a,,b," gives two tags. Pieces are not trimmed,
                    // so "a, b" gives a second tag with a leading space.
                    senior.keywords.split(",").filter { !it.isBlank() }.forEach {
                        Text(
                            text = it,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xFFFEF5F1))
                                .padding(horizontal = 4.dp, vertical = 1.dp),
                            color = appMain,
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // 咨询按钮
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        1.dp,
                        appMain,
                        RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = consultInteractionSource,
                        indication = null
                    ) {
                        val currentTime = System.currentTimeMillis()
                        // The button has its own timestamp, so a tap on the card just before it
                        // doesn't block a consult tap.
                        if (currentTime - lastConsultClickTime >= doInterval) {
                            onConsultClick()
                            lastConsultClickTime = currentTime
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "咨询",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = appMain,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Preview
@Composable
fun SeniorSisterScreenPreview() {
    // Three entries are enough to show the list repeating, and the carousel opens on the third
    // entry for the reason given at the pager's initial page.
    SeniorSisterScreen(
        title = "学长学姐",
        seniorList = listOf(
            Senior(
                "",
                enrolYear = "2022级",
                keywords = "考研英语,数学,政治",
                nickName = "张同学",
                pgCollege = "北京大学",
                pgSubject = "西方经济学"
            ),
            Senior(
                "",
                enrolYear = "2021级",
                keywords = "数据结构,算法",
                nickName = "李学姐",
                pgCollege = "清华大学",
                pgSubject = "计算机科学与技术"
            ),
            Senior(
                "",
                enrolYear = "2023级",
                keywords = "法考,英语",
                nickName = "王学长",
                pgCollege = "复旦大学",
                pgSubject = "法学"
            )
        ),
        onSeniorClick = {},
        onConsultClick = {}
    )
}
