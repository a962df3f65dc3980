/*
 * Shows the user's collected courses from a JSON array of search hits. Each hit has a "_source"
 * object whose content field is itself a JSON string. Binding parses that string for picture,
 * title, class type and prices. Prices are formatted to two decimals, and a zero low price shows
 * "免费". Tapping a row opens a detail activity chosen by classType. The delete button opens a
 * confirm dialog, and confirming sends an asynchronous GET delete. After the server answers, the
 * host Context, cast to MyCollectionActivity, is told to refresh.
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
import com.talrivel.qh.activity.LineCourseDetailsActivity;
import com.talrivel.qh.activity.personal.MyCollectionActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Package-private, and null until setData is called. getItemCount treats null as zero rows.
     */
    JSONArray jsa;

    /**
     * Holds the dialog last created by showNotifyDialog so the dialog's own button listeners can
     * dismiss it. Each call replaces it.
     */
    private CustomDialog customDialog;

    public MyCollectionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }


    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public MyCollectionAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        return new MyCollectionAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCollectionAdapter.ItemViewHolder holder, int position) {
        try {
            JSONObject jo = jsa.getJSONObject(position);
            // Each hit must contain a "_source" object with the collection id, the product id and
            // the content string. A missing key throws JSONException and ends this row's bind.
            JSONObject jsonObject = jo.getJSONObject("_source");
            final String id = jsonObject.getString("type_product_collect_id");
            final String productId = jsonObject.getString("type_product_collect_productId");
            String content = jsonObject.getString("type_product_collect_content");
            // content is parsed as a second JSON document. Malformed text throws JSONException,
            // and the row keeps whatever it showed before.
            JSONObject contentJob = new JSONObject(content);
            Log.e("收藏列表转JSONObject", contentJob.toString());
            String mainPicture = contentJob.getString("mainPicture");
            String title = contentJob.getString("title");
            String lowPrice = contentJob.getString("lowPrice");
            String highPrice = contentJob.getString("highPrice");
            final String classType = contentJob.getString("classType");
            holder.titleText.setText(title);
            // These initial price texts are overwritten by the two checks below.
            holder.originalPrice.setText("¥" + highPrice);
            holder.presentPrice.setText("¥" + lowPrice);
            Picasso.with(mContext).load(mainPicture).into(holder.courseImage);
            // Zero is detected by exact text: only "0", "0.0" or "0.00" show "免费". Any other value
            // is parsed and shown with two decimals. For example, "12.5" becomes 12.5 and then
            // "¥12.50", while "0.000" would show "¥0.00". A non-numeric value throws
            // NumberFormatException, which the JSONException handler does not catch.
            if (lowPrice.equals("0") || lowPrice.equals("0.0") || lowPrice.equals("0.00")) {
                holder.presentPrice.setText("免费");
            } else {
                Double dlLowprice = Double.parseDouble(lowPrice);
                DecimalFormat dfLowprice = new DecimalFormat("0.00");
                String strLowprice = dfLowprice.format(dlLowprice);
                holder.presentPrice.setText("¥" + strLowprice);
            }
            // An empty or zero high price hides both the price text and its container. Any other
            // value shows them, formatted to two decimals. For example, "99" shows as "¥99.00".
            if (TextUtils.isEmpty(highPrice) || highPrice.equals("0") || highPrice.equals("0.0") || highPrice.equals("0.00")) {
                holder.originalPrice.setVisibility(View.GONE);

                holder.rl_high_price.setVisibility(View.GONE);
            } else {
                // Both views are made visible again explicitly because a recycled holder may have
                // hidden them for an earlier zero-priced row.
                holder.originalPrice.setVisibility(View.VISIBLE);

                holder.rl_high_price.setVisibility(View.VISIBLE);
                Double dlHighprice = Double.parseDouble(highPrice);
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                String strHighprice = dfPrice.format(dlHighprice);
                holder.originalPrice.setText("¥" + strHighprice);
            }
            holder.click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // classType "3" opens LineCourseDetailsActivity, and every other value opens
                    // CourseListDetailsActivity. Both receive productId as "courseListId" and
                    // classType as "courseType".
                    if ("3".equals(classType)) {
                        Intent intent = new Intent(mContext, LineCourseDetailsActivity.class);
                        intent.putExtra("courseListId", productId);
                        intent.putExtra("courseType", classType);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                        intent.putExtra("courseListId", productId);
                        intent.putExtra("courseType", classType);
                        mContext.startActivity(intent);
                    }
                }
            });
            // The dialog is given the collection record id, not the product id, because that is
            // what the delete request sends.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNotifyDialog(id);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a confirm dialog from the dialog_delete layout, telling the builder which ids are the
     * confirm and cancel buttons. The close button cancels the dialog. After show, click listeners
     * are set directly on the dialog view's two buttons.
     */
    public void showNotifyDialog(String id) {
        final String delId = id;
        View dialogView = View.inflate(mContext, R.layout.dialog_delete, null);
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext, dialogView, R.id.btn_sureDelete, R.id.btn_cancelDelete);
        builder.setTitle("提示");
        builder.setNegativeButton("关闭",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                    }
                });
        customDialog = builder.create();
        customDialog.show();

        TextView cancel = (TextView) dialogView.findViewById(R.id.btn_cancelDelete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, and no request is sent.
                customDialog.dismiss();
                Log.e(">>退出弹出框>>>", "''''''");
            }
        });

        TextView sure = (TextView) dialogView.findViewById(R.id.btn_sureDelete);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request only gets queued here. The activity refreshes once the
                // server answers.
                deleteCollection(delId);
                // The dialog closes right away, without waiting for the server's answer.
                customDialog.dismiss();
                Log.e(">>删除的收藏ID>>>>", delId);
            }
        });
    }

    private void deleteCollection(final String id) {
        // Appends the collection id to the delete URL as an unencoded "id" query parameter. A
        // network failure only shows "删除失败" and does not refresh the list.
        OkHttpClientManager.getAsyn(HTTPInterface.DELETE_COLLECTION_LIST + "?id=" + id, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
                ToastUtils.showMsg(mContext, "删除失败");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【删除购物车单品解析数据】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    // Both branches show the server's msg, so the toast tells success from
                    // failure. notifyDataSetChanged redraws from the same array, which this method
                    // does not change. The activity's onRefresh call after this try block runs
                    // whether or not the JSON parsed.
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(mContext,msg);
                    } else {
                        ToastUtils.showMsg(mContext,msg);
                    }
                    notifyDataSetChanged();
                } catch (Exception ex) {
                }
                ((MyCollectionActivity) mContext).onRefresh();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null array yields zero rows.
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView courseImage;
        private TextView titleText;
        private TextView presentPrice;
        private TextView originalPrice;
        private TextView delete;
        private TextView playNum;
        private RelativeLayout click_view;
        private RelativeLayout rl_high_price;

        private OnItemClickListener itemListener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rl_high_price = (RelativeLayout) itemView.findViewById(R.id.rl_high_price);
            courseImage = (ImageView) itemView.findViewById(R.id.shop_car_pic);
            titleText = (TextView) itemView.findViewById(R.id.text_shop_title);
            presentPrice = (TextView) itemView.findViewById(R.id.text_price);
            originalPrice = (TextView) itemView.findViewById(R.id.highPrice);
            delete = (TextView) itemView.findViewById(R.id.delete);
            click_view = (RelativeLayout) itemView.findViewById(R.id.click_view);
        }
    }

}
