/*
 * Lists shipping information for a phone number received through the launching intent. onCreate
 * binds the views and reads the phone extra, then initView sets up the list and posts the first
 * request; pull-to-refresh repeats it after a short delay. doShippingInfoParams fills the request
 * body from a format template. The response callback either fills OrderShippingAdapter or shows
 * the empty-list label.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.OrderShippingAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderShippingInfoActivity extends BaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the launching intent once getIntentMessage has run.
     */
    Intent intent;

    @Bind(R.id.rc_order_shipping)
    RecyclerView rc;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.tv_list_null)
    TextView tv_list_null;
    private boolean isRefresh;

    public OrderShippingAdapter listAdapter;
    private String userId = "";

    private String phone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_shipping);
        ButterKnife.bind(this);

        setTitleText("发货信息");
        setTitleBack();
        getIntentMessage();
        initView();

    }

    /**
     * 获取Intent
     */

    private void getIntentMessage() {
        intent = getIntent();
        // A missing extra leaves phone null, which reaches the request body as the text null
        // through escapeJson and String.format.
        phone = intent.getStringExtra("phone");
        Log.e("====发货信息->orderCode=", "" + phone);
    }

    private void initView() {
        userId = UserManager.getInstents().getUserId();
        refresh.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rc.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new OrderShippingAdapter(this);
        rc.setAdapter(listAdapter);
        doOrderShippingInfo(doShippingInfoParams());
        addClik();
    }

    /**
     * 添加点击事件
     */
    private void addClik() {
        refresh.setOnRefreshListener(this);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }
        });
    }

    // 发货信息 参数
    private String doShippingInfoParams() {
        String parms = String.format(APIParms.shipping_info, escapeJson(phone));
        String value = "";
        // Parsing checks that the filled template is valid JSON. On failure the returned empty
        // string makes doOrderShippingInfo fail to parse, so no request goes out.
        try {
            JSONObject jo = new JSONObject(parms);
            value = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * JSONObject.quote escapes the phone and wraps it in quotes, and the substring keeps only the
     * escaped text: 1"2 becomes 1\"2. Null is returned unchanged.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * 发货信息
     *
     * @param parms 参数
     */

    public void doOrderShippingInfo(String parms) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.ORDER_SHIPPING_INFO,
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showMsg(activity, "！请检查网络是否正常");
                            Log.e("=============>>>>>", "onError");
                        }

                        @Override
                        public void onResponse(String result) {
                            Log.e("==【发货信息】 ==", result);
                            try {
                                JSONObject obj = new JSONObject(result);
                                JSONObject hitsOJ = obj.getJSONObject("hits");
                                Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                                // The shipping rows are read from hits.hits of the response.
                                JSONArray jsonArray = hitsOJ.getJSONArray("hits");

                                // An empty result shows the label but leaves the adapter's
                                // existing data untouched.
                                if (jsonArray.length() > 0) {
                                    listAdapter.setData(jsonArray);
                                    tv_list_null.setVisibility(View.GONE);
                                } else {
                                    tv_list_null.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // Any parse failure is only logged; neither the list nor the label
                                // changes.
                                e.printStackTrace();
                            }
                        }
                    }, jo);
            Log.e("== 【发货信息参数】param==", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    protected void onResume() {
        // Unlike the cart screen, returning here does not reload; only onCreate and
        // pull-to-refresh send the request.
        super.onResume();
    }

    /*
*   刷新数据
* */
    @Override
    public void onRefresh() {
        // isRefresh ignores further swipes while a refresh is pending. After 2 s a Handler runs
        // the task on the calling thread: it hides the spinner, sends the request and clears the
        // flag, so the spinner disappears before the new data arrives.
        if (!isRefresh) {
            isRefresh = true;
            //这里发送网络请求 请求最新的数据 我们采用Handler做个延时操作
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(false);//数据更新完后  将刷新图标影藏

                    doOrderShippingInfo(doShippingInfoParams());
                    isRefresh = false;
                }
            }, 2000);//延时2s
        }
    }
}
