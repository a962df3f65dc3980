package com.obdevik.mine.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.dragToSideWithClickScope(
    onClick: () -> Unit,
    maxX: Float,
    maxY: Float,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
) {
    // Each axis is clamped to 0..max, e.g. offsetX 290 plus drag 20 with maxX 300 gives 300.
    detectTapAndDrag(
        onDrag = { change, dragAmount ->
            change.consume()
            offsetX.value = (offsetX.value + dragAmount.x).coerceIn(0f, maxX)
            offsetY.value = (offsetY.value + dragAmount.y).coerceIn(0f, maxY)
        },
        onClick = onClick
    )
}
