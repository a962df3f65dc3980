/*
 * Shows a list of TrainingRecommend entries in one of three states: an empty placeholder, a
 * shimmering skeleton while loading, or the real rows. ArkConsultDetailScreen chooses the state
 * from detailList and isLoading. Each real row is drawn by ArkConsultDetailItem, which builds a
 * title with an optional inline top tag, a tag-and-date footer using formatPublishDate, and a
 * cover image with a read-count overlay. Row clicks pass through a 500 ms throttle kept per row
 * before they reach onItemClick. The three previews feed mock data into each state.
 */
package com.obdevik.find.consult

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.find.model.TrainingRecommend
import com.obdevik.iqh_find_module.R

/**
 * 资讯详情列表页面
 */
@Composable
fun ArkConsultDetailScreen(
    detailList: List<TrainingRecommend>,
    onItemClick: (TrainingRecommend) -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its size and padding wrap all three states.
    Box(modifier = modifier.fillMaxWidth()) {
        when {
            // The empty state shows only when nothing is loading. An empty list during loading
            // falls through to the skeleton branch instead.
            detailList.isEmpty() && !isLoading -> {
                Column(
                    modifier = Modifier.fillMaxWidth().height(300.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null contentDescription makes the illustration decorative for
                    // accessibility services.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_study_no_course),
                        contentDescription = null,
                        modifier = Modifier.size(120.dp)
                    )
                    Text(
                        text = "暂无资讯",
                        modifier = Modifier.padding(top = 10.dp),
                        color = Color(0xFF999999),
                        fontSize = 14.sp
                    )
                }
            }
            else -> {
                // While isLoading is true, skeletons replace the rows even when detailList already
                // holds items.
                if(!isLoading){
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The rows sit in a plain Column rather than a lazy list, so every item is
                        // composed at once. showDivider is false only for the last index; with 3
                        // items, indices 0 and 1 get a divider and index 2 does not.
                        detailList.forEachIndexed { index, item ->
                            ArkConsultDetailItem(
                                item = item,
                                showDivider = index < detailList.size - 1,
                                onClick = { onItemClick(item) }
                            )
                        }
                    }
                }else{
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The count is fixed at 8 and does not depend on detailList's size.
                        repeat(8) {
                            ArkConsultSkeletonItem()
                        }
                    }
                }

            }
        }
    }
}

/**
 * 资讯列表骨架屏项
 */
@Composable
fun ArkConsultSkeletonItem(
    modifier: Modifier = Modifier
) {
    // Each skeleton item owns its own infinite transition, so 8 items run 8 animations.
    val infiniteTransition = rememberInfiniteTransition(label = "skeletonShimmer")
    // The offset sweeps from 0 to 1000 over 1500 ms with ease-in-out. RepeatMode.Restart then
    // jumps it back to 0 rather than reversing.
    val shimmerOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerOffset"
    )
    
    // A new brush is built each frame as shimmerOffset changes, and all three placeholder boxes
    // share it. The gradient runs diagonally in pixels within each box. At offset 500 it spans
    // from (500,0) to (900,400), with the lighter middle colour at (700,200).
    val shimmerBrush = Brush.linearGradient(
        colors = listOf(
            Color(0xFFE8E8E8),
            Color(0xFFF5F5F5),
            Color(0xFFE8E8E8)
        ),
        start = Offset(shimmerOffset, 0f),
        end = Offset(shimmerOffset + 400f, 400f)
    )
    
    // Vertical padding and the white background match the real item's layout, so rows do not jump
    // when loading ends.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The left column takes weight 1f, so it gets whatever width is left after the fixed 110
        // dp image box.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧标题和日期区域
            Column(
                modifier = Modifier.weight(1f).padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 标题骨架
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(shimmerBrush)
                )
                
                // This 8 dp gap separates the title bar from the date bar.
                Spacer(modifier = Modifier.height(8.dp))
                
                // 日期标签骨架
                Box(
                    modifier = Modifier
                        .width(120.dp)
                        .height(16.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(shimmerBrush)
                )
            }
            
            // 右侧图片骨架
            Box(
                modifier = Modifier
                    .size(width = 110.dp, height = 82.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(shimmerBrush)
            )
        }
        
        // Unlike real rows, every skeleton draws its divider, including the last one.
        Spacer(modifier = Modifier.height(16.dp))
        
        // 分隔线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF6F6F6))
        )
    }
}

/**
 * Draws one entry: a title and footer column on the left and a 110×82 dp cover on the right, with
 * an optional divider below. onClick runs only for throttled taps on the whole row.
 */
@Composable
fun ArkConsultDetailItem(
    item: TrainingRecommend,
    showDivider: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The row has its own interaction source and null indication, so pressing it shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The time of the last accepted click is remembered per row. It starts at 0, so the first tap
    // always passes.
    var lastClickTime by remember { mutableStateOf(0L) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime >= 500) {
                        // A tap is accepted only if at least 500 ms have passed since the last
                        // accepted one. For example, after a click accepted at 10 000 ms, a tap at
                        // 10 300 is dropped and one at 10 500 passes. Dropped taps do not update
                        // the time.
                        onClick()
                        lastClickTime = currentTime
                    }
                }
            )
            .background(Color.White)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 82 dp height matches the cover image. SpaceBetween pins the title to the
            // top and the footer to the bottom.
            Column(
                modifier = Modifier.weight(1f).height(82.dp).padding(end = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // 标题
                val annotatedString = buildAnnotatedString {
                    // 如果有置顶标识
                    if(item.isTop==1 && item.showTop==1){
                        // The tag appears only when both isTop and showTop equal 1. The id
                        // "topTag" must match the key in inlineContent below so the styled tag is
                        // drawn in this slot.
                        appendInlineContent("topTag", "[置顶]")
                        append(" ")
                    }
                    append(item.title)
                }

                // The placeholder reserves a 34×16 sp slot in the text layout, vertically centred
                // on the line. The composable placed there is sized separately in dp.
                val inlineContent = mapOf(
                    "topTag" to InlineTextContent(
                        placeholder = Placeholder(
                            width = 34.sp,
                            height = 16.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        // wrapContentHeight centres the 12 sp label vertically inside its fixed 16
                        // dp box.
                        Text(
                            text = "[置顶]",
                            modifier = Modifier
                                .size(width = 34.dp, height = 16.dp)
                                .background(
                                    Color(0xFFFFF2EA),
                                    RoundedCornerShape(1.dp)
                                )
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            color = Color(0xFFFF6800),
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Center,
                            softWrap = false
                        )
                    }
                )

                Text(
                    text = annotatedString,
                    color = Color(0xFF323232),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    inlineContent = inlineContent
                )

                // 底部信息：[标签] 日期
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // 标签
                    if(item.columnName.isNotBlank()){
                        // weight(1f, false) lets a long tag shrink and ellipsize instead of
                        // pushing the date off the row. A short tag does not stretch to fill the
                        // space.
                        Text(
                            text = item.columnName,
                            modifier = Modifier
                                .weight(1f, false)
                                .background(Color(0xFFFFF5F0), RoundedCornerShape(2.dp))
                                .padding(horizontal = 3.dp, vertical = 1.dp),
                            color = Color(0xFFFF803C),
                            fontSize = 12.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The spacer appears only with the tag. With a blank columnName the date
                        // is the Row's only child and sits at the start.
                        Spacer(modifier = Modifier.width(8.dp))
                    }

                    // 日期
                    Text(
                        text = formatPublishDate(item.publishTime),
                        color = Color(0xFFAAAAAA),
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
            // Clipping the box rounds both the cover and the overlay's outer corners.
            Box(
                modifier = Modifier
                    .size(width = 110.dp, height = 82.dp)
                    .clip(RoundedCornerShape(2.dp))
            ) {
                // 封面图
                AsyncImage(
                    model = item.images,
                    contentDescription = item.title,
                    modifier = Modifier.matchParentSize(),
                    placeholder = painterResource(id = R.mipmap.ic_find_empty),
                    error = painterResource(id = R.mipmap.ic_find_empty),
                    contentScale = ContentScale.Crop
                )

                // 右下角阅读量标签（半透明黑底 + 左上圆角）
                Text(
                    text = "${item.readNum}阅读",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .widthIn(min = 60.dp)
                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(topStart = 4.dp))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    color = Color.White,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

        }

        // Padding comes before background, so the 16 dp top gap stays unpainted and only the 1 dp
        // line is grey. The divider is 17 dp tall in total.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .background(Color(0xFFF6F6F6))
                    .height(1.dp)
            )
        }
    }
}

/**
 * 格式化发布日期，只取年月日部分
 * 支持: "2025-12-01 10:30:00" -> "2025-12-01"
 *       "2025/12/01 10:30:00" -> "2025-12-01"
 */
private fun formatPublishDate(publishTime: String): String {
    // A blank input returns an empty string, so the date Text renders empty.
    if (publishTime.isBlank()) return ""
    // Slashes are changed to dashes, then everything before the first space is kept. For example,
    // "2025/12/01 10:30:00" becomes "2025-12-01 10:30:00" and then "2025-12-01". An input with no
    // space comes back whole, only with its slashes replaced.
    return try {
        // 先替换 "/" 为 "-" 统一格式
        val normalized = publishTime.replace("/", "-")
        // 取空格之前的部分（年月日）
        normalized.split(" ").firstOrNull() ?: publishTime
    } catch (e: Exception) {
        publishTime
    }
}

// 预览
@Preview(showBackground = true, widthDp = 375, heightDp = 1000, name = "Consult Detail")
@Composable
fun ArkConsultDetailScreenPreview() {
    // Only the first mock item sets columnName and isTop, so only it can show a column tag. Fields
    // left unset take TrainingRecommend's defaults.
    val mockDetailList = listOf(
        TrainingRecommend(
            title = "2026考研政治冲刺阶段如何高效复习？名师给出这些建议",
            authorName = "",
            columnName = "考研资讯",
            readNum = 1,
            publishTime = "2025-12-01 10:30:00",
            isTop = 1,
        ),
        TrainingRecommend(
            title = "考研英语阅读理解高分技巧分享",
            authorName = "",
            readNum = 0,
            publishTime = "2025-11-28 14:20:00",
            isTop = 0
        ),
        TrainingRecommend(
            title = "数学基础薄弱如何高效备考？学长经验贴",
            authorName = "",
            readNum = 0,
            publishTime = "2025-11-25 09:15:00",
            isTop = 0
        )
    )

    // With isLoading false and a non-empty list, this preview renders the real rows.
    ArkConsultDetailScreen(
        detailList = mockDetailList,
        onItemClick = {},
        isLoading = false
    )
}

/**
 * An empty list with isLoading true fails the empty-state check, so the preview shows the 8
 * skeleton items.
 */
@Preview(name = "Consult Detail Shimmer", showBackground = true, widthDp = 375, heightDp = 1200)
@Composable
fun ArkConsultDetailSkeletonPreview() {
    // 显示8个骨架屏
    ArkConsultDetailScreen(
        detailList = emptyList(),
        onItemClick = {},
        isLoading = true
    )
}

/**
 * An empty list with isLoading false renders the illustration and the "暂无资讯" text.
 */
@Preview(name = "Consult Detail Empty", showBackground = true, widthDp = 375, heightDp = 900)
@Composable
fun ArkConsultDetailEmptyPreview() {
    ArkConsultDetailScreen(
        detailList = emptyList(),
        onItemClick = {},
        isLoading = false
    )
}
