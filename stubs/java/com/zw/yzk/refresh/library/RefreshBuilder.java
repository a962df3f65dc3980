// Stand-in for the zw.yzk refresh library (com.zw.yzk.refresh.library) RefreshBuilder: collects the
// settings of a PullToRefreshLayout and applies them on build().
package com.zw.yzk.refresh.library;

import com.zw.yzk.refresh.library.loadmore.LoadMoreViewCreator;
import com.zw.yzk.refresh.library.refrsh.RefreshViewCreator;

public class RefreshBuilder {
    private RefreshBuilder() {
    }

    public static class Builder {
        private final PullToRefreshLayout layout;
        private boolean loadMoreEnable;
        private int refreshSuccessDelay;
        private RefreshViewCreator refreshViewCreator;
        private LoadMoreViewCreator loadMoreViewCreator;
        private PullToRefreshLayout.OnRefreshListener listener;

        public Builder(PullToRefreshLayout layout) {
            this.layout = layout;
        }

        public Builder setLoadMoreEnable(boolean enable) {
            loadMoreEnable = enable;
            return this;
        }

        public Builder setRefreshSuccessDelay(int delay) {
            refreshSuccessDelay = delay;
            return this;
        }

        public Builder setRefreshViewCreator(RefreshViewCreator creator) {
            refreshViewCreator = creator;
            return this;
        }

        public Builder setLoadMoreViewCreator(LoadMoreViewCreator creator) {
            loadMoreViewCreator = creator;
            return this;
        }

        public Builder setRefreshListener(PullToRefreshLayout.OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            layout.setUp(loadMoreEnable, refreshSuccessDelay, refreshViewCreator, loadMoreViewCreator, listener);
        }
    }
}
