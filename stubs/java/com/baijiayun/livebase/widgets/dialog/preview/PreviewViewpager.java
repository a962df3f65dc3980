// Stand-in for the Baijiayun UI kit's picture pager (com.baijiayun.livebase.widgets.dialog.preview.PreviewViewpager):
// a plain ViewPager.
package com.baijiayun.livebase.widgets.dialog.preview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PreviewViewpager extends ViewPager {

    public PreviewViewpager(Context context) {
        super(context);
    }

    public PreviewViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
