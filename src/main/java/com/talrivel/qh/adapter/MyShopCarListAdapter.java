/*
 * Shows the courses in a shopping cart from a JSONArray whose elements each carry a "_source"
 * object. Each row gets the course name, an image loaded by Picasso, the current price and an
 * optional original price. A current price written as zero reads "免费", the original price block is
 * hidden when empty or zero, and other prices get two decimals. Tapping a row opens
 * CourseListDetailsActivity with the product id; the delete button opens a confirm dialog whose
 * confirm button posts a one-element JSON array of product id and user id to the cart-delete
 * address. After the server replies, the adapter shows its message, rebinds, and calls onRefresh
 * on its context cast to MyShopCarActivity.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.activity.MyShopCarActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车课程列表适配器
 */
public class MyShopCarListAdapter extends RecyclerView.Adapter<MyShopCarListAdapter.ItemViewHolder> {
    /**
     * Used for inflating rows and dialogs, loading images, starting activities, toasts and the
     * refresh cast after a delete.
     */
    private Context mContext;
    /**
     * Cart rows; null until setData, and getItemCount reports 0 while null.
     */
    JSONArray jsa;
    /**
     * Holds only the newest confirm dialog, which its buttons dismiss.
     */
    private CustomDialog customDialog;
    /**
     * Set from UserManager on every bind and read when the delete payload is built, so a delete
     * sends the id seen by the latest bind; it is empty before the first bind.
     */
    String getUserId = "";

    /**
     * 构造方法
     */
    public MyShopCarListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 供外部调用
     */
    public void notifyData() {
        // Rebinds all rows from the current array.
        this.notifyDataSetChanged();
    }

    public void setData(JSONArray data) {
        // Stores the caller's array by reference and rebinds every row.
        this.jsa = data;
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies an array.
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         /*创建View，并且实例化布局中的控件*/
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Refreshed on each bind for use by deleteShopCarJson.
        getUserId = UserManager.getInstents().getUserId();
        try {
            // A missing "_source" or key throws JSONException and ends the bind, so a recycled row
            // keeps the previous course's text and listeners.
            JSONObject itemJo = jsa.getJSONObject(position);
            JSONObject jsonObject = itemJo.getJSONObject("_source");

            final String product_id = jsonObject.getString("f_productId");
            String titleText = jsonObject.getString("f_productName");
            final String courseImage = jsonObject.getString("f_mpic");
            final String f_price = jsonObject.getString("f_price");
            final String f_highPrice = jsonObject.getString("f_highPrice");

            holder.titleText.setText(titleText); // 课程名
            // Raw prices are set first; the blocks below replace them, except the original price
            // text when its block is hidden.
            holder.presentPrice.setText("¥"+jsonObject.getString("f_price"));
            holder.originalPrice.setText("¥"+jsonObject.getString("f_highPrice"));
            // Picasso loads the image asynchronously into the recycled ImageView.
            Picasso.with(mContext)
                    .load(courseImage)
                    .into(holder.courseImage);

            Log.e("=== 课程item", product_id + "=" + titleText + "=" + courseImage + "=");
            //====================【1 计算 低价】
            if (f_price.equals("0") || f_price.equals("0.0") || f_price.equals("0.00")) {
                holder.presentPrice.setText("免费");
            } else {
                //格式化lowprice
                Double dlLowprice = Double.parseDouble(f_price);
                // Default DecimalFormat rounding is HALF_EVEN; 19.9 shows as "19.90" and 5 as
                // "5.00".
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                String strLowprice = dfPrice.format(dlLowprice);

                holder.presentPrice.setText("¥" + strLowprice);
            }

            //====================【2 原价】
            if (TextUtils.isEmpty(f_highPrice)) {
                holder.originalPrice.setVisibility(View.GONE);
                holder.rl_high_price.setVisibility(View.GONE);
            } else {
                // The same three zero spellings used for the current price hide the original
                // price.
                if (f_highPrice.equals("0") || f_highPrice.equals("0.0") || f_highPrice.equals("0.00")) {
                    holder.originalPrice.setVisibility(View.GONE);
                    holder.rl_high_price.setVisibility(View.GONE);
                } else {//格式化highPrice
                    // Visibility is restored explicitly because a recycled holder may have been
                    // hidden by an earlier row without an original price.
                    holder.originalPrice.setVisibility(View.VISIBLE);
                    holder.rl_high_price.setVisibility(View.VISIBLE);

                    // Follows the same NumberFormatException rule as the current price.
                    Double dlHighprice = Double.parseDouble(f_highPrice);
                    DecimalFormat dfPrice = new DecimalFormat("0.00");
                    String strHighprice = dfPrice.format(dlHighprice);

                    holder.originalPrice.setText("¥" + strHighprice);
                }
            }

            //************************ 事件 ***************************** //
            /*条目单击进入课程详情页面*/
            holder.click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                    // The product id travels under the "courseListId" key.
                    intent.putExtra("courseListId", product_id);
                    mContext.startActivity(intent);
                }
            });

            /*条目delete删除*/
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the product id captured in this bind, so the dialog acts on the
                    // tapped row.
                    showNotifyDialog(product_id);
                    Log.e(">删除的课程ID>>", product_id);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 【删除购物车课程】-> 确定弹出框
     */
    public void showNotifyDialog(final String courseId) {
        /*创建对话框*/
        View dialogView = View.inflate(mContext, R.layout.dialog_delete, null);
        // The builder takes the inflated view and the ids of its confirm and cancel buttons.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, dialogView, R.id.btn_sureDelete, R.id.btn_cancelDelete);
        builder.setTitle("提示");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Overwrites the field, so the handlers below dismiss this newest dialog.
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
                // The request is asynchronous, so the list is refreshed once the server replies.
                // mContext must be a MyShopCarActivity, or the cast throws
                // ClassCastException.
                deleteShopCarCourse(courseId);
                // The dialog is dismissed after the request is queued; the reply arrives later
                // through the callback.
                customDialog.dismiss();
                Log.e(">>删除的课程ID>>>>", courseId);
            }
        });
    }

    /**
     * 构造删除（delete：购物车） 参数
     */
    public JSONArray deleteShopCarJson(String courseId) {
        // For course "42" and user "7" the result is [{"productId":"42","userId":"7"}]; on
        // JSONException the method returns null instead.
        JSONArray allJsa = new JSONArray();
        JSONObject allJob = new JSONObject();
        try {
            allJob.put("productId", courseId);
            allJob.put("userId", getUserId);
            allJsa.put(allJob);
            Log.e("--->【删除购物车的Json】", allJsa.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            allJsa = null;
        }
        return allJsa;
    }

    /**
     * 删除 - 购物车 订单
     */
    private void deleteShopCarCourse(String courseId) {
        // A null payload from the builder is passed on unchanged.
        JSONArray deleteShopCarJob = deleteShopCarJson(courseId);
        // Posts the array as JSON asynchronously; the callbacks below report the outcome.
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.DELETE_SHOPCAR,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("=============>>>>>", "onError");
                        // A failed request shows a fixed failure toast and neither rebinds nor
                        // refreshes.
                        ToastUtils.showMsg(mContext, "删除失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        Log.e("=== 【删除购物车单品解析数据】 >>", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Both status values show the server's msg the same way. A reply that
                            // cannot be parsed or lacks a key skips the toast and the rebind, but
                            // the activity refresh after the try still runs.
                            String status = jsonObject.getString("status");// 0 : 失败   1：成功
                            String msg = jsonObject.getString("msg");//  操作结果信息
                            if ("0".equals(status)) {
                                ToastUtils.showMsg(mContext, msg);
                            } else { // 操作成功
                                ToastUtils.showMsg(mContext, msg);
                            }
                            // Refreshes the list once the server has replied.
                            MyShopCarListAdapter.this.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                        ((MyShopCarActivity)mContext).onRefresh();
                    }
                }, deleteShopCarJob);
        // Runs right after the request is queued, so it can print before the reply's log.
        Log.e("== 【删除购物车单品参数】>>", "" + deleteShopCarJob);
    }


    /*定义ViewHolder，为每一个ItemView中的控件命名*/
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener itemListener; // 监听
        private RelativeLayout click_view;
        /**
         * Hidden together with the original price text when there is no original price.
         */
        private RelativeLayout rl_high_price; //原价布局：如果没原价，隐藏
        private ImageView courseImage;//课程图片
        private TextView titleText;//课程标题
        private TextView presentPrice;//当前价格
        private TextView originalPrice;//原价
        private TextView delete;//课程删除

        public ItemViewHolder(View itemView) {
            super(itemView);
            //自动适配手机分辨率
            AutoUtils.autoSize(itemView);

            rl_high_price = (RelativeLayout) itemView.findViewById(R.id.rl_high_price);
            titleText = (TextView) itemView.findViewById(R.id.text_shop_title);
            presentPrice = (TextView) itemView.findViewById(R.id.text_price);
            originalPrice = (TextView) itemView.findViewById(R.id.originalprice);
            courseImage = (ImageView) itemView.findViewById(R.id.shop_car_pic);
            delete = (TextView) itemView.findViewById(R.id.delete);
            // The tappable area that opens the course details.
            click_view = (RelativeLayout) itemView.findViewById(R.id.click_view);
        }
    }

}
