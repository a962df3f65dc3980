/*
 * Shows the signed-in user's courses for product_state "4", using the not-started layout and
 * adapter, but as a plain support Fragment that builds its view in onCreateView. onCreateView
 * registers for login and logout events, inflates the layout and calls initLayout, which wires the
 * views and then calls initData. initData either shows the login prompt or requests the list
 * through beginCourseParams and requestNoStartCourse, whose callback feeds hits.hits to the
 * adapter. Event registration follows the view's lifetime, while the static instance is released
 * in onDestroy.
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
import com.talrivel.qh.adapter.MyCourseLiveClassNotStartListAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.bean.OutLoginEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Fragment directly rather than BaseFragment, so the view is built and returned from
 * onCreateView.
 */
public class MyCourseTabBeginFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Lazily created shared instance returned by getInstance; cleared when that instance is destroyed.
     */
    private static MyCourseTabBeginFragment instance;
    /**
     * Epoch milliseconds taken when the layout is built.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Long currentTime;
    private MyCourseLiveClassNotStartListAdapter notStartListAdapter;
    private RecyclerView rc;
    /**
     * Limits onRefresh to one pending delayed reload. It is set before posting and reset inside
     * the runnable.
     */
    private boolean isRefresh = false;
    /**
     * "4" is the only value that differs from the sibling fragments. It is placed after the user
     * id in the template, with classType ("2") last.
     */
    private String product_state = "4";
    private String classType = "2";
    private TextView tv_goLogin;
    /**
     * Login state read from UserManager on each initData call.
     */
    private boolean isLogin = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against a container.
        View view = View.inflate(getContext(), R.layout.fg_mycourse_liveclass_notstart, null);
        // Registration happens in onCreateView, while the unregister is in onDestroyView. Login and
        // logout events call initData, which touches the views found in initLayout.
        EventBus.getDefault().register(MyCourseTabBeginFragment.this);
        // initLayout assigns tv_goLogin before addOnClik sets its listener.
        initLayout(view);
        addOnClik();
        return view;
    }

    private void initLayout(View view) {
        // 获取当前时间
        Date dateCurrentTime = new Date();
        currentTime = dateCurrentTime.getTime();

        tv_goLogin = (TextView) view.findViewById(R.id.tv_goLogin);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        //设置颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rc = (RecyclerView) view.findViewById(R.id.rc_living_notstart);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));

        notStartListAdapter = new MyCourseLiveClassNotStartListAdapter(getActivity());
        rc.setAdapter(notStartListAdapter);
        // Called last, once every view and the adapter exist.
        initData();
    }

    private void initData() {
        // Logged in shows the list and sends a request. Logged out hides the list, keeping its
        // rows in the adapter, and shows tv_goLogin.
        isLogin = UserManager.getInstents().isLogin();
        Log.e("--是否登录-->", "-<" + isLogin + ">");
        if (isLogin) {
            tv_goLogin.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            rc.setVisibility(View.VISIBLE);
            requestNoStartCourse(beginCourseParams());
        } else {
            tv_goLogin.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            rc.setVisibility(View.GONE);
        }
    }

    /*
     * 退出登录后刷新
     * */
    @Subscribe
    public void onEventMainThread(OutLoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
        // After logout, initData hides the list and shows the login prompt.
        initData();
    }

    /*
    * 登录后刷新
    * */
    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
       // After login, initData shows the list and requests it for the current user id.
       initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only if it still refers to this object, so getInstance then builds a
        // fresh fragment.
        if (instance == this) {
            instance = null;
        }
    }

    private String beginCourseParams() {
        // For example, the template receives user id, "4", "2" in that order before being parsed
        // and re-serialised. Invalid JSON prints a trace and yields "".
        String parms = String.format(APIParms.user_CourseStatus, UserManager.getInstents().getUserId(), product_state, classType);
        String s = "";
        try {
            JSONObject jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    //直播课程(列表)-即将开始
    private void requestNoStartCourse(String parms) {
        try {
            // Parsed again for postAsynJson. An empty params string throws here, so no request is
            // made.
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On failure only a toast appears, and existing rows stay.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("==【即将开始列表】 ==", result);
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Reads the nested hits.hits array. Any parse error or missing key is
                        // swallowed by the empty catch below, and the list stays as it was.
                        JSONArray hitsJsa = jo.getJSONObject("hits").getJSONArray("hits");
                        notStartListAdapter.setData(hitsJsa);
                    } catch (Exception e) {
                    }
                }
            }, jo);
            // Printed once the post is queued, before the response log.
            Log.e("== 【即将开始params】param==", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void addOnClik() {
        tv_goLogin.setOnClickListener(this);
    }


    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        // Sets the root view to GONE when the flag is false and VISIBLE when true. Before
        // onCreateView there is no root, so only the superclass call applies.
        super.setMenuVisibility(menuVisibile);
        if (getView() != null) {
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Each new view from onCreateView registers again, so registration and unregistration come
        // in pairs per view.
        super.onDestroyView();
        /** 反注册EventBus */
        EventBus.getDefault().unregister(MyCourseTabBeginFragment.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goLogin://登录
                // Opens the login screen from the prompt shown while logged out.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }


    public static MyCourseTabBeginFragment getInstance() {
        // Returns the cached fragment, or creates one on the first call or after onDestroy has
        // cleared it.
        if (instance == null) {
            instance = new MyCourseTabBeginFragment();
        }
        return instance;
    }


    @Override
    public void onRefresh() {
        // After a 2000 ms wait, the spinner is stopped before the request is sent. Swipes made
        // during the wait are dropped while isRefresh is true.
        if (!isRefresh) {
            isRefresh = true;
            // This Handler posts to the UI thread's looper, which is where onRefresh is called, so
            // the runnable may update the views.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    requestNoStartCourse(beginCourseParams());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
