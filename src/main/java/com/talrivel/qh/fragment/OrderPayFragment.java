/*
 * Lists the user's orders, filtered by the status string given at construction, and lets each row
 * be cancelled, paid, deleted or reordered. initLayout wires the views and the presenter, then
 * loads the orders through userOrderList. The adapter calls back through OrderItemButtonClick, and
 * the presenter reports through the OrderPayView methods; those post EventBus messages that every
 * registered instance answers by reloading. dataList is shared by the load callback and updata,
 * which counts down the interval times of status-0 orders, and both lock on it. Under the "0"
 * filter, a load starts the host activity's interval and a list emptied by updata disposes it.
 */
package com.talrivel.qh.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.personal.MyOrderNewActivity;
import com.talrivel.qh.activity.purchaseprocess.ConfirmOrderNewActivity;
import com.talrivel.qh.adapter.MyOrderPayAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.OrderListInfoBean;
import com.talrivel.qh.dialog.OrderListDialog;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.presenter.orderpay.OrderPayPresenter;
import com.talrivel.qh.presenter.orderpay.OrderPayView;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MyOrderPayAdapter.OrderItemButtonClick, OrderPayView {

    private RecyclerView rcOrderPay;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Guards onRefresh so that several calls within its 100 ms delay collapse into a single
     * reload.
     */
    private boolean isRefresh = false;
    private MyOrderPayAdapter myOrderPayAdapter;
    /**
     * Empty for the unfiltered list. It is sent as the status query parameter and also decides the
     * loading dialog, how expired orders are handled, and whether the address hint can show.
     */
    private String f_status = "";
    EmptyViewWebPage empty_layout;
    /**
     * The same list object is kept for the fragment's whole life, because it serves as the lock
     * shared by the load callback and updata.
     */
    List<OrderListInfoBean.DataBean.OrderBean> dataList = new ArrayList<>();
    /**
     * Scratch list that updata reuses on each call to collect expired orders before removing them
     * in one step.
     */
    List<OrderListInfoBean.DataBean.OrderBean> removeDataBean = new ArrayList<>();
    OrderPayPresenter orderPayPresenter;
    /**
     * Per-instance flag that keeps the missing-address dialog to at most one showing, even across
     * later reloads.
     */
    private boolean hasShowNoAddressHint = false;
    private Dialog dialog;

    public OrderPayFragment() {
    }

    /**
     * The status passed here selects which orders the list request returns.
     */
    public OrderPayFragment(String f_status) {
        this.f_status = f_status;
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_order_pay, null);
        initLayout(view);
        // Registered together with the view and unregistered in onDestroyView, so events only
        // arrive while the views exist.
        EventBus.getDefault().register(this);
        return view;
    }


    private void initLayout(View view) {
        orderPayPresenter = new OrderPayPresenter(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green,
                R.color.color_orange, R.color.bottom_layout_color_blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        empty_layout = (EmptyViewWebPage) view.findViewById(R.id.empty_layout);

        rcOrderPay = (RecyclerView) view.findViewById(R.id.rc_order_pay);
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        // Change animations are turned off just below so that the notifyItemChanged calls from
        // each updata countdown step do not animate every row.
        rcOrderPay.setLayoutManager(ll);
        ((DefaultItemAnimator) rcOrderPay.getItemAnimator()).setSupportsChangeAnimations(false);
        myOrderPayAdapter = new MyOrderPayAdapter(getContext());
        myOrderPayAdapter.setOrderItemButtonClick(this);
        rcOrderPay.setAdapter(myOrderPayAdapter);
        // The first load runs as soon as the views and adapter exist.
        userOrderList();
    }

    private void userOrderList() {
        // Only the unfiltered instance shows the loading dialog, and not while its activity is
        // finishing. onError and onResponse dismiss it under the same empty-filter condition.
        if (TextUtils.isEmpty(f_status) && !getActivity().isFinishing()) {
            showLoadingDialog();
        }
        // page=0 with size=1000 fetches everything in one page; an empty f_status leaves the
        // status parameter with no value.
        OkHttpClientManager.getAsyn(HTTPInterface.MY_ORDER_LIST2 + "?page=0&size=1000&status=" + f_status, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                if (TextUtils.isEmpty(f_status))
                    cancelLoadingDialog();
                ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (TextUtils.isEmpty(f_status))
                        cancelLoadingDialog();
                    // Any exception below, such as one from a missing data object, is caught and
                    // the rest of the handler is skipped.
                    OrderListInfoBean info = GsonUtils.fromJson(response, OrderListInfoBean.class);
                    if (info != null) {
                        if ("0".equals(info.getStatus())) {
                            if (info.getData().getContent() != null) {
                                // The list is cleared and refilled in place under its own lock, so
                                // updata never iterates a half-replaced list.
                                synchronized (dataList) {
                                    dataList.clear();
                                    dataList.addAll(info.getData().getContent());
                                    if (dataList != null) {
                                        myOrderPayAdapter.setData(dataList);
                                        // Under the status-0 filter, a non-empty result starts the
                                        // host activity's interval; the cast requires the host to
                                        // be a MyOrderNewActivity.
                                        if (dataList.size() > 0 && "0".equals(f_status)) {
                                            ((MyOrderNewActivity) getActivity()).startIntervar();
                                        }
                                        showAddressHintDialog(dataList);
                                    }
                                }
                            }
                        }
                    }
                    // Visibility follows the adapter count, so a reply with a non-"0" status keeps
                    // whatever rows were already shown.
                    if (myOrderPayAdapter.getItemCount() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) empty_layout, View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility((View) empty_layout, View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter created in initLayout is released at the same point as the EventBus
        // registration ends.
        orderPayPresenter.release();
    }

    @Override
    public void onRefresh() {
        // Within the 100 ms window further calls return at once. The runnable stops the spinner,
        // reloads, and only then accepts new refreshes.
        if (!isRefresh) {
            isRefresh = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    userOrderList();
                    isRefresh = false;
                }
            }, 100);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(MessageEvent event) {
        // Messages 4, 16, 17 and 2 all trigger a reload. 16 and 17 are posted by cancelSuccess and
        // deleteSuccess, so a single change refreshes every registered order list.
        if ("4".equals(event.getMessage())) {
            onRefresh();
        }
        if ("16".equals(event.getMessage()) || "17".equals(event.getMessage()) || "2".equals(event.getMessage())) {
            onRefresh();
        }
    }


    /**
     * Each call subtracts 1000 from intervalTime for every status-0 order. Example: 2500 becomes
     * 1500, then 500. On the next call 500 - 1000 = -500, so in the unfiltered list the order's
     * status becomes 5 and its row is redrawn, while in a filtered list the order is queued in
     * removeDataBean.
     */
    public void updata() {
        synchronized (dataList) {
            if (myOrderPayAdapter != null) {
                if (dataList != null) {
                    removeDataBean.clear();
                    for (int i = 0; i < dataList.size(); i++) {
                        OrderListInfoBean.DataBean.OrderBean orderBean = dataList.get(i);
                        if (orderBean != null) {
                            // 状态为"0"的订单倒计时，到期后关闭或移除
                            if ("0".equals(orderBean.getStatus())) {
                                long surplusTime = orderBean.getIntervalTime() - 1000;
                                if (surplusTime > 0) {
                                    orderBean.setIntervalTime(surplusTime);
                                    myOrderPayAdapter.notifyItemChanged(i);
                                } else {
                                    if (TextUtils.isEmpty(f_status)) {
                                        orderBean.setStatus("5");
                                        myOrderPayAdapter.notifyItemChanged(i);
                                    } else {
                                        removeDataBean.add(orderBean);
                                    }
                                }
                            }
                        }
                    }
                    // Queued orders are removed only under the status-0 filter. Once that empties
                    // the list, the host activity's interval is disposed. The whole adapter is
                    // notified because several positions may have shifted.
                    if ("0".equals(f_status) && removeDataBean.size() > 0) {
                        dataList.removeAll(removeDataBean);
                        if (dataList.size() == 0) {
                            ((MyOrderNewActivity) getActivity()).dispose();
                        }
                        myOrderPayAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void cancleOrder(int position) {
        // The presenter is called only when the position is in range and the order has a code. Its
        // outcome arrives in cancelSuccess or handleFail, and both dismiss this dialog.
        showLoadingDialog();
        OrderListInfoBean.DataBean.OrderBean bean;
        String orderCode = "";
        if (dataList != null && dataList.size() > position) {
            bean = dataList.get(position);
            if (bean != null)
                orderCode = bean.getOrderCode();
        }
        if (!TextUtils.isEmpty(orderCode))
            orderPayPresenter.cancelOrder(orderCode);
    }

    @Override
    public void payOrder(int position) {
        String orderCode = "";
        List<String> courseList = new ArrayList<>();
        if (dataList != null && dataList.size() > position) {
            OrderListInfoBean.DataBean.OrderBean bean = dataList.get(position);
            if (bean != null) {
                orderCode = bean.getOrderCode();
                Intent intent = new Intent();
                intent.setClass(getContext(), ConfirmOrderNewActivity.class);
                // The confirm screen receives the existing order code as orderId rather than a
                // list of courses, so payment continues that same order.
                intent.putExtra("orderId", orderCode);
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void deleteOrder(int position) {
        showLoadingDialog();
        String orderCode = "";
        if (dataList != null && dataList.size() > position) {
            OrderListInfoBean.DataBean.OrderBean bean = dataList.get(position);
            if (bean != null)
                orderCode = bean.getOrderCode();
        }
        if (!TextUtils.isEmpty(orderCode))
            orderPayPresenter.deleteOrder(orderCode);
    }

    @Override
    public void zailaiOrder(int position) {
        if (dataList != null && dataList.size() > position) {
            OrderListInfoBean.DataBean.OrderBean bean = dataList.get(position);
            if (bean != null) {
                List<OrderListInfoBean.DataBean.OrderBean.OrderItemsBean> orderItems = bean.getOrderItems();
                if (orderItems != null) {
                    // Reordering builds a new order request from the old order's product ids and
                    // promotion. The presenter answers through zailaiSuccess or handleFail.
                    JSONObject jsonObject = getCreateZailaiOrderParams(orderItems, bean.promotion);
                    showLoadingDialog();
                    orderPayPresenter.zailaiOrder(jsonObject);
                }
            }
        }
    }

    /**
     * Returns null for a null list or if building the JSON throws. Example: two items with product
     * ids A and B give orderItems [{productId:A},{productId:B}], alongside channelId 1, an empty
     * consignee, address and contactTel, the current member id and the promotion.
     */
    public JSONObject getCreateZailaiOrderParams(List<OrderListInfoBean.DataBean.OrderBean.OrderItemsBean> productIdList, String promotion) {
        if (productIdList == null)
            return null;
        try {
            JSONObject jsonObject_ = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonObject_.put("channelId", "1");
            jsonObject_.put("consignee", "");
            jsonObject_.put("address", "");
            jsonObject_.put("contactTel", "");
            jsonObject_.put("memberId", UserManager.getInstance().getUserId());
            jsonObject_.put("channelId", "1");
            jsonObject_.put("promotion", promotion);

            for (OrderListInfoBean.DataBean.OrderBean.OrderItemsBean orderItemsBean : productIdList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productId", orderItemsBean.getProductId());
                jsonArray.put(jsonObject);
            }
            jsonObject_.put("orderItems", jsonArray);
            return jsonObject_;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void cancelSuccess() {
        cancelLoadingDialog();
        ToastUtils.showMsg(getContext(), "取消成功");
        // Message 16 reaches refreshPageUI in every registered instance, so each order list
        // reloads after a cancel.
        EventBus.getDefault().post(new MessageEvent("16"));
    }

    @Override
    public void handleFail(String message) {
        cancelLoadingDialog();
        ToastUtils.showMsg(getContext(), message);
    }

    @Override
    public void deleteSuccess() {
        cancelLoadingDialog();
        // Message 17 has the same effect after a delete, reloading every registered order list.
        EventBus.getDefault().post(new MessageEvent("17"));
        ToastUtils.showMsg(getContext(), "删除成功");
    }

    @Override
    public void zailaiSuccess(List<String> courseIds) {
        cancelLoadingDialog();
        // With ids present, the confirm screen opens for those courses through the COURSE_IDS
        // extra; a null list opens nothing.
        if (courseIds != null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), ConfirmOrderNewActivity.class);
            intent.putExtra(ParamNames.COURSE_IDS, (Serializable) courseIds);
            getContext().startActivity(intent);
        }
    }

    /**
     * Only the unfiltered list shows the dialog. The first order with status 3, isWithbook 1 and
     * an empty address opens it, sets the flag and ends the loop. requireNonNull throws if the
     * fragment has no context.
     */
    private void showAddressHintDialog(List<OrderListInfoBean.DataBean.OrderBean> orderBeans) {
        // 带书且没有地址的订单只提示一次
        for (OrderListInfoBean.DataBean.OrderBean orderBean : orderBeans) {
            if ("3".equals(orderBean.getStatus()) && "1".equals(orderBean.getIsWithbook()) && TextUtils.isEmpty(orderBean.getAddress()) && !hasShowNoAddressHint) {
                if ("".equals(f_status)) {
                        new OrderListDialog(Objects.requireNonNull(getContext())).show();
                        hasShowNoAddressHint = true;
                    break;
                }
            }
        }
    }
}
