/*
 * Lists the current user's expired vouchers in a pull-to-refresh RecyclerView. initView builds the
 * list and its adapter and sends the first request straight away. vouchersExpiredJson fills the
 * APIParms.VoucherList template with userId, state and type, and vouchersExpiredUnList posts that
 * body to BUY_COURSECARD_LIST behind a progress dialog, which both callbacks close, then passes
 * the nested hits array to MyVouchersExpiredListAdapter. A swipe repeats the request after two
 * seconds, unless the view has gone by then. getInstance hands out a shared instance that
 * onDestroy clears only when it is this fragment.
 */
package com.talrivel.qh.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyVouchersExpiredListAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的代金券-已过期列表
 */
public class MyVouchersExpiredListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rc;
    private MyVouchersExpiredListAdapter expiredListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True from a swipe until its delayed reload runs, so extra swipes in the two-second window do
     * nothing.
     */
    private boolean isRefresh = false;
    /**
     * Shared instance from getInstance(); cleared in onDestroy().
     */
    private static MyVouchersExpiredListFragment instance = null;

    /**
     * Read once in initLayout; a change of user takes effect only when the view is built again.
     */
    private String userId = "";
    /**
     * state and type fill the second and third slots of the VoucherList template, after userId.
     */
    private String state = "3";
    private String type = "2";

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_vouchers_expired_list, null);
        initLayout(view);
        addOnClik();
        return view;
    }

    private void initLayout(View view) {
        // Must be read before the first request below builds its body.
        userId = UserManager.getInstents().getUserId();
        rc = (RecyclerView) view.findViewById(R.id.rc_vouchers_expired_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        expiredListAdapter = new MyVouchersExpiredListAdapter(getActivity());
        rc.setAdapter(expiredListAdapter);
        // Each view creation loads the list at once, without waiting for a swipe.
        vouchersExpiredUnList(vouchersExpiredJson());
    }

    private String vouchersExpiredJson() {
        // On a template that is not valid JSON, an empty string comes back; vouchersExpiredUnList
        // then fails to parse it and sends nothing.
        String parms = String.format(APIParms.VoucherList, userId, state, type);
        String s = "";
        try {
            JSONObject jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    private void vouchersExpiredUnList(String parms) {
        try {
            JSONObject jo = new JSONObject(parms);
            // The dialog opens only after the body parses, so a malformed body never leaves a
            // dialog open.
            HttpUtils.showProgressDialog(getActivity(), "查询中...");
            OkHttpClientManager.postAsynJson(HTTPInterface.BUY_COURSECARD_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    // The error path closes the dialog too, so it never stays up after a failed
                    // call.
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    // Closed before parsing, so a malformed reply still removes the dialog.
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=== 【代金券已过期列表】 result>>", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Expects {"hits":{"hits":[...]}}. A missing key throws, is logged and shown,
                        // and the adapter keeps its previous rows.
                        JSONArray Jsa = jsonObject.getJSONObject("hits").getJSONArray("hits");
                        expiredListAdapter.setData(Jsa);
                        Log.e("===== 代金券已过期Jsa>>>", "" + Jsa);
                    } catch (Exception e) {
                        Log.e("===== 代金券已过期", "parse failed", e);
                        ToastUtils.showMsg(getActivity(), "查询失败");
                    }
                }
            }, jo);
            // Logged as soon as the request is queued, before the reply.
            Log.e("=【代金券未使用列表】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * fragment 重新显示到最前端中
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older fragment being destroyed from clearing a newer shared
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public static MyVouchersExpiredListFragment getInstance() {
        // Lazy and not synchronized, so it relies on being called from one thread.
        if (instance == null) {
            instance = new MyVouchersExpiredListFragment();
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        if (isRefresh == false) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed run can fire after the view or activity has gone; the flag is
                    // reset first so later swipes still work.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    // The spinner stops before the request is sent, so the progress dialog takes
                    // over as the loading indicator.
                    mSwipeRefreshLayout.setRefreshing(false);
                    vouchersExpiredUnList(vouchersExpiredJson());
                    // Cleared right after queueing, so another swipe is accepted while this reply
                    // is pending.
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
