// Stand-in for the zw.yzk refresh library (com.zw.yzk.refresh.library) default footer: one line of text
// telling the load-more state.
package com.zw.yzk.refresh.library.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class DefaultLoadMoreViewCreator implements LoadMoreViewCreator {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setText("上拉加载更多");
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void noItemToLoad(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("没有更多了");
    }

    @Override
    public void loading(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("正在加载...");
    }

    @Override
    public void loadFail(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("加载失败");
    }
}
