/*
 * Shows a pull-to-refresh list of vouchers fetched for the current user with state "1" and type
 * "2". initView inflates the layout, and initLayout wires the RecyclerView to a
 * MyVouchersUnusedListAdapter and sends the first query. onRefresh repeats that query after a
 * two-second delay. Each query builds a JSON body from APIParms.VoucherList, posts it
 * asynchronously to HTTPInterface.BUY_COURSECARD_LIST, and hands the nested hits array of the
 * reply to the adapter. getInstance keeps one shared object in a static field.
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
import com.talrivel.qh.adapter.MyVouchersUnusedListAdapter;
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

public class MyVouchersUnusedListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout
        .OnRefreshListener {
    /**
     * getInstance returns this one object until it is destroyed; onDestroy then clears it.
     */
    private static MyVouchersUnusedListFragment instance;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rc;
    /**
     * Set while a delayed refresh is pending, so repeated pull gestures within the two seconds
     * schedule only one query; the delayed task resets it.
     */
    private boolean isRefresh = false;
    private MyVouchersUnusedListAdapter unusedListAdapter;
    /**
     * Filled once in initLayout from UserManager; refreshes reuse this value, so a different
     * signed-in user shows only after the view is rebuilt.
     */
    private String userId = "";
    /**
     * State and type are the second and third values formatted into APIParms.VoucherList; the
     * used-list fragment sends state "2" with the same type.
     */
    private String state="1";
    private String type="2";

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_vouchers_unused_list, null);
        //添加代金卷未使用界面
        initLayout(view);
        addOnClik();
        return view;
    }

    private void initLayout(View view) {
        userId = UserManager.getInstents().getUserId();
        rc = (RecyclerView) view.findViewById(R.id.rc_vouchers_unused_list);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color
                .color_orange, R.color.bottom_layout_color_blue);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        unusedListAdapter = new MyVouchersUnusedListAdapter(getActivity());
        rc.setAdapter(unusedListAdapter);

        // The first query goes out as soon as the views and adapter exist, so the adapter is in
        // place before any reply can arrive.
        vouchersUnList(vouchersUnJson());
    }

    /** 点卡券列表 */
    private String vouchersUnJson() {
        // Fills the three placeholders in the order userId, state, type, then round-trips the text
        // through JSONObject; if the result is not valid JSON, the catch leaves s empty.
        String parms = String.format(APIParms.VoucherList, userId,state,type);
        String s = "";
        JSONObject jo;
        try {
            jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Takes the text from vouchersUnJson; an empty or malformed string throws on the first line
     * and is caught below, so no dialog is shown and no request is sent.
     */
    private void vouchersUnList(String s) {
        try {
            JSONObject jo = new JSONObject(s);
            // The progress dialog opens only after the body has parsed, and each callback below
            // closes it.
            HttpUtils.showProgressDialog(getActivity(), "查询中...");
            OkHttpClientManager.postAsynJson(HTTPInterface.BUY_COURSECARD_LIST, new OkHttpClientManager
                    .ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    // Closing the dialog before parsing means it goes away even when the reply
                    // can't be read.
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=== 【代金券未使用列表】 result>>", result);
                    try {
                        // Expects a reply shaped like {"hits": {"hits": [...]}}; a missing key or
                        // non-JSON text lands in the catch, which logs and toasts without touching
                        // the adapter.
                        JSONObject Jo = new JSONObject(result);
                        JSONObject joh = Jo.getJSONObject("hits");
                        JSONArray Jsa = joh.getJSONArray("hits");
                        unusedListAdapter.setData(Jsa);
                        Log.e("===== 代金券未使用Jsa>>>", "" + Jsa);
                    } catch (Exception e) {
                        Log.e("===== 代金券未使用", "parse failed", e);
                        ToastUtils.showMsg(getActivity(), "查询失败");
                    }
                }
            }, jo);
            Log.e("===== 【代金券未使用列表】param>>", "" + jo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Sets the root view to GONE when the fragment is not menu-visible and back to VISIBLE when it
     * is; before the view exists, only the base class call runs.
     */
    public void setMenuVisibility(boolean menuVisibile) {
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
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared field only if it still points at this object, so destroying an older
        // copy doesn't drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public static MyVouchersUnusedListFragment getInstance() {
        if (instance == null) {
            instance = new MyVouchersUnusedListFragment();
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        // Example: two pulls 500 ms apart post one task; the second call sees isRefresh true and
        // does nothing.
        if (!isRefresh) {
            isRefresh = true;
            // The Handler binds to the looper of the thread calling onRefresh, and the task runs
            // 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the view or activity is gone by then, the task only clears the flag so a
                    // later pull can refresh again.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    // The spinner stops before the new request goes out; the list changes later,
                    // when onResponse passes the reply to the adapter.
                    mSwipeRefreshLayout.setRefreshing(false);
                    vouchersUnList(vouchersUnJson());
                    isRefresh = false;
                }
            }, 2000);
        }


    }
}
