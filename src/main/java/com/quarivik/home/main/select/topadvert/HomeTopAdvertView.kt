/*
 * Builds the Compose UI for a home page's top advertising area from four sections: a banner
 * carousel, a five-per-row icon grid, a single wide image strip, and a capsule row with one large
 * image on the left and up to two small images on the right. Each tappable item first calls
 * AdvertisementSkipHelper.advertisementSkip to act on the ad. It then reports ArkGIOUtils.adClick
 * with an event name of SelectCourseFragment.appSelectGio, "-", pageName and a section suffix,
 * plus a 1-based position. Images load through a caller-supplied Coil ImageLoader, and each item
 * keeps its own remembered timestamp so repeat taps within 500 ms are dropped.
 */
package com.quarivik.home.main.select.topadvert

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.quarivik.home.main.select.SelectCourseFragment
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.ixnotix.compose.view.BannerItem
import com.ixnotix.compose.view.BannerView

/**
 * Classifies the current window by reading it from LocalContext; it requires that context to be an
 * Activity, because the cast throws ClassCastException for any other Context.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun rememberWindowSize(): WindowSizeClass {
    val context = LocalContext.current
    return calculateWindowSizeClass(context as Activity)
}

/**
 * Preview that composes all four sections with sample data and a default ImageLoader, so no real
 * ad content is needed.
 */
@Preview
@Composable
fun HomeTopAdvertPreview() {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .build()

    // Only the title is set, so every other field of the sample ad keeps its default value.
    val advertisingContent = AdvertisingContent(title = "测试广告位")
    val advertisingContentList = listOf(
        advertisingContent, advertisingContent
    )

    // Two banner items pair index-for-index with the two sample ads, because the banner callbacks
    // look up the ad at the same index.
    val bannerList = listOf(
        BannerItem(), BannerItem()
    )

    if (WindowWidthSizeClass.Expanded == WindowWidthSizeClass.Expanded) {
        // 平板布局（横向）
        Row {
            // Two columns weighted 0.5f each split the row into equal halves: banner and grid on
            // the left, strip and capsule row on the right.
            Column(modifier = Modifier.weight(0.5f)) {
                homeBannerView(context, true, bannerList, advertisingContentList)
                homeDiamondAdvertView(
                    context,
                    List(10) { advertisingContent }, imageLoader
                )
            }
            Column(modifier = Modifier.weight(0.5f)) {
                homeLongAdvertView(context, advertisingContent, imageLoader)
                homeCapsuleAdvertView(
                    context, listOf(
                        advertisingContent
                    ),
                    advertisingContentList, imageLoader
                )
            }
        }
    } else {
        // Single-column arrangement that stacks the same four sections in the same order as the
        // two-column one.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            homeBannerView(context, true, bannerList, advertisingContentList)
            homeDiamondAdvertView(
                context,
                List(10) { advertisingContent }, imageLoader
            )
            homeLongAdvertView(context, advertisingContent, imageLoader)
            homeCapsuleAdvertView(
                context, listOf(
                    advertisingContent
                ),
                advertisingContentList, imageLoader
            )
        }
    }
}

/**
 * Banner广告视图
 */
@Composable
fun homeBannerView(
    context: Context,
    isVisible: Boolean,
    bannerList: List<BannerItem>,
    bannerAdvertList: List<AdvertisingContent>,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the fixed 16/10/16 dp padding is applied after
    // anything the caller supplies.
    Box(
        modifier = modifier
            .padding(start = 16.dp, top = 10.dp, end = 16.dp)
    ) {
        // onClick indexes bannerAdvertList without a bounds check, so that list must be at least
        // as long as bannerList, or a tap on a later page throws IndexOutOfBoundsException.
        BannerView(
            items = bannerList,
            onClick = { _, index ->
                val bannerAdvert = bannerAdvertList[index]
                AdvertisementSkipHelper.advertisementSkip(context, bannerAdvert)
                ArkGIOUtils.adClick(
                    SelectCourseFragment.appSelectGio + "-${SelectCourseFragment.pageName}-banner",
                    SelectCourseFragment.pageName,
                    "", (index + 1).toString(), bannerAdvert.id.toString(),
                    bannerAdvert.title, "考研",
                    AdvertisementSkipHelper.getSkipTypeStr(
                        bannerAdvert.skipType
                    )
                )
            },
            onExpose = { _, index ->
                if (isVisible && index < bannerAdvertList.size) {
                    // Exposure is reported only while isVisible is true and the index has a
                    // matching ad. For example, index 2 is reported as position "3".
                    val bannerAdvert = bannerAdvertList[index]
                    // The exposure event name matches the click event name, so shown and clicked
                    // counts for the same banner share one key.
                    ArkGIOUtils.adShown(
                        SelectCourseFragment.appSelectGio + "-${SelectCourseFragment.pageName}-banner",
                        SelectCourseFragment.pageName, (index + 1).toString(),
                        bannerAdvert.id.toString(),
                        bannerAdvert.title
                    )
                }
            }
        )
    }
}

/**
 * Full-width image strip whose height is its width divided by 6.7; for example, 335 dp wide gives
 * 50 dp tall.
 */
@Composable
fun homeLongAdvertView(
    context: Context,
    longAdvert: AdvertisingContent,
    imageLoader: ImageLoader
) {
    // The remembered timestamp survives recomposition but resets to 0 if this composable leaves
    // the composition. Starting at 0 lets the first tap pass.
    var lastClickTime by remember { mutableStateOf(0L) } // 用于点击防抖
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 10.dp, end = 16.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null // 无点击效果
            ) {
                // Debounce check: after a tap accepted at 10_000 ms, a tap at 10_300 fails (9_800
                // < 10_000) and a tap at 10_500 passes (10_000 >= 10_000).
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - 500 >= lastClickTime) {
                    // Navigation runs before the analytics call. Position is always "1" because
                    // this section holds a single ad.
                    AdvertisementSkipHelper.advertisementSkip(context, longAdvert)
                    ArkGIOUtils.adClick(
                        SelectCourseFragment.appSelectGio + "-${SelectCourseFragment.pageName}-长胶囊",
                        SelectCourseFragment.pageName,
                        "", 1.toString(), longAdvert.id.toString(),
                        longAdvert.title, "考研",
                        AdvertisementSkipHelper.getSkipTypeStr(
                            longAdvert.skipType
                        )
                    )
                    // The timestamp updates only on accepted taps, so the 500 ms window counts
                    // from the last accepted tap, not from the last ignored one.
                    lastClickTime = currentTimeMillis
                }
            }
    ) {
        // 网络图片加载
        AsyncImage(
            model = longAdvert.images,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(6.7f)
                .clip(RoundedCornerShape(10.dp)),
            placeholder = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_800x200),
            error = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_800x200),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Lays out the capsule row with 10 dp gaps. The left image gets weight 169 and the right column
 * weight 158. For example, 343 dp of inner width minus the 10 dp gap leaves 333 dp, split into
 * about 174 dp and 163 dp.
 */
@Composable
fun homeCapsuleAdvertView(
    context: Context,
    leftAdvertList: List<AdvertisingContent>,
    rightAdvertList: List<AdvertisingContent>,
    imageLoader: ImageLoader
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // 左侧区域 (长图)
        val leftItem = leftAdvertList.firstOrNull()
        // Only the first left ad is used, and nothing is emitted here when the list is empty; the
        // Spacer at the end of the row takes over the 169 weight in that case.
        leftItem?.let { leftAdvert ->
            var lastClickTime by remember { mutableStateOf(0L) } // 用于点击防抖
            // The left image is 169:114 and each right image is 158:53. Because the weights and
            // aspect ratios use the same width numbers, the two sides come out with similar
            // heights.
            Box(
                modifier = Modifier
                    .weight(169f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null // 无点击效果
                    ) {
                        // Same 500 ms debounce as the long strip, keyed to this left item's own
                        // remembered timestamp.
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - 500 >= lastClickTime) {
                            AdvertisementSkipHelper.advertisementSkip(context, leftAdvert)
                            // The left capsule always reports position "1" under its own section
                            // suffix.
                            ArkGIOUtils.adClick(
                                SelectCourseFragment.appSelectGio + "-${SelectCourseFragment.pageName}-胶囊区长图",
                                SelectCourseFragment.pageName,
                                "", 1.toString(), leftAdvert.id.toString(),
                                leftAdvert.title, "考研",
                                AdvertisementSkipHelper.getSkipTypeStr(
                                    leftAdvert.skipType
                                )
                            )
                            // Records the accepted tap time so the next 500 ms of taps on this
                            // item are ignored.
                            lastClickTime = currentTimeMillis
                        }

                    }
            ) {
                // 网络图片加载
                AsyncImage(
                    model = leftAdvert.images,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(169f / 114f)
                        .clip(RoundedCornerShape(10.dp)),
                    placeholder = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_200x200),
                    error = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_200x200),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        // 右侧区域
        Column(
            modifier = Modifier.weight(158f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 最多显示2个右侧广告
            rightAdvertList.take(2).forEachIndexed { index, advert ->
                var lastClickTime by remember { mutableStateOf(0L) } // 用于点击防抖
                // The remember calls inside forEachIndexed are keyed by call position, so each of
                // the at most two right items gets its own timestamp and interaction source.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null // 无点击效果
                        ) {
                            // Each right item is debounced on its own, so tapping one does not
                            // block the other.
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - 500 >= lastClickTime) {
                                AdvertisementSkipHelper.advertisementSkip(context, advert)
                                // Right-side positions are index + 1, so the upper ad reports "1"
                                // and the lower ad reports "2".
                                ArkGIOUtils.adClick(
                                    SelectCourseFragment.appSelectGio + "-${SelectCourseFragment.pageName}-胶囊区短图",
                                    SelectCourseFragment.pageName,
                                    "", (index + 1).toString(), advert.id.toString(),
                                    advert.title, "考研",
                                    AdvertisementSkipHelper.getSkipTypeStr(
                                        advert.skipType
                                    )
                                )
                                // Stores the accepted tap time for this right item only.
                                lastClickTime = currentTimeMillis
                            }
                        }
                ) {
                    // The 440x175 placeholder is shown both while the image loads and when loading
                    // fails.
                    AsyncImage(
                        model = advert.images,
                        contentDescription = null,
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(158f / 53f)
                            .clip(RoundedCornerShape(10.dp)),
                        placeholder = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_440x175),
                        error = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_440x175),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }

            // 如果只有一个右侧广告，填充空间
            if (rightAdvertList.size == 1) {
                // With exactly one right ad, this empty block of the same 158:53 shape fills the
                // second slot, so the column keeps its two-item height. With zero right ads,
                // neither an image nor this Spacer is emitted.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(158f / 53f)
                )
            }
        }

        // 如果左侧没有广告，填充空间
        if (leftItem == null) {
            // When there is no left ad, the right column is emitted first and so sits at the row's
            // start. This Spacer follows it and keeps the 169 share of width empty.
            Spacer(modifier = Modifier.weight(169f))
        }
    }
}

/**
 * Icon grid that splits the list into rows of five. Each cell is a 45 dp image over a one-line
 * title, and each cell has weight 1, so it takes one fifth of the row width.
 */
@Composable
fun homeDiamondAdvertView(
    context: Context,
    diamondAdvertList: List<AdvertisingContent>,
    imageLoader: ImageLoader
) {
    Column(
        modifier = Modifier
            .padding(start = 8.dp, top = 5.dp, end = 8.dp)
            .fillMaxWidth()
    ) {
        // 将所有广告按每行5个分组
        val rows = diamondAdvertList.chunked(5)

        // An empty list yields no rows, leaving only the Column and its padding.
        rows.forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // actualIndex turns a cell's place in its row into its place in the whole list;
                // for example, row 1, item 2 gives 7, which is reported as position "8".
                rowItems.forEachIndexed { index, advert ->
                    val actualIndex = rowIndex * 5 + index

                    // One debounce timestamp per cell, held by call position within its row.
                    var lastClickTime by remember { mutableStateOf(0L) } // 用于点击防抖
                    // 可点击的广告项容器
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null // 无点击效果
                            ) {
                                // Same 500 ms check as the other sections, applied to this grid
                                // cell.
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - 500 >= lastClickTime) {
                                    AdvertisementSkipHelper.advertisementSkip(context, advert)
                                    // Grid clicks report under their own section suffix, using the
                                    // list-wide position rather than the position within the row.
                                    ArkGIOUtils.adClick(
                                        SelectCourseFragment.appSelectGio + "-${SelectCourseFragment.pageName}-金刚区",
                                        SelectCourseFragment.pageName,
                                        "", (actualIndex + 1).toString(), advert.id.toString(),
                                        advert.title, "考研",
                                        AdvertisementSkipHelper.getSkipTypeStr(
                                            advert.skipType
                                        )
                                    )
                                    // Only accepted taps move this cell's timestamp forward.
                                    lastClickTime = currentTimeMillis
                                }
                            }
                            .padding(vertical = 5.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 图片组件
                        AsyncImage(
                            model = advert.images,
                            contentDescription = null,
                            imageLoader = imageLoader,
                            modifier = Modifier.size(45.dp), // 图片大小
                            placeholder = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_200x200),
                            error = painterResource(com.ixnotix.commonui.R.mipmap.iqh_placeholder_200x200),
                            contentScale = ContentScale.FillBounds
                        )

                        // 图片和文字之间的间距
                        Spacer(modifier = Modifier.height(4.dp))

                        // 文字组件
                        Text(
                            text = advert.title ?: "",
                            fontSize = 12.sp,
                            color = Color(0xFF333333),
                            overflow = TextOverflow.Ellipsis, // 超出部分使用省略号处理
                            maxLines = 1, // 限制为单行
                            softWrap = false // 不处理软换行
                        )
                    }
                }

                // 如果当前行不满5个，用Spacer填充剩余空间
                if (rowItems.size < 5) {
                    // A short last row is padded with weight-1 Spacers, so its cells keep a
                    // one-fifth width; for example, three items get two Spacers.
                    repeat(5 - rowItems.size) {
                        // Each Spacer has the same weight as a cell, so it holds exactly one empty
                        // fifth of the row.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
