/*
 * Shows the signed-in user's course list for one status filter in a pull-to-refresh RecyclerView,
 * or a login prompt when no user is signed in. initView inflates the layout, registers with
 * EventBus and calls initLayout, which wires the views and adapter and then calls initData. When
 * the user is logged in, initData builds the request JSON with noStartCourseParams and posts it
 * through requestNoStartCourse. That request's callback hands the hits.hits array to the adapter.
 * Login and logout events and the refresh gesture all rerun this same request path.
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
import com.talrivel.qh.adapter.MyCourseLiveClassNotStartListAdapter;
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
 * @category 2-未开始
 */
public class MyCourseNotStartedFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static MyCourseNotStartedFragment instance;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Epoch milliseconds taken when the layout is built.
     */
    private Long currentTime;
    private MyCourseLiveClassNotStartListAdapter notStartListAdapter;
    private RecyclerView rc;
    /**
     * Guards onRefresh so only one delayed reload is pending at a time. It is set before posting
     * and cleared inside the posted runnable.
     */
    private boolean isRefresh = false;
    /**
     * product_state and classType are the second and third values put into
     * APIParms.user_CourseStatus, after the user id. Of the two, only product_state differs from
     * the other course fragments ("3" and "4" there).
     */
    private String product_state = "2";
    private String classType = "2";
    private TextView tv_goLogin;
    /**
     * Login state read from UserManager, refreshed on every initData call.
     */
    private boolean isLogin = false;


    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_mycourse_liveclass_notstart, null);
        // The isRegistered check keeps a repeated initView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(MyCourseNotStartedFragment.this)) {
            EventBus.getDefault().register(MyCourseNotStartedFragment.this);
        }
        // initLayout must run first because it assigns tv_goLogin, which addOnClik dereferences.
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
            // Runs last, so tv_goLogin, the refresh layout and the adapter all exist before
            // initData shows or hides them or a response reaches the adapter.
            initData();
    }

    private void initData() {
        // Switches between two screen states: logged in shows the list and sends a request, and
        // logged out shows only the login prompt. On logout the adapter's rows are only hidden,
        // not cleared.
        isLogin = UserManager.getInstents().isLogin();
        Log.e("--是否登录-->", "-<" + isLogin + ">");
        if (isLogin) {
            tv_goLogin.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            rc.setVisibility(View.VISIBLE);
            requestNoStartCourse(noStartCourseParams());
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
        // After logout, initData takes the logged-out branch and hides the list.
        initData();
    }

    /*
    * 登录后刷新
    * */
    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
       // After login, initData takes the logged-in branch and fetches the list for the new user
       // id.
       initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /** 反注册EventBus */
        EventBus.getDefault().unregister(MyCourseNotStartedFragment.this);
    }

    private String noStartCourseParams() {
        // Fills the template in the order user id, product_state ("2"), classType ("2"), then
        // parses and re-serialises it as JSON. If the filled text does not parse, the stack trace
        // is printed and "" is returned.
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

    //直播课程(列表)-未开始
    private void requestNoStartCourse(String parms) {
        try {
            // Parsed again because postAsynJson takes a JSONObject. An empty string from the
            // params builder throws here, so no request is sent.
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On a network failure only a toast is shown, and the adapter keeps whatever
                    // rows it already had.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("==【直播课程未开始列表】 ==", result);
                    try {
                        JSONObject jo = new JSONObject(result);
                        // Rows come from the nested hits.hits array. A malformed body or a missing
                        // key throws, and the empty catch below leaves the list as it was.
                        JSONArray hitsJsa = jo.getJSONObject("hits").getJSONArray("hits");
                        notStartListAdapter.setData(hitsJsa);
                    } catch (Exception e) {
                    }
                }
            }, jo);
            // Runs right after the asynchronous post is queued, so this log appears before the
            // response log.
            Log.e("== 【直播课程未开始】param==", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void addOnClik() {
        tv_goLogin.setOnClickListener(this);
    }


    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        // Copies the menu visibility flag onto the root view, using GONE when it is false. Before
        // the view exists, getView() is null and only the superclass call runs.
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
            case R.id.tv_goLogin://登录
                // Opens the login screen from the prompt shown in the logged-out state.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }


    public static MyCourseNotStartedFragment getInstance() {
        // The first call creates the fragment, and later calls return that same object.
        if (instance == null) {
            instance = new MyCourseNotStartedFragment();
        }
        return instance;
    }


    @Override
    public void onRefresh() {
        // Waits 2000 ms, then stops the spinner before sending the request, so the spinner does
        // not follow the network call. Swipes during the wait are ignored while isRefresh is true.
        if (!isRefresh) {
            isRefresh = true;
            // A Handler created with no arguments binds to the calling thread's looper.
            // SwipeRefreshLayout calls onRefresh on the UI thread, so run executes there too.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    requestNoStartCourse(noStartCourseParams());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
