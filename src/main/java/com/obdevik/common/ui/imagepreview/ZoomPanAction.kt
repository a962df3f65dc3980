/*
 * Toggles zoom on a tap. When the image is zoomed in, it resets the scale and offset. Otherwise it
 * sets the scale to 2.5 and offsets the image based on where the tap landed, limited by
 * zoomableImageBound.
 */
package com.obdevik.common.ui.imagepreview

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.ranges.coerceIn

internal class ZoomPanAction(
    private val minScale: Float,
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>,
    private val containerSizeState: MutableState<IntSize>,
    private val imageContentSizeState: MutableState<IntSize>,
) : (Offset) -> Unit {
    override fun invoke(tap: Offset) {
        val scaleCurrent = scaleState.floatValue
        // Any scale above minScale counts as zoomed in, so the tap zooms out. A scale equal to or
        // below minScale zooms in.
        if (scaleCurrent > minScale) {
            scaleState.floatValue = minScale
            offsetState.value = Offset.Zero
        } else {
            val target = 2.5f
            scaleState.floatValue = target
            val container = containerSizeState.value
            val cx = container.width.toFloat() / 2f
            val cy = container.height.toFloat() / 2f
            // The offset is the tap's distance from the container centre times target minus one.
            // For example, in a 1000-wide container a tap at x 200 gives (500 - 200) × 1.5 = 450
            // before clamping.
            val dx = (cx - tap.x) * (target - 1f)
            val dy = (cy - tap.y) * (target - 1f)
            // 目标 offset 钳制到 scale 后的最大可拖移范围（按图像内容实际尺寸计算）
            val bound = zoomableImageBound(imageContentSizeState, containerSizeState, target)
            val clampedX = dx.coerceIn(-bound.x, bound.x)
            val clampedY = dy.coerceIn(-bound.y, bound.y)
            offsetState.value = Offset(clampedX, clampedY)
        }
    }
}
