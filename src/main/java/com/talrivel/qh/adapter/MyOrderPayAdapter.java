/*
 * Binds a list of orders into RecyclerView rows, each showing order code, creation time, amount
 * paid, a status label and a nested list of the order's items drawn by a per-row
 * MyOrderChildPayAdapter. setData keeps the caller's list and redraws, and onBindViewHolder reads
 * one order and chooses which address, shipping, agreement and bottom button bars are visible from
 * its pay way, book flag, agreement and status strings. Some buttons start activities directly
 * with the order code, while cancel, pay, delete and reorder forward the row position to the
 * OrderItemButtonClick set through setOrderItemButtonClick. Row taps go to the
 * OnItemClickListener, which is handed to each holder when it is created, so it has to be set
 * before rows are first created.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevik.network.cookie.GlobalConfig;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.SignNetProtocolActivity;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.activity.order.SelectBookTypeActivity;
import com.talrivel.qh.activity.userinfo.SelectedAddressActivity;
import com.talrivel.qh.bean.OrderListInfoBean;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.utils.IqhUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrderPayAdapter extends RecyclerView.Adapter<MyOrderPayAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    List<OrderListInfoBean.DataBean.OrderBean> orders;

    private OnItemClickListener itemListener;
    private OrderItemButtonClick orderItemButtonClick;
    /**
     * Rebuilt on every bind; the field only carries the formatter between the two lines that
     * configure and use it.
     */
    DecimalFormat df = null;

    public MyOrderPayAdapter(Context context) {
        mContext = context;
    }

    /**
     * Redraws every row; used when the caller has changed the same list object it passed to
     * setData.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(List<OrderListInfoBean.DataBean.OrderBean> dataBeans) {
        orders = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorder_paylist, parent, false);
        // The listener is copied into the holder here, so a listener set later never reaches
        // holders that already exist.
        return new ItemViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Any exception during binding is printed and the rest of the bind is skipped, so that row
        // can keep values from the order it showed before being recycled.
        try {
            OrderListInfoBean.DataBean.OrderBean order = orders.get(position);
            String orderID = order.getOrderCode();
            String courseType = order.ifHandout;
            String actulPrice = order.getBalancePrice() + "";
            double realPayPrice = order.getPayPrice();
            String userName = order.getUsername();
            // The creation time is turned into a string and later parsed back with new Long, so a
            // value that is not a whole number throws and ends the bind through the outer catch.
            String time = order.getCreateAt() + "";
            String payway = order.getPayway();
            String isWithbook = order.getIsWithbook();
            String status = order.getStatus();
            String consignee = order.getConsignee();
            String address = order.getAddress();
            String contactTel = order.getContactTel();
            String consigneeName = "收货人：" + consignee;
            String phone = " 联系电话：" + contactTel;
            boolean haveAddress = true;
            // Self-paid orders and orders whose book flag is "0" hide the address and shipping
            // links with INVISIBLE rather than GONE, and the check further down compares against
            // INVISIBLE exactly; haveAddress is also passed on to the child adapter.
            if ("SelfPay".equals(payway) || "0".equals(isWithbook)) {
                holder.update_address.setVisibility(View.INVISIBLE);
                holder.tv_shipping_info.setVisibility(View.INVISIBLE);
                haveAddress = false;
            } else {
                holder.update_address.setVisibility(View.VISIBLE);
                // The shipping link only appears when the order already has an address.
                holder.tv_shipping_info.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
            }
            // An order with no item list is bound as an order with no items, so time, price,
            // buttons and status are still set for this recycled holder.
            List<OrderListInfoBean.DataBean.OrderBean.OrderItemsBean> list = order.getOrderItems() != null
                    ? order.getOrderItems() : new ArrayList<OrderListInfoBean.DataBean.OrderBean.OrderItemsBean>();
            String protocolStatus = order.getAgreement();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            // Formats the millisecond time as "yyyy-MM-dd HH:mm"; the order time text is only set
            // if parsing that string back succeeds.
            String date = format.format(new Long(time));
            try {
                format.parse(date);
                holder.order_time.setText("下单时间：" + date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // "0.00" always prints two decimals and HALF_UP rounds the rest, e.g. 9.5 becomes
            // "9.50" and 3.456 becomes "3.46".
            df = new DecimalFormat("0.00");// 格式化小数，不足的补0
            df.setRoundingMode(RoundingMode.HALF_UP);

            String realPay = df.format(realPayPrice);
            boolean isShowProtocol = false;
            boolean hasVipTeacher = false;
            // Items are only scanned when the order has no agreement value: any item with
            // ifpartake "1" shows the agreement button, and once an item with classType "5" is
            // seen hasVipTeacher stays true.
            if (TextUtils.isEmpty(protocolStatus)) {
                for (OrderListInfoBean.DataBean.OrderBean.OrderItemsBean itemsBean : list) {
                    if ("1".equals(itemsBean.getIfpartake())) {
                        isShowProtocol = true;
                    }
                    if (!hasVipTeacher) {
                        hasVipTeacher = "5".equals(itemsBean.classType);
                    }
                }
            }

            holder.update_agreement.setVisibility(isShowProtocol ? View.VISIBLE : View.GONE);
            // The button label depends only on whether the address is empty.
            holder.update_address.setText(TextUtils.isEmpty(address) ? "添加地址" : "修改地址");
            holder.update_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orders whose ifHandout is "2" open the book type page; all others open the
                    // address picker; both receive the order code.
                    if ("2".equals(courseType)) {
                        SelectBookTypeActivity.Companion.openPage(mContext, orderID);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SelectedAddressActivity.class);
                        intent.putExtra("orderCode", orderID);
                        mContext.startActivity(intent);
                    }
                }
            });
            holder.tv_shipping_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String courier = GlobalConfig.getInstance().getBASE_URL() + "vip/courier";
                    SpecialTopicActivity.openPage(mContext, courier, true);
                }
            });

            // hasVipTeacher is reassigned in the loop, so the anonymous listener needs this copy
            // that is never changed.
            boolean finalHasVipTeacher = hasVipTeacher;
            holder.update_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the productId of every item in list order and sends it with the
                    // consignee, address and phone to the agreement signing page.
                    List<String> productId = new ArrayList<>();
                    for (OrderListInfoBean.DataBean.OrderBean.OrderItemsBean itemsBean : list) {
                        productId.add(itemsBean.productId);
                    }
                    SignNetProtocolActivity.mStartActivity(mContext, productId, true, orderID,
                            consignee, address, contactTel, finalHasVipTeacher);
                }
            });
            // Each of these four buttons passes the position captured at bind time and does
            // nothing while no OrderItemButtonClick is set.
            holder.tvZailaiOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderItemButtonClick != null) {
                        orderItemButtonClick.zailaiOrder(position);
                    }
                }
            });
            holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderItemButtonClick != null) {
                        orderItemButtonClick.cancleOrder(position);
                    }
                }
            });
            holder.tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderItemButtonClick != null) {
                        orderItemButtonClick.deleteOrder(position);
                    }
                }
            });
            holder.tvPayOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderItemButtonClick != null) {
                        orderItemButtonClick.payOrder(position);
                    }
                }
            });
            holder.order_num.setText(orderID);

            // VipPay and SendPay orders always show 0.00, whatever payPrice holds.
            if ("VipPay".equals(payway) || "SendPay".equals(payway)) {
                holder.order_real_pay.setText("¥" + "0.00");
            } else {
                holder.order_real_pay.setText("¥" + realPay);
            }
            // The bottom bar is hidden only when the address link, the agreement button and the
            // shipping link are all hidden, e.g. a self-paid order with an agreement already
            // present; the status branches below can still override this.
            if (holder.update_address.getVisibility() == View.INVISIBLE && holder.update_agreement.getVisibility() == View.GONE
                    && holder.tv_shipping_info.getVisibility() == View.INVISIBLE) {
                holder.llBottomBtn.setVisibility(View.GONE);
            } else {
                holder.llBottomBtn.setVisibility(View.VISIBLE);
            }
            // A new layout manager and child adapter are created on every bind; turning off change
            // animations stops the child rows from cross-fading when they change.
            holder.childRc.setLayoutManager(new LinearLayoutManager(mContext));
            MyOrderChildPayAdapter childAdapter = new MyOrderChildPayAdapter(mContext);
            holder.childRc.setAdapter(childAdapter);
            ((DefaultItemAnimator) holder.childRc.getItemAnimator()).setSupportsChangeAnimations(false);
            childAdapter.setData(list, consigneeName, phone, address, payway, status, haveAddress, order.getHandoutCatalogNames());
            // Status "0" shows a countdown from intervalTime in red and only the wait-pay bar, "3"
            // hides the wait-pay and close bars but keeps llBottomBtn as set above, and any other
            // status shows only the close bar.
            if ("0".equals(status)) {
                long intervalTime = order.getIntervalTime();
                holder.tvCountDown.setText("倒计时：" + IqhUtils.generateTime2(intervalTime));
                holder.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.second_kill_red));
                holder.llBottomBtnWaitPay.setVisibility(View.VISIBLE);
                holder.llBottomBtn.setVisibility(View.GONE);
                holder.llBottomBtnClose.setVisibility(View.GONE);
            } else if ("3".equals(status)) {
                holder.tvCountDown.setText("已支付");
                holder.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.public_text6));
                holder.llBottomBtnWaitPay.setVisibility(View.GONE);
                holder.llBottomBtnClose.setVisibility(View.GONE);
            } else {
                holder.tvCountDown.setText("已关闭");
                holder.tvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.public_text6));
                holder.llBottomBtnWaitPay.setVisibility(View.GONE);
                holder.llBottomBtn.setVisibility(View.GONE);
                holder.llBottomBtnClose.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOrderItemButtonClick(OrderItemButtonClick buttonClick) {
        orderItemButtonClick = buttonClick;
    }

    /**
     * Each method receives the adapter position the row had when it was bound.
     */
    public interface OrderItemButtonClick {
        void zailaiOrder(int position);

        void cancleOrder(int position);

        void deleteOrder(int position);

        void payOrder(int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private OnItemClickListener itemListener;
        private TextView update_address;
        private TextView update_agreement;
        private RecyclerView childRc;
        private TextView order_num;
        private TextView order_real_pay;
        private TextView tv_shipping_info;
        private TextView order_time;
        private LinearLayout llBottomBtn;
        private LinearLayout llBottomBtnClose;
        private LinearLayout llBottomBtnWaitPay;
        private TextView tvCountDown;
        TextView tvCancelOrder, tvPayOrder, tvDeleteOrder, tvZailaiOrder;


        public ItemViewHolder(View view, OnItemClickListener listener) {
            super(view);
            itemListener = listener;
            update_agreement = (TextView) view.findViewById(R.id.update_agreement);
            update_address = (TextView) view.findViewById(R.id.update_address);
            order_real_pay = (TextView) view.findViewById(R.id.order_real_pay);
            order_time = (TextView) view.findViewById(R.id.order_time);
            tv_shipping_info = (TextView) view.findViewById(R.id.tv_shipping_info);
            order_num = (TextView) view.findViewById(R.id.order_num);
            childRc = (RecyclerView) view.findViewById(R.id.child_rc_pay);
            llBottomBtn = (LinearLayout) view.findViewById(R.id.ll_order_bottom);
            tvCountDown = (TextView) view.findViewById(R.id.tv_order_state);
            llBottomBtnWaitPay = (LinearLayout) view.findViewById(R.id.ll_order_bottom_waitpay);
            llBottomBtnClose = (LinearLayout) view.findViewById(R.id.ll_order_bottom_close);
            tvCancelOrder = view.findViewById(R.id.tv_cancel_order);
            tvDeleteOrder = view.findViewById(R.id.tv_delete_order);
            tvPayOrder = view.findViewById(R.id.tv_pay_order);
            tvZailaiOrder = view.findViewById(R.id.tv_zailai_order);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                // Uses the holder's position at click time, unlike the order buttons, which use
                // the position from bind time.
                itemListener.onItemClick(v, getPosition());
            }
        }
    }
}
