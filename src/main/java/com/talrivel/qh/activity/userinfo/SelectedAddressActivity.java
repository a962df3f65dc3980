/*
 * Shows the user's delivery addresses in a swipeable list where the user can add an address,
 * delete one and, when the screen was opened from an order, pick one and return it. onCreate reads
 * the "from" and "orderCode" extras, then initView sets up the list and loads it through
 * doUserAddress. Reloads go through onRefresh, which is triggered by resume, pull-down and the
 * "18" MessageEvent. The JSONArray from the last successful load is shared by the row click, the
 * swipe-delete and the select dialogs, which read entries by adapter position. A pick posts an
 * OrderAddressSelectBean and finishes, and a delete posts the "18" message.
 */
package com.talrivel.qh.activity.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.StatusBarUtil;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.RecycleViewDivider;
import com.ixnotix.commonui.dialog.TipDialog;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.personal.MyOrderNewActivity;
import com.talrivel.qh.adapter.SelectedAddressAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.eventbus.AddressPageFinishBean;
import com.talrivel.qh.bean.eventbus.OrderAddressSelectBean;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.TipQADialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectedAddressActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    ImageView titleClickBack;
    TextView titleText;

    SwipeMenuRecyclerView rc;
    TextView addAddress;
    SwipeRefreshLayout refresh;
    public SelectedAddressAdapter listAdapter;
    /**
     * Makes onRefresh ignore calls while a delayed reload is already waiting; the runnable clears
     * it.
     */
    private boolean isRefresh = false;
    EmptyViewWebPage empty_layout;
    /**
     * "userinfo" means the screen manages addresses from the profile; any other value, including
     * null when the extra is absent, follows the order flow.
     */
    String from;
    /**
     * Back-confirmation dialog, built once on first use and reused after that.
     */
    private TipQADialog dialog;
    private String userId = "";
    /**
     * Null when the extra is absent; it is passed to the adapter and to UpdateAddressActivity, and
     * is stamped on the selection bean.
     */
    private String orderCode = "";
    /**
     * Holds the "data" array of the last response with status "0"; it stays null until then, and
     * list positions index into it.
     */
    JSONArray jsonArray;
    TipQADialog tipDialog;
    /**
     * Unlike the back and tip dialogs, this one and dialogSelete are rebuilt on every use.
     */
    private TipDialog dialogDel;//删除对话框

    private TipQADialog dialogSelete;//选择地址对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_address_list);
        // Must come before initView, which copies from into the adapter and sets the mode from it.
        getIntentMessage();
        // Binding comes before initView because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
        // Paired with the unregister in onDestroy; from here on this screen receives MessageEvent
        // and AddressPageFinishBean.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        userId = UserManager.getInstance().getUserId();
        refresh.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.addItemDecoration(new RecycleViewDivider(getContext(), 0, 28, ContextCompat.getColor(getContext(), R.color.color_F5F5F5)));
        listAdapter = new SelectedAddressAdapter(this);
        //判断是个人信息设置界面的地址管理还是下单促发的
        listAdapter.from = from;
        // In profile mode rows get no default highlight, the title changes, and the tip dialog
        // appears each time the screen is created.
        if ("userinfo".equals(listAdapter.from)) {
            listAdapter.selectBg = false;//不显示默认背景
            titleText.setText("管理收货地址");
            showTip();
        }
        rc.setSwipeMenuCreator(swipeMenuCreator);
        rc.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rc.setAdapter(listAdapter);
        // First load; addClik then wires the refresh, button and row listeners.
        doUserAddress();
        addClik();

    }

    /**
     * The dialog is built once; the isShowing check keeps repeated calls from stacking it. Its
     * negative button opens MyOrderNewActivity without finishing this screen.
     */
    public void showTip() {
        if (tipDialog == null) {
            tipDialog = new TipQADialog(SelectedAddressActivity.this);
            tipDialog.setTextNo("前往我的订单");
            tipDialog.setTextOk("我知道了");
            tipDialog.setTextContent("此功能的编辑及设置地址不会影响已购课程的收货地址，修改已购课程的地址请在【我的订单】找到具体订单后点击【修改地址】");
            tipDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.cancel();
                }
            });
            tipDialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.cancel();
                    startActivity(new Intent(SelectedAddressActivity.this, MyOrderNewActivity.class));
                }
            });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void addClik() {
        refresh.setOnRefreshListener(this);
        addAddress.setOnClickListener(this);
        titleClickBack.setOnClickListener(this);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //异常处理
                if (jsonArray == null || position >= jsonArray.length()) {
                    return;
                }
                // The row is highlighted first; in profile mode selectDialog returns at once, so
                // only the highlight changes.
                listAdapter.setSelectItem(position);
                selectDialog(position);
            }
        });
    }

    public void doUserAddress() {

        // Requests the user's address list; onError only shows a toast and leaves the list and the
        // empty view as they were.
        OkHttpClientManager.getAsyn(HTTPInterface.SEARCHAR_ADDRESS_BYUSER, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(SelectedAddressActivity.this, "登录超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                Log.e("=====地址列表>>>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.getString("status");
                    Log.e("地址列表--status", error);

                    // A status of "0" without a "data" array throws JSONException and lands in the
                    // failure toast.
                    if ("0".equals(error)) {
                        jsonArray = jsonObject.getJSONArray("data");

                        listAdapter.setData(jsonArray, orderCode);
                    }
                    // This runs for any parsed response, even one whose status is not "0", and it
                    // reads the adapter's current count, so a failed status keeps the previous
                    // list and its visibility.
                    if (listAdapter.getItemCount() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(SelectedAddressActivity.this, "地址列表获取失败");
                }

            }
        });
    }

    /**
     * Each row gets a single delete item on the right, 80dp by 94dp converted to pixels; the left
     * menu stays empty.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.shape_corner_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DensityUtils.dp2px(getContext(), 80))
                    .setHeight(DensityUtils.dp2px(getContext(), 94));

            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };


    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单。
            int direction = menuBridge.getDirection();
            // RecyclerView的Item的position。
            int adapterPosition = menuBridge.getAdapterPosition();
            // 菜单在RecyclerView的Item中的Position。
            int menuPosition = menuBridge.getPosition();
            // The right menu holds only the delete item, so the direction alone identifies it.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {//删除
                if (jsonArray == null) {
                    return;
                }
                // A swipe on a row that lies beyond the loaded array does nothing.
                if (adapterPosition >= 0 && adapterPosition < jsonArray.length()) {
                    try {
                        JSONObject listItem = (JSONObject) jsonArray.get(adapterPosition);
                        String addressId = listItem.optString("addressId");
                        deleteDialog(addressId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }


        }
    };

    //页面点击
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_click_back) {
            back();

        } else if (i == R.id.btn_add) {
            // The new address shows up through the onRefresh that onResume runs when this screen
            // comes back.
            UpdateAddressActivity.openPage(SelectedAddressActivity.this, from, orderCode);

        }
    }

    public void back() {

        // Profile mode closes the screen at once; the order flow asks for confirmation first.
        if ("userinfo".equals(from)) {//个人信息界面跳过来的
            finish();
        } else {//正常情况
            if (dialog == null) {
                dialog = new TipQADialog(SelectedAddressActivity.this);
                dialog.setTextNo("取消");
                dialog.setTextOk("确定");
                dialog.setTextContent("请选择收货地址！");
                // The positive button only dismisses the dialog and keeps the user here to pick an
                // address; the negative button dismisses it and finishes.
                dialog.setPositiveButton(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.setNegativeButton(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        finish();
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after
        // UpdateAddressActivity.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Example: a call at 0 ms sets the flag, a second call at 50 ms is dropped, and at 100 ms
        // the spinner stops, the request starts and the flag clears. The flag covers only that
        // wait, not the network call.
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(false);//取消刷新转圈动画
                    doUserAddress();//刷新数据

                    isRefresh = false;
                }
            }, 100);
        }

    }

    public void getIntentMessage() {
        Intent intent = getIntent();
        //从订单带过来的订单号
        orderCode = intent.getStringExtra("orderCode");
        // Both extras are read once; either may be null.
        from = intent.getStringExtra("from");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning false without calling super stops the default back behaviour, so back()
            // alone decides whether the screen closes; other keys pass through.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void deleteDialog(final String addressId) {
        // A new dialog replaces dialogDel on each swipe; the id is captured for the confirm
        // button.
        dialogDel = new TipDialog(this);
        dialogDel.setIsShowTitle(false);
        dialogDel.setMessage("确认删除吗");
        dialogDel.setStrCancel("取消");
        dialogDel.setStrOk("确定");
        //点击取消
        dialogDel.setNegativeButton(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogDel.cancel();

            }
        });
        //点击确认
        dialogDel.setPositiveButton(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDel.cancel();
                doDeleteAddressRequest(addressId);
            }
        });
        dialogDel.show();
    }

    /**
     * 选择某个地址对话框
     */
    private void selectDialog(final int index) {
        //个人中心跳过来的默认不能选中地址
        if ("userinfo".equals(from)) {
            return;
        }
        dialogSelete = new TipQADialog(this);
        dialogSelete.setTextContent("确认选择该地址？");
        dialogSelete.setTextOk("确定");
        dialogSelete.setTextNo("取消");
        dialogSelete.setNegativeButton(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSelete.cancel();
            }
        });
        // All four keys are read with getString; if any is missing the exception is caught,
        // nothing is posted and the screen stays open.
        dialogSelete.setPositiveButton(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSelete.cancel();
                try {
                    JSONObject listItem = (JSONObject) jsonArray.get(index);
                    String addressName = listItem.getString("addressName");
                    String address = listItem.getString("address");
                    String delivery = listItem.getString("delivery");
                    String phone = listItem.getString("phone");
                    // The address and delivery fields are joined with one space, so "A" and "B"
                    // give "A B".
                    OrderAddressSelectBean bean = new OrderAddressSelectBean(addressName, phone, address + " " + delivery);
                    bean.orderId = orderCode;
                    // Posted before finish, so subscribers receive the chosen address as this
                    // screen closes.
                    EventBus.getDefault().post(bean);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogSelete.show();
    }


    /**
     * 删除地址的请求
     */
    private void doDeleteAddressRequest(final String addressId) {
        // This local array shadows the field; the request body is a one-element array holding the
        // id.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(addressId);
        Log.e("addressId", addressId);
        // Both callbacks cancel the wait dialog before doing anything else.
        showWaitDialog();
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.DEL_USER_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(getContext(), "登录超时！请检查网络是否正常");
                cancelWaitDialog();
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                cancelWaitDialog();
                Log.e("=====删除地址>>>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.getString("status");
                    Log.e("删除地址--status", error);

                    // Any other status changes nothing and shows no message.
                    if ("0".equals(error)) {

                        onRefresh();
                        ToastUtils.showMsg(getContext(), "删除成功");
                        // This activity is a subscriber too, and with no thread mode set it gets
                        // the event at once on the posting thread. onRefresh was called just
                        // above, so isRefresh is already set and that second call is dropped.
                        EventBus.getDefault().post(new MessageEvent("18"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(getContext(), "删除失败");
                }

            }
        }, jsonArray);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(MessageEvent msg) {
        //地址有增删时刷新地址列表
        if ("18".equals(msg.getMessage())) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventfinishPage(AddressPageFinishBean msg) {
        finish();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        // The screen draws behind a translucent status bar, with dark or light status-bar mode
        // chosen by IqhUtils.isSkinOpen().
        if (IqhUtils.isSkinOpen()) {
            StatusBarUtil.setDarkMode(SelectedAddressActivity.this);
        } else {
            StatusBarUtil.setLightMode(SelectedAddressActivity.this);
        }
    }

}
