/*
 * Shows expired coupons from a JSON array of search hits. Each hit's "_source" object holds
 * type_volume_* fields. Each bind first clears five text views, then fills them only when
 * couponType is "1". It then shows the discount, card number, minimum order amount, course scope
 * and a start-to-end validity range formatted as yyyy-MM-dd. JSON and number-format errors are
 * caught and logged, so the rest of that row stays blank.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.bean.OrderPayPriceBean;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponExpiredListAdapter extends RecyclerView.Adapter<MyCouponExpiredListAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Package-private, and null until setData is called. getItemCount treats null as zero rows.
     */
    JSONArray jsa;

    public MyCouponExpiredListAdapter(Context mContext) {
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
    public MyCouponExpiredListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_expired_rc, parent, false);
        return new MyCouponExpiredListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCouponExpiredListAdapter.ItemViewHolder holder, int position) {
        try {
            // The texts are cleared first because holders are recycled. Without this, a row whose
            // bind fails or whose couponType is not "1" would show the previous coupon's text.
            holder.text_discount.setText("");
            holder.tv_cardNumber.setText("");
            holder.tv_name.setText("");
            holder.tv_ifcourse.setText("");
            holder.tv_validityTime.setText("");
            // A missing key or "_source" object skips the rest of this row's bind. The rest of
            // the row then stays blank.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");
            // Every key read here must exist in "_source". The first missing one throws
            // JSONException and leaves the rest of the row cleared.
            String volumeId = jsonObject.getString("type_volume_volumeId");
            String cardNumber = jsonObject.getString("type_volume_cardNumber");
            String name = jsonObject.getString("type_volume_name");
            String satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
            String couponType = jsonObject.getString("type_volume_couponType");
            String discount = jsonObject.getString("type_volume_discount");
            String status = jsonObject.getString("type_volume_status");
            String endTime = jsonObject.getString("type_volume_endTime");
            String startTime = jsonObject.getString("type_volume_startTime");
            OrderPayPriceBean.getInstant().getOrderPay();
            String ifCourse = jsonObject.getString("type_volume_ifcourse");


            // For any other couponType, none of the views are filled. The row then stays
            // blank.
            if ("1".equals(couponType)) {
                holder.text_discount.setText(discount);
                holder.tv_cardNumber.setText("编号：" + cardNumber);
                holder.tv_name.setText("使用范围：订单满" + satisfyMoney + "元可以使用");
                // ifCourse "0" means the coupon works with any course. Any other value requires
                // "type_volume_courseName" to exist, or the bind stops here with the validity line
                // still blank.
                if ("0".equals(ifCourse)) {
                    holder.tv_ifcourse.setText("适用课程：无限制");
                } else {
                    String courseName = jsonObject.getString("type_volume_courseName");
                    holder.tv_ifcourse.setText("适用课程：" + courseName);
                }

                // Both times are epoch milliseconds, formatted in the device's default time zone.
                // A non-numeric value throws NumberFormatException, which the handler below
                // catches.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Long longStartTime = new Long(startTime);
                Long longEndTime = new Long(endTime);
                String strStartTime = format.format(longStartTime);
                String strEndTime = format.format(longEndTime);
                try {
                    format.parse(strStartTime);
                    format.parse(strEndTime);
                    // The validity line is set only after both formatted dates parse back without
                    // error.
                    holder.tv_validityTime.setText("有效期：" + strStartTime + "至" + strEndTime);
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
        // A null array yields zero rows.
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cardNumber;
        private TextView tv_name;
        private TextView tv_ifcourse;
        private TextView tv_validityTime;
        private TextView text_discount;
        private TextView tv_expired;

        private OnItemClickListener itemListener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // autoSize is applied to the inflated row before its text views are looked up.
            AutoUtils.autoSize(itemView);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_expired = (TextView) itemView.findViewById(R.id.tv_expired);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);


        }
    }

}
