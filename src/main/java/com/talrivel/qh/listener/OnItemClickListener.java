package com.talrivel.qh.listener;

import android.view.View;

/**
 * 为了实现RecyclerViewItem的点击事件，自定义一个onItemClickListener，实现recyclerView的点击事件
 */

public interface OnItemClickListener {
    /**
     * item被点击事件
     * */
    void onItemClick(View view, int position);
}
