/*
 * Shows the signed-in user's course list for one class type, or a login prompt when no one is
 * signed in. initData reads the login state from UserManager. It either shows the list and
 * requests data, or hides the list behind tv_goLogin. It runs once when the view is built and
 * again on each login or logout event from EventBus. The request body comes from
 * recordCourseParams and is posted by requestRecordCourse, and the response's nested hits array is
 * handed to the adapter; pull-to-refresh repeats the same request after a fixed delay.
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
import com.talrivel.qh.adapter.MyCourseTabLineClassAdapter;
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
 * 课程
 */
public class MyCourseTabLineClassFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backs getInstance; every caller of getInstance shares this one fragment object.
     */
    private static MyCourseTabLineClassFragment instance;
    private TextView tv_goLogin;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rc;
    private MyCourseTabLineClassAdapter tabLineClassAdapter;
    /**
     * Guards onRefresh so that pulls made while a delayed reload is pending schedule no second
     * reload.
     */
    private boolean isRefresh = false;
    /**
     * Second format argument for the course-list request body, after the user id.
     */
    private String f_classType = "3";
    /**
     * Login state as last read by initData.
     */
    private boolean isLogin = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fg_mycourse_tab_ondemand, null);
        //注册到事件总线EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initLayout ends by calling initData, so every view initData touches must be found before
        // that call.
        initLayout(view);
        addOnClik();
        return view;
    }

    //判断是否登录状态监听
    private void initData() {
        isLogin = UserManager.getInstents().isLogin();
        Log.e("--是否登录-->", "-<" + isLogin + ">");
        // Logged in: show the list and fetch it; otherwise only the login prompt is visible and no
        // request is sent.
        if (isLogin) {
            tv_goLogin.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            rc.setVisibility(View.VISIBLE);
            requestRecordCourse(recordCourseParams());
        } else {
            tv_goLogin.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            rc.setVisibility(View.GONE);
        }
    }

    //退出登录回调
    @Subscribe
    public void onEventMainThread(OutLoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
        initData();
    }

    //登录回调
    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
        initData();
    }

    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onCreateView; because it sits in onDestroy, the
        // subscription lasts across view rebuilds.
        EventBus.getDefault().unregister(this); //注销EventBus
    }

    private void initLayout(View view) {
        tv_goLogin = (TextView) view.findViewById(R.id.tv_goLogin);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green,
                R.color.color_orange, R.color.bottom_layout_color_blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rc = (RecyclerView) view.findViewById(R.id.rc_course_on_demand_tab);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        tabLineClassAdapter = new MyCourseTabLineClassAdapter(getActivity());
        rc.setAdapter(tabLineClassAdapter);
        //判断是否登录状态监听
        initData();
    }

    /**
     * Fills the APIParms.user_RecordCourse template with the current user id and f_classType, then
     * parses and re-serializes it so the result is JSON object text; on a JSONException it returns
     * an empty string.
     */
    private String recordCourseParams() {
        String parms = String.format(APIParms.user_RecordCourse, UserManager.getInstents().getUserId(), f_classType);
        String recordCoursJsonOf = "";
        try {
            JSONObject recordJO = new JSONObject(parms);
            recordCoursJsonOf = recordJO.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recordCoursJsonOf;
    }

    private void requestRecordCourse(String parms) {
        try {
            // Parsed again because postAsynJson takes a JSONObject; if parsing fails the exception
            // is caught below and no request is posted.
            JSONObject paramsJO = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST,
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                            Log.e("=============>>>>>", "onError");
                        }

                        @Override
                        public void onResponse(String result) {
                            Log.e("==【面授课列表】 ==", result);
                            try {
                                JSONObject recordCourseJO = new JSONObject(result);
                                JSONObject hitsJO = recordCourseJO.getJSONObject("hits");
                                JSONArray hitsJsa = hitsJO.getJSONArray("hits");
                                tabLineClassAdapter.setData(hitsJsa);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, paramsJO);
            Log.e("== 【录播课列表】param==", paramsJO + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addOnClik() {
        tv_goLogin.setOnClickListener(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goLogin://登陆
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object with its
     * fields as they were left.
     */
    public static MyCourseTabLineClassFragment getInstance() {
        if (instance == null) {
            instance = new MyCourseTabLineClassFragment();
        }
        return instance;
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    requestRecordCourse(recordCourseParams());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
