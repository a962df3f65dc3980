/*
 * Wraps a Compose promotion banner in a FrameLayout. Callers set the end time, image URL and click
 * handlers through setters that write Compose state, so the banner recomposes with the new values.
 * onMeasure gives the view a 375:193 height. PromotionBanner counts down to the end time in
 * one-second steps and calls the close callback once the time is up. It stacks the countdown, an
 * action button and a close button over the background image.
 */
package com.quarivik.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.obdevik.common.utils.ParamsLoginHandler
import com.obdevik.common.utils.changeToYMDHMSLong
import kotlinx.coroutines.delay

/**
 * 大促横幅 View（外部使用的原生 View）
 * 
 * 内部通过 ComposeView 渲染 PromotionBanner，
 * 支持通过外部调用设置结束时间、背景图、点击和关闭事件。
 */
class PromotionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Added as the only child in init, so the FrameLayout's exact size from onMeasure is what the
     * Compose content lays out in.
     */
    private val composeView = ComposeView(context)
    
    // 可变的状态，用于更新显示
    private val endTimeStrState = mutableStateOf("")
    /**
     * Reading these State values inside setContent subscribes the composition, so each setter call
     * triggers a recomposition with the new value.
     */
    private val backgroundImageUrlState = mutableStateOf("")
    
    // 状态变量，用于外部设置点击事件
    private val onClickState = mutableStateOf<(() -> Unit)?>(null)
    /**
     * Both listeners stay null until set; the ?.invoke calls in init then do nothing.
     */
    private val onCloseClickState = mutableStateOf<(() -> Unit)?>(null)
    
    init {
        addView(composeView)
        
        // 设置 Compose 内容
        composeView.setContent {
            // Tapping the action button runs the banner listener first and then the close
            // listener.
            PromotionBanner(
                backgroundImageUrl = backgroundImageUrlState.value,
                onClick = { 
                    onClickState.value?.invoke()
                    onCloseClickState.value?.invoke()
                },
                onCloseClick = { onCloseClickState.value?.invoke() },
                endTimeStr = endTimeStrState.value,
            )
        }
    }
    
    /**
     * 设置关闭按钮点击事件（供外部调用）
     * @param listener 点击监听器
     */
    fun setOnCloseClickListener(listener: () -> Unit) {
        onCloseClickState.value = listener
    }
    
    /**
     * 设置 Banner 点击事件（供外部调用）
     * @param listener 点击事件处理函数
     */
    fun setOnBannerClickListener(listener: () -> Unit) {
        onClickState.value = listener
    }
    
    /**
     * 设置结束时间
     * @param endTime 结束时间字符串
     */
    fun setEndTime(endTime: String) {
        endTimeStrState.value = endTime
    }
    
    /**
     * 设置背景图片 URL
     * @param url 背景图片 URL
     */
    fun setBackgroundImageUrl(url: String) {
        backgroundImageUrlState.value = url
    }
    
    /**
     * Width is taken as given, while height follows the width capped on tablets; the incoming
     * height spec is ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 按 375:193 的宽高比计算高度
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val density = resources.displayMetrics.density
        
        // 平板适配：高度按最大 400dp 的宽度计算
        val finalWidth = if (ParamsLoginHandler.isTablet(context)) {
            // E.g. density 2 gives a cap of 800 px, so a 1600 px tablet width yields height 800 *
            // 193 / 375 = 411 px.
            val maxWidthPx = (400 * density).toInt() // 400dp 转换为像素
            if (desiredWidth > maxWidthPx) maxWidthPx else desiredWidth
        } else {
            desiredWidth
        }
        
        // Phone example: 1080 px width gives 1080 * 193 / 375 = 555.84, truncated to 555 px.
        val desiredHeight = (finalWidth * 193f / 375f).toInt()
        
        // The spec keeps the full width, not finalWidth; the Compose content caps itself at 400 dp
        // and is centered by the outer Box.
        val finalWidthSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY)
        val finalHeightSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        
        super.onMeasure(finalWidthSpec, finalHeightSpec)
    }
}


/**
 * 促销横幅组件
 * @param endTimeStr 结束时间 格式：yyyy-MM-dd HH:mm:ss
 * @param backgroundImageUrl 背景图 URL
 * @param modifier Modifier
 * @param onCloseClick 关闭按钮点击回调
 * @param onClick 按钮点击回调
 */
@Composable
fun PromotionBanner(
    endTimeStr: String = "",
    backgroundImageUrl: String = "",
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    // Computed once and kept across recompositions; it also decides the 400 dp cap on the image
    // box.
    val isTablet = remember { ParamsLoginHandler.isTablet(context) }
    
    // Both callbacks are read through updated state, so the countdown effect and the click
    // handlers always call the latest lambdas without restarting.
    val currentOnCloseClick by rememberUpdatedState(onCloseClick)
    val currentOnClick by rememberUpdatedState(onClick)

    // 倒计时逻辑
    var millisUntilFinished by remember(endTimeStr) {
        // Computed once per end time and then reread from the clock on each tick. A new
        // endTimeStr resets it.
        mutableStateOf(changeToYMDHMSLong(endTimeStr) - System.currentTimeMillis())
    }

    // Keyed on the remaining time, so each new value cancels this effect and starts it again. It
    // waits a second and recomputes from the clock, and that change restarts it. Once the value is
    // zero or less it calls the close callback and stops changing the key.
    LaunchedEffect(millisUntilFinished) {
        if (millisUntilFinished <= 0L) {
            currentOnCloseClick()
            return@LaunchedEffect
        }
        delay(1000L)
        millisUntilFinished = changeToYMDHMSLong(endTimeStr) - System.currentTimeMillis()
    }

    val millisPerDay = 24 * 60 * 60 * 1000L
    val millisPerHour = 60 * 60 * 1000L
    val millisPerMinute = 60 * 1000L
    // E.g. 90,061,000 ms left: d = 1 (86,400,000), remainder 3,661,000 gives h = 1, m = 1 and s =
    // 1.
    val d = millisUntilFinished / millisPerDay
    val h = (millisUntilFinished % millisPerDay) / millisPerHour
    val m = (millisUntilFinished % millisPerHour) / millisPerMinute
    val s = (millisUntilFinished % millisPerMinute) / 1000L

    // Pads only values under 10, so 7 becomes "07" while a day count of 120 stays "120".
    fun formatValue(value: Long): String = if (value < 10) "0$value" else value.toString()

    val paddingTop = 0.dp
    val paddingBottom = 16.dp
    val paddingHorizontal = 0.dp
    // Despite its name, this is the close button's top padding; bottomMarginTimer serves as both
    // the spacer height and the close button's end padding.
    val paddingTopTimer8 = 14.dp
    val bottomMarginTimer = 8.dp
    val btnWidth = 182.dp
    val btnHeight = 34.dp
    val closeBtnWidth = 20.dp
    val closeBtnHeight = 20.dp

    // The outer Box fills the width and centers its child, so the tablet image box capped at 400
    // dp sits in the middle.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

        // 图片区域用 Box，把倒计时/按钮和关闭按钮叠在图片上
        val baseImgModifier = if (isTablet) {
            Modifier.widthIn(max = 400.dp)
        } else {
            Modifier
        }

        // Same 375:193 ratio as onMeasure, so on phones the image box fills the view's measured
        // size.
        Box(
            modifier = baseImgModifier.fillMaxWidth().aspectRatio(375f / 193f),
            contentAlignment = Alignment.TopStart
        ) {

            // 1. 背景图
            AsyncImage(
                model = backgroundImageUrl,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )


            // 2. 倒计时与按钮区
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = paddingHorizontal,
                        end = paddingHorizontal,
                        top = paddingTop,
                        bottom = paddingBottom
                    ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 倒计时结束后不显示
                if (millisUntilFinished > 0) {
                    // Hidden once time runs out; the spacer and button below still show.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = "倒计时: ",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.White
                        )
                        CountdownItem(formatValue(d), "天")
                        CountdownItem(formatValue(h), "时")
                        CountdownItem(formatValue(m), "分")
                        CountdownItem(formatValue(s), "秒")
                    }
                }

                Spacer(modifier = Modifier.height(bottomMarginTimer))
                
                // Remembered per composition, so the debounce time survives recompositions but
                // resets when the banner leaves composition.
                val interactionSource1 = remember { MutableInteractionSource() }
                var lastClickTime1 by remember { mutableStateOf(0L) }

                // 底部按钮，500ms 内的重复点击被忽略
                Image(
                    painter = painterResource(id = com.quarivik.home.R.mipmap.ic_home_activity_advertisement_button),
                    contentDescription = null,
                    modifier = Modifier
                        .width(btnWidth)
                        .height(btnHeight)
                        .clickable(
                            interactionSource = interactionSource1,
                            indication = null
                        ) {
                            val now = System.currentTimeMillis()
                            // lastClickTime1 starts at 0, so the first tap always passes. A tap
                            // 300 ms later is dropped and one 600 ms later is accepted. Only
                            // accepted taps move the window.
                            if (now - lastClickTime1 >= 500) {
                                currentOnClick()
                                lastClickTime1 = now
                            }
                        },
                    contentScale = ContentScale.FillBounds
                )
            }

            // 3. 关闭按钮
            val interactionSource2 = remember { MutableInteractionSource() }
            var lastClickTime2 by remember { mutableStateOf(0L) }

            // Declared after the Column, so it is drawn above it at the top end corner.
            Image(
                painter = painterResource(id = com.quarivik.home.R.mipmap.ic_home_activity_advertisement_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = paddingTopTimer8, end = bottomMarginTimer)
                    .size(closeBtnWidth, closeBtnHeight)
                    .clickable(
                        interactionSource = interactionSource2,
                        indication = null
                    ) {
                        val now = System.currentTimeMillis()
                        // Same 500 ms debounce as the action button, with its own timestamp.
                        if (now - lastClickTime2 >= 500) {
                            currentOnCloseClick()
                            lastClickTime2 = now
                        }
                    },
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Draws one countdown unit as the value on a 22 dp rounded square, followed by the unit label with
 * 4 dp side padding.
 */
@Composable
fun CountdownItem(value: String, unit: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Box(
            modifier = Modifier
                .background(Color(0xFFBC3A00), RoundedCornerShape(4.dp))
                .size(22.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = value,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = Color.White
            )
        }
        Text(
            text = unit,
            fontSize = 16.sp,
            color = Color.White,
            modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}

/**
 * Renders the banner with only an end time, so both callbacks keep their no-op defaults.
 */
@Preview
@Composable
fun PromotionBannerPreview() {
    PromotionBanner(endTimeStr = "2026-05-15 23:59:59")
}
