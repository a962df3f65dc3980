/*
 * Stacks two children: the second (content) is measured first and sets the layout size, then the
 * first (backdrop) is measured to exactly that size.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * 背景层按内容的尺寸固定测量，并叠放在内容下方。
 */
internal object StudyRoomHeaderMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // At least two measurables are required; with minHeight dropped, content 40px tall under
        // minHeight 100 measures as 40.
        val contentPlaceable = measurables[1].measure(constraints.copy(minHeight = 0))
        val backdropPlaceable = measurables[0].measure(
            Constraints.fixed(contentPlaceable.width, contentPlaceable.height),
        )
        // The backdrop is placed first at the same origin, so the content draws above it.
        return layout(contentPlaceable.width, contentPlaceable.height) {
            backdropPlaceable.placeRelative(0, 0)
            contentPlaceable.placeRelative(0, 0)
        }
    }
}
