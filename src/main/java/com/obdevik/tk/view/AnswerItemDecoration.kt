package com.obdevik.tk.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Spacing of an answer sheet grid: section titles (item type 0) take a full row, the other cells
 * get [space] around them.
 */
class AnswerItemDecoration private constructor(
    private val list: List<MultiItemEntity>,
    private val space: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position !in list.indices || list[position].itemType == 0) return
        outRect.set(space / 4, space / 4, space / 4, space / 4)
    }

    companion object {
        @JvmStatic
        fun getItemDecoration(list: List<MultiItemEntity>, space: Int): RecyclerView.ItemDecoration =
            AnswerItemDecoration(list, space)
    }
}
