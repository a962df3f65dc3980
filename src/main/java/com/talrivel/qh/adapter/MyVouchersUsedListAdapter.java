/*
 * Lists used vouchers from a JSON array as read-only RecyclerView rows. The caller passes the
 * array to setData, which drives getItemCount and onBindViewHolder. Binding reads each element's
 * "_source" object and writes the amount, card number, order threshold, course scope and validity
 * dates into the views cached by ItemViewHolder. Rows are inflated from item_vouchers_used_rc and
 * get no click handling, so binding only sets text.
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
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVouchersUsedListAdapter extends RecyclerView.Adapter<MyVouchersUsedListAdapter.ItemViewHolder> {

    private Context mContext ;
    /**
     * Backing data; null until setData runs, which getItemCount reports as zero rows.
     */
    JSONArray jsa;

    public MyVouchersUsedListAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Rebinds all rows from the same array, for when its contents were changed in place.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }


    /**
     * Swaps in a new array and rebinds every row; no finer-grained change events are sent.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vouchers_used_rc, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Recycled holders still show the previous position's text, so every field is cleared
        // before this row's data is read.
        holder.text_discount.setText("");
        holder.tv_cardNumber.setText("");
        holder.tv_name.setText("");
        holder.tv_ifcourse.setText("");
        holder.tv_validityTime.setText("");
        try {
            // Each element needs a "_source" object with all the type_volume_* keys read here; a
            // missing key throws JSONException and leaves the row blank.
            JSONObject jo = jsa.getJSONObject(position);
            final JSONObject jsonObject = jo.getJSONObject("_source");
            final String volumeId = jsonObject.getString("type_volume_volumeId");
            final String cardNumber = jsonObject.getString("type_volume_cardNumber");
            final String name = jsonObject.getString("type_volume_name");
            final String satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
            final String couponType = jsonObject.getString("type_volume_couponType");
            final String preferentialMoney = jsonObject.getString("type_volume_preferentialMoney");
            String status = jsonObject.getString("type_volume_status");
            final String endTime = jsonObject.getString("type_volume_endTime");
            final String startTime = jsonObject.getString("type_volume_startTime");
            final String ifCourse = jsonObject.getString("type_volume_ifcourse");

            // Only couponType "2" fills the texts; any other value leaves the cleared row as is.
            if ("2".equals(couponType)) {
                holder.text_discount.setText("¥"+preferentialMoney);
                holder.tv_cardNumber.setText("编号：" + cardNumber);
                holder.tv_name.setText("使用范围：订单满" + satisfyMoney + "元可以使用");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // The times are epoch milliseconds held as strings, rendered as yyyy-MM-dd in the
                // default time zone; under UTC "0" becomes 1970-01-01.
                Long lt = new Long(startTime);
                Long endTimeLong = new Long(endTime);
                String startTimeFormat = formatter.format(lt);
                String endTimeFormat = formatter.format(endTimeLong);
                // "0" shows the unrestricted label; any other value reads type_volume_courseName
                // and shows that course.
                if ("0".equals(ifCourse)){
                    holder.tv_ifcourse.setText("适用课程：无限制");
                }else {
                    String courseName = jsonObject.getString("type_volume_courseName");
                    holder.tv_ifcourse.setText("适用课程：" + courseName);
                }
                Date start;
                Date endStart;
                // The validity text is written only after both formatted dates parse back
                // successfully.
                try {
                    start = formatter.parse(startTimeFormat);
                    endStart = formatter.parse(endTimeFormat);
                    holder.tv_validityTime.setText("有效期：" + startTimeFormat + "至"+ endTimeFormat);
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
        // Zero before setData supplies an array.
        return (jsa != null ? jsa.length() : 0);
    }


    /**
     * Looks up the row's text views once per inflated row; unlike the unused list's holder, it
     * holds no clickable layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener itemListener;
        private TextView tv_name,tv_used;
        private TextView tv_cardNumber,tv_validityTime,tv_ifcourse;
        private TextView text_discount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_used = (TextView) itemView.findViewById(R.id.tv_used);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
        }


    }


}
