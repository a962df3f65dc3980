/*
 * LinearLayout subclass that can be inflated from XML; its constructor runs initData, whose body
 * is empty.
 */
package com.talrivel.qh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PullToRefreshView extends LinearLayout {
    View view;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData();
    }

    private void initData() {
    }
}
