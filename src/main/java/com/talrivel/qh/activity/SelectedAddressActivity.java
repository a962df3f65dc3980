/*
 * Lists the logged-in user's saved addresses in a pull-to-refresh RecyclerView and passes them to
 * SelectedAddressAdapter together with the order code from the launching intent. onCreate reads
 * the intent and binds views, then initView builds the list and fetches it at once. onResume and
 * the swipe gesture both go through onRefresh, which fetches again after a two-second delay.
 * doUserAddress posts the userId to the address search endpoint and hands the returned data array
 * to the adapter when status is "0".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.SelectedAddressAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地址
 */
public class SelectedAddressActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title_click_back)
    RelativeLayout titleClickBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.add_address)
    TextView addAddress;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.rc_address_manager)
    RecyclerView rc;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * True while a delayed reload is pending, so further swipes or resumes in that window schedule
     * nothing.
     */
    private boolean isRefresh = false;//是否请求刷新
    public SelectedAddressAdapter listAdapter;
    public SelectedAddressActivity addressManagerActivity;//上下文
    private String userId = "";//登陆者的ID
    private String orderCode = "";//支付页面带来的订单号
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_address_list);
        getIntentMessage();
        // Must run before initView, which uses refresh, rc and addAddress; until this call those
        // fields are null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userId = UserManager.getInstents().getUserId();
        refresh.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rc.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SelectedAddressAdapter(this);
        rc.setAdapter(listAdapter);
        // This is the immediate first fetch. onResume, which follows onCreate, also schedules
        // another fetch two seconds later.
        doUserAddress();
        addClik();
    }

    private void addClik() {
        refresh.setOnRefreshListener(this);
        addAddress.setOnClickListener(this);
        titleClickBack.setOnClickListener(this);//返回
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * 请求地址List
     */
    public void doUserAddress() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        Log.e("userId",userId );
        OkHttpClientManager.postAsynJson(HTTPInterface.SEARCHAR_ADDRESS_BYUSER, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(SelectedAddressActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=====地址列表>>>>>", result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("地址列表--status", status);
                    // Only status "0" updates the adapter; any other status leaves the current
                    // list as it is and shows no message.
                    if ("0".equals(status)) {
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                       listAdapter.setData(jsonArray,orderCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(SelectedAddressActivity.this, "地址列表获取失败");
                }
            }
        }, param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_click_back:
                finish();
                break;
            case R.id.add_address:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
        }
    }

    /**
     * Runs on first display and whenever the user comes back here, for example from
     * AddAddressActivity, so newly added addresses show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Stops the spinner and fetches again after 2000 ms. A swipe at 0 s and another at 1 s give a
     * single fetch at 2 s, because the second call sees isRefresh still true.
     */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    refresh.setRefreshing(false);
                    doUserAddress();
                    isRefresh = false;
                }

            }, 2000);
        }
    }

    /**
     * Without an "orderCode" extra, getStringExtra returns null, which replaces the empty default.
     */
    public void getIntentMessage() {
        orderCode=getIntent().getStringExtra("orderCode");
        Log.e("接到支付订单的订单号",orderCode);
    }
}
