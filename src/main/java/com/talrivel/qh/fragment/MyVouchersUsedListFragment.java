/*
 * Shows a pull-to-refresh list of vouchers fetched for the current user with state "2" and type
 * "2", mirroring the unused-voucher fragment. initView inflates the layout, and initLayout
 * connects the RecyclerView to a MyVouchersUsedListAdapter and sends the first query. onRefresh
 * reruns that query after a two-second wait. vouchersJson builds the body from
 * APIParms.VoucherList, and vouchersList posts it to HTTPInterface.BUY_COURSECARD_LIST and feeds
 * the nested hits array to the adapter. getInstance keeps one object in a static field until
 * onDestroy clears it.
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
import com.talrivel.qh.adapter.MyVouchersUsedListAdapter;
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

public class MyVouchersUsedListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout
        .OnRefreshListener {
    /**
     * getInstance returns this one object until it is destroyed; onDestroy then clears it.
     */
    private static MyVouchersUsedListFragment instance;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rc;
    /**
     * Guards onRefresh so that pulls arriving during the two-second wait don't queue extra
     * queries.
     */
    private boolean isRefresh = false;
    private MyVouchersUsedListAdapter usedListAdapter;
    /**
     * Formatted into APIParms.VoucherList as the second value, after userId and before type; the
     * unused list sends "1" here.
     */
    private String state="2";
    /**
     * Read once in initLayout; every later refresh sends this same id.
     */
    private String userId = "";
    private String type="2";

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_vouchers_used_list, null);
        //添加代金卷已使用界面
        initLayout(view);
        addOnClik();
        return view;
    }

    private void initLayout(View view) {
        userId = UserManager.getInstents().getUserId();
        rc = (RecyclerView) view.findViewById(R.id.rc_vouchers_used_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color
                .color_orange, R.color.bottom_layout_color_blue);
        usedListAdapter = new MyVouchersUsedListAdapter(getActivity());
        rc.setAdapter(usedListAdapter);
        // The query starts only after the adapter is attached, so onResponse always has an adapter
        // to fill.
        vouchersList(vouchersJson());
    }

    /** 点卡券列表 */
    private String vouchersJson() {
        // Placeholders are filled in the order userId, state, type; the text is then parsed and
        // reserialized, and a parse failure returns an empty string.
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
     * An empty or invalid string makes the first JSONObject call throw; the outer catch then skips
     * the dialog and the request entirely.
     */
    private void vouchersList(String s) {
        try {
            JSONObject jo = new JSONObject(s);
            // Shown only once the body is known to parse; onError and onResponse both dismiss it.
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
                    // The dialog is dismissed before parsing, so a bad reply still closes it.
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=== 【代金券已使用列表】 result>>", result);

                    try {
                        // The reply must hold an object "hits" that in turn holds an array "hits";
                        // otherwise the catch logs the error and shows a failure toast, and the
                        // adapter keeps its old rows.
                        JSONObject Jo = new JSONObject(result);
                        JSONObject joh = Jo.getJSONObject("hits");
                        JSONArray Jsa = joh.getJSONArray("hits");
                        usedListAdapter.setData(Jsa);
                        Log.e("===== 代金券已使用Jsa>>>", "" + Jsa);
                    } catch (Exception e) {
                        Log.e("===== 代金券已使用", "parse failed", e);
                        ToastUtils.showMsg(getActivity(), "查询失败");
                    }
                }
            }, jo);
            Log.e("= 【代金券未使用列表】param>>>>>", "" + jo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Toggles the root view between VISIBLE and GONE with menu visibility; it has no effect on the
     * view before initView has built it.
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
        // The identity check stops a second, unshared object from clearing the one getInstance
        // hands out.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public static MyVouchersUsedListFragment getInstance() {
        if (instance == null) {
            instance = new MyVouchersUsedListFragment();
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        // Example: a pull at 0 ms schedules the task; another at 1000 ms finds isRefresh set and
        // returns; the task at 2000 ms reloads once.
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A view or activity that has gone away means the task only resets the flag
                    // and skips the reload.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    // Stops the spinner first; new data appears only when the asynchronous reply
                    // reaches onResponse.
                    mSwipeRefreshLayout.setRefreshing(false);
                    vouchersList(vouchersJson());
                    isRefresh = false;
                }
            }, 2000);
        }


    }
}
