/*
 * Shows the signed-in user's on-demand courses of one type in a pull-to-refresh list, or an empty
 * page that offers login or course selection. Creating the view builds the layout and runs
 * initData, which reads a per-user, per-type JSON cache on a worker thread and hands the text to
 * the handler. The handler renders that text and then asks the server for fresh data once it has
 * the server time. A successful response is written back to the same cache file and rendered; a
 * second worker thread then loads download and watch details for the adapter. Optionally, a type-0
 * request only reports to a listener whether any expired courses exist.
 */
package com.talrivel.qh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.NetworkConfig;
import com.obdevik.common.utils.DensityUtils;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyCourseTabOnDemandAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.api.aqh.CurTimeApi;
import com.talrivel.qh.bean.downloadBean.CourseExpandInfo;
import com.talrivel.qh.controller.JumpControl;
import com.talrivel.qh.dialog.LivePushTipDialog;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.AnimationUtils;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.SaveFileIntoLocalHelper;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.videodownload.VideoDownloadHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点播课程
 */
public class MyCourseTabOnDemandFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView rc;
    private RelativeLayout layoutBoot;
    private MyCourseTabOnDemandAdapter tabOnDemandAdapter;
    private String userId;
    private boolean isVisible;
    private boolean isRefresh = false;
    /**
     * Overwritten in onAttach from the "type" argument; it picks the request format in
     * requestRecordCourse and is part of the cache file name.
     */
    private int f_classType = 1;    //课程类型，0为已失效
    /**
     * Type used for the expired-course check: when loadInvalidClass is set, a response for this
     * type only feeds courseInvalidListener and is neither cached nor rendered.
     */
    private int invalidClassType = 0;
    private boolean isLogin = false;
    /**
     * Set by initUIData; onResume only checks WeChat binding once this is true, and the tip bar
     * needs it as well.
     */
    boolean isHasData;
    EmptyViewWebPage emptyLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout layoutWechatPush;
    private TextView tvLivePushTip;
    private ImageView ivLivePushTip, ivLivePushCha;
    private boolean isParentVisible = true;
    /**
     * Read from the "preload" argument; when true, initData and onRefresh also send the type-0
     * request.
     */
    private boolean loadInvalidClass;   //是否请求失效课程

    /**
     * Filled on a worker thread in initUIData together with the next two fields, then read on the
     * handler's what 1 branch.
     */
    List<CourseExpandInfo> courseExpandInfos;// 缓存扩展
    Map<String, Integer> watchVideoNum;
    List<String> idsOfWatched;
    /**
     * Receives true only when the type-0 response has a non-empty hits array; it gets false when
     * logged out or when parsing that response fails.
     */
    InvalidCourseListener courseInvalidListener;
    boolean wechatPushHasShowed;    //微信推送提醒有没有显示过
    /**
     * Created lazily on what 2 and reused; what 3 dismisses it. Those two messages are not sent in
     * this class; the adapter receives this handler in initLayout.
     */
    Dialog dialog = null;

    /**
     * Dispatches on msg.what: 0 renders cached JSON then requests fresh data, 1 passes extended
     * info to the adapter, 2 and 3 show and hide the progress dialog, 4 shows the state for no
     * cache.
     */
    LoadJsonFileHandler handler = new LoadJsonFileHandler(getActivity(), new LoadJsonFileHandler.CallBackHandler() {
        @Override
        public void callBack(Message msg) {
            switch (msg.what) {
                case 1: {//加载扩展信息
                    tabOnDemandAdapter.setCourseOtherInfosList(courseExpandInfos, watchVideoNum, idsOfWatched);
                    break;
                }
                case 0: {
                    String courseListInfo = (String) msg.obj;
                    if (!TextUtils.isEmpty(courseListInfo)) {
                        initUIData(courseListInfo);
                    }
                    // Runs even when the cached text was empty, so the list is always refreshed
                    // from the server after a cache read.
                    requestRecordCourse(f_classType);
                    break;
                }
                case 3: {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                }
                case 2: {
                    if (dialog == null)
                        dialog = HttpUtils.getProgressDialog(getActivity(), "数据加载中...");
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                    break;
                }
                // loadLocalCacheData sends this and then starts the network request itself, so
                // what 0 is not needed in that case.
                case 4: {//没有缓存
                    showView(isLogin, false);
                    break;
                }
                default:
                    break;
            }
        }
    });


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the defaults stay: type 1 and no expired-course request.
        if (getArguments() != null) {
            f_classType = getArguments().getInt("type");
            loadInvalidClass = getArguments().getBoolean("preload");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fg_mycourse_tab_ondemand, null);
        // The guard avoids a second registration if the view is created again; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initLayout(view);
        addOnClik();
        return view;
    }

    public void setIsParentVisible(boolean isParentVisible) {
        this.isParentVisible = isParentVisible;

    }

    /**
     * Re-reads the login state each time, including when login events arrive. When logged in, it
     * shows the list layout before the cache is read; when logged out, it clears the list and
     * reports no expired courses.
     */
    private void initData() {
        userId = UserManager.getInstance().getUserId();
        isLogin = UserManager.getInstance().isUserLogin();
        Log.e("--是否登录-->", "-<" + isLogin + ">");
        if (isLogin) { //登录
            showView(true, false);
            loadLocalCacheData();
            if (loadInvalidClass) {
                requestRecordCourse(invalidClassType);
            }
        } else { //未登录 加载空页面 引导去登录
            // Null-checked because this method also runs from EventBus events, not only from
            // initLayout after the adapter exists.
            if (tabOnDemandAdapter != null) tabOnDemandAdapter.setData(new JSONArray());
            showView(false, false);
            if (courseInvalidListener != null) courseInvalidListener.isInvlidCallBack(false);
        }
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread. It receives every
     * MessageEvent, as refreshPageUI does; only "login" and "outlogin" matter here, and both
     * re-run initData.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        Log.e("--->>", "Go-into_退出登录EventBus");
        switch (event.getMessage()) {
            case "outlogin": {
                initData();
                break;
            }
            case "login": {
                initData();
                break;
            }
            default:
                break;
        }
    }


    /**
     * "2" and "mycourse" start the same delayed refresh as a pull gesture; "14" re-runs initData
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(MessageEvent event) {
        if ("2".equals(event.getMessage())) {
            onRefresh();
        } else if ("14".equals(event.getMessage())) {
            initData();
        } else if ("mycourse".equals(event.getMessage())) {
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            // The tip counts as shown only when this page becomes visible again while the tip bar
            // is displayed.
            if (layoutWechatPush.getVisibility() == View.VISIBLE) //如果在可见时刷新，标识为显示过了
                SharedPreferenceUtils.putBooleanValue(getContext(), "WEXIN_PUSH_TIP_SHOWED", true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) handler.removeAllMessage();
    }

    /**
     * 页面加载（引导条、空页面）
     *
     * @param view
     */
    private void initLayout(View view) {
        // Builds the views and the adapter, then calls initData last, because initData and the
        // handler use these views.
        layoutBoot = (RelativeLayout) view.findViewById(R.id.layout_boot);
        emptyLayout = (EmptyViewWebPage) view.findViewById(R.id.empty_layout);
        emptyLayout.setBtnVisiable(View.VISIBLE);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);

        // 课程列表
        rc = (RecyclerView) view.findViewById(R.id.rc_course_on_demand_tab);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built with the same course type as this page.
        tabOnDemandAdapter = new MyCourseTabOnDemandAdapter(getActivity(), f_classType);
        rc.setAdapter(tabOnDemandAdapter);
        tabOnDemandAdapter.setHandler(handler);
        layoutWechatPush = (LinearLayout) view.findViewById(R.id.layout_weixin_push_tip);
        ivLivePushTip = (ImageView) view.findViewById(R.id.iv_live_push_tip);
        ivLivePushTip.setOnClickListener(this);
        tvLivePushTip = (TextView) view.findViewById(R.id.tv_wachat_open);
        tvLivePushTip.setOnClickListener(this);
        ivLivePushCha = (ImageView) view.findViewById(R.id.iv_wachat_push_cha);
        ivLivePushCha.setOnClickListener(this);
        // The flag is read only here, so isBind sees the stored value from when the view was
        // created.
        wechatPushHasShowed = SharedPreferenceUtils.getBooleanValue(getContext(), "WEXIN_PUSH_TIP_SHOWED", false); //是否显示过
        initData();
    }

    /**
     * Holds the last request body built in requestRecordCourse.
     */
    String paramJson = "";

    /**
     * 请求上课记录
     */
    private void requestRecordCourse(final int type) {
        // Two async steps: fetch the server time, then post a JSON body built from userId and that
        // time. Type 0 uses the expired-course format, type 1 a format with fixed extra values 2
        // and 4, and any other type such as 2 passes the type itself.
        CurTimeApi.getSerVerTime(new CurTimeApi.TimeRequestCallBack() {
            @Override
            public void callBack(long time) {
                String params = null;
                if (type == 0)
                    params = String.format(APIParms.user_RecordCourse_inValid, userId, time);
                else if (type == 1)
                    params = String.format(APIParms.user_RecordCourse1, userId, time, 2, 4);
                else
                    params = String.format(APIParms.user_RecordCourse, userId, time, type);
                Logger.e("canhsu:-" + params);
                paramJson = params;
                try {
                    // The formatted string must parse as JSON; otherwise the JSONException is only
                    // printed and no request is sent.
                    JSONObject json = new JSONObject(params);
                    OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A network error only shows a toast; the list and the expired-course
                            // listener stay as they were.
                            ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                            Log.e("=============>>>>>", "onError");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // One callback serves both requests. If the page's own type is 0
                                // and preload is on, its main list also takes this branch and is
                                // never rendered.
                                if (loadInvalidClass && type == invalidClassType) {  //是否加载失效课程
                                    if (courseInvalidListener != null) {
                                        JSONObject courseListInfo = new JSONObject(response);
                                        JSONArray hitsArray = courseListInfo.getJSONObject("hits").getJSONArray("hits");
                                        boolean isHasInValidCourse = hitsArray != null && hitsArray.length() > 0 ? true : false;
                                        courseInvalidListener.isInvlidCallBack(isHasInValidCourse);
                                    }
                                } else {

                                    // Uses the same file key that loadLocalCacheData reads; for
                                    // example, user "u1" on type 2 gives MY_COURSE + "_u1_2", so
                                    // the next cache read shows this response.
                                    new SaveFileIntoLocalHelper(response, NetworkConfig.MY_COURSE + "_" + userId + "_" + f_classType).execute();
                                    initUIData(response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure, such as a missing "hits" object, still gives the
                                // listener an answer (false) for the expired-course request.
                                if (loadInvalidClass && type == invalidClassType && courseInvalidListener != null)
                                    courseInvalidListener.isInvlidCallBack(false);
                            }
                        }
                    }, json);
                    Logger.e("我的课程params--" + "》" + params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 加载本地缓存
     */
    public void loadLocalCacheData() {
        // Reads the cache file off the main thread. An empty file sends what 4 and requests from
        // this worker thread directly; otherwise the text goes to the handler as what 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                java.io.File homeLocalFileUrl = FileUtil.getHomeJsonFileUrl(NetworkConfig.MY_COURSE + "_" + userId + "_" + f_classType);
                String courseLocalInfo = FileUtil.getCourseFileToLocal(homeLocalFileUrl);
                if (TextUtils.isEmpty(courseLocalInfo)) {
                    handler.sendEmptyMessage(4);
                    requestRecordCourse(f_classType);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = courseLocalInfo;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Expects {"hits":{"hits":[...]}}. A missing outer "hits" returns without changing any view,
     * an empty or missing array shows the empty page, and all exceptions are swallowed.
     */
    public void initUIData(String courseListInfo) {
        try {
            JSONObject hitsJSONObject = new JSONObject(courseListInfo);
            JSONObject json = hitsJSONObject.optJSONObject("hits");
            if (json == null) return;
            JSONArray array = json.optJSONArray("hits");
            if (array == null || array.length() == 0) {
                isHasData = false;
                showView(true, false);
            } else {
                isHasData = true;
                // Called after isHasData becomes true, because the binding response only shows the
                // tip while isHasData is true.
                isBind();
                showView(true, true);
                tabOnDemandAdapter.setData(array);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        courseExpandInfos = VideoDownloadHelper.getAllCourseExtendInfos();
                        watchVideoNum = VideoDownloadHelper.loadWatchVideoNum();
                        idsOfWatched = VideoDownloadHelper.getCourseIdsOfWatched();
                        if (courseExpandInfos != null) {
                            // The adapter is updated only when the extended course list loaded;
                            // the watch data alone does not trigger it.
                            handler.sendEmptyMessage(1);
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Posts to the UI thread so callers on worker or network threads can use it. Logged in with
     * data shows the list; logged in without data shows a course-selection empty page that posts
     * "home_check"; logged out shows a login prompt. Both empty states hide the tip bar.
     */
    void showView(final boolean isLogin, final boolean hasData) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLogin) {
                    emptyLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(emptyLayout, View.GONE);
                    if (hasData) {
                        emptyLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(emptyLayout, View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.VISIBLE);
                        rc.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rc, View.VISIBLE);
                    } else {
                        rc.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rc, View.GONE);
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                        setWechatPushTip(false);
                        emptyLayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(emptyLayout, View.VISIBLE);
                        emptyLayout.setBtnText("去选课").setEmpytText("还没有购买过课程哦").setBtnCallback(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                EventBus.getDefault().post(new MessageEvent("home_check"));
                            }
                        });
                    }
                } else {
                    setWechatPushTip(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(emptyLayout, View.VISIBLE);
                    emptyLayout.setBtnText("立即登录").setEmpytText("登录才可以查看我的课程喔").setBtnCallback(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                    });
                    rc.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rc, View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mSwipeRefreshLayout, View.GONE);
                }
            }
        });

    }

    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Hides the whole root view when the menu is not visible; before the view exists there is
     * nothing to change.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() == null) {
            return;
        }
        View view = getView();
        int visibility = menuVisible ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(view, visibility);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    LivePushTipDialog liveTipDialog;

    /**
     * The close icon replaces the tip bar with a small icon that hides on tap or fades after 10000
     * ms. The open text shows one reused dialog and hides the bar.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_wachat_push_cha:
                setWechatPushTip(false);
                ivLivePushTip.setVisibility(View.VISIBLE);
                // Replaces the listener set in initLayout; both only hide the icon.
                ivLivePushTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ivLivePushTip.setVisibility(View.GONE);
                    }
                });
                ivLivePushTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationUtils.fadeOut(ivLivePushTip);  //消失提示
                    }
                }, 10000);

                break;
            case R.id.iv_live_push_tip:
                ivLivePushTip.setVisibility(View.GONE);
                break;
            case R.id.tv_wachat_open:
                // Reused across clicks; the isShowing check stops the dialog from being shown
                // twice.
                if (liveTipDialog == null)
                    liveTipDialog = new LivePushTipDialog(getContext());
                if (!liveTipDialog.isShowing()) {
                    liveTipDialog.show();
                    VdsAgent.showDialog(liveTipDialog);
                }

                setWechatPushTip(false);
                break;
        }
    }

    /**
     * isRefresh drops pulls made within the 2000 ms wait. When the wait ends, the spinner stops
     * before the async requests return, and a new pull is accepted.
     */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    requestRecordCourse(f_classType);
                    if (loadInvalidClass) requestRecordCourse(invalidClassType);
                    isRefresh = false;
                }
            }, 2000);
        }
    }

    public void setCourseInvalidListener(InvalidCourseListener courseInvalidListener) {
        this.courseInvalidListener = courseInvalidListener;
    }

    /**
     * Implemented by the owner of this fragment and set through setCourseInvalidListener.
     */
    interface InvalidCourseListener {
        void isInvlidCallBack(boolean isInvalid);
    }

    /**
     * 判断是否绑定过微信公众号
     */
    private void isBind() {
        // Returns early unless the user is logged in, the page is type 2 and the stored flag is
        // false; a network error leaves the tip as it is.
        if (!UserManager.getInstance().isUserLogin()) return;
        if (f_classType != 2) return; //只在类型为2的页面提醒
        if (wechatPushHasShowed) return; //只提醒一次
        OkHttpClientManager.getAsyn(HTTPInterface.IS_WEIXIN_BINGD, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    boolean bind = json.optBoolean("data");
                    // A missing or non-boolean "data" gives false from optBoolean and counts as
                    // not bound, so the tip shows if courses are listed.
                    setWechatPushTip(!bind && isHasData);   //没绑定过且有课程才提示
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * The top padding of layoutBoot is 8dp while the tip bar is shown and 19dp while it is hidden.
     */
    public void setWechatPushTip(boolean isVisibility) {
        if (isVisibility) {
            layoutWechatPush.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutWechatPush, View.VISIBLE);
            layoutBoot.setPadding(0, DensityUtils.dp2px(getContext(), 8), 0, 0); //设置布局padingtop
        } else {
            layoutWechatPush.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutWechatPush, View.GONE);
            layoutBoot.setPadding(0, DensityUtils.dp2px(getContext(), 19), 0, 0);//设置布局padingtop
        }

    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Repeats the binding check on every resume once courses are known, so a binding made
        // elsewhere can hide the tip.
        if (isHasData)
            isBind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
