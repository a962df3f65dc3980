package com.obdevik.mine.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private class DragToSideOffset(
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) : (Density) -> IntOffset {
    /**
     * Density is ignored because the offsets are already pixels. Values are rounded to the nearest
     * pixel, e.g. 12.6f becomes 13.
     */
    override fun invoke(density: Density): IntOffset {
        return IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt())
    }
}
