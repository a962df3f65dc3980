// Stand-in for the zw.yzk refresh library (com.zw.yzk.refresh.library): makes the load-more footer of a
// PullToRefreshLayout and shows the load state on it.
package com.zw.yzk.refresh.library.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface LoadMoreViewCreator {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void noItemToLoad(RecyclerView.ViewHolder holder, int position);

    void loading(RecyclerView.ViewHolder holder, int position);

    void loadFail(RecyclerView.ViewHolder holder, int position);
}
