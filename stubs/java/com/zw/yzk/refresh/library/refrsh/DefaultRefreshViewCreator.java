// Stand-in for the zw.yzk refresh library (com.zw.yzk.refresh.library) default header: one line of text
// telling the refresh state.
package com.zw.yzk.refresh.library.refrsh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DefaultRefreshViewCreator extends RefreshViewCreator {
    @Override
    public View onCreateRefreshView(Context context, ViewGroup parent) {
        TextView view = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setText("下拉刷新");
        return view;
    }

    @Override
    public void onPulling(View refreshView, float percent) {
        ((TextView) refreshView).setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshing(View refreshView) {
        ((TextView) refreshView).setText("正在刷新...");
    }

    @Override
    public void onRefreshFinish(View refreshView, boolean success) {
        ((TextView) refreshView).setText(success ? "刷新成功" : "刷新失败");
    }
}
