/*
 * Renders a white rounded card with a title, a banner row for the study room and a horizontally
 * paged grid of mini-program projects, four per page, plus a dot indicator when there is more than
 * one page. WeChatProjectScreen splits the list into pages and hands each page to
 * WechatProjectPagerPage, which lays out up to four WechatProjectItem cells. A tapped cell reports
 * its project up to the screen, which passes the project's value and path to
 * JumpExternalHelper.goWechatProject. Both the banner row and each cell ignore taps that come less
 * than 500 ms after the last accepted tap.
 */
package com.obdevik.find.wechat

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.find.model.WechatProject
import com.obdevik.iqh_find_module.R
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3

/**
 * Compose 版小程序项目列表（分页）
 *
 * @param wechatProjectList 小程序项目列表
 * @param title 标题
 * @param onStudyRoomClick 研友同室点击事件
 * @param modifier Modifier
 */
@Composable
fun WeChatProjectScreen(
    wechatProjectList: List<WechatProject>,
    title: String = "",
    onStudyRoomClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // 每页4个
    val pages = remember(wechatProjectList) { wechatProjectList.chunked(4) }
    // The page count is read through a lambda from the chunked list, so the pager and the
    // indicator agree on the number of pages.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // Wrapping currentPage in derivedStateOf means this screen only recomposes when the settled
    // page index actually changes, not on every scroll frame.
    val currentPage by remember(pagerState) {
        derivedStateOf { pagerState.currentPage }
    }
    Column(modifier = modifier) {
        // The Box stacks its children, so the header image below is drawn first and the content
        // Column is laid over it from the top edge; the card's height follows the taller child.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White),
        ) {
            // This 116 dp box holds only a 48 dp image, so the lower part of it is empty white
            // space behind the overlaid content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(116.dp),
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_find_bg_wechat),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    contentScale = ContentScale.FillBounds,
                )
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, bottom = 10.dp),
                    color = appText3,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                // The interaction source is remembered only so the clickable can be given a null
                // indication, which removes the ripple on the banner.
                val interactionSource = remember { MutableInteractionSource() }
                // Holds the time of the last accepted banner tap; it starts at 0, so the first tap
                // always passes the check below.
                val lastClickTimeState = remember { mutableStateOf(0L) }
                // Modifier order matters here: clickable comes before the 15 dp padding, so the
                // whole 62 dp strip, outer margin included, takes taps, while the gradient is
                // drawn only inside that margin and the 17/22 dp padding then insets the content.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            onClick = {
                                val currentTime = System.currentTimeMillis()
                                // 500ms 内的重复点击忽略
                                if (currentTime - 500 >= lastClickTimeState.value) {
                                    // Only accepted taps update the timestamp, so the 500 ms
                                    // window counts from the last accepted tap; with the last
                                    // accepted tap at 1000, a tap at 1400 is dropped (900 < 1000)
                                    // and one at 1500 fires (1000 >= 1000).
                                    onStudyRoomClick()
                                    lastClickTimeState.value = currentTime
                                }
                            })
                        .padding(horizontal = 15.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFFEFF4FF),
                                    Color(0xFFE2FFFE)
                                )
                            ), shape = RoundedCornerShape(8.dp)
                        ).padding(start = 17.dp, end = 22.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // fillMaxHeight with centred arrangement vertically centres the title image
                    // and subtitle within the 62 dp row, while the row's bottom alignment keeps
                    // the right-hand image on the bottom edge.
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_find_wechat_study_room_title),
                            contentDescription = null,
                            modifier = Modifier
                                .width(83.dp)
                                .height(13.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                        Text(
                            text = "研友同室｜同步计时｜学习交流",
                            modifier = Modifier.padding(top = 6.dp),
                            color = Color(0xFF152658),
                            fontSize = 12.sp,
                        )
                    }
                    Image(
                        painter = painterResource(R.mipmap.ic_find_wechat_study_room_right),
                        contentDescription = null,
                        modifier = Modifier
                            .width(86.dp)
                            .height(55.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                // For an empty list chunked returns no pages, so the pager is left out entirely
                // rather than shown with zero pages.
                if (pages.isNotEmpty()) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                    ) { page ->
                        WechatProjectPagerPage(
                            projects = pages[page],
                            onProjectClick = { project ->
                                JumpExternalHelper.goWechatProject(
                                    project.value,
                                    project.path
                                )
                            }
                        )
                    }
                }

                // The indicator is shown only for two or more pages; for example 10 projects chunk
                // into pages of 4, 4 and 2, giving three dots.
                if (pages.size > 1) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp, bottom = 12.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        WechatPageIndicator(
                            count = pages.size,
                            current = currentPage,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one page as a single row of equal-width cells; each project's click is forwarded with
 * that project so the caller decides what to open.
 */
@Composable
fun WechatProjectPagerPage(
    projects: List<WechatProject>,
    onProjectClick: (WechatProject) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        projects.forEach { project ->
            WechatProjectItem(
                project = project,
                onClick = { onProjectClick(project) },
                modifier = Modifier.weight(1f)
            )
        }
        // A short last page is padded with empty weighted boxes so its cells keep the same width
        // as on full pages; with 2 projects, 2 spacers are added and each cell still takes a
        // quarter of the row.
        if (projects.size < 4) {
            repeat(4 - projects.size) {
                Box(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows one project as an icon above a single-line name, and applies the same 500 ms tap throttle
 * as the banner, kept separately for each cell.
 */
@Composable
fun WechatProjectItem(
    project: WechatProject,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Each cell remembers its own last-tap time, so a quick tap on a different cell is not blocked
    // by the previous one.
    val lastClickTimeState = remember { mutableStateOf(0L) }
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = true,
            onClick = {
                val currentTime = System.currentTimeMillis()
                // 500ms 内的重复点击忽略
                if (currentTime - 500 >= lastClickTimeState.value) {
                    onClick()
                    lastClickTimeState.value = currentTime
                }
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same placeholder drawable is used while loading and when loading fails, so a broken
        // image looks like one that is still pending.
        AsyncImage(
            model = project.imageUrl,
            contentDescription = project.name,
            modifier = Modifier.size(48.dp),
            placeholder = painterResource(id = R.mipmap.iqh_placeholder_200x200),
            error = painterResource(id = R.mipmap.iqh_placeholder_200x200),
            contentScale = ContentScale.Fit
        )
        // The name is cut to one line with an ellipsis so long names cannot change the height of a
        // cell and misalign the row.
        Text(
            text = project.name,
            modifier = Modifier.padding(top = 6.dp),
            color = appText3,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Draws one pill per page, and the dot whose index equals current is wider and fully opaque.
 */
@Composable
fun WechatPageIndicator(
    count: Int,
    current: Int,
    modifier: Modifier = Modifier,
) {
    // Returns early for zero or one page, so the indicator draws nothing even when it is called
    // without the caller's own page check.
    if (count <= 1) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each dot has its own width animation, and it is identified by its position in this loop.
        repeat(count) { index ->
            val isSelected = index == current
            // When the page changes, the selected dot grows from 5 dp to 16 dp and the previous
            // one shrinks back over 300 ms, so the change slides rather than jumps.
            val indicatorWidth by animateDpAsState(
                targetValue = if (isSelected) 16.dp else 5.dp,
                animationSpec = tween(300),
                label = "indicatorWidth"
            )
            // Unselected dots use the same main color at 40 percent alpha instead of a second
            // color.
            val alpha = if (isSelected) 1.0f else 0.4f
            // RoundedCornerShape(50) is a percentage, so each 5 dp tall dot has fully rounded ends
            // and reads as a pill at any animated width.
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.5.dp)
                    .size(width = indicatorWidth, height = 5.dp)
                    .clip(RoundedCornerShape(50))
                    .background(appMain.copy(alpha = alpha))
            )
        }
    }
}

/**
 * Preview with eight projects, which chunk into exactly two full pages, so both the pager and a
 * two-dot indicator appear.
 */
@Preview(showBackground = true)
@Composable
fun WeChatProjectScreenPreview() {
    WeChatProjectScreen(
        wechatProjectList = listOf(
            WechatProject(
                value = "math",
                imageUrl = "",
                name = "数学",
                path = "/pages/math/index"
            ),
            WechatProject(
                value = "chinese",
                imageUrl = "",
                name = "语文",
                path = "/pages/chinese/index"
            ),
            WechatProject(
                value = "english",
                imageUrl = "",
                name = "英语",
                path = "/pages/english/index"
            ),
            WechatProject(
                value = "physics",
                imageUrl = "",
                name = "物理",
                path = "/pages/physics/index"
            ),
            WechatProject(
                value = "chemistry",
                imageUrl = "",
                name = "化学",
                path = "/pages/chemistry/index"
            ),
            WechatProject(
                value = "biology",
                imageUrl = "",
                name = "生物",
                path = "/pages/biology/index"
            ),
            WechatProject(
                value = "history",
                imageUrl = "",
                name = "历史",
                path = "/pages/history/index"
            ),
            WechatProject(
                value = "geography",
                imageUrl = "",
                name = "地理",
                path = "/pages/geography/index"
            )
        )
    )
}
