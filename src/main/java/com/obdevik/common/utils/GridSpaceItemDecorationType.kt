package com.obdevik.common.utils

/**
 * 网格列表等间距 [spacing]；[includeEdge] 为 true 时四周也留出同样的间距
 */
class GridSpaceItemDecorationType(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    GridSpaceItemDecoration(spanCount, spacing, spacing, includeEdge)
