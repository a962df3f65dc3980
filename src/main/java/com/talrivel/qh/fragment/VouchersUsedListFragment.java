/*
 * Loads and shows the current user's voucher list for state "2" and type "2", with
 * pull-to-refresh. It follows the same path as the unused-list fragment, with its own layout,
 * adapter and state value. initView builds the view, and initLayout triggers the first request.
 * vouchersJson builds the parameters, and vouchersList posts them and passes hits.hits to the
 * adapter. Refreshes are debounced by isRefresh and delayed two seconds. getInstance returns one
 * static instance until it is destroyed.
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
import com.talrivel.qh.adapter.VouchersUsedListAdapter;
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

public class VouchersUsedListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rc;
    private VouchersUsedListAdapter usedListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private static VouchersUsedListFragment instance;
    private String userId = "";
    /**
     * state is the only request parameter that differs from the unused list, which sends "1"; type
     * is the same.
     */
    private String state = "2";
    private String type = "2";
    /**
     * Guards onRefresh so only one delayed reload is pending at a time.
     */
    private boolean isRefresh = false;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_vouchers_used_list, null);
        initLayout(view);
        addOnClik();
        return view;
    }

    private void initLayout(View view) {
        // Must run before vouchersJson, because the request is formatted with userId.
        userId = UserManager.getInstents().getUserId();
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange,
                R.color.bottom_layout_color_blue);
        rc = (RecyclerView) view.findViewById(R.id.rc_vouchers_used_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        usedListAdapter = new VouchersUsedListAdapter(getActivity());
        rc.setAdapter(usedListAdapter);
        // The initial request is sent before the refresh listener is attached in addOnClik.
        vouchersList(vouchersJson());
    }

    private String vouchersJson() {
        // If the formatted template is not valid JSON, the exception is printed and "" is
        // returned.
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

    private void vouchersList(String parms) {
        try {
            // With "" as input this throws, and the request and progress dialog are both skipped.
            JSONObject jo = new JSONObject(parms);
            // Both callbacks close this dialog, so it is open for exactly one request.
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
                            Log.e("=== 【代金券已使用列表】 result>>", result);
                            JSONArray Jsa;
                            try {
                                // The array sits two levels down, under hits then hits; any parse
                                // or lookup failure is logged and toasted, and setData is not
                                // reached.
                                Jsa = new JSONObject(result).getJSONObject("hits").getJSONArray("hits");
                                usedListAdapter.setData(Jsa);
                                Log.e("===== 代金券已使用Jsa>>>", "" + Jsa);

                            } catch (Exception e) {
                                Log.e("===== 代金券已使用", "parse failed", e);
                                ToastUtils.showMsg(getActivity(), "查询失败");
                            }
                        }
                    }
                    , jo);
            Log.e("= 【代金券未使用列表】param>>>>>", "" + jo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // Hides the root view while the fragment is not the visible menu page; before initView the
        // view is null and nothing changes.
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
        // Clears the static reference only if no other instance has replaced it since.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    public static VouchersUsedListFragment getInstance() {
        // Built lazily on first call, then returned to every caller until that fragment is destroyed.
        if (instance == null) {
            instance = new VouchersUsedListFragment();
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        /** 正在刷新的时候 refresh失效 当加载完毕后，设这个变量为false 下次可以继续下拉 */
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The fragment can lose its view or activity during the two-second delay;
                    // returning early still resets isRefresh.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    // Stops the swipe spinner before the reload, so the progress dialog is the
                    // only loading indicator.
                    mSwipeRefreshLayout.setRefreshing(false);
                    vouchersList(vouchersJson());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
