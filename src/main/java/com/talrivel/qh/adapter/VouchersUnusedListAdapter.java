/*
 * Binds a JSON array of unused vouchers into RecyclerView rows and lets the user pick one for the
 * current order. setData swaps the array and redraws. onBindViewHolder reads each entry's
 * "_source" object, fills the row only for couponType "2", and attaches a click handler. The
 * handler compares the order amount held in the OrderPayPriceBean singleton with the voucher's
 * minimum spend. When that spend is reached, it returns the card number and discount to the
 * hosting MyBuyCourseCardActivity and closes it; otherwise it shows a toast.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.MyBuyCourseCardActivity;
import com.talrivel.qh.bean.OrderPayPriceBean;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VouchersUnusedListAdapter extends RecyclerView.Adapter<VouchersUnusedListAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * The data source read by getItemCount and onBindViewHolder. It stays null until setData is
     * called, and until then the list shows zero rows.
     */
    JSONArray jsa;
    /**
     * Passed as the result code to setResult when a voucher is chosen; nothing in this class
     * changes it from 0.
     */
    int intentCardNum=0;

    public VouchersUnusedListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws every row without replacing the array, for callers that changed the same JSONArray
     * in place.
     */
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
                .inflate(R.layout.item_vouchers_unused_rc, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // Each entry must be an object holding a "_source" object. Any missing key below
            // throws JSONException, which is only logged, so the row keeps whatever a recycled
            // holder showed before.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");
            // The value is discarded, but getString still demands the key, so its absence stops
            // binding just like a missing field that is used.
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
            // Defaults to "0" when no order amount is stored, so any voucher with a positive
            // minimum spend compares lower and is refused on click.
            String payPrice = "0";
            if (!TextUtils.isEmpty(OrderPayPriceBean.getInstant().getOrderPay())) {
                payPrice = OrderPayPriceBean.getInstant().getOrderPay();
                Log.e("取-OrderPayPriceBean-",payPrice);
            }
            // Both strings must be plain decimal numbers such as "100" or "99.50" for BigDecimal
            // to build a value.
            BigDecimal b_satisfyMoney = new BigDecimal(satisfyMoney);//代金券满足金额
            // Captured at bind time, so the click uses the order amount read when the row was
            // bound, not when it is tapped.
            BigDecimal b_payPrice = new BigDecimal(payPrice);

            // Only couponType "2" fills the text views; other types clear them.
            if ("2".equals(couponType)) {//2代金券
                holder.text_discount.setText("¥" + preferentialMoney);
                holder.tv_cardNumber.setText("编号：" + cardNumber);
                holder.tv_name.setText("使用范围：订单满" + satisfyMoney + "元可以使用");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // startTime and endTime are epoch milliseconds held as strings. Formatting uses
                // the device's default time zone; for example, "86400000" shows as 1970-01-02 in
                // UTC.
                Long longStartTime = new Long(startTime);
                Long longEndTime = new Long(endTime);
                String strStartTime = format.format(longStartTime);
                String strEndTime = format.format(longEndTime);
                if ("0".equals(ifCourse)) {
                    holder.tv_ifcourse.setText("适用课程：无限制");
                } else {
                    // optString yields "" when the course name key is absent, so the label ends
                    // with no name instead of stopping the bind.
                    String courseName = jsonObject.optString("type_volume_courseName");//某课程可以使用代金券
                    holder.tv_ifcourse.setText("适用课程：" + courseName);
                }

                try {
                    // The validity text is set only if both formatted dates parse back with the
                    // same pattern. On ParseException the view keeps its previous text.
                    format.parse(strStartTime);
                    format.parse(strEndTime);
                    holder.tv_validityTime.setText("有效期：" + strStartTime + "至" + strEndTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                holder.text_discount.setText("");
                holder.tv_cardNumber.setText("");
                holder.tv_name.setText("");
                holder.tv_ifcourse.setText("");
                holder.tv_validityTime.setText("");
            }

            // A fresh listener replaces the old one on each bind, so a recycled row acts only on
            // the voucher it now shows.
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("==实付金额大于满限=", b_payPrice.compareTo(b_satisfyMoney) + "");
                    // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale. A pay amount of
                    // "120" against a minimum of "100" gives "1" and "100" against "100.00" gives
                    // "0", and both are accepted. "80" against "100" gives "-1" and is refused.
                    String alwaysPayMoney = b_payPrice.compareTo(b_satisfyMoney) + "";
                    if ("1".equals(alwaysPayMoney)) {
                        Intent intent = new Intent();
                        intent.putExtra("intentCardNum", cardNumber);
                        intent.putExtra("intentCardMoney", preferentialMoney);
                        // The host context must be a MyBuyCourseCardActivity or the cast throws.
                        // setResult runs before finish so the caller receives these extras.
                        intent.putExtra("intentType", "1");
                        ((MyBuyCourseCardActivity) mContext).setResult(intentCardNum, intent);
                        ((MyBuyCourseCardActivity) mContext).finish();
                    } else if ("0".equals(alwaysPayMoney)) {

                        // Same result as the branch above: an order amount exactly equal to the
                        // minimum spend is accepted too.
                        Intent intent = new Intent();
                        intent.putExtra("intentCardNum", cardNumber);
                        intent.putExtra("intentCardMoney", preferentialMoney);
                        intent.putExtra("intentType", "1");
                        ((MyBuyCourseCardActivity) mContext).setResult(intentCardNum, intent);
                        ((MyBuyCourseCardActivity) mContext).finish();

                    } else {
                        ToastUtils.showMsg(mContext, "该代金券不可使用！");
                    }

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies an array.
        return (jsa != null) ? jsa.length() : 0;
    }

    /**
     * Caches a row's views once per inflated layout, so binding avoids repeated lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener itemListener;
        private TextView text_discount;
        private TextView tv_name;//使用范围
        private TextView tv_ifcourse;//适用课程
        private TextView tv_cardNumber;//优惠券编号
        private TextView tv_validityTime;//有效期
        private TextView tv_un_used;
        private LinearLayout click_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated row with AutoLayout before its child views are looked up.
            AutoUtils.autoSize(itemView);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_un_used = (TextView) itemView.findViewById(R.id.tv_un_used);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);

        }
    }


}
