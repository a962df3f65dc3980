/*
 * Order list screen with four tabs, each an OrderPayFragment built with its own code string, shown
 * in a pager that the sliding tab strip follows. The starting tab comes from the CURRENT_TAB_INDEX
 * extra, which openPage sets. Address selection events arriving over EventBus send new delivery
 * details for that order to the server, and success is announced with a MessageEvent. A one-second
 * RxJava timer, started by startIntervar and stopped by dispose or onDestroy, refreshes the first
 * two fragments on each tick.
 */
package com.talrivel.qh.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.obdevik.common.bean.event.MessageEvent;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.OrderAdapterNew;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.eventbus.OrderAddressSelectBean;
import com.talrivel.qh.fragment.OrderPayFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderNewActivity extends BaseActivity {
    SlidingTabLayout tabOrder;
    ViewPager vpOrder;
    /**
     * Labels pair by position with fragment1 to fragment4, so their order here and in initView
     * must match.
     */
    private final String[] tabData = {"全部", "待付款", "已支付", "已关闭"};
    OrderAdapterNew orderAdapterNew;
    /**
     * The first tab gets an empty string and each other tab its own code string. These four
     * instances are passed to the adapter and refreshed by the timer.
     */
    OrderPayFragment fragment1 = new OrderPayFragment("");
    OrderPayFragment fragment2 = new OrderPayFragment("0");
    OrderPayFragment fragment3 = new OrderPayFragment("3");
    OrderPayFragment fragment4 = new OrderPayFragment("5");

    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_new);
        ButterKnife.bind(this);
        setTitleText("我的订单");
        setTitleBack();
        if (getIntent() != null) {
            index = getIntent().getIntExtra("CURRENT_TAB_INDEX", 0);
        }
        initView();
        // Registered here and unregistered in onDestroy, so refreshPageUI only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    public void initView() {
        // 8 exceeds the four pages, so no page is destroyed for being offscreen.
        vpOrder.setOffscreenPageLimit(8);
        List<OrderPayFragment> listFragment = new ArrayList<>();
        listFragment.add(fragment1);
        listFragment.add(fragment2);
        listFragment.add(fragment3);
        listFragment.add(fragment4);
        List<String> datum = new ArrayList<>();
        for (String value : tabData) {
            datum.add(value);
        }
        orderAdapterNew = new OrderAdapterNew(listFragment, datum, getSupportFragmentManager());
        vpOrder.setAdapter(orderAdapterNew);
        tabOrder.setViewPager(vpOrder);
        // Index 0 is already the initial page, and an index of 4 or more is ignored, which leaves
        // the first tab showing.
        if (index != 0 && index < tabData.length) {
            vpOrder.setCurrentItem(index);
        }
    }


    public void startIntervar() {
        // Returns early while a timer is live, so repeated calls never add a second ticking
        // subscription.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so that dispose and onDestroy can stop the ticks; it is set here,
                        // before the first tick.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread once per second; only fragment1 and fragment2
                        // are refreshed.
                        fragment1.updata();
                        fragment2.updata();
                        Log.e("ssss", aLong + "==================");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        mDisposable = null;
                    }
                });
    }

    Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no tick reaches the fragments after the activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    public void dispose() {
        // The field keeps the disposed handle, and startIntervar treats a disposed handle like
        // none, so the timer can be started again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

    //刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(OrderAddressSelectBean bean) {
        // Null beans and beans without an order id are ignored.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.orderId)) {
                updateOrder(bean.orderId,bean.name,
                        bean.addressInfo,bean.phone);
            }
        }
    }

    /**
     * 修改订单收货信息
     */
    private void updateOrder(String orderCode,String consignee,String address,String contactTel) {

        Map<String, String> map = new HashMap<>();
        // Event fields map to body keys: orderId to orderCode, name to consignee, addressInfo to
        // address and phone to contactTel.
        map.put("orderCode",orderCode);
        map.put("consignee",consignee);
        map.put("address",address);
        map.put("contactTel", contactTel);

		// The order code goes into the URL, appended to UPDATE_ORDER, and also into the body.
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
                    JSONObject json = new JSONObject(response);
                    String status = json.getString("status");
                    String msg = json.getString("msg");
                    Log.e("修改填入订单编号--status", status);
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(activity, "修改订单成功！");
                        // Other subscribers learn of the change through this event; refreshPageUI
                        // only takes OrderAddressSelectBean, so this class does not handle it.
                        EventBus.getDefault().post(new MessageEvent("4"));
                    } else {
                        ToastUtils.showMsg(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(activity, "修改订单失败！");
                }
            }
        },map);
        Log.e("===== 修改填入订单编号>>param=", "" + map);
    }


    /**
     * Passes index as CURRENT_TAB_INDEX. For example, 2 opens the third tab, while 0 or any value
     * of 4 or more opens the first.
     */
    public static void openPage(Context context, int index) {
        Intent intent = new Intent(context, MyOrderNewActivity.class);
        intent.putExtra("CURRENT_TAB_INDEX", index);
        context.startActivity(intent);
    }
}
