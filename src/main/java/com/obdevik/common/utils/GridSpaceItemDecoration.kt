/*
 * Sets per-item offsets in a RecyclerView grid from the adapter position. The column is the
 * position modulo spanCount, and the first row is the positions below spanCount, which assumes
 * every item takes one cell.
 */
package com.obdevik.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表间距：行与行之间 [rowSpacing]，列与列之间 [columnSpacing]；
 * [includeEdge] 为 true 时四周也留出同样的间距
 */
open class GridSpaceItemDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Each column gives up the same total width, so the items stay equally wide.
        if (includeEdge) {
            // With spanCount 3 and columnSpacing 30, columns get left/right 30/10, 20/20 and
            // 10/30. Each column gives up 40, and the gap between neighbours is 10 + 20 = 30.
            outRect.left = columnSpacing - column * columnSpacing / spanCount
            outRect.right = (column + 1) * columnSpacing / spanCount
            if (position < spanCount) outRect.top = rowSpacing
            outRect.bottom = rowSpacing
        } else {
            // With spanCount 3 and columnSpacing 30, columns get left/right 0/20, 10/10 and 20/0.
            // Each column gives up 20, and each gap is 30.
            outRect.left = column * columnSpacing / spanCount
            outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
            if (position >= spanCount) outRect.top = rowSpacing
        }
    }
}
