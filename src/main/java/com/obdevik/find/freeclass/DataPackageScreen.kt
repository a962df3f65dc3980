/*
 * Renders a rounded card section listing at most three courses or course packages under a title,
 * with a 更多 link when more exist. DataPackageScreen trims the list, draws the background image and
 * header, then emits one DataPackageItem per entry with dividers between them. DataPackageItem
 * maps a ProductDetail or PackageDetail into a title, a teacher line, a sales text and a
 * PriceData, and hands the price to DataPriceView. Each clickable keeps its own remembered
 * last-click time so that repeated taps within 500 ms are dropped. The preview feeds four sample
 * entries, so the 更多 link appears.
 */
package com.obdevik.find.freeclass

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.ProductDetailTeacher
import com.obdevik.common.ui.CommonPriceView
import com.obdevik.common.ui.PriceData
import com.obdevik.iqh_find_module.R
import com.ixnotix.compose.theme.appText3

// ── 公开组件 ──────────────────────────────────────────────────────────────────

/**
 * 免费公开课 / 公开课套餐 区块
 *
 * 展示最多 3 条课程或套餐条目，超过 3 条显示「更多」入口。
 * 通过 [dataList] 传入 [ProductDetail] 或 [PackageDetail]。
 *
 * @param title    标题文字
 * @param dataList 展示列表，最多取前 3 条
 * @param onItemClick 点击单条课程/套餐
 * @param onMoreClick 点击「更多」，由调用方决定跳转逻辑
 */
@Composable
fun DataPackageScreen(
    title: String,
    dataList: List<MultiItemEntity>,
    onItemClick: (MultiItemEntity) -> Unit,
    onMoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list emits nothing at all, not even the title or background, so callers need no
    // separate visibility check.
    if (dataList.isEmpty()) return

    // With four entries hasMore is true and only the first three are shown; with exactly three,
    // all are shown and the 更多 link is hidden.
    val hasMore = dataList.size > 3
    val displayItems = if (hasMore) dataList.take(3) else dataList

    // ── 背景装饰图 + Header 行 + 列表 ──
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(
                Brush.verticalGradient(
                    colors = listOf(Color.White, Color(0xFFFFDCCB)),
                    startY = 0f,
                    endY = Float.POSITIVE_INFINITY
                )
            )
    ) {
        // 顶部背景图
        val bgAspectRatio = 2.435065f
        // aspectRatio derives this box's height from its width, e.g. 360dp wide gives about
        // 147.8dp tall, so the image scales with the card instead of using a fixed height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(bgAspectRatio)
        ) {
            // Box stacks its children in order, so this image is drawn first and the header Column
            // below overlays it; FillBounds stretches the image to the box without cropping.
            Image(
                painter = painterResource(id = R.mipmap.ic_find_data_bg_top),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        // ── Header 标题 + 更多 ──
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // SpaceBetween with the title's weight keeps the 更多 link pinned to the right edge
            // however long the title is.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all width left over by the 更多 link.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF62280B),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )

                // The interaction source and click time are remembered only while hasMore stays
                // true; if the link disappears and returns, both start fresh.
                if (hasMore) {
                    // A dedicated interaction source with indication = null lets the link be
                    // clickable without a ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    // Starts at 0, so the first tap always passes the check, since the current
                    // time is far beyond 500.
                    var lastClickTime by remember { mutableStateOf(0L) }
                    Row(
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true
                            ) {
                                // 500ms 内的重复点击忽略
                                val now = System.currentTimeMillis()
                                // Only accepted taps update lastClickTime, so the window is
                                // measured from the last accepted tap: accepted at 1000 ms, a tap
                                // at 1300 is ignored (800 < 1000), a tap at 1500 passes (1000 >=
                                // 1000).
                                if (now - 500 >= lastClickTime) {
                                    onMoreClick()
                                    lastClickTime = now
                                }
                            }
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "更多", color = Color(0xFFFF62280B), fontSize = 12.sp)
                        Image(
                            painter = painterResource(id = R.mipmap.ic_find_free_open_class_more),
                            contentDescription = null,
                            modifier = Modifier
                                .size(12.dp)
                                .padding(start = 4.dp)
                        )
                    }
                }
            }

            // ── 列表卡片 ──
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White),
                verticalArrangement = Arrangement.Top
            ) {
                // Each item and its divider share the index, and a divider is added only after the
                // first size − 1 entries, so three items get two dividers.
                displayItems.forEachIndexed { index, item ->
                    DataPackageItem(
                        item = item,
                        onClick = { onItemClick(item) }
                    )

                    // 分割线（最后一条不显示）
                    if (index < displayItems.size - 1) {
                        // Padding comes before background, so the grey 1dp line is inset 14dp from
                        // both sides of the white card.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp)
                                .background(Color(0xFFF5F5F5))
                                .height(1.dp)
                        )
                    }
                }
            }
            // An empty padded Box adds 8dp of space below the white list so the gradient shows
            // under it.
            Box(modifier = Modifier.padding(top = 8.dp))
        }
    }
}

// ── 单条组件 ──────────────────────────────────────────────────────────────────

/**
 * 单条课程/套餐卡片
 * 支持 [ProductDetail]（itemType 0）和 [PackageDetail]（itemType 1）两种数据类型。
 *
 * @param item     [ProductDetail] 或 [PackageDetail]
 * @param onClick  点击回调
 */
@Composable
fun DataPackageItem(
    item: MultiItemEntity,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // These are declared without values and assigned in each when branch; the else branch returns,
    // so Kotlin can prove they are set before use below.
    val title: String
    val imageUrl: String
    val subTitle: String
    val extra: String
    val priceData: PriceData

    // itemType picks the cast: 0 must be a ProductDetail and 1 a PackageDetail, and if the
    // object's class does not match its itemType the as cast throws ClassCastException.
    when (item.itemType) {
        0 -> {
            val product = item as ProductDetail
            title    = product.name
            imageUrl = product.coverMobile
            // Teacher names are joined with 、, so an empty teacher list yields an empty subtitle
            // line rather than a missing one.
            subTitle = product.teacherRespVOS.joinToString(separator = "、") { it.name }
            // 课时信息：两行（课时数/人报名）
            val classPeriod = if (!TextUtils.isEmpty(product.classPeriod) && product.classPeriod != "0")
                "课时${product.classPeriod}" else ""
            // Displayed sales add the real and initial counts; for example 5230 + 100 gives
            // "课时120\n5330人报名" when classPeriod is "120".
            val sales = product.realSales + product.initialSales
            // When classPeriod is null, empty or "0", the class-period line is dropped and only
            // the sales line remains.
            extra = if (classPeriod.isEmpty()) "${sales}人报名"
            else "$classPeriod\n${sales}人报名"
            // The resulting PriceData is the only price input DataPriceView uses for this row.
            priceData = CommonPriceView.getPriceData(
                product.productDiscountRespVO,
                product.sellPrice,
                product.originalPrice
            )
        }
        // Packages read differently named fields (actualSales, teacherRespVOList,
        // packageDiscountRespVO) than products.
        1 -> {
            val pkg = item as PackageDetail
            title    = pkg.name
            imageUrl = pkg.coverMobile
            subTitle = pkg.teacherRespVOList.joinToString(separator = "、") { it.name }
            val sales = pkg.actualSales + pkg.initialSales
            // The leading newline puts the sales count on a second line, like product rows that
            // show a class-period line above it.
            extra = "\n${sales}人报名"
            // Only the package branch passes true as a fourth argument to getPriceData.
            priceData = CommonPriceView.getPriceData(
                pkg.packageDiscountRespVO,
                pkg.sellPrice,
                pkg.originalPrice,
                true
            )
        }
        else -> return   // 未知类型直接跳过
    }

    // Each item keeps its own remembered click state, so the 500 ms check applies per row, not
    // across rows.
    val interactionSource = remember { MutableInteractionSource() }
    var lastClickTime by remember { mutableStateOf(0L) }
    // clickable is placed before background and padding, so the whole row, padding included,
    // reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true
            ) {
                // 500ms 内的重复点击忽略
                val now = System.currentTimeMillis()
                // Same 500 ms rule as the 更多 link: a tap is accepted only if at least 500 ms have
                // passed since the last accepted tap on this row.
                if (now - 500 >= lastClickTime) {
                    onClick()
                    lastClickTime = now
                }
            }
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 封面图
        AsyncImage(
            model = imageUrl,
            contentDescription = title,
            modifier = Modifier
                .size(width = 90.dp, height = 65.dp)
                .clip(RoundedCornerShape(4.dp)),
            placeholder = painterResource(id = R.mipmap.iqh_placeholder_440x175),
            error = painterResource(id = R.mipmap.iqh_placeholder_440x175),
            contentScale = ContentScale.Crop
        )

        // 文字区
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = title,
                color = appText3,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // 讲师
            Text(
                text = subTitle,
                modifier = Modifier.padding(top = 4.dp),
                color = appText3,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // 人数 + 价格（底部对齐）
            Row(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f, fill = false) lets the sales text shrink when space is short without
                // stretching, so the price stays at the right end.
                Text(
                    text = extra,
                    modifier = Modifier.weight(1f, fill = false),
                    color = Color(0xFFA5A5A5),
                    fontSize = 10.sp
                )
                // Bottom alignment in the enclosing Row lines the price up with the last line of
                // the sales text.
                DataPriceView(priceData = priceData)
            }
        }
    }
}

// ── 价格 View ─────────────────────────────────────────────────────────────────

/**
 * 价格显示组件，复用 [PriceData] 统一入口。
 * 支持活动标签 + 活动价（¥xxx）+ 原价（划线），价格为 0 且无活动标签时显示「限时免费」。
 */
@Composable
fun DataPriceView(
    priceData: PriceData,
    modifier: Modifier = Modifier
) {
    // The activity colour serves the tag text, its 10% alpha background and the price; the grey
    // serves the struck-through original price.
    val activityColor = Color(0xFFFF4D4D)
    val originalColor = Color(0xFFA5A5A5)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // 活动标签
        if (priceData.type.isNotEmpty()) {
            // The tag shows only when type is non-empty, and its tinted background is clipped to
            // 2dp rounded corners.
            Text(
                text = priceData.type,
                modifier = Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .background(activityColor.copy(alpha = 0.1f))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = activityColor,
                fontSize = 10.sp
            )
        }

        // 活动价 / 限时免费
        if (priceData.activityPrice == 0.0 && TextUtils.isEmpty(priceData.type)) {
            // 限时免费 replaces the price only when activityPrice is exactly 0.0 and there is no tag;
            // a zero price with a tag still shows ¥0.
            Text(
                text = "限时免费",
                color = activityColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            // The currency sign is smaller than the number, and bottom alignment keeps both on a
            // shared bottom edge.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The 12sp ¥ sits beside the 14sp number so the amount stands out.
                Text(
                    text = "¥",
                    color = activityColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                // "%.0f" rounds to a whole number using the default locale: 199.0 becomes "199"
                // and 19.5 becomes "20".
                Text(
                    text = String.format("%.0f", priceData.activityPrice),
                    color = activityColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // 原价（划线）
        if (priceData.originalPrice > 0) {
            // The original price shows only when it is above zero, struck through, with 2dp bottom
            // padding that lifts it against the larger price beside it.
            Text(
                text = "¥${String.format("%.0f", priceData.originalPrice)}",
                modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
                color = originalColor,
                fontSize = 10.sp,
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
        }
    }
}


// ── Preview ──────────────────────────────────────────────────────────────────

@Preview(showBackground = true, widthDp = 360, heightDp = 600)
@Composable
fun DataPackageScreenPreview() {
    // Four entries, the third a PackageDetail, so the preview shows three rows mixing both item
    // types and shows the 更多 link.
    val products = listOf(
        ProductDetail(
            initialSales   = 100,
            name           = "2026考研政治全程班",
            originalPrice  = 399.0,
            realSales      = 5230,
            sellPrice      = 199.0,
            classPeriod    = "120",
            coverMobile    = "",
            teacherRespVOS = mutableListOf(ProductDetailTeacher(1, "张宇", "", ""))
        ),
        ProductDetail(
            initialSales   = 50,
            name           = "2026考研英语强化班",
            originalPrice  = 599.0,
            realSales      = 3120,
            sellPrice      = 299.0,
            classPeriod    = "80",
            coverMobile    = "",
            teacherRespVOS = mutableListOf(ProductDetailTeacher(2, "刘晓艳", "", ""))
        ),
        PackageDetail(
            actualSales       = 1850,
            initialSales      = 30,
            name              = "考研全科套餐",
            coverMobile       = "",
            originalPrice     = 1999.0,
            sellPrice         = 999.0,
            teacherRespVOList = mutableListOf(
                ProductDetailTeacher(3, "王江涛", "", ""),
                ProductDetailTeacher(4, "唐迟", "", "")
            )
        ),
        ProductDetail(
            initialSales   = 80,
            name           = "2026考研数学基础班",
            originalPrice  = 299.0,
            realSales      = 2100,
            sellPrice      = 159.0,
            classPeriod    = "60",
            coverMobile    = "",
            teacherRespVOS = mutableListOf(ProductDetailTeacher(5, "汤家凤", "", ""))
        ),
    )
    // The empty click lambdas make taps do nothing in the preview.
    DataPackageScreen(
        title      = "免费公开课",
        dataList   = products,
        onItemClick = {},
        onMoreClick = {}
    )
}
