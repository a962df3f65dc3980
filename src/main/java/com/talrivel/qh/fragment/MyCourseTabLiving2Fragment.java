/*
 * Shows the signed-in user's recorded-course list in a pull-to-refresh RecyclerView, or a login
 * prompt when no one is signed in. onCreateView registers with EventBus and calls initLayout,
 * which builds the list and ends with initData. initData reads the login state from UserManager
 * and either shows the prompt or builds a request body with recordCourseParams and posts it
 * through requestRecordCourse, whose async reply fills MyCourseTabOnDemandAdapter. Login and
 * logout events rerun initData, so the visible state follows the session without recreating the
 * fragment. A swipe reloads the list after a two-second delay.
 */
package com.talrivel.qh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.login.LoginActivity;
import com.talrivel.qh.adapter.MyCourseTabOnDemandAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.bean.OutLoginEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的课程-录播课程
 */
public class MyCourseTabLiving2Fragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rc;
    private MyCourseTabOnDemandAdapter tabOnDemandAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True from a swipe until its delayed reload runs, so more swipes during the two-second wait
     * queue nothing extra.
     */
    private boolean isRefresh = false;
    /**
     * Shared object handed out by getInstance(); it is set once and not reset in this class, so
     * every later call returns the same fragment.
     */
    private static MyCourseTabLiving2Fragment instance = null;
    /**
     * Second format argument for the user_RecordCourse template in recordCourseParams, after the
     * user id.
     */
    private String f_classType = "2";
    private  TextView tv_goLogin;
    /**
     * Holds the result of the latest initData check; only initData reads it.
     */
    private  boolean isLogin = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fg_mycourse_tab_ondemand, null);
        // The guard matters because onCreateView can run again for the same fragment before
        // onDestroy unregisters it, and EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // initLayout must come before addOnClik, because it assigns tv_goLogin and
        // mSwipeRefreshLayout, which addOnClik dereferences.
        initLayout(view);
        addOnClik();
        return view;
    }

    private void initData() {
        // The login flag decides which of the prompt or the list is visible; only the signed-in
        // branch goes to the network.
        isLogin = UserManager.getInstents().isLogin();
        Log.e("--是否登录-->","-<"+isLogin+">");
        if(isLogin){
            tv_goLogin.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            rc.setVisibility(View.VISIBLE);
            // Each signed-in check reloads the list, so a login event both reveals the list and
            // refreshes it.
            requestRecordCourse(recordCourseParams());
        }else{
            tv_goLogin.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            // The adapter keeps its rows while hidden; after a later login they show again until
            // the new reply replaces them.
            rc.setVisibility(View.GONE);
        }
    }

    // EventBus 接收登出Event消息
    @Subscribe
    public void onEventMainThread(OutLoginEB exitLogin) {
        Log.e("--->>","Go-into_退出登录EventBus");
        // With a plain @Subscribe the handler runs on the thread that posted the event, whatever
        // the method name says.
        initData();
    }
    // EventBus 接收登录成功Event消息
    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        Log.e("--->>","Go-into_退出登录EventBus");
        // After a login the same check now finds the user signed in, so the list appears and is
        // fetched.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);   //反注册EventBus
    }

    private void initLayout(View view) {
        tv_goLogin = (TextView) view.findViewById(R.id.tv_goLogin);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        // These colours cycle in the refresh spinner.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rc = (RecyclerView) view.findViewById(R.id.rc_course_on_demand_tab);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        tabOnDemandAdapter = new MyCourseTabOnDemandAdapter(getActivity());
        rc.setAdapter(tabOnDemandAdapter);
        // Runs last because it needs tv_goLogin, mSwipeRefreshLayout and rc already assigned.
        initData();
    }

    private String recordCourseParams() {
        // The template is filled with the current user id and then f_classType and round-tripped
        // through JSONObject; if the result is not valid JSON, an empty string comes back,
        // requestRecordCourse cannot parse it, and no request is sent.
        String parms = String.format(APIParms.user_RecordCourse, UserManager.getInstents().getUserId(),f_classType);
        String s = "";
        try {
            JSONObject jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Posts the parameters and hands hits.hits to the adapter. Failures show a network message; a
     * malformed reply shows a load error and the list keeps its old data.
     */
    private void requestRecordCourse(String parms) {
        try {
            // Parsed again because postAsynJson takes a JSONObject, not a string.
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The list keeps its current rows on a network error.
                    ToastUtils.showMsg(getActivity(),"！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }
                @Override
                public void onResponse(String result) {
                    Log.e("==【录播课列表】 ==", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Expects the rows under a nested hits object, as {"hits":{"hits":[...]}}.
                        JSONArray hitsJsa = jsonObject.getJSONObject("hits").getJSONArray("hits");
                        tabOnDemandAdapter.setData(hitsJsa);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(getActivity(), "数据加载失败");
                    }
                }
            }, jo);
            // Logged right after the call is queued, before any reply arrives.
            Log.e("== 【录播课列表】param==", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void addOnClik() {
        tv_goLogin.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * fragment 重新显示到最前端中
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // Ties the root view's visibility to the menu-visibility flag the host sets; before
        // onCreateView there is no view, so the call only records the flag.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goLogin://登录页
                // No result is awaited here; the list changes only when a LoginEB event arrives.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    public static MyCourseTabLiving2Fragment getInstance() {
        // Lazy and not synchronized, so it relies on being called from one thread.
        if (instance == null) {
            instance = new MyCourseTabLiving2Fragment();
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        // Swipes while a reload is pending are ignored.
        if (isRefresh == false) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The spinner stops before the request is sent, so it does not track the
                    // network call itself.
                    mSwipeRefreshLayout.setRefreshing(false);
                    requestRecordCourse(recordCourseParams());//录播课
                    // Cleared once the request is queued, so the next swipe is accepted even while
                    // this reply is still pending.
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
