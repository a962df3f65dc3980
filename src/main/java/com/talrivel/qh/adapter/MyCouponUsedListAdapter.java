/*
 * Shows a read-only list of used coupons from a JSON array whose entries keep their fields under
 * "_source". setData replaces the array and refreshes the list, and onBindViewHolder then fills
 * each recycled ItemViewHolder. Only coupons of type "1" get text, and rows have no click
 * handling. A row whose fields can't be read stays blank from the failing field on.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.bean.OrderPayPriceBean;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponUsedListAdapter extends RecyclerView.Adapter<MyCouponUsedListAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Null until setData is called. getItemCount then reports zero rows.
     */
    JSONArray jsa;

    public MyCouponUsedListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws all rows from the current array without replacing it.
     */
    public void notifyData() {
           notifyDataSetChanged();
    }

    public void setData(JSONArray jsa){
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_used_rc, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Clears text left on a recycled holder. Skipped types and failed reads then show an empty
        // row rather than an older coupon.
        holder.text_discount.setText("");
        holder.tv_cardNumber.setText("");
        holder.tv_name.setText("");
        holder.tv_ifcourse.setText("");
        holder.tv_validityTime.setText("");
        try {
            // A missing key throws JSONException. The rest of the row then stays empty.
            JSONObject jo1 = jsa.getJSONObject(position);
            JSONObject jsonObject = jo1.getJSONObject("_source");

            String type_volume_volumeId = jsonObject.getString("type_volume_volumeId");
            String type_volume_cardNumber = jsonObject.getString("type_volume_cardNumber");
            String type_volume_name = jsonObject.getString("type_volume_name");
            String type_volume_satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
            final String type_volume_couponType = jsonObject.getString("type_volume_couponType");
            String type_volume_discount = jsonObject.getString("type_volume_discount");
            String type_volume_status = jsonObject.getString("type_volume_status");
            String type_volume_endTime = jsonObject.getString("type_volume_endTime");
            String type_volume_startTime = jsonObject.getString("type_volume_startTime");


            OrderPayPriceBean.getInstant().getOrderPay();
            // This is read before the type check, so a coupon of any type that lacks this key ends
            // the bind here.
            String type_volume_ifcourse = jsonObject.getString("type_volume_ifcourse");

            // Only coupon type "1" is rendered. Other types stay empty.
            if ("1".equals(type_volume_couponType)){
                holder.text_discount.setText(type_volume_discount);
                holder.tv_cardNumber.setText("编号："+type_volume_cardNumber);
                holder.tv_name.setText("使用范围：" + "订单满" + type_volume_satisfyMoney + "元可以使用");

                // "0" means no course restriction. Every other value requires
                // type_volume_courseName and shows it.
                if ("0".equals(type_volume_ifcourse)){
                    holder.tv_ifcourse.setText("适用课程：无限制");
                }else {
                    String type_volume_ifcourseContent = jsonObject.getString("type_volume_courseName");
                    holder.tv_ifcourse.setText("适用课程："+type_volume_ifcourseContent);
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Times are epoch milliseconds as strings. Non-numeric text throws
                // NumberFormatException, which the catch below handles.
                Long sDate = new Long(type_volume_startTime);
                Long eDate = new Long(type_volume_endTime);
                // format takes the Long as milliseconds in the device's default time zone, giving
                // a yyyy-MM-dd day string for each end of the range.
                String sD = format.format(sDate);
                String eD = format.format(eDate);
                // The validity text is set only when both day strings parse back.
                try {
                    Date startDate = format.parse(sD);
                    Date endData = format.parse(eD);
                    holder.tv_validityTime.setText("有效期："+sD + "至" + eD);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }


    /**
     * Finds the row's text views once when the layout is inflated. AutoUtils.autoSize adjusts the
     * whole row first.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private OnItemClickListener itemListener;

        private ImageView courseImage;
        private TextView text_discount;
        private TextView tv_name;
        private TextView tv_cardNumber;
        private TextView tv_use;
        private TextView tv_ifcourse;
        private TextView tv_validityTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);
        }
    }

}
