/*
 * Lets an element be dragged within a padded rectangle of the given width and height, then
 * animates it to whichever of the four edges its center is nearest. One remembered Animatable
 * holds the offset: the offset modifier reads it, each drag event snaps it to a position clamped
 * by sideDetect, and the release step animates it. A press that never crosses touch slop calls
 * onClick and does not move the element.
 */
package com.ixnotix.compose.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

fun Modifier.dragToSide(width: Int,height: Int,offsetX:Float=0f,offsetY:Float=0f,edgePadding: Float = 0f, onClick: () -> Unit = {}): Modifier
= composed {
    val animOffset =
        remember { Animatable(Offset(offsetX, offsetY), Offset.VectorConverter) }
    this
        .offset { IntOffset(animOffset.value.x.roundToInt(), animOffset.value.y.roundToInt()) }
        .pointerInput(Unit) {
            splineBasedDecay<Offset>(this)

            coroutineScope {
                // Each iteration handles one gesture; the animation is launched in the outer
                // scope, so the loop can wait for the next press while it runs.
                while (true) {
                    awaitPointerEventScope {
                        val pointerId = awaitFirstDown().id
                        val velocityTracker = VelocityTracker()

                        // set once the touch slop is crossed; otherwise the gesture counts as a click
                        var isClick = false
                        awaitTouchSlopOrCancellation(pointerId) { change, _ ->
                            change.consume()
                            isClick = true
                        }

                        // The slop was not crossed, so the pointer lifted or the gesture was
                        // cancelled first; this is treated as a click.
                        if (!isClick) {
                            onClick()
                            return@awaitPointerEventScope
                        }

                        drag(pointerId) { change: PointerInputChange ->
                            launch {
                                // Both axes are clamped on every event, so dragging cannot carry
                                // the element past the padded area.
                                animOffset.snapTo(
                                    Offset(
                                        sideDetect(width,size.width,animOffset.value.x + change.positionChange().x,edgePadding),
                                        sideDetect(height,size.height,animOffset.value.y + change.positionChange().y,edgePadding)
                                    )
                                )
                            }
                            velocityTracker.addPosition(change.uptimeMillis, change.position)
                            change.consume()
                        }

                        /**
                         * 适配四边
                         *  */
                        val value = animOffset.value
                        val centerX = value.x + this.size.width / 2
                        val centerY = value.y + this.size.height / 2
                        // Distances from the center to the left, right, top and bottom edges; e.g.
                        // width 1000, height 2000, size 100x100 at (200,900) gives center
                        // (250,950), distances 250, 750, 950 and 1050, so the left edge wins and
                        // the target is (edgePadding, 900).
                        val minDistance = listOf(centerX, width - centerX, centerY, height - centerY).minOrNull()
                        // Left beats right on a tie, and top beats bottom, because they are
                        // checked first; the axis that was not chosen keeps its current value.
                        val targetX = if (minDistance == centerX) edgePadding else if (minDistance == width - centerX) width - this.size.width - edgePadding else value.x
                        val targetY = if (minDistance == centerY) edgePadding else if (minDistance == height - centerY) height - this.size.height - edgePadding else value.y
                        animOffset.updateBounds(
                            lowerBound = Offset(edgePadding,edgePadding),
                            upperBound = Offset(
                                width.toFloat() - this.size.width - edgePadding,
                                height.toFloat() - this.size.height - edgePadding
                            )
                        )
                        launch {
                            animOffset.animateTo(Offset(targetX,targetY))
                        }
                    }
                }
            }
        }
}

fun sideDetect(parentSize: Int, selfSize: Int, desired: Float,edgePadding: Float): Float {
    // E.g. parent 1000, self 100, padding 16 gives the range 16..884, so 900 becomes 884; coerceIn
    // throws if the upper end falls below edgePadding.
    return desired.coerceIn(edgePadding,(parentSize - selfSize - edgePadding))
}
