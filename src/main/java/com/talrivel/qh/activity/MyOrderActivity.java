/*
 * Shows the user's orders in two tabs, unpaid and paid, and sends a changed delivery address for
 * an order to the server. Switching tabs attaches the chosen page in flOrder, as on the course
 * screen, and then hides every other child of that container. A static field holds the instance
 * created in onCreate until that same instance is destroyed. When a started screen returns with
 * resultCode 3, onActivityResult copies the address fields from the extras, posts them through
 * updateOrder and refreshes the paid-orders page.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.OrderPayFragment;
import com.talrivel.qh.fragment.OrderUnPayFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.ixnotix.commonui.AutoRadioGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rb_tab_pay)
    RadioButton rbTabPay;
    @Bind(R.id.rb_tab_unpay)
    RadioButton rbTabUnpay;
    @Bind(R.id.rg_myorder)
    AutoRadioGroup rgOrder;
    @Bind(R.id.fl_order)
    FrameLayout flOrder;

    /**
     * Set in onCreate and cleared in onDestroy, so it refers to the most recently created screen.
     */
    private static MyOrderActivity myOrderActivity;
    /**
     * Compared against the result code, not the request code, in onActivityResult.
     */
    int intentAddress = 3;

    /**
     * These start empty and are overwritten from the returned extras.
     */
    private String orderCode = "";
    private String consignee = "";
    private String address = "";
    private String contactTel = "";
    private String agreement = "";
    private String teacher = "";
    private String promotion = "";
    private String delivery = "";
    private String addressId = "";

    /**
     * Returns the instance registered by onCreate. When none is registered, it constructs one with
     * new and keeps it in the static field.
     */
    public static MyOrderActivity getIntance(){
        if (myOrderActivity == null) {
            myOrderActivity = new MyOrderActivity();
        }
        return myOrderActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order);
        ButterKnife.bind(this);
        setTitleText("我的订单");
        setTitleBack();
        initView();
        // Registered only after the views are bound and the tab listener is set up.
        myOrderActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps an older instance being destroyed from clearing the reference
        // to a newer one.
        if (myOrderActivity == this) {
            myOrderActivity = null;
        }
    }

    private void initView() {
        addClick();
    }

    private void addClick() {
        rgOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
               // Starts at 0, so any unlisted id shows the unpaid page.
               int index = 0;
               switch (checkedId){
                   case R.id.rb_tab_unpay:
                       index = 0;
                       break;
                   case R.id.rb_tab_pay:
                       index = 1;
                       break;
               }
                Fragment fragment = (Fragment) fragments.instantiateItem(flOrder, index);
                fragments.setPrimaryItem(flOrder, 0, fragment);
                fragments.finishUpdate(flOrder);
                // The fragment's view may not exist yet. In that case page is null and every child
                // of flOrder is made visible.
                View page = fragment.getView();
                for (int i = 0; i < flOrder.getChildCount(); i++) {
                    View child = flOrder.getChildAt(i);
                    // For example, with the paid page shown, its view stays VISIBLE and the unpaid
                    // page's view becomes GONE, so only one list shows in the FrameLayout.
                    child.setVisibility(page == null || child == page ? View.VISIBLE : View.GONE);
                }
            }
        });
        ((RadioButton) rbTabPay.findViewById(R.id.rb_tab_pay)).setChecked(true);
    }

    /** The paid-orders page; the live order list's fragment has no shared instance. */
    private final OrderPayFragment orderPayFragment = new OrderPayFragment();

    /**
     * Unlike the course screen, getItem hands back existing instances. Index 1 is the very
     * orderPayFragment that onActivityResult refreshes.
     */
    FragmentStatePagerAdapter fragments = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public Fragment getItem(int index) {
            Fragment fragment = null;
            switch (index){
                case 0:
                    // The unpaid page comes from its fragment's getInstance; the paid page is this screen's own.
                    fragment = OrderUnPayFragment.getInstance();
                    break;
                case 1:
                    fragment = orderPayFragment;
                    break;
            }
            // Indices other than 0 and 1 return null.
            return fragment;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    };
    /**
     * Matches the two cases in getItem and the two tab indices.
     */
    static final int NUM_ITEMS = 2;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the extras from data, so this branch expects a returned Intent carrying them.
        if (resultCode == intentAddress) {
            Bundle extras = data.getExtras();
            consignee = extras.getString("addressName");
            addressId = extras.getString("addressId");
            address = extras.getString("address");
            delivery = extras.getString("delivery");
            contactTel = extras.getString("phone");
            orderCode = extras.getString("orderCode");
            // The two parts are joined with no separator. With address "X" and delivery "Y", the
            // server receives "XY".
            String addressAll = address + delivery;
            Log.e("---->回调(已支付订单修改地址)", "orderCode=" + orderCode + "consignee=" + consignee + "address=" + address + "delivery" + delivery + "contactTel" + contactTel + "addressId" + addressId);
            updateOrder(orderCode, consignee, addressAll, contactTel);

            //刷新
            orderPayFragment.onRefresh();
        }
    }


    /**
     * 提交修改后的收货信息
     */

    private void updateOrder(String orderCode, String consignee, String addressAll, String contactTel) {
        // orderCode is sent both in the body map and at the end of the URL.
        Map<String, String> param = new HashMap<>();
        param.put("orderCode",orderCode);
        param.put("consignee",consignee);
        param.put("address",addressAll);
        param.put("contactTel",contactTel);

        // The request runs asynchronously, and the callbacks report the outcome with a toast.
        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_ORDER + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                Log.e("== ==修改填入订单编号>>>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    Log.e("修改填入订单编号--status", status);
                    // A status of "0" counts as success. Any other status shows the server's msg
                    // text instead.
                    if ("0".equals(status)) {
                        // The returned value is discarded. If data or its orderCode is absent,
                        // getJSONObject or getString throws, the success toast is skipped, and the
                        // exception is only printed.
                        jsonObject.getJSONObject("data").getString("orderCode");
                        ToastUtils.showMsg(activity, "修改订单成功！");
                    } else {
                        ToastUtils.showMsg(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);
        // Logs the parameters right after queuing the request, before any response arrives.
        Log.e("===== 修改填入订单编号>>param=",""+param);
    }
}
