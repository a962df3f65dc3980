/*
 * Lets the rows of a RecyclerView be dragged up and down through ItemTouchHelper, passing each
 * step of a drag to IItemHelper as old and new position.
 */
package com.obdevik.tk.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder the rows of a list; the adapter moves its data through [IItemHelper].
 */
class ToucheCallBack(private val helper: IItemHelper) : ItemTouchHelper.Callback() {

    interface IItemHelper {
        fun itemMoved(oldPosition: Int, newPosition: Int)
        fun itemDismiss(position: Int)
    }

    /**
     * No swipe directions are given, so rows can't be swiped away.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the step happened; moving the data is left to
        // itemMoved.
        helper.itemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        helper.itemDismiss(viewHolder.adapterPosition)
    }
}
