// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) RefreshFooter: the view shown below the
// content while loading more; the layout reports drag progress, state changes and the end of a load.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    View getView();

    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /** Returns how long (ms) the footer stays shown after the load ended. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    /** Returns true when the footer shows the "no more data" state itself. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    default void setPrimaryColors(int... colors) {
    }
}
