/*
 * Draws two kinds of advert blocks with Jetpack Compose: a consulting-service section and a coupon
 * banner. The consulting section scrolls its items sideways, sized so that two items fill the
 * width. The coupon banner works out the time left until the advert's end time and counts it down
 * once a second in a coroutine. It shows that time as day, hour, minute and second chips built by
 * TimeChip and TimeSeparator, and drops out of composition once the count reaches zero. A tap on
 * the banner sends logged-out users to login; otherwise it reports the click and opens the
 * advert's target.
 */
package com.quarivik.home.main.select.centeradvert

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.quarivik.home.R
import com.quarivik.home.main.select.SelectCourseFragment
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.utils.changeToYMDHMSLong
import kotlinx.coroutines.delay

// 咨询服务区型广告
@Composable
fun ConsultingServiceRoot(
    list: List<AdvertisingContent>,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing at all, not even the grey gap, so callers can pass the list
    // unfiltered.
    if (list.isEmpty()) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color(0xFFF2F2F2))
    ) {
        // Grey strip that separates this white card from the content above it.
        Spacer(
            modifier = Modifier
                .height(12.dp)
                .fillMaxWidth()
                .background(color = Color(0xFFF2F2F2))
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 6.dp)
        ) {
            Text(
                text = "考研咨询专区",
                color = Color(0xFF111111),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "免费解答，定制学习计划",
                modifier = Modifier.padding(top = 2.dp),
                color = Color(0xFF666666),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            ConsultingServiceImageRow(list)
        }
    }
}

@Composable
fun ConsultingServiceImageRow(items: List<AdvertisingContent>) {
    BoxWithConstraints {
        // Two items plus the 10 dp gap fill the width exactly; on a 340 dp box each item is (340 −
        // 10) / 2 = 165 dp, and any third item is reached by scrolling.
        val itemWidth = (maxWidth - 10.dp) / 2
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The value returned by ConsultingServiceImageRowContent is invoked with this
            // LazyRow's list scope, so whatever it adds goes into this row.
            ConsultingServiceImageRowContent(items, itemWidth)(this)
        }
    }
}


// 优惠券广告
@Composable
fun CouponViewRoot(
    couponData: AdvertisingContent,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = false
) {
    val context = LocalContext.current
    // The loader is rebuilt only when the context changes. From API 28 (P) it decodes through the
    // platform ImageDecoder, and below that through Coil's GIF decoder, so animated coupon images
    // can play on both.
    val imageLoader = remember(context) {
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }
    // 倒计时（毫秒）
    val endTimeMs = changeToYMDHMSLong(couponData.endTime)
    // Negative or zero when the end time has already passed at the moment of composition.
    val initialMs = endTimeMs - System.currentTimeMillis()
    if (initialMs <= 0) return // 已过期不展示
    // Seeded from the first composition only; afterwards only the ticker below changes it, not
    // recomputation from the clock.
    val remainMs = remember { mutableLongStateOf(initialMs) }
    // Starts once when the banner enters composition and is cancelled when it leaves. Each pass
    // waits one second and subtracts a fixed 1000 ms instead of rereading the clock, and the loop
    // ends once the value reaches zero or below.
    LaunchedEffect(Unit) {
        while (remainMs.longValue > 0L) {
            delay(1000L)
            remainMs.longValue -= 1000L
        }
    }
    // When the ticker brings the value to zero, the recomposition it triggers stops drawing the
    // banner.
    if (remainMs.longValue <= 0) return
    val total = remainMs.longValue
    // Worked example: 90,061,000 ms gives days = 1 (86,400,000 ms), and the remaining 3,661,000 ms
    // gives hours = 1, minutes = 1 and seconds = 1.
    val days = total / (24 * 3600 * 1000)
    val hours = total % (24 * 3600 * 1000) / (3600 * 1000)
    val minutes = total % (3600 * 1000) / (60 * 1000)
    val seconds = total % (60 * 1000) / 1000

    // Optional full height lets the banner match a taller neighbour; the gradient runs from the
    // top edge to the bottom.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (fillHeight) Modifier.fillMaxHeight() else Modifier)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFFAF5), Color(0xFFFCEDE6)
                    ),
                    startY = 0f, endY = Float.POSITIVE_INFINITY
                )
            )
    ) {
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .background(color = Color(0xFFF2F2F2))
        )
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            // Declared before the Column, so this decorative image sits behind the title row,
            // pinned to the top-right corner.
            AsyncImage(
                model = R.mipmap.ic_select_course_coupon_bg,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .wrapContentSize(),
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 标题图
                    AsyncImage(
                        model = R.mipmap.ic_select_course_coupon,
                        contentDescription = null,
                        modifier = Modifier.height(20.dp)
                    )
                    Spacer(modifier = Modifier.width(11.dp))
                    // 倒计时：天 时 分 秒
                    TimeChip("%02d".format(days), "天")
                    TimeSeparator()
                    TimeChip("%02d".format(hours))
                    TimeSeparator()
                    TimeChip("%02d".format(minutes))
                    TimeSeparator()
                    TimeChip("%02d".format(seconds))
                }
                // 实际内容图，宽度占满，高度按比例
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .aspectRatio(5.071429f)
                ) {
                    // FillBounds stretches the image to the box's fixed ratio. The same drawable
                    // serves as both the loading and the failure image.
                    AsyncImage(
                        model = couponData.images,
                        contentDescription = couponData.title,
                        imageLoader = imageLoader,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = painterResource(R.mipmap.iqh_placeholder_440x175),
                        error = painterResource(R.mipmap.iqh_placeholder_440x175),
                        contentScale = ContentScale.FillBounds
                    )
                    // 广告点击（500ms 内防重复点击）
                    val interactionSource = remember { MutableInteractionSource() }
                    // Starts at 0, so the first tap always passes the 500 ms check.
                    var lastClickTime by remember {
                        mutableStateOf(0L)
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = true,
                            ) {
                                val curTime = System.currentTimeMillis()
                                // An accepted tap at time t blocks a tap at t + 300 (300 < 500),
                                // while a tap at t + 500 is accepted.
                                val canClick = curTime - 500 >= lastClickTime
                                if (canClick) {
                                    // Users who are not logged in are only sent to login; no click
                                    // is reported and the advert is not opened.
                                    if (!UserInfoHolder.isUserLogin()) {
                                        LoginServiceARouter.getService().goToLoginActivity(
                                            BaseApplication.currentActivity(),
                                            "login_success_return_previous"
                                        )
                                    } else {
                                        // The event name joins the fragment's appSelectGio, its
                                        // pageName and the fixed coupon label with hyphens.
                                        ArkGIOUtils.adClick(
                                            SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-" + "优惠券广告",
                                            SelectCourseFragment.pageName, "", "1",
                                            couponData.id.toString(), couponData.title, "考研",
                                            AdvertisementSkipHelper.getSkipTypeStr(couponData.skipType)
                                        )
                                        AdvertisementSkipHelper.advertisementSkip(
                                            BaseApplication.currentActivity(),
                                            couponData
                                        )
                                    }
                                    // Set on both the login and the advert branch, so the guard
                                    // also limits repeated login launches.
                                    lastClickTime = curTime
                                }
                            }
                    )
                }
            }
        }
    }
}

/**
 * Draws one countdown digit group as a 20 dp red rounded square with white text, with the label
 * shown after it only when one is given.
 */
@Composable
fun TimeChip(timeText: String, label: String? = null) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(shape = RoundedCornerShape(4.dp))
                .background(color = Color(0xFFFF3938)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = timeText,
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // A null label leaves just the chip, with no trailing gap.
        if (label != null) {
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = label, color = Color(0xFF111111), fontSize = 12.sp)
        }
    }
}

@Composable
fun TimeSeparator() {
    // A colon with 2 dp on each side, placed between chips in the countdown row.
    Text(
        text = ":",
        modifier = Modifier.padding(horizontal = 2.dp),
        color = Color(0xFF111111),
        fontSize = 12.sp
    )
}
