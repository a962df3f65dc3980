// Stand-in for the zw.yzk refresh library (com.zw.yzk.refresh.library) PullToRefreshLayout: a
// pull-to-refresh container around a list, set up through RefreshBuilder. It runs on the refresh
// layout stand-in (SmartRefreshLayout) and shows the header and footer its creators make.
package com.zw.yzk.refresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zw.yzk.refresh.library.loadmore.LoadMoreViewCreator;
import com.zw.yzk.refresh.library.refrsh.RefreshViewCreator;

public class PullToRefreshLayout extends SmartRefreshLayout {
    private int refreshSuccessDelay;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends whichever of refresh or load-more is running. */
    public void finishRefreshingOrLoadingStatus(boolean success) {
        finishRefresh(success ? refreshSuccessDelay : 0, success);
        finishLoadMore(0, success, false);
    }

    public void refreshFinish(State state) {
        finishRefresh(refreshSuccessDelay, state == State.REFRESH_SUCCEED);
    }

    public void loadMoreFinish(State state) {
        finishLoadMore(0, true, state == State.NO_ITEM_LOADING);
    }

    /** Turning load-more on again also clears an earlier "no more items". */
    public void setLoadMoreEnable(boolean enable) {
        setEnableLoadMore(enable);
        if (enable) {
            setNoMoreData(false);
        }
    }

    void setUp(boolean loadMoreEnable, int successDelay, RefreshViewCreator refreshCreator,
               LoadMoreViewCreator loadMoreCreator, final OnRefreshListener listener) {
        refreshSuccessDelay = successDelay;
        if (refreshCreator != null) {
            setRefreshHeader(new CreatorHeader(refreshCreator, refreshCreator.onCreateRefreshView(getContext(), this)));
        }
        if (loadMoreCreator != null) {
            setRefreshFooter(new CreatorFooter(loadMoreCreator, loadMoreCreator.onCreateViewHolder(this, 0)));
        }
        setLoadMoreEnable(loadMoreEnable);
        if (listener != null) {
            setOnRefreshListener(layout -> listener.onRefresh(this));
            setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        }
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout handler);

        void onLoadMore(PullToRefreshLayout handler);
    }

    private static final class CreatorHeader implements RefreshHeader {
        private final RefreshViewCreator creator;
        private final View view;

        CreatorHeader(RefreshViewCreator creator, View view) {
            this.creator = creator;
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            if (isDragging) {
                creator.onPulling(view, percent);
            }
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            if (newState == RefreshState.Refreshing) {
                creator.onRefreshing(view);
            }
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            creator.onRefreshFinish(view, success);
            return 0;
        }
    }

    private static final class CreatorFooter implements RefreshFooter {
        private final LoadMoreViewCreator creator;
        private final RecyclerView.ViewHolder holder;

        CreatorFooter(LoadMoreViewCreator creator, RecyclerView.ViewHolder holder) {
            this.creator = creator;
            this.holder = holder;
        }

        @Override
        public View getView() {
            return holder.itemView;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            if (newState == RefreshState.Loading) {
                creator.loading(holder, 0);
            }
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            if (!success) {
                creator.loadFail(holder, 0);
            }
            return 0;
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            if (noMoreData) {
                creator.noItemToLoad(holder, 0);
            }
            return true;
        }
    }
}
