/*
 * Shows the user's agreement list in a pull-to-refresh RecyclerView. onCreate inflates and binds
 * the views, sets up the adapter and starts the first load. findAgreementList fetches one large
 * page asynchronously. Both of its callbacks dismiss the loading dialog and stop the refresh
 * animation. Pull-to-refresh and an EventBus message of "4" both lead back to findAgreementList.
 * The EventBus subscription is registered in onCreate and released in onDestroy.
 */
package com.talrivel.qh.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyProtocolAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.MyProtocolInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyProtocolActivity extends BaseActivity implements OnRefreshListener {

    SmartRefreshLayout refreshLayout;
    RecyclerView rcProtocol;
    LinearLayout layoutEmpty;

    String userId = "";
    /**
     * Reset to 0 on refresh. Together with pageSize 1000, a single request covers up to 1000
     * entries, so no further pages are requested.
     */
    int pageIndex = 0;
    int pageCount = 1000;

    private MyProtocolAdapter protocolAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_protocol);
        // Must run before initView, which dereferences refreshLayout and rcProtocol; calling it
        // later would give a NullPointerException.
        ButterKnife.bind(this);
        setTitleText("我的协议");
        setTitleBack();
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        userId = UserManager.getInstance().getUserId();
        rcProtocol.setLayoutManager(new LinearLayoutManager(this));
        protocolAdapter = new MyProtocolAdapter(this);
        rcProtocol.setAdapter(protocolAdapter);

        // The dialog is cancelled in both onError and onResponse, so every request path closes it.
        showLoadingDialog();
        findAgreementList();
    }

    /**
     * 我的协议列表
     */
    public void findAgreementList() {
        try {
            // With the defaults, the query string becomes "?pageIndex=0&pageSize=1000".
            OkHttpClientManager.getAsyn(HTTPInterface.MY_AGREEMENT_LIST_3 + "?pageIndex=" + pageIndex + "&pageSize=" + pageCount,new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showMsg(MyProtocolActivity.this, "登录超时！请检查网络是否正常");
                            Log.e("=============>>>>>", "onError");
                            cancelLoadingDialog();
                            // finishRefresh is called even for the initial load, where no pull
                            // gesture started, so the refresh state is always closed.
                            refreshLayout.finishRefresh();
                        }
                        @Override
                        public void onResponse(String json) {
                            cancelLoadingDialog();
                            refreshLayout.finishRefresh();
                            Log.e("=====我的协议列表>>>>>", json);
                            MyProtocolInfo info = GsonUtils.fromJson(json, MyProtocolInfo.class);
                            // Only a parsed, non-empty collection reaches setData. A null,
                            // unparsable or empty response leaves the adapter with whatever it
                            // held before.
                            if(info!=null && info.data!=null && info.data.collection!=null && info.data.collection.size()>0){
                                protocolAdapter.setData(info.data.collection);
                            }

                            // Decided from the adapter's item count, not from this response. An
                            // empty reply after an earlier successful load therefore keeps the
                            // list visible and the empty view hidden.
                            if(protocolAdapter.getItemCount() == 0){
                                layoutEmpty.setVisibility(View.VISIBLE);
                                // Each visibility change is also passed to VdsAgent with the same
                                // value.
                                VdsAgent.onSetViewVisibility(layoutEmpty, View.VISIBLE);
                            }else {
                                layoutEmpty.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layoutEmpty, View.GONE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pulling always restarts from the first page before refetching.
        pageIndex = 0;
        findAgreementList();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Any other message text is ignored. autoRefresh plays the refresh animation and calls
        // onRefresh through the listener set in initView, which reloads the list.
        if ("4".equals(messageEvent.getMessage())) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color,true);
    }
}
