/*
 * Draw callback that paints a small filled appMain circle at the center of the draw area.
 */
package com.ixnotix.compose.view

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.ixnotix.compose.theme.appMain

internal object CircleDrawer : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The radius is 2 dp converted through the scope's density, so 6 px at density 3.
        drawScope.drawCircle(
            color = appMain,
            radius = drawScope.run { 2.dp.toPx() }
        )
    }

}
