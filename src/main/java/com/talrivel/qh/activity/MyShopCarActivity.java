/*
 * Shows the user's shopping cart as a list with an item count and price total, and passes the cart
 * contents to ConfirmOrderActivity for checkout. onCreate reads the user id from UserManager and
 * binds the views, then initView sets up the list and sends the first request; onResume and
 * pull-to-refresh send the same request again. Each request body is built from a format template
 * by shopCarJsonParams. The response callback fills the adapter, the totals, the checkout button
 * state and orderCourseList, which onClick passes on.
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
import com.talrivel.qh.adapter.MyShopCarListAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.JsonHelper;
import com.talrivel.qh.utils.UserManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class MyShopCarActivity extends BaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rc_shop_car)
    RecyclerView rcShopCar;
    @Bind(R.id.createOrder)
    TextView createOrder;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    private MyShopCarListAdapter shopCarListAdapter;

    private static MyShopCarActivity instants;

    public static MyShopCarActivity getInstents() {
        if (instants == null) {
            instants = new MyShopCarActivity();
        }
        return instants;
    }

    private String userId = "";// 用户ID
    private String num = "";
    private String amount = "";

    /**
     * Stays null until the first response arrives; each response resets it to an empty list, then
     * replaces it with the converted hits array.
     */
    private List<Map<String, Object>> orderCourseList;// 购物车课程列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_shopcar);
        userId = UserManager.getInstents().getUserId();// 从本地缓存-取用户ID
        Log.e("【购物车--用户ID】", userId);
        ButterKnife.bind(this);
        setTitleText("购物车");
        setTitleBack();
        initView();
    }

    /**
     * Set while a delayed refresh is pending, so extra swipes within the 2 s window do not queue
     * more requests.
     */
    private boolean isRefresh;

    private CharSequence createOrderText;// 结算按钮原始文字

    private void initView() {
        // Kept so that a response with items can restore the label after an empty cart replaced it
        // with a placeholder.
        createOrderText = createOrder.getText();
        refresh.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rcShopCar.setLayoutManager(new LinearLayoutManager(this));
        shopCarListAdapter = new MyShopCarListAdapter(this);
        rcShopCar.setAdapter(shopCarListAdapter);
        requestShopCarList(shopCarJsonParams());
        addClick();
    }

    private void addClick() {
        // setOnClickListener also makes the button clickable, and the empty-cart branch of the
        // response handler can turn that off again.
        refresh.setOnRefreshListener(this);// 刷新数据
        createOrder.setOnClickListener(this);// 创建订单--去结算
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.createOrder:// 创建订单
                Intent intent = new Intent();
                intent.setClass(this, ConfirmOrderActivity.class);
                // Before the first response this extra is null; if parsing fails after the reset
                // in the response handler, it is an empty list.
                intent.putExtra("orderCourseList", (Serializable) orderCourseList);
                Log.d("orderCourseList", "" + (Serializable) orderCourseList);
                startActivity(intent);
                break;
        }
    }

    /**
     * 购物车列表参数
     */
    private String shopCarJsonParams() {
        String parms = String.format(APIParms.toview_myshopcar, escapeJson(userId));
        String value = "";
        // Parsing and reserializing checks that the filled template is valid JSON. On failure the
        // method returns an empty string, which requestShopCarList then cannot parse, so no
        // request is sent.
        try {
            JSONObject jo = new JSONObject(parms);
            value = jo.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * JSONObject.quote escapes the value and wraps it in double quotes, and the substring drops
     * those two quotes so that only the escaped text is inserted: ab"c becomes ab\"c. A null id
     * stays null, and String.format prints it as the text null.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    private void requestShopCarList(String parms) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.TOVIEW_SHOPCAR_LIST,
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtils.showMsg(MyShopCarActivity.this, "！请检查网络是否正常");
                            Log.e("=============>>>>>", "onError");
                        }

                        @Override
                        public void onResponse(String result) {
                            Log.e("==【查看购物车列表请求数据】 ==", result);
                            try {
                                JSONObject obj = new JSONObject(result);
                                JSONObject hitsOJ = obj.getJSONObject("hits");
                                Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                                orderCourseList = new ArrayList<Map<String, Object>>();

                                JSONArray shopCarJsa = hitsOJ.getJSONArray("hits");
                                // The checkout button's text and clickability follow whether the
                                // cart is empty.
                                if (shopCarJsa.length() == 0) {
                                    createOrder.setText("暂无课程");
                                    createOrder.setClickable(false);
                                } else {
                                    createOrder.setText(createOrderText);
                                    createOrder.setClickable(true);
                                }

                                shopCarListAdapter.setData(shopCarJsa);
                                int num = shopCarJsa.length();
                                Log.e("num==", "" + num);
                                    // BigDecimal keeps decimal prices exact: "12.50" and "7.5" add
                                    // up to 20.00, shown as ¥20.00 next to a count of 2. A price
                                    // that is not a number throws, and the catch shows the failure
                                    // toast. The count and total then keep their old text,
                                    // although the list and the button were already updated.
                                    BigDecimal amount = new BigDecimal(0);
                                    for (int i = 0; i < shopCarJsa.length(); i++) {
                                        String price = shopCarJsa.getJSONObject(i).getJSONObject("_source").getString("f_price");
                                        Log.e("-==-price", price);
                                        amount = amount.add(new BigDecimal(price));
                                        Log.e("amount---", amount.toString());
                                    }
                                    tv_num.setText(num + "");
                                    tv_amount.setText("¥" + amount.toString());


                                // Replaces the empty list created above with a conversion of the
                                // same array that was given to the adapter.
                                orderCourseList = JsonHelper.toList(shopCarJsa);
                                Log.d("shopCarJsa", shopCarJsa.toString());
                                Log.d("JsonArray*to**list", orderCourseList.toString());
                                Log.e("===== 查看购物车列表数组>>>", "" + shopCarJsa);

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showMsg(MyShopCarActivity.this, "购物车数据加载失败");
                            }
                        }
                    }, jo);
            Log.e("== 【查看购物车列表参数】param==", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with initView, the first start sends the request twice. On later returns, such
        // as coming back from ConfirmOrderActivity, the cart is reloaded.
        requestShopCarList(shopCarJsonParams());
    }


    /*
    *   刷新数据
    * */
    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            //这里发送网络请求 请求最新的数据 我们采用Handler做个延时操作
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(false);//数据更新完后  将刷新图标影藏
                    requestShopCarList(shopCarJsonParams());
                    isRefresh = false;
                }
            }, 2000);//延时2s
        }
    }
}
