/*
 * Shows the signed-in user's saved addresses in a RecyclerView with pull-to-refresh, and opens
 * AddAddressActivity from the add button in the title. initView reads the user id, builds the
 * adapter and requests the list. doUserAddress posts that id, and when status is "0" it hands the
 * response's data array to the adapter. Each resume and each pull goes through onRefresh, which
 * waits two seconds before requesting again.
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
import com.talrivel.qh.adapter.AddressManagerListAdapter;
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
 * 地址管理页
 */

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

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
     * Set while a delayed reload is pending, so a second pull or resume inside the two-second
     * window does not queue another request.
     */
    private boolean isRefresh = false;

    public AddressManagerActivity addressManagerActivity;
    public AddressManagerListAdapter listAdapter;
    /**
     * Empty until initView reads it from UserManager; every address request posts whatever value
     * it holds at that moment.
     */
    private String userId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_address_list);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The adapter must be created and attached before doUserAddress runs, because the response
     * callback writes straight into listAdapter.
     */
    private void initView() {
        userId = UserManager.getInstents().getUserId();
        refresh.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rc.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new AddressManagerListAdapter(this);
        rc.setAdapter(listAdapter);
        doUserAddress();
        addClik();
    }

    private void addClik() {
        // The activity itself is the refresh listener and also the click handler for the add and
        // back buttons, which onClick tells apart by view id.
        refresh.setOnRefreshListener(this);
        addAddress.setOnClickListener(this);
        titleClickBack.setOnClickListener(this);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Posts userId as JSON parameters asynchronously. Only a status of "0" replaces the adapter's
     * data with the data array; any other status leaves the list as it is, and a parse failure is
     * only printed.
     */
    public void doUserAddress() {

        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", userId);
        Log.e("userId",userId);
        OkHttpClientManager.postAsynJson(HTTPInterface.SEARCHAR_ADDRESS_BYUSER, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AddressManagerActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=====地址列表>>>>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("地址列表--status", status);
                    if ("0".equals(status)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                           listAdapter.setData(jsonArray);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, param);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_click_back:
                finish();
                break;
            case R.id.add_address:
                // AddAddressActivity opens on top of this one; returning resumes this activity,
                // and onResume then reloads the list.
                Intent add = new Intent(AddressManagerActivity.this, AddAddressActivity.class);
                startActivity(add);
                break;



        }

    }


    /**
     * onResume also runs right after onCreate, so a fresh start requests the list once from
     * initView and once more two seconds later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }


    /**
     * The Handler posts to the main thread's looper, so after 2000 ms the spinner is hidden, the
     * list is requested and the flag is cleared, all on the UI thread. The spinner stops when the
     * request is sent, not when its reply arrives.
     */
    @Override
    public void onRefresh() {

        if (!isRefresh){

            isRefresh=true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(false);
                    doUserAddress();
                    isRefresh = false;

                }
            }, 2000);



        }


    }
}
