/*
 * Lists punch courses in pages of twenty fetched from HTTPInterface.PUNCH_LIST and opens the
 * tapped one in PumchWebActivity. ButterKnife binds rcvList in onCreateView, and then initView1
 * sets up the adapter and loads page 0. onRefresh resets page to 0 and onLoadMore advances it.
 * getData's callback replaces the list for page 0 and appends for later pages, closing whichever
 * RefreshLayout animation is running. A tap from a logged-in user first asks CourseDetailApi
 * whether the course is open and picks the detail or intro page from the answer; other users go
 * straight to the intro page.
 */
package com.talrivel.qh.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.adapter.PunchListAdapter;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.PunchListBean;
import com.talrivel.qh.bean.PunchListInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PunchFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener{
    RecyclerView rcvList;
    PunchListAdapter adapter;
    public List<PunchListBean> data;
    RefreshLayout refreshLayout;
    /**
     * page is zero-based and is sent with size as strings. size is also the threshold used to
     * detect the last page.
     */
    int page=0,size=20;
    /**
     * Blocks further taps while a judgeOpenCourse request is pending. Both of its callbacks set it
     * back to true.
     */
    boolean canClick=true;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_punch, container, false);
        // Binding must come first, because initView1 uses rcvList, which the generated binder
        // assigns.
        ButterKnife.bind(this,view);
        initView1();
        return view;
    }

    public void initView1(){
        data = new ArrayList<>();
        adapter=new PunchListAdapter(R.layout.item_punch_list,data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PunchListBean punchListBean = (PunchListBean) adapter.getItem(position);
                if(punchListBean==null){
                    return;
                }
                String id = punchListBean.getId();
                if(UserManager.getInstance().isUserLogin()){
                    if(!canClick){
                        return;
                    }
                    canClick=false;
                    judgeOpenCourse(UserManager.getInstance().getUserId(), id);
                }else{
                    PumchWebActivity.startPunchJIESHAO(getContext(),id);
                }
            }
        });
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);
        getData();
    }
    public void getData(){
        Map<String,String > param = new HashMap<>();
        param.put("page",page+""); param.put("size",size+"");
        OkHttpClientManager.postAsynJson(HTTPInterface.PUNCH_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                if(!TextUtils.isEmpty(response)){
                    PunchListInfo punchListInfo = GsonUtils.fromJson(response, PunchListInfo.class);
                    // Example: with size 20, a page returning 12 items marks no more data, while a
                    // full page of 20 leaves loading enabled.
                    if(punchListInfo!=null&&punchListInfo.status==0&&punchListInfo.data!=null&&punchListInfo.data.content!=null){
                        if(punchListInfo.data.content.size()<size){
                            // refreshLayout is set only once onRefresh or onLoadMore has run, so
                            // the first load from initView1 finds it null.
                            if(refreshLayout!=null){
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                        if(page==0){
                            adapter.setNewData(punchListInfo.data.content);
                            if(refreshLayout!=null){
                                refreshLayout.finishRefresh();
                            }
                        }else{
                            adapter.addData(punchListInfo.data.content);
                            if(refreshLayout!=null){
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }else{
                    // An empty response body still ends the running animation, chosen by whether
                    // page is 0.
                    if(page==0){
                        if(refreshLayout!=null){
                            refreshLayout.finishRefresh();
                        }
                    }else{
                        if(refreshLayout!=null){
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Both animations are stopped because the failed request may have come from either
                // a refresh or a load-more.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if(page>0){
                    page--;
                }
            }
        }, param);
    }

    @Override
    protected View initView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rcvList through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout=refreshLayout;
        // The page is advanced before the request; onError steps it back if the request fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout=refreshLayout;
        // Re-enables load-more, which a short page may have switched off.
        refreshLayout.setNoMoreData(false);
        page=0;
        getData();
    }

    @Override
    public void showWaitDialog() {
        showLoadingDialog();
    }

    @Override
    public void cancelWaitDialog() {
        cancelLoadingDialog();
    }
    /**
     * The wait dialog stays up until one of the two callbacks cancels it.
     */
    private void judgeOpenCourse(String userId, String currentCourseId) {
        showWaitDialog();
        CourseDetailApi.judgeOpenCourse(userId, currentCourseId, new ResponseCallBack() {
            @Override
            public void failed(int what, String result) {
                canClick=true;
                cancelWaitDialog();
                // Only what == 1 produces the network toast. Other failures just reset the tap
                // guard and dialog.
                if (what == 1){
                    ToastUtils.showMsg(getContext(),"！请检查网络是否正常");
                }
            }


            @Override
            public void success(int what, Object result) {
                cancelWaitDialog();
                // The result is unboxed as a Boolean: true opens the detail page and false opens
                // the intro page.
                if ((boolean) result) {
                    PumchWebActivity.startPunchDetail(getContext(),currentCourseId);
                } else {
                    PumchWebActivity.startPunchJIESHAO(getContext(),currentCourseId);
                }
                canClick=true;
            }
        });
    }


    /**
     * The root view is hidden with GONE when the menu is not visible, and the change is reported
     * to VdsAgent.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null){
            View view=this.getView();
            int visible=menuVisible? View.VISIBLE:View.GONE;
            view.setVisibility(visible);
            VdsAgent.onSetViewVisibility(view,visible);
        }
    }
}
