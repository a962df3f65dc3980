/*
 * Shows the signed-in user's unused coupons in a pull-to-refresh list. When the view is built,
 * initLayout wires the RecyclerView to a CouponUnusedListAdapter and requests the list at once.
 * couponUnJson fills the VoucherList template with userId, state and type, and couponUnList posts
 * that JSON and passes the reply's hits array to the adapter. A pull waits two seconds and then
 * sends the same request again, with isRefresh dropping any extra pulls in the meantime.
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
import com.talrivel.qh.adapter.CouponUnusedListAdapter;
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

public class CouponUnusedListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by getInstance on its first call; every later call returns this same fragment, so its
     * fields outlive a rebuilt view.
     */
    private static CouponUnusedListFragment instance;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True from a pull until the delayed reload runs; while it is set, onRefresh ignores further
     * pulls.
     */
    private boolean isRefresh = false;
    private RecyclerView rc;
    private CouponUnusedListAdapter unusedListAdapter;
    private String userId = "";
    private String payPrice = "";
    /**
     * Second template argument; CouponUsedListFragment sends "2" here, and this is the only value
     * in which the two requests differ.
     */
    private String state = "1";
    private String type = "1";


    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_coupon_unused_list, null);
        // initLayout must run first, because addOnClik uses the SwipeRefreshLayout that initLayout
        // finds.
        initLayout(view);
        addOnClik();
        return view;
    }

    /**
     * 初始化布局
     */
    private void initLayout(View view) {
        // Read once each time the view is built; later refreshes reuse this id.
        userId = UserManager.getInstents().getUserId();
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rc = (RecyclerView) view.findViewById(R.id.rc_coupon_unused_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        unusedListAdapter = new CouponUnusedListAdapter(getActivity());
        rc.setAdapter(unusedListAdapter);
        // Loads the list straight away, so rows appear without a pull.
        couponUnList(couponUnJson());
    }

    /**
     * 封装请求的json
     */
    private String couponUnJson() {
        // The arguments fill the template in the order userId, state, type.
        String parms = String.format(APIParms.VoucherList, userId, state, type);
        String s = "";
        JSONObject jo;
        // Parsing and re-serialising checks that the filled template is valid JSON; on failure s
        // stays empty, couponUnList then fails to parse it, and nothing is sent.
        try {
            jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 请求列表的数据data
     */
    private void couponUnList(final String parms) {
        try {
            // postAsynJson takes a JSONObject, so the string is parsed back here; if parsing
            // fails, neither the dialog nor the request happens.
            final JSONObject jo = new JSONObject(parms);
            // Both callbacks dismiss this dialog, so it closes on a reply and on a network error
            // alike.
            HttpUtils.showProgressDialog(getActivity(), "查询中...");
            OkHttpClientManager.postAsynJson(HTTPInterface.BUY_COURSECARD_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On a network error the list keeps whatever rows it already had.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=== 【优惠券未使用列表】 result>>", result);
                    try {
                        JSONObject Jo = new JSONObject(result);
                        // The list sits two levels deep, at hits.hits. If the reply lacks this
                        // path or is not JSON, the exception is logged, a message is shown and the
                        // adapter keeps its earlier rows.
                        JSONArray Jsa = Jo.getJSONObject("hits").getJSONArray("hits");
                        unusedListAdapter.setData(Jsa);
                        Log.e("===== 优惠券未使用Jsa>>>", "" + Jsa);
                    } catch (Exception e) {
                        Log.e("=== 【优惠券未使用列表】 parse>>", "" + e);
                        ToastUtils.showMsg(getActivity(), "查询失败");
                    }
                }
            }, jo);
            // Runs as soon as the post is queued, before any reply arrives.
            Log.e("= 【优惠券未使用列表】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加监听
     */
    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Hides the root view with GONE whenever the fragment is marked not menu-visible and shows it
     * again otherwise; before the view exists, only the base call runs.
     */
    @Override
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
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static CouponUnusedListFragment getInstance() {
        if (instance == null) {
            instance = new CouponUnusedListFragment();
        }
        return instance;
    }


    /**
     * The spinner stays for 2000 ms, then is hidden and the list is requested again; a pull during
     * that window does nothing because isRefresh is still true.
     */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view or activity may be gone when the delay ends; the flag is cleared so
                    // that a later pull still works, and no request is sent.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    couponUnList(couponUnJson());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
