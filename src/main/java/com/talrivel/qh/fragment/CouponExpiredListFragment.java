/*
 * Shows the user's expired coupons in a RecyclerView with pull-to-refresh. initLayout reads the
 * user id, sets up the swipe layout, list and adapter, then requests data at once. couponUnJson
 * fills the APIParms.VoucherList template with userId, state and type. couponUnList posts that
 * JSON to BUY_COURSECARD_LIST behind a progress dialog and hands the response's hits.hits array to
 * the adapter. onRefresh ignores pulls while one is pending, waits two seconds, stops the spinner
 * and requests again.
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
import com.talrivel.qh.adapter.CouponExpiredListAdapter;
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

//优惠卷-已经过期的
public class CouponExpiredListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only by getInstance and never cleared here, so the same object is returned for the life
     * of the process.
     */
    private static CouponExpiredListFragment instance;
    private CouponExpiredListAdapter expiredListAdapter;
    private RecyclerView rc;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays true while a delayed refresh is pending, so extra pulls during the wait queue no
     * further requests.
     */
    private boolean isRefresh = false;
    /**
     * Read once in initLayout, so later refreshes reuse the same id.
     */
    private String userId = "";
    /**
     * Fixed values formatted into the VoucherList template right after userId, in the order
     * userId, state, type.
     */
    private String state = "3";
    private String type = "1";

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_coupon_expired_list, null);
        initLayout(view);
        addOnClik();
        return view;
    }

    /**
     * The adapter is attached before the request starts, so onResponse always has an adapter to
     * fill.
     */
    private void initLayout(View view) {
        userId = UserManager.getInstents().getUserId();
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rc = (RecyclerView) view.findViewById(R.id.rc_coupon_expired_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        expiredListAdapter = new CouponExpiredListAdapter(getActivity());
        rc.setAdapter(expiredListAdapter);
        couponUnList(couponUnJson());
    }

    /**
     * Parses the formatted template and serialises it again. If the text is not valid JSON, it
     * returns an empty string instead. couponUnList cannot parse that, so no request is sent and
     * no dialog appears.
     */
    private String couponUnJson() {
        String jsonStr = String.format(APIParms.VoucherList, userId, state,type);
        String JsonStr = "";
        try {
            JSONObject jo = new JSONObject(jsonStr);
            return JsonStr = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonStr;
    }

    /**
     * Parsing comes before the dialog, so bad input skips both the dialog and the request. The
     * call returns at once, and the result arrives in the callback.
     */
    private void couponUnList(String jsonStr) {
        try {
            JSONObject jo = new JSONObject(jsonStr);
            HttpUtils.showProgressDialog(getActivity(), "查询中...");
            OkHttpClientManager.postAsynJson(HTTPInterface.BUY_COURSECARD_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On a network error the toast is shown and the dialog closed. The adapter
                    // keeps whatever data it had.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    // The dialog is closed before parsing, so it also closes when parsing fails.
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=== 【优惠券已过期列表】 result>>",result);
                    try {
                        // The list sits at hits.hits. If any level is missing, the error is
                        // logged and shown, and the adapter keeps its previous data.
                        JSONArray Jsa = new JSONObject(result).getJSONObject("hits").getJSONArray("hits");
                        expiredListAdapter.setData(Jsa);
                        Log.e("===== 优惠券已过期Jsa>>>", "" + Jsa);
                    } catch (Exception e) {
                        Log.e("=== 【优惠券已过期列表】", "parse failed", e);
                        ToastUtils.showMsg(getActivity(), "数据加载失败");
                    }
                }
            }, jo);
            // Runs right after the request is queued, so this parameter log usually appears before
            // the response log.
            Log.e("=【优惠券已过期列表】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies menu visibility to the root view as GONE or VISIBLE once the view exists.
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only the refresh listener is registered. No view uses this fragment as its click listener.
     */
    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Creates the fragment on first call and returns that same object afterwards.
     */
    public static CouponExpiredListFragment getInstance() {
        if (instance == null) {
            instance = new CouponExpiredListFragment();
        }
        return instance;
    }

    /**
     * For example, a pull at 0 s sets isRefresh, a second pull at 1 s is ignored, and at 2 s the
     * spinner stops, a new request starts and isRefresh is cleared.
     */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the view or activity is gone when the delay ends, nothing is requested.
                    // The flag is still cleared so a later pull can refresh.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    // The spinner stops before the request, so the progress dialog is the only
                    // loading sign while the data loads.
                    mSwipeRefreshLayout.setRefreshing(false);
                    couponUnList(couponUnJson());
                    isRefresh = false;
                }
            }, 2000);
        }
    }

}
