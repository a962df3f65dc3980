/*
 * Sets up a PullToRefreshLayout with a custom refresh header, the default load-more footer and
 * load-more turned on. It passes the layout's refresh and load-more callbacks on to a listener
 * that the caller supplies. The listener field is read each time a callback fires, not when
 * builderRefresh runs, so it can be set before or after building. Events that arrive while the
 * listener is null are dropped.
 */
package com.talrivel.qh.utils;

import android.content.Context;

import com.talrivel.qh.view.AiQiHangRefresh;
import com.zw.yzk.refresh.library.PullToRefreshLayout;
import com.zw.yzk.refresh.library.RefreshBuilder;
import com.zw.yzk.refresh.library.loadmore.DefaultLoadMoreViewCreator;

public class CustomRefreshUtil {

    /**
     * Null until it is assigned, either directly or through setOnRefreshListener.
     */
    public onRefreshListener listener;
    /**
     * The context argument is not read, and only the layout passed in receives the configuration.
     */
    public void builderRefresh(Context context, PullToRefreshLayout pullToRefreshLayout){
        new RefreshBuilder.Builder(pullToRefreshLayout)
                .setLoadMoreEnable(true)    //是否开启加载更多
                .setRefreshSuccessDelay(200)    //刷新成功伸缩延迟的时间
                .setRefreshViewCreator(new AiQiHangRefresh())     //设置自定义刷新头部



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
     * Both methods receive the layout that raised the event.
     */
    public interface onRefreshListener{
        void onRefresh(PullToRefreshLayout handler);
        void onLoadMore(PullToRefreshLayout handler);
    }


}
