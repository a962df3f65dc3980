/*
 * Filters adapter item clicks: a click that NoDoubleClickUtils reports as a double click is
 * dropped, and the others go on to onNoDoubleClick, which subclasses implement.
 */
package com.obdevik.common.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.utils.NoDoubleClickUtils

abstract class OnNoDoubleClickListener : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        // A null adapter also drops the click, so onNoDoubleClick always gets a non-null adapter.
        if (adapter != null) {
            onNoDoubleClick(adapter, view, position)
        }
    }

    /**
     * 调用此方法代替onitemClick
     *
     * @param adapter adapter
     * @param view view
     * @param position position
     */
    abstract fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int)
}
