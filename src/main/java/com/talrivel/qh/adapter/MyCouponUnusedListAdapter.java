/*
 * Shows a list of unused coupons, one row per element of a JSON array whose entries keep their
 * fields under a "_source" object. setData swaps in the array and refreshes the list. RecyclerView
 * then calls getItemCount, onCreateViewHolder and onBindViewHolder, which reads the fields and
 * fills the views that ItemViewHolder looked up. Only coupons of type "1" get text. Every row that
 * reads cleanly gets a click handler, which opens either a course detail screen or the main screen
 * depending on the coupon's ifcourse value. A row whose data can't be read keeps empty texts and
 * has its click handler removed.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.bean.OrderPayPriceBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponUnusedListAdapter extends RecyclerView.Adapter<MyCouponUnusedListAdapter.ItemViewHolder> {

    private Context mContext;
    /**
     * Holds the rows the list shows. It is null until setData is called, and getItemCount treats
     * null as zero rows.
     */
    JSONArray jsa;
    int intentCardNum = 0;

    public MyCouponUnusedListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws every row from the current array without replacing it.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole array and redraws all rows. Passing null empties the list.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies layout parameters for the row's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_unused_rc, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Holders are recycled, so text from the row last bound here is cleared first. Without
        // this, a coupon of another type or a failed read would show an earlier coupon's values.
        holder.text_discount.setText("");
        holder.tv_cardNumber.setText("");
        holder.tv_name.setText("");
        holder.tv_ifcourse.setText("");
        holder.tv_validityTime.setText("");
        try {
            // Every key below must exist. A missing one throws JSONException, which is caught at
            // the end, where the row's click handler is cleared.
            final JSONObject jo1 = jsa.getJSONObject(position);
            final JSONObject jsonObject = jo1.getJSONObject("_source");

            String type_volume_volumeId = jsonObject.getString("type_volume_volumeId");
            String type_volume_cardNumber = jsonObject.getString("type_volume_cardNumber");
            String type_volume_name = jsonObject.getString("type_volume_name");
            String type_volume_satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
            final String type_volume_couponType = jsonObject.getString("type_volume_couponType");
            String type_volume_discount = jsonObject.getString("type_volume_discount");
            String type_volume_status = jsonObject.getString("type_volume_status");
            String type_volume_endTime = jsonObject.getString("type_volume_endTime");
            String type_volume_startTime = jsonObject.getString("type_volume_startTime");
            String type_volume_ifcourse = jsonObject.getString("type_volume_ifcourse");
            final String finalTypeVolumeIfcourse = type_volume_ifcourse;
            OrderPayPriceBean.getInstant().getOrderPay();

            // Only coupon type "1" fills the text views. For any other type they stay empty.
            if ("1".equals(type_volume_couponType)) {
                holder.text_discount.setText(type_volume_discount);
                holder.tv_cardNumber.setText("编号：" + type_volume_cardNumber);
                holder.tv_name.setText("使用范围：" + "订单满" + type_volume_satisfyMoney + "元可以使用");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Start and end are epoch-millisecond strings. Non-numeric text throws
                // NumberFormatException, which the outer handler catches. SimpleDateFormat.format
                // takes the Long as milliseconds in the device's default time zone, so only the
                // calendar day is shown.
                Long sDate = new Long(type_volume_startTime);
                Long eDate = new Long(type_volume_endTime);
                String sD = format.format(sDate);
                String eD = format.format(eDate);
                // "0" means no course restriction. Any other value, not only "1", reads
                // type_volume_courseName, which must then exist.
                if ("0".equals(type_volume_ifcourse)) {
                    holder.tv_ifcourse.setText("适用课程：" + "无限制");
                } else {
                    String type_volume_ifcourseContent = "";
                    type_volume_ifcourseContent = jsonObject.getString("type_volume_courseName");
                    holder.tv_ifcourse.setText("适用课程：" + type_volume_ifcourseContent);
                }

                // The validity line is set only after both day strings parse back without error.
                try {
                    Date startDate = format.parse(sD);
                    Date endData = format.parse(eD);
                    holder.tv_validityTime.setText("有效期：" + sD + "至" + eD);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // The handler captures this row's jsonObject and ifcourse value, so a click acts on
            // the coupon bound at bind time. It is set for every coupon type, not only type "1".
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A course-bound coupon opens that course's detail screen and passes
                    // type_volume_courseId as courseListId. A missing courseName or courseId is
                    // caught here, and the click then does nothing.
                    if ("1".equals(finalTypeVolumeIfcourse)) {
                        try {
                            String type_volume_ifcourseContent = jsonObject.getString("type_volume_courseName");
                            String type_volume_ifcourseId = jsonObject.getString("type_volume_courseId");
                            Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                            intent.putExtra("courseListId", type_volume_ifcourseId);
                            mContext.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other ifcourse value, "0" included, opens the main screen with the
                        // toCourseList extra.
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("toCourseList", "toCourseList");
                        mContext.startActivity(intent);
                    }
                }
            });

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            // Removes any handler a recycled holder still carries from an earlier row, so a row
            // that failed to read can't open another coupon's target.
            holder.click_layout.setOnClickListener(null);
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding doesn't search the view tree
     * again. AutoUtils.autoSize is applied to the whole row before the lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView courseImage;
        private TextView tv_name;
        private TextView tv_cardNumber;
        private TextView text_discount;
        private TextView tv_ifcourse;
        private TextView tv_validityTime;
        private TextView tv_un_use;
        private LinearLayout click_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
        }
    }

}
