/*
 * Shows a list fetched from the MY_PUNCH_LIST endpoint for the signed-in user inside a
 * pull-to-refresh layout, or an empty view with a login button when nobody is signed in. The
 * generated ViewBinder binds the views, then initData wires the adapter and calls setLoginUI.
 * setLoginUI either starts getServiceData or shows the login prompt. EventBus registration spans
 * the whole fragment lifetime rather than the view's, so login, logout and a delayed-refresh
 * message can arrive with no view present. Every callback that can outlive the view first tests a
 * bound field for null.
 */
package com.talrivel.qh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyPunchListAdapter;
import com.talrivel.qh.bean.PunchListBean;
import com.talrivel.qh.bean.PunchListInfo;
import com.talrivel.qh.controller.JumpControl;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyPunchFragment extends Fragment implements View.OnClickListener, OnRefreshListener {
    @Bind(R.id.rcv_list)
    RecyclerView rcvList;
    MyPunchListAdapter adapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.empty_layout)
    EmptyViewWebPage empty_layout;
    public List<PunchListBean> data;
    long resumeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from here until onDestroy, which includes the periods when
        // no view exists, so refreshPageUI must guard against unbound fields.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_punch_my, container, false);
        // Binding has to happen before initData, which dereferences rcvList, refreshLayout and
        // empty_layout straight away.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public void initData() {
        // Both empty states (not logged in, and no rows) later set the button's text and callback,
        // so it is made visible once here.
        empty_layout.setBtnVisiable(View.VISIBLE);
        data = new ArrayList<>();
        adapter = new MyPunchListAdapter(R.layout.my_item_punch_list, data);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // A newly built view always starts in the state that matches the current login, because
        // setLoginUI either fetches or shows the prompt.
        setLoginUI();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Through the ViewBinder this sets rcvList, refreshLayout and empty_layout to null, and
        // the async callbacks and refreshPageUI test for that.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The request is asynchronous. The callback fills the adapter, ends the refresh spinner, and
     * then picks between the list and the empty view by the adapter's item count.
     */
    public void getServiceData() {
        OkHttpClientManager.getAsyn(HTTPInterface.MY_PUNCH_LIST, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // refreshLayout is null if the view was destroyed before the request failed;
                // otherwise the spinner is stopped so it does not spin forever.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response) {
                // A reply that arrives after onDestroyView finds the fields unbound and is dropped
                // before any view is touched.
                if (refreshLayout==null){
                    return;
                }
                PunchListInfo info = GsonUtils.fromJson(response, PunchListInfo.class);

                // There are three outcomes: status 0 with rows sets those rows; status 0 without
                // rows passes content through, which may be null or empty; a null parse result or
                // any other status sets an empty list. Every branch ends the refresh.
                if (null != info && 0 == info.status) {
                    if (null != info.data && null != info.data.content && info.data.content.size() > 0) {
                        adapter.setNewData(info.data.content);
                        refreshLayout.finishRefresh();
                    } else {
                        adapter.setNewData(null != info.data ? info.data.content : null);
                        refreshLayout.finishRefresh();
                    }
                } else {
                    if (null != adapter)
                        adapter.setNewData(new ArrayList<>());
                    refreshLayout.finishRefresh();
                }
                // For example, a status-0 reply with zero rows leaves a count of 0, so the empty
                // view appears and its button posts a home_check message.
                if (adapter.getItemCount() == 0) {
                    empty_layout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) empty_layout, View.VISIBLE);
                    empty_layout.setBtnText("去选课")
                            .setEmpytText("还没有购买过课程哦")
                            .setBtnCallback(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    EventBus.getDefault().post(new MessageEvent("home_check"));
                                }
                            });
                } else {
                    empty_layout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) empty_layout, View.GONE);
                }
            }
        });
    }

    /**
     * When logged in, the empty view is hidden before the fetch so that the login prompt does not
     * linger. When logged out, the adapter is cleared so that rows from an earlier session are not
     * left behind the prompt.
     */
    public void setLoginUI() {
        if (UserManager.getInstance().isUserLogin()) {
            refreshLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) refreshLayout, View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) empty_layout, View.GONE);
            getServiceData();
        } else {
            refreshLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) refreshLayout, View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) empty_layout, View.VISIBLE);
            empty_layout.setBtnText("立即登录")
                    .setEmpytText("登录才可以查看我的课程喔")
                    .setBtnCallback(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                    });
            if (null != adapter)
                adapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Runs on the main thread because it changes views. "login" re-applies the login UI and
     * fetches, "outlogin" switches to the prompt, "2" schedules a refresh 1000 ms later, and any
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(MessageEvent event) {
        // Without a view there is nothing to update; initData re-applies login state on rebuild.
        if (rcvList == null) {
            return;
        }
        switch (event.getMessage()) {
            case "login":
                setLoginUI();
                getServiceData();
                break;
            case "outlogin":
                setLoginUI();
                break;
            case "2":
                rcvList.postDelayed(new Runnable() {
                    public void run() {
                        // The view may have been destroyed during the one-second delay, which
                        // unbinds refreshLayout.
                        if (refreshLayout != null) {
                            // autoRefresh drives the layout's refresh, whose listener is this
                            // fragment's onRefresh, so the list is fetched again.
                            refreshLayout.autoRefresh();
                        }
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads through the same getServiceData path as the first load.
        getServiceData();
    }

    /**
     * This and the remaining overrides keep the normal behaviour and also hand the same lifecycle
     * or click event to VdsAgent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
