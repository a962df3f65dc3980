/*
 * GridView that measures tall enough to show every row instead of a scrolling viewport. It always
 * ignores the parent's height spec and measures against a very large AT_MOST bound, passing the
 * width spec through unchanged.
 */
package com.ixnotix.commonui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度上限取2^29-1，使所有item全部展开
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The shift keeps the size out of the top two bits of the MeasureSpec, which hold the
        // mode; passing Integer.MAX_VALUE directly would corrupt the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }

}
