package com.king.ultraswiperefresh.indicator

import androidx.compose.ui.unit.Dp

/**
 * SwipeIndicator 的尺寸参数。
 *
 * @property size 指示器容器尺寸
 * @property arcRadius 圆弧半径
 * @property strokeWidth 圆弧线宽
 * @property arrowWidth 箭头宽度
 * @property arrowHeight 箭头高度
 */
internal data class SwipeIndicatorSizes(
    val size: Dp,
    val arcRadius: Dp,
    val strokeWidth: Dp,
    val arrowWidth: Dp,
    val arrowHeight: Dp,
)
