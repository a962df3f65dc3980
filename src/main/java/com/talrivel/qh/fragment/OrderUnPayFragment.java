/*
 * Lists the current user's orders for f_status "0", with pull-to-refresh. initView reads the user
 * id and inflates the layout, and initLayout wires the refresh listener, RecyclerView and
 * MyOrderUnPayAdapter before sending the first query. userOrderList posts the JSON from
 * orderListJsonParams to HTTPInterface.USER_ORDERLIST and passes the nested hits array to the
 * adapter. The public static instance is shared through getInstance and cleared when the view is
 * destroyed, and userOrderList is public, so other code can trigger a reload.
 */
package com.talrivel.qh.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyOrderUnPayAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderUnPayFragment extends BaseFragment implements View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Public and static so other code can reach the shared fragment; onDestroyView sets it to null
     * whether or not it points at this object.
     */
    public static OrderUnPayFragment instance;
    private RecyclerView rcOrderUnpay;
    private MyOrderUnPayAdapter myOrderListAdapter;
    private boolean isRefresh = false;
    /**
     * Held per instance; each initLayout points it at this fragment's newest view.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String userId = "";
    /**
     * Second value formatted into APIParms.user_orderlist, after userId.
     */
    private String f_status = "0";
    public static OrderUnPayFragment getInstance(){
        if (instance == null){
            instance = new OrderUnPayFragment();
        }
        return instance;
    }

    @Override
    protected View initView() {
        // Read before inflating, once per view build; each refresh reuses it.
        userId = UserManager.getInstents().getUserId();
        View view = View.inflate(getContext() , R.layout.fg_order_unpay , null);
        initLayout(view);
        return view;
    }

    private void initLayout(View view){
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange,
                R.color.bottom_layout_color_blue);
        // The listener is attached in the same step that finds the layout, so a pull can't happen
        // before onRefresh is wired.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rcOrderUnpay = (RecyclerView) view.findViewById(R.id.rc_order_unpay);
        rcOrderUnpay.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderListAdapter = new MyOrderUnPayAdapter(getActivity());
        rcOrderUnpay.setAdapter(myOrderListAdapter);
        userOrderList(orderListJsonParams());
    }
    private String orderListJsonParams() {
        // Formats userId then f_status into the template and round-trips it through JSONObject;
        // text that isn't valid JSON yields an empty string.
        String parms = String.format(APIParms.user_orderlist, userId, f_status);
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
     * 用户订单列表
     */
    public void userOrderList(String jsonParams) {
        // An empty or malformed parameter string throws here and is caught below, so nothing is
        // sent; unlike the voucher lists, no progress dialog is used.
        try {
            JSONObject jo = new JSONObject(jsonParams);
            OkHttpClientManager.postAsynJson(HTTPInterface.USER_ORDERLIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network failure only toasts and logs; the list keeps whatever it showed
                    // before.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("==【用户未支付订单列表】 ==", result);
                    JSONObject jo = null;
                    JSONObject hitsJo = null;
                    JSONArray hitsJsa = null;
                    try {
                        // A reply not shaped like {"hits": {"hits": [...]}} is only logged, with
                        // no toast, and the adapter keeps its old rows.
                        jo = new JSONObject(result);
                        hitsJo = jo.getJSONObject("hits");
                        hitsJsa = hitsJo.getJSONArray("hits");
                        myOrderListAdapter.setData(hitsJsa);
                    } catch (Exception e) {
                        Log.e("=============>>>>>", "onResponse", e);
                    }
                }
            }, jo);
            Log.e("== 【查看订单列表参数】param==", "" + jo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if(getView() != null ){
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the next getInstance call creates a new fragment; the following line
        // detaches mView from its parent.
        instance = null;
        ((ViewGroup)mView.getParent()).removeView(mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    @Override
    public void onRefresh() {
        // Collapses repeated pulls within the 2000 ms delay into one reload, and the task clears
        // the flag after sending.
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A fresh instance from getInstance (the adapter's delete reply) has no view yet.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    // On an object whose view was never built, userId is still empty and the
                    // adapter null, so a reply fails inside the catch in onResponse and is only
                    // logged.
                    userOrderList(orderListJsonParams());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
