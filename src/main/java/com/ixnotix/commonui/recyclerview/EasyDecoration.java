/*
 * Draws a solid separator along the bottom and right edge of each visible RecyclerView item.
 * getItemOffsets reserves decorationWidth on the right and decorationHeight at the bottom of each
 * item, and onDraw paints two rectangles in the paint's color into those same strips of each
 * child's decorated bounds. Both methods read the same two fields, so the drawn strips line up
 * with the reserved space. The setters only change fields, which are read on the next layout or
 * draw pass.
 */
package com.ixnotix.commonui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @description 自定义ItemDecoration，定制分隔线
 */
public class EasyDecoration extends RecyclerView.ItemDecoration {
    private int decorationHeight;
    private int decorationWidth;
    private int color;
    private Paint paint = new Paint();

    /**
     * Leaves both sizes at zero and the paint at its default color, so nothing is reserved or
     * drawn until the fields are set.
     */
    public EasyDecoration() {
    }

    public EasyDecoration(int decorationHeight, int decorationWidth, int color) {
        this.decorationHeight = decorationHeight;
        this.decorationWidth = decorationWidth;
        this.color = color;
        paint.setColor(color);
    }

    public void setDecorationHeight(int decorationHeight) {
        this.decorationHeight = decorationHeight;
    }

    public void setDecorationColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        Rect rect;
        int childLayoutPosition;
        for (int i = 0; i < childCount; i++) {
            childLayoutPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(i));
            int itemCount = recyclerView.getLayoutManager().getItemCount();
            if (childLayoutPosition != itemCount) {
                rect = new Rect();
                // Decorated bounds include the insets from getItemOffsets plus margins, so the
                // strips drawn below land in the reserved space instead of covering the item's
                // content.
                recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(i), rect);
                // Bottom strip spanning the full decorated width; for example, a bounds bottom of
                // 200 with decorationHeight 2 fills y from 198 to 200.
                canvas.drawRect(
                        rect.left, rect.bottom - decorationHeight, rect.right,
                        rect.bottom, paint
                );
                // Right strip spanning the full decorated height, decorationWidth wide, inside the
                // right inset.
                canvas.drawRect(
                        rect.right - decorationWidth, rect.top, rect.right,
                        rect.bottom, paint
                );
            }
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        int itemCount = recyclerView.getLayoutManager().getItemCount();
        if (childLayoutPosition != itemCount) {
            // Left and top insets are zero; only the right and bottom edges get space for the
            // separators.
            rect.set(0, 0, decorationWidth, decorationHeight);
        }
    }
}
