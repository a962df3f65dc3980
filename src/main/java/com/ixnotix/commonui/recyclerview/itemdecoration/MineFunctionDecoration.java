/*
 * Adds a 35dp gap above items at chosen adapter positions and draws a 1dp horizontal line centred
 * in that gap. The positions are loaded once into a SparseIntArray used as a set. getItemOffsets
 * reserves the gap as a top inset for listed positions, and onDraw checks the visible children
 * against the same set, drawing inside the strip at the top of their decorated bounds. The two
 * Rects are reused on every draw to avoid allocating per frame.
 */
package com.ixnotix.commonui.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnotix.commonui.DensityUtils;

public class MineFunctionDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    /**
     * Only key presence matters; a lookup returning -1 means the position is not listed.
     */
    private SparseIntArray dividerPosMap;

    /**
     * 分隔线画笔
     */
    private final Paint decorationPaint;

    private Rect childRect = new Rect();

    private Rect dividerRect = new Rect();

    /**
     * item分隔线的高度
     */
    private int ITEM_DIVIDER_HEIGHT;

    /**
     * 分割线高度
     */
    private int DIVIDER_LINE_HEIGHT;

    /**
     * @param dividerPos 需要画分隔线的下标
     */
    public MineFunctionDecoration(Context context, int[] dividerPos, int colorId) {
        super();
        this.context = context;
        this.dividerPosMap = convertToMap(dividerPos);
        decorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        decorationPaint.setColor(ContextCompat.getColor(context, colorId));
        // Both heights are converted to pixels once here, using this context's density.
        ITEM_DIVIDER_HEIGHT = DensityUtils.dp2px(context, 35);
        DIVIDER_LINE_HEIGHT = DensityUtils.dp2px(context, 1);
    }

    /**
     * 画分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, childRect);
            int itemPos = parent.getChildLayoutPosition(child);
            if (dividerPosMap.get(itemPos, -1) == -1) {
                continue;
            }
            // The left edge is 22dp from the parent's left and the right edge 26dp inside the
            // child's right. With ITEM_DIVIDER_HEIGHT 105 and DIVIDER_LINE_HEIGHT 3, integer
            // division gives top+51 to top+53, a 2px line.
            dividerRect.set(DensityUtils.dp2px(context, 22),
                    childRect.top + ITEM_DIVIDER_HEIGHT / 2 - DIVIDER_LINE_HEIGHT / 2,
                    childRect.right - DensityUtils.dp2px(context, 26),
                    childRect.top + ITEM_DIVIDER_HEIGHT / 2
                            + DIVIDER_LINE_HEIGHT / 2);
            c.drawRect(dividerRect, decorationPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPos = parent.getChildLayoutPosition(view);
        // Listed positions get only a top inset; all other positions get zero on every side.
        outRect.set(0, dividerPosMap.get(itemPos, -1) != -1 ? ITEM_DIVIDER_HEIGHT : 0, 0, 0);
    }

    private SparseIntArray convertToMap(int[] dividerPos) {
        SparseIntArray dividerPosMap = new SparseIntArray();
        for (int i : dividerPos) {
            // Each value is set equal to its key, and repeated positions simply overwrite the same
            // entry.
            dividerPosMap.put(i, i);
        }
        return dividerPosMap;
    }
}
