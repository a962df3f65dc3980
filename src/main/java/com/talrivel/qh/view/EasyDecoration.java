/*
 * A RecyclerView decoration that leaves a gap of a set height below each item except the last and
 * paints the set color in onDraw. Height and color stay 0 until their setters run.
 */
package com.talrivel.qh.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分割线Decoration
 */
public class EasyDecoration extends RecyclerView.ItemDecoration {
    private int decorationHeight;
    private int color;

    /**
     * 设置分割的距离
     *
     * @param decorationHeight
     */
    public void setDecorationHeight(int decorationHeight) {
        this.decorationHeight = decorationHeight;
    }

    /**
     * 设置分割的颜色
     *
     * @param color
     */
    public void setDecorationColor(int color) {
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View view = parent.getChildAt(i);
            int index = parent.getChildLayoutPosition(view);
            if (index != parent.getLayoutManager().getItemCount()) {
                // drawColor fills the canvas's whole clip area with the color, once for each
                // visible child that passes the check.
                c.drawColor(color);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //得到当前item
        int index = parent.getChildLayoutPosition(view);
        //得到当前列表的长度，然后和index进行比较，如果相等说明是最后一位，不用进行偏移
        if (index != parent.getLayoutManager().getItemCount() - 1) {
            // Offsets are in pixels. Example: with 5 items, positions 0 to 3 get decorationHeight
            // below them and position 4 gets none.
            outRect.set(0, 0, 0, decorationHeight);
        }
    }
}
