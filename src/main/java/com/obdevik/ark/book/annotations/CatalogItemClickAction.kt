/*
 * Handles a click on one catalog row, with repeated clicks ignored for a short time. It flips that
 * row's expanded flag in the shared state map. When the row opens, it asks the activity's view
 * model to load the entries for that catalog id.
 */
package com.obdevik.ark.book.annotations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.obdevik.ark.model.book.EBookAnnotationsCatalog

internal class CatalogItemClickAction(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val expandedStateMap: SnapshotStateMap<Int, Boolean>,
    private val item: EBookAnnotationsCatalog,
    private val activity: EBookAnnotationsActivity
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClickTimeOf = lastClickTime.value
        // A click counts only if at least `time` ms have passed since the last accepted click. For
        // example, with time=500 and last=1000, a click at 1400 is ignored and one at 1600 passes.
        if (currentTime - time >= lastClickTimeOf) {
            val readCatalogId: Int = item.id
            val isExpanded = expandedStateMap[readCatalogId] ?: false
            expandedStateMap[readCatalogId] = !isExpanded
            //If this directory first expanded(No query yet)
            if (!isExpanded) activity.mViewModel.getDataList(
                activity.mAction, activity.mBookId, activity.mProductId, readCatalogId
            )
            // Only accepted clicks update the timestamp, so ignored clicks do not reset the wait.
            lastClickTime.value = currentTime
        }
    }
}
