/*
 * Sets up a PullToRefreshLayout with the default refresh header, the default load-more footer and
 * load-more turned on. It passes both refresh and load-more callbacks on to a listener that the
 * caller supplies. The listener is looked up on each callback, so events that arrive before one is
 * set are dropped.
 */
package com.talrivel.qh.utils;

import android.content.Context;

import com.zw.yzk.refresh.library.PullToRefreshLayout;
import com.zw.yzk.refresh.library.RefreshBuilder;
import com.zw.yzk.refresh.library.loadmore.DefaultLoadMoreViewCreator;
import com.zw.yzk.refresh.library.refrsh.DefaultRefreshViewCreator;

public class NomalRefreshUtil {

    /**
     * Null until it is assigned, either directly or through setOnRefreshListener.
     */
    public onRefreshListener listener;

    /**
     * The context argument is not read.
     */
    public void builderRefresh(Context context, PullToRefreshLayout pullToRefreshLayout){
        new RefreshBuilder.Builder(pullToRefreshLayout)
                .setLoadMoreEnable(true)    //是否开启加载更多
                .setRefreshSuccessDelay(200)    //刷新成功伸缩延迟的时间
                .setRefreshViewCreator(new DefaultRefreshViewCreator())     //刷新头部





                .setLoadMoreViewCreator(new DefaultLoadMoreViewCreator())   //加载更多底部
                .setRefreshListener(new PullToRefreshLayout.OnRefreshListener() {   //设置刷新的监听器
                    @Override
                    public void onRefresh(final PullToRefreshLayout handler) {
                        if (listener!=null){
                            listener.onRefresh(handler);
                        }

                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout handler) {
                        if (listener!=null){
                            listener.onLoadMore(handler);
                        }
                    }
                })
                .build();
    }


    public void setOnRefreshListener(onRefreshListener listener){
        this.listener = listener;
    }


    /**
     * Each method receives the layout that raised the event, so one listener can tell several
     * built layouts apart.
     */
    public interface onRefreshListener{
        void onRefresh(PullToRefreshLayout handler);
        void onLoadMore(PullToRefreshLayout handler);
    }
}
