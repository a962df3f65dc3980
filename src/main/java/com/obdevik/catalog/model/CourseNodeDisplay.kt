/*
 * Mutable data class wrapping one CourseInfoNode with its display level, node type and flags for
 * separator lines above and below.
 */
package com.obdevik.catalog.model

import com.obdevik.catalog.enums.NodeLevel
import com.obdevik.catalog.enums.NodeType
import com.obdevik.database.entity.catalog.CourseInfoNode

data class CourseNodeDisplay(
    var nodeLevel: NodeLevel = NodeLevel.LEVEL_1,
    var nodeType: NodeType = NodeType.CATALOG,
    var showLineAbove: Boolean = false,
    var showLineBelow: Boolean = false,
    var node: CourseInfoNode = CourseInfoNode()
)
