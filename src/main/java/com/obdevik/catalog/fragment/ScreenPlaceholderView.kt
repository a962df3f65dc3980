/*
 * Draws a loading placeholder by handing a moving gradient brush to a skeleton composable, which
 * by default is playPageShimmerSkeleton. The skeleton decides where the brush is painted.
 */
package com.obdevik.catalog.fragment

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The player catalog while it loads: its skeleton painted with a moving shimmer.
 */
@Composable
fun ScreenPlaceholderView(skeleton: @Composable (Brush) -> Unit = playPageShimmerSkeleton) {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs from 0 to 1000 over 1500 ms and then jumps back to 0, so the sweep always moves one
    // way.
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerOffset"
    )
    // The band runs diagonally from (offset, 0) to (offset + 400, 400). At offset 500, for
    // example, it spans (500, 0) to (900, 400), with the lighter colour between two grey edges.
    skeleton(
        Brush.linearGradient(
            colors = listOf(Color(0xFFE8E8E8), Color(0xFFF5F5F5), Color(0xFFE8E8E8)),
            start = Offset(offset, 0f),
            end = Offset(offset + 400f, 400f)
        )
    )
}
