package com.obdevik.mine.main

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * 会员卡片的样式配置
 *
 * @param title 卡片标题
 * @param titleRes 标题图片资源 ID
 * @param backgroundRes 背景图片资源 ID
 * @param backgroundBrush 背景笔刷，用于绘制背景
 * @param borderBrush 边框笔刷，-可选
 * @param titleColor 标题文字颜色
 * @param subtitleColor 副标题文字颜色
 * @param buttonBgColor 按钮背景色
 * @param buttonTextColor 按钮文字颜色
 * @param dividerColor 分割线颜色
 * @param benefits 权益列表，包含图标和名称
 */
data class MemberCardStyle(
    val title: String,
    val titleRes: Int,
    val backgroundRes: Int,
    val backgroundBrush: Brush,
    val borderBrush: Brush?,
    val titleColor: Color,
    val subtitleColor: Color,
    val buttonBgColor: Brush,
    val buttonTextColor: Color,
    val dividerColor: Color,
    val benefits: List<BenefitItem>
)
