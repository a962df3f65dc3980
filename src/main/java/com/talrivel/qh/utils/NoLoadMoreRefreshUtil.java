/*
 * Sets up a PullToRefreshLayout with the default refresh header and load-more turned off, and
 * passes only pull-to-refresh events to a listener that the caller supplies. A load-more footer
 * creator is still provided: it inflates R.layout.temp into a plain ViewHolder and leaves the
 * no-more, loading and failed states as empty methods. The layout's load-more callback only logs.
 * The listener field is read at callback time, so it can be set before or after building.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivel.qh.R;
import com.zw.yzk.refresh.library.PullToRefreshLayout;
import com.zw.yzk.refresh.library.RefreshBuilder;
import com.zw.yzk.refresh.library.loadmore.LoadMoreViewCreator;
import com.zw.yzk.refresh.library.refrsh.DefaultRefreshViewCreator;

public class NoLoadMoreRefreshUtil {

    /**
     * Null until it is assigned, and refresh events that arrive while it is null are dropped.
     */
    public onRefreshListener listener;

    public void builderRefresh(Context context, final PullToRefreshLayout pullToRefreshLayout){
        new RefreshBuilder.Builder(pullToRefreshLayout)

                .setLoadMoreEnable(false)    //是否开启加载更多
                .setRefreshSuccessDelay(200)    //刷新成功伸缩延迟的时间
                .setRefreshViewCreator(new DefaultRefreshViewCreator())     //刷新头部






                .setLoadMoreViewCreator(new LoadMoreViewCreator() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // attachToRoot is false so that the RecyclerView attaches the footer view
                        // itself.
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp,parent,false);
                        Log.e("===onCreateViewHolder=","=====");
                        return  new ViewHolder(view);
                    }

                    // This and the other state callbacks leave the inflated footer unchanged.
                    @Override
                    public void noItemToLoad(RecyclerView.ViewHolder holder, int position) {

                    }

                    @Override
                    public void loading(RecyclerView.ViewHolder holder, int position) {

                    }

                    @Override
                    public void loadFail(RecyclerView.ViewHolder holder, int position) {

                    }
                })
                .setRefreshListener(new PullToRefreshLayout.OnRefreshListener() {   //设置刷新的监听器
                    @Override
                    public void onRefresh(final PullToRefreshLayout handler) {
                        if (listener!=null){
                            listener.onRefresh(handler);
                        }

                    }

                    // This event is not forwarded, because the listener interface has no load-more
                    // method.
                    @Override
                    public void onLoadMore(PullToRefreshLayout handler) {
                        Log.e("===onLoadMore=","=====");
                    }
                })
                .build();
    }

    /**
     * Plain holder for the inflated footer that keeps no view references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public void setOnRefreshListener(onRefreshListener listener){
        this.listener = listener;
    }


    /**
     * Exposes only refresh, matching the setup with load-more turned off.
     */
    public interface onRefreshListener{
        void onRefresh(PullToRefreshLayout handler);
    }
}
