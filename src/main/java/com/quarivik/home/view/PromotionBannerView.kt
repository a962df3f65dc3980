package com.quarivik.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.obdevik.common.utils.ParamsLoginHandler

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
     * The Compose content reads the state fields below, so each setter recomposes the banner, even
     * after it is shown.
     */
    private val composeView = ComposeView(context)
    
    // 可变的状态，用于更新显示
    private val endTimeStrState = mutableStateOf("")
    private val backgroundImageUrlState = mutableStateOf("")
    
    // 状态变量，用于外部设置点击事件
    private val onClickState = mutableStateOf<(() -> Unit)?>(null)
    private val onCloseClickState = mutableStateOf<(() -> Unit)?>(null)
    
    init {
        addView(composeView)
        
        // 设置 Compose 内容
        composeView.setContent {
            // A banner click runs the click listener and then the close listener, so clicking also
            // hides the banner.
            PromotionBanner(
                bgImgUrl = backgroundImageUrlState.value,
                onClick = { 
                    onClickState.value?.invoke()
                    onCloseClickState.value?.invoke()
                },
                hideThis = { onCloseClickState.value?.invoke() },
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
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 按 375:193 的宽高比计算高度
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val density = resources.displayMetrics.density
        
        // 平板适配：高度按最大 400dp 的宽度计算
        val finalWidth = if (ParamsLoginHandler.isTablet(context)) {
            val maxWidthPx = (400 * density).toInt() // 400dp 转换为像素
            if (desiredWidth > maxWidthPx) maxWidthPx else desiredWidth
        } else {
            desiredWidth
        }
        
        // Example: a 360 px width gives 360*193/375 = 185.28, truncated to 185 px.
        val desiredHeight = (finalWidth * 193f / 375f).toInt()
        
        // The width spec keeps the full measured width; only the height uses the capped value.
        val finalWidthSpec = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY)
        val finalHeightSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        
        super.onMeasure(finalWidthSpec, finalHeightSpec)
    }
}
