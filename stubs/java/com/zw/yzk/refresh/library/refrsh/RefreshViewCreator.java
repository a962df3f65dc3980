// Stand-in for the zw.yzk refresh library (com.zw.yzk.refresh.library): makes the header view of a
// PullToRefreshLayout and shows the refresh progress on it.
package com.zw.yzk.refresh.library.refrsh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class RefreshViewCreator {
    public abstract View onCreateRefreshView(Context context, ViewGroup parent);

    /** percent is the pulled distance over the header height (1 = far enough to refresh). */
    public void onPulling(View refreshView, float percent) {
    }

    public void onRefreshing(View refreshView) {
    }

    public void onRefreshFinish(View refreshView, boolean success) {
    }
}
