/*
 * Shows a JSON array of used vouchers as read-only RecyclerView rows. Each bind first blanks the
 * five text views, then reads the entry's "_source" object. It fills the views only for couponType
 * "2", formatting the start and end epoch milliseconds as yyyy-MM-dd. Rows have no click handling.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VouchersUsedListAdapter extends RecyclerView.Adapter<VouchersUsedListAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports zero rows.
     */
    JSONArray jsa;

    public VouchersUsedListAdapter(Context mContext) {
        this.mContext = mContext;
    }

   public void notifyData() {
        notifyDataSetChanged();
    }
    public void setData(JSONArray jsa){
        this.jsa=jsa;
        notifyDataSetChanged();
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vouchers_used_rc, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Blanking first means a recycled row shows nothing stale when the type is not "2" or a
        // JSON read fails partway.
        holder.text_discount.setText("");
        holder.tv_cardNumber.setText("");
        holder.tv_name.setText("");
        holder.tv_ifcourse.setText("");
        holder.tv_validityTime.setText("");
        try {
            // A missing key throws JSONException, which is only logged; views set before the
            // failure keep their new text.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");
            // These values are discarded, but their keys must still exist or binding stops here.
            jsonObject.getString("type_volume_volumeId");
            String cardNumber = jsonObject.getString("type_volume_cardNumber");
            jsonObject.getString("type_volume_name");
            String satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
            String couponType = jsonObject.getString("type_volume_couponType");
            String preferentialMoney = jsonObject.getString("type_volume_preferentialMoney");
            jsonObject.getString("type_volume_status");
            String endTime = jsonObject.getString("type_volume_endTime");
            String startTime = jsonObject.getString("type_volume_startTime");
            String ifCourse = jsonObject.getString("type_volume_ifcourse");//0全部课程 其他为指定课程可以使用代金券

            // Only couponType "2" fills the text views; other types leave them empty.
            if("2".equals(couponType)){//2代金券
                holder.text_discount.setText("¥" + preferentialMoney);
                holder.tv_cardNumber.setText("编号：" + cardNumber);
                holder.tv_name.setText("使用范围：订单满" + satisfyMoney + "元可以使用");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Both time strings must hold whole epoch milliseconds. The device time zone
                // applies, so "86400000" shows as 1970-01-02 in UTC.
                Long longStartTime = new Long(startTime);
                Long longEndTime = new Long(endTime);
                holder.tv_validityTime.setText("有效期：" + format.format(longStartTime) + "至" + format.format(longEndTime));
                if ("0".equals(ifCourse)) {
                    holder.tv_ifcourse.setText("适用课程：无限制");
                } else {
                    // getString throws when the course name is absent, leaving tv_ifcourse blank
                    // while the other fields stay filled.
                    String courseName = jsonObject.getString("type_volume_courseName");//某课程可以使用代金券
                    holder.tv_ifcourse.setText("适用课程：" + courseName);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return (jsa != null) ? jsa.length() : 0;
    }

    /**
     * Looks up a row's text views once per inflated layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text_discount;
        private TextView tv_name;//使用范围
        private TextView tv_ifcourse;//适用课程
        private TextView tv_cardNumber;//优惠券编号
        private TextView tv_validityTime;//有效期
        private TextView tv_used;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_used = (TextView) itemView.findViewById(R.id.tv_used);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);

        }
    }


}
