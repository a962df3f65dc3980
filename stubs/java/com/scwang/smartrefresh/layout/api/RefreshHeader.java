// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) RefreshHeader: the view shown above the
// content while pulling down; the layout reports drag progress, state changes and the end of a refresh.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    /** percent is the pulled distance over the header height (1 = far enough to refresh). */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /** Returns how long (ms) the header stays shown after the refresh ended. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    default void setPrimaryColors(int... colors) {
    }
}
