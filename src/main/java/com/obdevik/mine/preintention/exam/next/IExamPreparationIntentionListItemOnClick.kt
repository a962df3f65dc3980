/*
 * Callback through which a list reports a tapped item's index.
 */
package com.obdevik.mine.preintention.exam.next

/**
 * 回调
 */
interface IExamPreparationIntentionListItemOnClick {
    /**
     * The next-step activity's implementation ignores the index and re-checks all selections.
     */
    fun onItemOnClick(index: Int)
}
