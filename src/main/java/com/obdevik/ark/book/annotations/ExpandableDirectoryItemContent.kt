/*
 * Draws one catalog row of the annotations list: a clickable row with the item name and an arrow
 * that turns to show whether the row is expanded. The shared expandedStateMap, keyed by item.id,
 * drives the arrow angle. Clicks are handed to CatalogItemClickAction together with that map, the
 * item, the activity, a 500 value and a remembered Long state.
 */
package com.obdevik.ark.book.annotations

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdevik.ark.model.book.EBookAnnotationsCatalog
import com.ixnotix.compose.theme.appText3

//可点击展开的 目录
internal class ExpandableDirectoryItemContent(
    private val expandedStateMap: SnapshotStateMap<Int, Boolean>,
    private val item: EBookAnnotationsCatalog,
    private val activity: EBookAnnotationsActivity
) {
    /**
     * Member extension on LazyItemScope, so it can only be called inside a lazy list item and with
     * an instance of this class in scope, for example through with(...).
     */
    @Composable
    fun LazyItemScope.invoke() {
        // A missing map entry counts as collapsed, because only an explicit true targets 180f;
        // null and false both target 0f, and the change animates rather than jumping.
        val rotationAngle by animateFloatAsState(
            targetValue = if (expandedStateMap[item.id] == true) 180f else 0f,
            label = "ArrowRotation"
        )

        // The click shows no ripple because indication is null. The interaction source and the
        // Long state starting at 0L are remembered, so they keep their values across
        // recompositions instead of being recreated.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = CatalogItemClickAction(
                        500,
                        remember { mutableStateOf(0L) },
                        expandedStateMap,
                        item,
                        activity
                    )
                )
                .padding(horizontal = 0.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chapter name followed by the expand/collapse arrow
            Text(
                text = item.name,
                color = appText3,
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource(id = com.obdevik.ark.R.mipmap.ic_book_annotation_catalog_expand),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .graphicsLayer {
                        // The animated angle is read inside the graphicsLayer lambda and applied
                        // as a rotation of the arrow: 0 degrees when collapsed, 180 degrees when
                        // expanded.
                        rotationZ = rotationAngle
                    }
            )
        }
    }
}
