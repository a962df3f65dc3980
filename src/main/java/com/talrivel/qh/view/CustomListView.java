/*
 * A ListView that measures its height against a very large AT_MOST limit instead of the limit its
 * parent passes in, so with WRAP_CONTENT it takes the full height of all its rows rather than
 * scrolling within a smaller box.
 */
package com.talrivel.qh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自定义listview的高度为 WRAP_CONTENT  后，高度就是匹配父布局的高度了
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE shifted right by two (536870911) fits in the size bits of a
        // MeasureSpec, whose top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, height);
    }
}
