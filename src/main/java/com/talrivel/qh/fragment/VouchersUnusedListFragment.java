/*
 * Loads and shows the current user's voucher list for state "1" and type "2", with
 * pull-to-refresh. initView inflates the layout, and initLayout wires the RecyclerView to its
 * adapter and starts the first load. Each load fills a request template with userId, state and
 * type, checks it by parsing it as JSON, and posts it asynchronously. The response's hits.hits
 * array then goes to the adapter. getInstance hands out one shared static instance, which is
 * cleared when that fragment is destroyed.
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
import com.talrivel.qh.adapter.VouchersUnusedListAdapter;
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

public class VouchersUnusedListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rc;
    private VouchersUnusedListAdapter unusedListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Reset to null only in onDestroy, and only while it still refers to the fragment being
     * destroyed.
     */
    private static VouchersUnusedListFragment instance;
    private String userId = "";
    private String state = "1";
    private String type = "2";
    /**
     * Set from a pull until the delayed reload finishes, so further pulls in that window are
     * ignored.
     */
    private boolean isRefresh = false;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_vouchers_unused_list, null);
        initLayout(view);
        addOnClik();
        return view;
    }

    private void initLayout(View view) {
        // userId must be read before vouchersUnJson formats the request at the end of this method.
        userId = UserManager.getInstents().getUserId();
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange,
                R.color.bottom_layout_color_blue);
        rc = (RecyclerView) view.findViewById(R.id.rc_vouchers_unused_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        unusedListAdapter = new VouchersUnusedListAdapter(getActivity());
        rc.setAdapter(unusedListAdapter);
        // The first load starts here, before addOnClik attaches the refresh listener, so the list
        // fills without a pull.
        vouchersUnList(vouchersUnJson());
    }

    private String vouchersUnJson() {
        // Fills userId, state and type into the template in that order; if the result is not valid
        // JSON, the catch leaves s as "".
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

    private void vouchersUnList(String parms) {
        try {
            // An empty parms from a failed template makes this throw, so the catch skips the
            // request and no dialog opens.
            JSONObject jo = new JSONObject(parms);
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
                            Log.e("=== 【代金券未使用列表】 result>>", result);
                            JSONArray Jsa;
                            try {
                                // Needs a body shaped like {"hits":{"hits":[...]}}; a missing key
                                // or a non-JSON body jumps to the catch before setData runs, so
                                // the adapter keeps its old rows.
                                Jsa = new JSONObject(result).getJSONObject("hits").getJSONArray("hits");
                                unusedListAdapter.setData(Jsa);
                                Log.e("===== 代金券未使用Jsa>>>", "" + Jsa);

                            } catch (Exception e) {
                                Log.e("===== 代金券未使用", "parse failed", e);
                                ToastUtils.showMsg(getActivity(), "查询失败");
                            }
                        }
                    }
                    , jo);
            Log.e("=【代金券未使用列表】param>>>>>", "" + jo);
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
        // getView is null before initView has run, so visibility is only applied once a view
        // exists.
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
        // The identity check stops an older fragment's teardown from clearing a newer shared
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    public static VouchersUnusedListFragment getInstance() {
        // Created on first call, then shared until that fragment is destroyed.
        if (instance == null) {
            instance = new VouchersUnusedListFragment();
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        /** 正在刷新的时候 refresh失效 当加载完毕后，设这个变量为false 下次可以继续下拉 */
        if (!isRefresh) {
            isRefresh = true;
            // Handler() binds to the calling thread's looper, so run executes on the same thread
            // that delivered the swipe.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The view or activity may be gone after the delay; the flag is still cleared
                    // so later pulls work.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    vouchersUnList(vouchersUnJson());
                    isRefresh = false;
                }
            }, 2000);
        }

    }
}
