/*
 * Shows a list of unpaid orders from a JSONArray whose elements each carry a "_source" object.
 * Each row gets the order code, the creation date, a two-decimal total price and a nested list of
 * the order's items, which a child adapter owned by the holder draws. The pay button opens
 * ModifyOrderActivity and passes the whole "_source" object as a JSON string in the "orderInfo"
 * extra. The cancel button opens a confirm dialog; confirming sends an asynchronous GET to the
 * delete-order address with the order code appended, then shows the server's message and asks
 * OrderUnPayFragment's instance to refresh. Rows appear only after setData supplies the array.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.ModifyOrderActivity;
import com.talrivel.qh.fragment.OrderUnPayFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.CustomDecoration;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单-> 未付款理列表适配器
 */
public class MyOrderUnPayAdapter extends RecyclerView.Adapter<MyOrderUnPayAdapter.ItemViewHolder> {
    /**
     * The context this adapter was constructed with.
     */
    private Context mContext;
    private List<Map<String, Object>> orderCourseList;
    private List<Map<String, Object>> unPayOrderList;
    /**
     * Rows to display; stays null until setData, and while null getItemCount reports 0.
     */
    JSONArray jsa;
    /**
     * Holds only the most recently created confirm dialog, which is the one the dialog's buttons
     * dismiss.
     */
    private CustomDialog customDialog;
    /**
     * Replaced on every bind with a "0.00" pattern and HALF_UP rounding.
     */
    DecimalFormat df;
    /**
     * Overwritten from UserManager at the start of every bind, so it holds the id seen by the
     * latest bind.
     */
    private String userId = "";
    private String f_status = "0";


    /**
     * 构造方法
     */
    public MyOrderUnPayAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * 供外部调用
     */
    public void notifyData() {
        // Rebinds every visible row from the current array without replacing it.
        this.notifyDataSetChanged();
    }

    public void setData(JSONArray data) {
        // Keeps a reference to the caller's array, so later changes to that same array show after
        // the next notify.
        this.jsa = data;
        notifyDataSetChanged();
    }

    /**
     * * 重写
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*创建View，并且实例化布局中的控件*/
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorder_unpaylist, parent, false);
        // The holder looks up its views and builds its child adapter once here; rebinding reuses
        // them.
        return new ItemViewHolder(view);
    }

    /**
     * * 重写
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        userId = UserManager.getInstents().getUserId();
        try {
            // A missing "_source" or field throws JSONException and ends the bind early, so a
            // recycled row keeps the text and click listeners from its previous position.
            JSONObject jo = jsa.getJSONObject(position);
            final JSONObject sourceJob = jo.getJSONObject("_source");
            final String f_orderCode = sourceJob.getString("f_orderCode");
            final String f_balancePrice = sourceJob.getString("f_balancePrice");//订单价格
            final String f_totalPrice = sourceJob.getString("f_totalPrice");//支付总价
            final String f_username = sourceJob.getString("f_username");
            final String f_createAt = sourceJob.getString("f_createAt");
            // These sub-orders are handed to the child adapter below.
            final JSONArray orderItems = sourceJob.getJSONArray("f_orderItems");//子订单

            // 格式化 时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            // The creation time is read as epoch milliseconds; a non-numeric value throws
            // NumberFormatException, which the JSONException handler here does not catch.
            Long time = new Long(f_createAt);
            String createtime = format.format(time);
            // The formatted date is parsed back, and the label is set only when that succeeds; the
            // parse result itself is not used.
            try {
                format.parse(createtime);
                holder.order_time.setText("下单时间：" + createtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 格式化 价格
            double d_totalPrice = Double.valueOf(f_totalPrice);
            df = new DecimalFormat("0.00");
            // With HALF_UP, 12.5 becomes "12.50", 3 becomes "3.00" and 9.996 becomes "10.00".
            df.setRoundingMode(RoundingMode.HALF_UP);
            String totalPrice = df.format(d_totalPrice);

            holder.order_num.setText("订单号：" + f_orderCode);// 订单号

            holder.order_real_pay.setText("¥" + totalPrice);// 实际支付


            // The layout manager and adapter are set again on each bind, and setData then replaces
            // the child's items with this order's sub-orders.
            holder.childRc.setLayoutManager(new LinearLayoutManager(mContext));
            holder.childRc.setAdapter(holder.childUnPayAdapter);
            holder.childUnPayAdapter.setData(orderItems);

            //============================== ================== 事件 ============================//

            // 点击立即支付
            holder.toPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full "_source" object is serialized, so the next screen receives every
                    // field, including the items.
                    String orderInfo = sourceJob.toString();
                    Intent intent = new Intent(mContext, ModifyOrderActivity.class);
                    intent.putExtra("orderInfo", orderInfo);
                    mContext.startActivity(intent);
                }
            });

            // 点击取消订单
            holder.cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the order code captured during this bind, so the dialog acts on the row
                    // that was tapped.
                    showNotifyDialog(f_orderCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单->确定弹出框
     */

    public void showNotifyDialog(final String f_orderCode) {
        /*创建对话框*/
        View dialogView = View.inflate(mContext, R.layout.dialog_delete, null);
        // The builder is given the inflated view and the ids of its confirm and cancel buttons.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, dialogView, R.id.btn_sureDelete, R.id.btn_cancelDelete);
        builder.setTitle("提示");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Overwrites the field, so the click handlers below dismiss this newest dialog.
        customDialog = builder.create();
        /*显示对话框*/
        customDialog.show();
        /*点击取消按钮 隐藏对话框*/
        TextView cancel = (TextView) dialogView.findViewById(R.id.btn_cancelDelete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Log.e(">>退出弹出框>>>", "''''''");
            }
        });
        /*点击确定按钮 进行删除操作*/
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_sureDelete);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so a failure is reported only by a
                // toast.
                customDialog.dismiss();
                // The list is refreshed once the server replies to the delete request.
                deleteOrderList(f_orderCode);
                Log.e(">>删除的订单ID>>>>", f_orderCode);
            }
        });
    }

    /**
     * 请求服务器删除订单
     */
    private void deleteOrderList(String f_orderCode) {

        // The order code is appended to the address as is, and the request runs asynchronously;
        // the callbacks below report the outcome.
        OkHttpClientManager.getAsyn(HTTPInterface.DELETE_ORDER + f_orderCode,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("=============>>>>>", "onError");
                        // When the request fails, the list is not refreshed.
                        ToastUtils.showMsg(mContext, "删除失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        Log.e("=== 【删除 订单】>>", result);
                        // status is read but not checked, and only msg is shown. A reply that
                        // cannot be parsed or lacks either key skips the toast silently, while the
                        // refresh below still runs.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");// 0 : 失败   1：成功
                            String msg = jsonObject.getString("msg");// 操作结果信息
                            ToastUtils.showMsg(mContext, msg);
                        } catch (Exception e) {

                        }
                        // Runs after every reply that reaches onResponse, whether parsed or not;
                        // all rows then rebind with the current array.
                        OrderUnPayFragment.getInstance().onRefresh();
                        notifyDataSetChanged();
                    }
                });
    }


    /**
     * * 重写
     */
    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    /*定义ViewHolder，为每一个ItemView中的控件命名*/
    public static class ItemViewHolder extends RecyclerView.ViewHolder { // 定义ViewHolder
        private TextView cancel_order;// 取消订单
        private TextView order_real_pay;// 实际支付
        private TextView order_time;//下单时间
        private TextView order_num;//订单号
        private RecyclerView childRc;//子Rc
        private TextView toPay;//立即付款
        /**
         * One child adapter per holder, reused across binds so that each rebind only swaps its
         * data.
         */
        private MyOrderChildUnPayAdapter childUnPayAdapter;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated view for the screen before its children are looked up.
            AutoUtils.autoSize(itemView);
            cancel_order = (TextView) itemView.findViewById(R.id.cancel_order);
            order_real_pay = (TextView) itemView.findViewById(R.id.order_real_pay);
            order_time = (TextView) itemView.findViewById(R.id.order_time);
            order_num = (TextView) itemView.findViewById(R.id.order_num);
            childRc = (RecyclerView) itemView.findViewById(R.id.child_rc_unpay);
            // The divider is added once per holder here rather than in onBindViewHolder, so
            // recycling a row never stacks extra decorations; its size is 3 dp converted to
            // pixels.
            childRc.addItemDecoration(new CustomDecoration(itemView.getContext(), 1, R.drawable.divider_line, ScreenUtil.getInstance(itemView.getContext()).dip2px(3)));
            toPay = (TextView) itemView.findViewById(R.id.toPay);
            // Uses the item view's context.
            childUnPayAdapter = new MyOrderChildUnPayAdapter(itemView.getContext());
        }
    }

}
