/*
 * Shows expired coupons from a JSONArray whose elements each carry a "_source" object with
 * "type_volume_" keys. Each bind first clears the row's five text views. It then fills them only
 * for coupon type "2", with the face value, number, spending threshold, course scope and a
 * yyyy-MM-dd validity range. Rows have no click handling.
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

/**
 * 我的优惠券 -> 已过期优惠卷列表适配器
 */
public class MyVouchersExpiredListAdapter extends RecyclerView.Adapter<MyVouchersExpiredListAdapter.ItemViewHolder> {
    /**
     * Stored only; rows are inflated with the parent view's context.
     */
    private Context mContext;
    /**
     * Coupon rows; null until setData, and while null getItemCount returns 0.
     */
    JSONArray jsa;


    /**
     * 构造方法
     */
    public MyVouchersExpiredListAdapter(Context context) {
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
        // Keeps the caller's array by reference and rebinds every row.
        this.jsa = data;
        notifyDataSetChanged();
    }

    /**
     * * 重写
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*创建View，并且实例化布局中的控件*/
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vouchers_expir_rc, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * * 重写
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Clearing first means a row whose parse fails or whose type is not "2" shows blanks
        // rather than the previous coupon's text.
        holder.text_discount.setText("");
        holder.tv_cardNumber.setText("");
        holder.tv_name.setText("");
        holder.tv_ifcourse.setText("");
        holder.tv_validityTime.setText("");
        try {
            // Every one of the ten keys below must exist; a missing key, even one never displayed,
            // throws and leaves the row blank.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");

           String volumeId =  jsonObject.getString("type_volume_volumeId");
           String cardNumber =  jsonObject.getString("type_volume_cardNumber");
           String name =  jsonObject.getString("type_volume_name");
           String satisfyMoney =  jsonObject.getString("type_volume_satisfyMoney");
           String couponType =  jsonObject.getString("type_volume_couponType");
           String preferentialMoney =  jsonObject.getString("type_volume_preferentialMoney");
           String status =  jsonObject.getString("type_volume_status");
           String endTime =  jsonObject.getString("type_volume_endTime");
           String startTime =  jsonObject.getString("type_volume_startTime");
           String ifCourse =  jsonObject.getString("type_volume_ifcourse");


            // Only coupon type "2" fills the row. Other types leave the views empty.
            if ("2".equals(couponType)) {
                // The face value is shown as received, without number formatting.
                holder.text_discount.setText("¥" + preferentialMoney);
                holder.tv_cardNumber.setText("编号：" + cardNumber);
                holder.tv_name.setText("使用范围：" + name);
                // This call replaces the text set just above, so satisfyMoney "100" shows
                // "使用范围：订单满100元可以使用".
                holder.tv_name.setText("使用范围：订单满" + satisfyMoney + "元可以使用");

                // "0" means any course. Otherwise "type_volume_courseName" is read, and if that
                // key is missing the validity line stays blank while the fields above remain
                // filled.
                if ("0".equals(ifCourse)) {
                    holder.tv_ifcourse.setText("适用课程：无限制");
                } else {
                    String courseName =  jsonObject.getString("type_volume_courseName");
                    holder.tv_ifcourse.setText("适用课程：" + courseName);
                }

                // 格式化 时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Start and end are epoch milliseconds; non-numeric text throws
                // NumberFormatException, outside the JSONException handler.
                Long longStartTime = new Long(startTime);
                Long longEndTime = new Long(endTime);
                String strStartTime = format.format(longStartTime);
                String strEndTime = format.format(longEndTime);
                // The range is shown only if both formatted dates parse back.
                try {
                    format.parse(strStartTime);
                    format.parse(strEndTime);
                    holder.tv_validityTime.setText("有效期：" + strStartTime + "至" + strEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * * 重写
     */
    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies an array.
        return jsa != null ? jsa.length() : 0;
    }

    /*定义ViewHolder，为每一个ItemView中的控件命名*/
    public static class ItemViewHolder extends RecyclerView.ViewHolder { // 定义ViewHolder
        private TextView text_discount;// 面值
        private TextView tv_name;// 名称
        private TextView tv_expired;//过期
        private TextView tv_cardNumber;//编号
        private TextView tv_validityTime;//有效期
        private TextView tv_ifcourse;//适用课程
        private OnItemClickListener itemListener;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Scales the view for the screen before its children are looked up.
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
