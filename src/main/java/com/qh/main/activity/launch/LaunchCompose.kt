/*
 * Renders the launch screen, which shows either a sponsored image with a bottom bar or a fixed
 * fallback image. LaunchPage puts a white full-size box inside a Scaffold and hands off to
 * LaunchPageCompact. LaunchPageCompact observes the view model's advertisingContent and chooses a
 * layout from that value and the available space. Taps on the prompt pill and the countdown text
 * each call a view model event method. Each tap handler ignores repeat taps within 500 ms, using
 * its own remembered timestamp.
 */
package com.qh.main.activity.launch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ixnotix.compose.theme.translate_50
import com.qh.main.R

@Composable
fun LaunchPage(windowSizeClass: WindowSizeClass, viewModel: GuidViewModel) {
    Scaffold {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopCenter
        ) {
            // All three width classes render the same compact layout, so a wider layout only needs
            // one branch changed.
            when (windowSizeClass.widthSizeClass) {

                WindowWidthSizeClass.Compact -> {
                    LaunchPageCompact(viewModel)
                }

                WindowWidthSizeClass.Medium -> {
                    LaunchPageCompact(viewModel)
                }

                WindowWidthSizeClass.Expanded -> {
                    LaunchPageCompact(viewModel)
                }
            }

        }

    }

}

@Composable
private fun LaunchPageCompact(viewModel: GuidViewModel) {
    // The initial value is null, so the first frames show the fixed fallback page until the
    // LiveData delivers content.
    val adInfo = viewModel.advertisingContent.observeAsState(initial = null)
    if (adInfo.value != null) {
        // Because this call sits in the composition body, it runs on every recomposition of this
        // branch, not just once per content value.
        viewModel.adShow(adInfo.value!!)
        BoxWithConstraints {
            // When either constraint is zero, nothing is drawn, which avoids sizing the image from
            // an unmeasured box.
            if (!(maxHeight > 0.dp && maxWidth > 0.dp)) {
                return@BoxWithConstraints
            }
            //广告 宽(单位:dp):9 高(单位:dp):16
            val boxMaxWidth = maxWidth
            // The image is laid out at 9:16 across the full width. For example, a 360dp width
            // gives 360 / 9 * 16 = 640dp of height; on an 800dp-tall box, target2 is 160dp, so the
            // bar fits.
            val target = (maxWidth / 9 * 16)
            val target2 = (maxHeight - target)
            // At least 90dp must remain below the image for the logo and skip bar. With a 700dp
            // height and a 640dp image only 60dp remains, so the fallback page is shown instead.
            if (target2 >= 90.dp) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives this box the height the bottom bar leaves over, and bottom
                    // alignment keeps the image flush against the bar.
                    Box(
                        modifier =
                        Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .background(Color.White),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        //广告显示
                        val adPainter = adInfo.value!!.let { ad ->
                            rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(ad.images)
                                    .apply(block = fun ImageRequest.Builder.() {
                                        crossfade(true)
                                    }).build()
                            )
                        }
                        // FillBounds stretches the loaded image to exactly boxMaxWidth by target,
                        // ignoring the image's own aspect ratio.
                        Image(
                            painter = adPainter,
                            contentDescription = "启动页logo",
                            modifier = Modifier
                                .width(boxMaxWidth)
                                .height(target),
                            contentScale = ContentScale.FillBounds,
                        )
                        val interactionSource = remember { MutableInteractionSource() }
                        // The timestamp starts at 0, so the first tap always passes. It lives in
                        // remember, so it resets whenever this branch leaves composition.
                        var lastClickTime by remember { mutableStateOf(0L) }
                        LaunchSkip(
                            modifier = Modifier
                                .padding(bottom = 100.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // A tap is accepted only if at least 500 ms have passed since
                                    // the last accepted one. For example, with lastClickTime at
                                    // t-300 a tap at t is dropped, and with t-600 it is posted.
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // 500ms 内的重复点击忽略
                                    if (currentTimeMillis - 500 >= lastClickTime) {
                                        viewModel.postClickAdvertisingEvent()
                                        lastClickTime = currentTimeMillis
                                    }
                                },
                        )
                    }
                    // Giving the bar exactly target2 makes the image area plus the bar fill
                    // maxHeight.
                    LaunchBottom(modifier = Modifier.height(target2), viewModel = viewModel)
                }
            } else {
                // This fallback is shown when less than 90dp would remain under the 9:16 image.
                LaunchFixPageCompact()
            }

        }
    } else {
        // This fallback is shown when there is no content yet, or the LiveData holds null.
        LaunchFixPageCompact()
    }

}

@Composable
fun LaunchBottom(modifier: Modifier, viewModel: GuidViewModel) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        //底部logo
        Image(
            painter = painterResource(id = R.mipmap.ic_guanggao_bottom),
            contentDescription = "启动页logo",
            modifier = Modifier
                .background(Color.White)
                .padding(start = 20.dp),
            contentScale = ContentScale.FillBounds,
        )
        //跳过
        Row(
            modifier = Modifier
                .padding(end = 20.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(translate_50),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The text shows 3 until countDownTime emits, then shows whatever value the view model
            // posts.
            val countDown = viewModel.countDownTime.observeAsState(3)
            val interactionSource = remember { MutableInteractionSource() }
            // This debounce state is separate from the one on the ad prompt, so a tap here is not
            // blocked by a recent tap there.
            var lastClickTime by remember { mutableStateOf(0L) }
            Text(
                text = "${countDown.value}s 跳过",
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 3.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // 500ms 内的重复点击忽略
                        if (currentTimeMillis - 500 >= lastClickTime) {
                            // Skip events use the same 500 ms rule as the ad prompt; only taps on
                            // the text itself count, not the rounded background's padding.
                            viewModel.postSkipAdvertisingEvent()
                            lastClickTime = currentTimeMillis
                        }
                    },
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun LaunchSkip(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain. Its padding therefore sits outside the 50dp
    // pill and is neither clipped nor tinted. The caller's clickable area is also measured inside
    // that padding.
    Row(
        modifier = modifier
            .height(50.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(translate_50)
            .padding(start = 20.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Text(
            text = "点击跳转至详情页或第三方应用",
            modifier = Modifier.padding(end = 5.dp),
            color = Color.White,
            fontSize = 16.sp
        )
        // This arrow has no content description, so accessibility services read only the preceding
        // text.
        Image(
            painter = painterResource(id = R.mipmap.ic_launch_right_arrow),
            modifier = Modifier
                .width(15.dp)
                .height(15.dp),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Composable
fun LaunchFixPageCompact() {
    // This shared fallback fills no fixed size. It sits 150dp from the top of the parent box,
    // which centres it horizontally.
    Image(
        painter = painterResource(id = R.drawable.ic_window_bottom),
        contentDescription = "启动页logo",
        modifier = Modifier
            .background(Color.White)
            .padding(top = 150.dp),
        contentScale = ContentScale.FillBounds,
    )
}
