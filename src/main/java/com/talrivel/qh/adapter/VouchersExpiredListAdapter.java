/*
 * Lists expired coupons from a JSONArray of hits, each with its coupon fields under "_source".
 * Each bind first clears five text views, then fills amount, number, usage rule, applicable course
 * and validity range only when the coupon type is "2". setData replaces the array and redraws, and
 * a null array gives zero rows.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//过期优惠券列表
public class VouchersExpiredListAdapter extends RecyclerView.Adapter<VouchersExpiredListAdapter.ItemViewHolder> {
    /**
     * Package-visible, null until setData is called, and read by position in each bind.
     */
    JSONArray jsa;
    private Context mContext;

    public VouchersExpiredListAdapter(Context context) {
        this.mContext = context;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public VouchersExpiredListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context. ItemViewHolder expects the text view ids found in
        // item_vouchers_expir_rc.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vouchers_expir_rc, parent, false);
        return new VouchersExpiredListAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VouchersExpiredListAdapter.ItemViewHolder holder, int position) {
        // Clearing first stops a reused holder from showing the previous coupon when this row is
        // not type 2 or a key is missing.
        holder.text_discount.setText("");
        holder.tv_cardNumber.setText("");
        holder.tv_name.setText("");
        holder.tv_ifcourse.setText("");
        holder.tv_validityTime.setText("");
        try {
            // Every listed key is read before the type check. A missing one throws JSONException,
            // which leaves the row blank whatever its type.
            JSONObject jo = jsa.getJSONObject(position);

            JSONObject jsonObject = jo.getJSONObject("_source");
            String type_id = jsonObject.getString("type_volume_volumeId");
            String type_volume_cardNumber = jsonObject.getString("type_volume_cardNumber");
            String type_volume_name = jsonObject.getString("type_volume_name");
            String type_volume_satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
            String type_volume_couponType = jsonObject.getString("type_volume_couponType");
            String type_volume_preferentialMoney = jsonObject.getString("type_volume_preferentialMoney");
            String type_volume_status = jsonObject.getString("type_volume_status");
            String endTime = jsonObject.getString("type_volume_endTime");
            String startTime = jsonObject.getString("type_volume_startTime");
            String ifcourse = jsonObject.getString("type_volume_ifcourse");
            // Only coupon type 2 fills the row. For any other type the views are cleared.
            if ("2".equals(type_volume_couponType)) {
                holder.text_discount.setText("¥"+type_volume_preferentialMoney);
                holder.tv_cardNumber.setText("编号：" + type_volume_cardNumber);
                holder.tv_name.setText("使用范围：" + type_volume_name);
                holder.tv_name.setText("使用范围：订单满" + type_volume_satisfyMoney + "元可以使用");
                // An ifcourse of "0" shows no course restriction. Any other value reads
                // type_volume_courseName, and if that key is missing the row stops after the
                // earlier fields are filled.
                if("0".equals(ifcourse)){
                    holder.tv_ifcourse.setText("适用课程：无限制");
                }else{
                    String courseName= jsonObject.getString("type_volume_courseName");
                    holder.tv_ifcourse.setText("适用课程："+courseName);
                }

                String d1;
                String d2;
                // Start and end times are epoch-millisecond strings. They are formatted as
                // yyyy-MM-dd in the default time zone and joined into one validity range.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Long longStartTime = new Long(startTime);
                Long longEndTime = new Long(endTime);
                d1 = sdf.format(longStartTime);
                d2 = sdf.format(longEndTime);
                startTime = d1;
                endTime = d2;
                try {
                    // The validity text is set only when both formatted dates parse back.
                    // Otherwise it stays empty from the clearing at the top.
                    sdf.parse(startTime);
                    sdf.parse(endTime);
                    holder.tv_validityTime.setText("有效期：" + startTime + "至" + endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Looks up the row's text views once, after AutoUtils.autoSize has run on the inflated root.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, text_discount, tv_cardNumber, tv_validityTime,tv_expired,tv_ifcourse;
        private OnItemClickListener itemListener;
        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_expired = (TextView) itemView.findViewById(R.id.tv_expired);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
        }
    }

}
