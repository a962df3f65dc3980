/*
 * Draws a background box sized by the caller's modifier, with a coloured box inside that fills the
 * full height and the clamped fraction of the width.
 */
package com.ixnotix.compose.refresh.ultraswiperefresh.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Horizontal bar filled to [progress] (0 to 1, clamped) in [color] over [backgroundColor]. */
@Composable
fun LinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFFF8300),
    backgroundColor: Color = Color(0xFFE5E5E5),
) {
    Box(modifier = modifier.background(backgroundColor)) {
        // Progress 0.3 in a 200 px box gives a 60 px bar; 1.4 clamps to 1 and fills the box, and
        // -0.2 clamps to 0, leaving only the background.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .background(color)
        )
    }
}
