/*
 * Replaces smoothScrollToPosition with a scroller whose speed is fixed per pixel on screen, so the
 * scroll time grows with the distance.
 */
package com.ixnotix.commonui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 自定义线性布局
 */

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    //实现滑动的效果
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 150 ms per inch. At 480 dpi this is about 0.31 ms per pixel, so 1000 px takes
                // roughly 313 ms.
                return 150f / (float) displayMetrics.densityDpi;
            }
        };
        //滑动到指定位置
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);

    }


}
