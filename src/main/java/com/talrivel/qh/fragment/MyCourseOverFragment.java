/*
 * Lists the signed-in user's courses for the status in product_state, using the same layout and
 * request flow as the not-started list but filling a MyCourseLiveClassOverListAdapter. initView
 * registers for login and logout events, initLayout wires the views, and initData then chooses
 * between the login prompt and a request. overCourseParams builds the request JSON, and
 * requestOverCourse posts it and passes hits.hits to the adapter. Unlike
 * MyCourseNotStartedFragment, onDestroy releases the static instance and parse failures are
 * logged.
 */
package com.talrivel.qh.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.login.LoginActivity;
import com.talrivel.qh.adapter.MyCourseLiveClassOverListAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseFragment;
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
 * @category 已结束fragment
 */
public class MyCourseOverFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Lazily created shared instance returned by getInstance; it is cleared when that instance is destroyed.
     */
    private static MyCourseOverFragment instance;
    private TextView tv_goLogin;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Epoch milliseconds taken when the layout is built.
     */
    private Long currentTime;
    private RecyclerView rc;
    /**
     * Keeps onRefresh to one pending delayed reload. It is set before posting and reset inside the
     * runnable.
     */
    private boolean isRefresh = false;
    private MyCourseLiveClassOverListAdapter overListAdapter;
    /**
     * "3" is the only value that differs from the sibling fragments ("2" not started, "4" begin).
     * It goes into the template after the user id, followed by classType.
     */
    private String product_state = "3";
    private String classType = "2";
    /**
     * Login state read from UserManager on each initData call.
     */
    private boolean isLogin = false;


    @Override
    protected View initView() {
        // Reuses the not-started layout, so initLayout looks up the same view ids, including
        // rc_living_notstart.
        View view = View.inflate(getContext(), R.layout.fg_mycourse_liveclass_notstart, null);
        // Skips registering if this instance is already registered, because EventBus throws on a
        // duplicate registration.
        if (!EventBus.getDefault().isRegistered(MyCourseOverFragment.this)) {
            EventBus.getDefault().register(MyCourseOverFragment.this);
        }
        // initLayout must come first because addOnClik uses the tv_goLogin it assigns.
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

        overListAdapter = new MyCourseLiveClassOverListAdapter(getActivity());
        rc.setAdapter(overListAdapter);

        // Called only after the views and adapter are set, since both branches touch them and the
        // response callback writes to the adapter.
        initData();
    }

    private void initData() {
        // Logged in shows the list and requests data. Logged out shows only tv_goLogin and hides
        // the list without clearing its rows.
        isLogin = UserManager.getInstents().isLogin();
        Log.e("--是否登录-->", "-<" + isLogin + ">");
        if (isLogin) {
            tv_goLogin.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            rc.setVisibility(View.VISIBLE);
            requestOverCourse(overCourseParams());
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
        // After logout, this takes the logged-out branch.
        initData();
    }

    /*
    * 登录后刷新
    * */
    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
       // After login, this takes the logged-in branch and requests with the current user id.
       initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        /** 反注册EventBus */
        EventBus.getDefault().unregister(MyCourseOverFragment.this);
        // Clears the static only while it still refers to this object, so a newer instance made by
        // getInstance is not dropped.
        if (instance == this) {
            instance = null;
        }
    }

    private String overCourseParams() {
        // Fills the template with user id, "3" and "2" in that order, then round-trips it through
        // JSONObject. A parse failure prints the trace and returns "".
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

    //直播课程(列表)-已结束
    private void requestOverCourse(String parms) {
        try {
            // postAsynJson needs a JSONObject, so the string is parsed again. An empty params
            // string throws here and no request goes out.
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Network errors only raise a toast, and the list keeps its current rows.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("==【已结束的直播列表】 ==", result);
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Expects the rows under hits.hits. Any parse error or missing key is
                        // logged, leaving the current rows on screen.
                        JSONArray hitsJsa = jo.getJSONObject("hits").getJSONArray("hits");
                        overListAdapter.setData(hitsJsa);

                    } catch (Exception e) {
                        Log.e("==【已结束的直播列表】 ==", "parse error", e);
                    }
                }
            }, jo);
            // Logged as soon as the post is queued, before any response arrives.
            Log.e("== 【已结束的直播列表】param==", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void addOnClik() {
        tv_goLogin.setOnClickListener(this);
    }


    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        // Applies the menu visibility flag to the root view (GONE when false). If onCreateView has
        // not run yet, only the superclass call has an effect.
        super.setMenuVisibility(menuVisibile);
        if (getView() != null) {
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goLogin:
                // Opens the login screen from the logged-out prompt.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    public static MyCourseOverFragment getInstance() {
        // Once onDestroy has cleared the static, the next call builds a new fragment instead of
        // returning the destroyed one.
        if (instance == null) {
            instance = new MyCourseOverFragment();
        }
        return instance;
    }


    @Override
    public void onRefresh() {
        // Waits 2000 ms, hides the spinner, then requests, so the spinner closes before the
        // response. Repeated swipes during the delay do nothing.
        if (!isRefresh) {
            isRefresh = true;
            // Bound to the looper of the thread calling onRefresh, which is the UI thread, so run
            // touches the views on that thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    requestOverCourse(overCourseParams());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
