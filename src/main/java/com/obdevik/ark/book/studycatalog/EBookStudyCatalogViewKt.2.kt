package com.obdevik.ark.book.studycatalog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.obdevik.ark.model.book.EBookCatalog

/**
 * Tree node view that renders a directory item
 */
@Composable
fun TreeNodeItem(
    node: EBookCatalog,
    level: Int,
    userProductId: Int,
    type: Int,
    styleTemplate: String,
    onToggle: () -> Unit,
) {
    // Expand arrow turns upside down while the node is expanded
    val arrowRotation by animateFloatAsState(
        targetValue = if (node.isExpanded()) 180f else 0f,
        label = "ArrowRotation"
    )

    // The animated angle is passed down instead of the expanded flag, so the arrow eases between 0
    // and 180 degrees whenever isExpanded changes.
    LEVEL_DIRECTORY(
        Modifier,
        node,
        arrowRotation,
        level,
        type,
        { onToggle() },
        userProductId,
        styleTemplate
    )
}
