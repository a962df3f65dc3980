/*
 * Waits for one press and classifies it: movement past touch slop is reported to onDrag until the
 * pointer lifts, otherwise onClick runs.
 */
package com.obdevik.mine.main

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

suspend fun AwaitPointerEventScope.awaitTapOrDrag(
    onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit,
    onClick: () -> Unit
) {
    val down = awaitFirstDown()
    var dragAmount = Offset.Zero
    // Yields null when the pointer ends before crossing touch slop; the slop overshoot is kept and
    // consumed.
    val drag = awaitTouchSlopOrCancellation(down.id) { change, over ->
        dragAmount = over
        change.consume()
    }
    if (drag != null) {
        // The drag loop reports only later movement, so the initial overshoot is sent first.
        onDrag(drag, dragAmount)
        drag(drag.id) {
            onDrag(it, it.positionChange())
        }
    } else {
        onClick()
    }
}
