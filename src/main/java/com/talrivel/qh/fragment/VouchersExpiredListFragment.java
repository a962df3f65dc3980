/*
 * Loads a voucher list for the current user id into a RecyclerView inside a SwipeRefreshLayout.
 * When the view is built, initLayout sets up the list and adapter. It then formats a request body
 * from APIParms.VoucherList with userId, state and type, and posts it asynchronously behind a
 * progress dialog. The hits.hits array from the response is passed to the adapter. A
 * pull-to-refresh waits 2000 ms, stops the spinner and sends the same request again, and isRefresh
 * blocks overlapping refreshes. getInstance hands out one shared fragment until that fragment is
 * destroyed.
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
import com.talrivel.qh.adapter.VouchersExpiredListAdapter;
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
 * 【代金券已过期列表】
 */
public class VouchersExpiredListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared instance returned by getInstance(). onDestroy clears it, so a later call builds a new
     * fragment.
     */
    private static VouchersExpiredListFragment instance;
    /**
     * Created once per view in initLayout. Each successful response passes its array to this
     * adapter through setData.
     */
    private VouchersExpiredListAdapter expiredListAdapter;
    private RecyclerView rc;

    /**
     * initLayout overwrites userId from UserManager. state and type are passed unchanged into the
     * request format after userId, in that order.
     */
    private String userId = "";// 用户id
    private String state = "3";// 代金券状态
    private String type = "2";// 类型

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_vouchers_expired_list, null);
        initLayout(view);
        addOnClik();
        return view;
    }

    /**
     * The adapter must exist before the first request is sent, because the response callback
     * writes into expiredListAdapter.
     */
    private void initLayout(View view) {
        userId = UserManager.getInstents().getUserId();
        //下拉刷新
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        //列表
        rc = (RecyclerView) view.findViewById(R.id.rc_vouchers_expired_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        expiredListAdapter = new VouchersExpiredListAdapter(getActivity());
        rc.setAdapter(expiredListAdapter);
        String parms = vouchersExpiredJson();
        vouchersExpiredUnList(parms);
    }

    /**
     * Fills APIParms.VoucherList with userId, state and type, then parses the result into a
     * JSONObject and serializes it back. On a JSONException the stack trace is printed and s keeps
     * its initial value.
     */
    private String vouchersExpiredJson() {
        // 我的代金券列表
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

    /**
     * parms is parsed again into the JSONObject that is posted. If that parse throws, only the
     * stack trace is printed, and neither the dialog nor the request is started.
     */
    private void vouchersExpiredUnList(String parms) {
		/*
		* 【代金券已过期列表】
		*/
        try {
            JSONObject jo = new JSONObject(parms);
            // The dialog is closed in both onError and onResponse, so every finished request
            // dismisses it.
            HttpUtils.showProgressDialog(getActivity(), "查询中...");
            OkHttpClientManager.postAsynJson(HTTPInterface.BUY_COURSECARD_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=== 【代金券已过期列表】 result>>", result);
                    try {
                        // The body must be an object whose "hits" object holds a "hits" array, and
                        // that array is handed to setData. A non-JSON body or a missing key is
                        // caught below and shows a toast instead.
                        JSONObject Jso = new JSONObject(result);
                        JSONObject hits = Jso.getJSONObject("hits");
                        JSONArray Jsa = hits.getJSONArray("hits");
                        expiredListAdapter.setData(Jsa);
                        Log.e("===== 代金券已过期Jsa>>>", "" + Jsa);
                    } catch (Exception e) {
                        Log.e("===== 代金券已过期", "parse failed", e);
                        ToastUtils.showMsg(getActivity(), "查询失败");
                    }
                }
            }, jo);
            Log.e("=【代金券未使用列表】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // While menu visibility is off, the root view is GONE, and it becomes VISIBLE again when
        // visibility is on. Before the view exists, only the superclass call runs.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
    }

    private void addOnClik() {
        // This runs after initLayout has assigned mSwipeRefreshLayout, which initView guarantees
        // by calling initLayout first.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_unusedlayout:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only when this object is the one getInstance holds, so
        // destroying any other instance leaves it in place.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Creates the shared fragment lazily. After onDestroy clears instance, the next call builds a
     * new one.
     */
    public static VouchersExpiredListFragment getInstance() {
        if (instance == null) {
            instance = new VouchersExpiredListFragment();
        }
        return instance;
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True while a delayed refresh is pending, so any further swipe within those 2000 ms is
     * ignored.
     */
    private boolean isRefresh = false;

    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            // The Handler is tied to the thread that calls onRefresh, so the Runnable runs on that
            // thread's looper after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the view or activity is gone when the delay ends, the flag is reset and
                    // no request is sent, so a later swipe can still refresh.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    // The spinner stops before the new request is sent, and the progress dialog
                    // opened by vouchersExpiredUnList covers the wait.
                    mSwipeRefreshLayout.setRefreshing(false);
                    //设置数据
                    String parms = vouchersExpiredJson();
                    vouchersExpiredUnList(parms);
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
