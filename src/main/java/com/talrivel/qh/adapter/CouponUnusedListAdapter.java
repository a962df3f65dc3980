/*
 * Lists coupons and lets the user pick one to hand back to a MyBuyCourseCardActivity. Each row
 * reads its element's "_source" object, and coupons of type "1" get their discount, number,
 * minimum amount, course restriction and validity dates shown. Every row gets a click listener
 * that compares the order amount from the OrderPayPriceBean singleton with the coupon's minimum.
 * If the order amount is strictly larger, the click returns the coupon number and discount as
 * result extras and closes the activity; otherwise it shows a toast. The Context given to the
 * constructor must be that activity, because the click handler casts it.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.MyBuyCourseCardActivity;
import com.talrivel.qh.bean.OrderPayPriceBean;
import com.talrivel.qh.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponUnusedListAdapter extends RecyclerView.Adapter<CouponUnusedListAdapter.ItemViewHolder> {
	private Context mContext;
	JSONArray jsa;
	/**
	 * Passed as the result code to setResult. Nothing in this class changes it, so it stays 0.
	 */
	int intentCardNum=0;

	public CouponUnusedListAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void notifyData() {
		notifyDataSetChanged();
	}


	/**
	 * Stores the array reference and redraws all rows.
	 */
	public void setData(JSONArray jsa) {
		this.jsa = jsa;
		notifyDataSetChanged();
	}

	@Override
	public CouponUnusedListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_unused_rc, parent, false);

		//创建ItemViewHolder实例
		CouponUnusedListAdapter.ItemViewHolder itemViewHolder = new CouponUnusedListAdapter.ItemViewHolder(view);
		return itemViewHolder;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		try {

			JSONObject jo = jsa.getJSONObject(position);
			JSONObject jsonObject = jo.getJSONObject("_source");
			jsonObject.getString("type_volume_volumeId");
			final String type_volume_cardNumber = jsonObject.getString("type_volume_cardNumber");//优惠券编号
			jsonObject.getString("type_volume_name");
			final String type_volume_satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
			String type_volume_couponType = jsonObject.getString("type_volume_couponType");//优惠券类型
			final String type_volume_discount = jsonObject.getString("type_volume_discount");
			jsonObject.getString("type_volume_status");
			String type_volume_endTime = jsonObject.getString("type_volume_endTime");
			String type_volume_startTime = jsonObject.getString("type_volume_startTime");
			String type_volume_ifcourse = jsonObject.getString("type_volume_ifcourse");//是否为指定课程 0=不限课程
			// Read once per bind. The click handler compares against this captured value, so a
			// later change to the singleton is only seen after the row is bound again.
			String amount = OrderPayPriceBean.getInstant().getOrderPay();

			Log.e("取-OrderPayPriceBean-", amount);
			// BigDecimal compares "100" and "100.00" as equal. A non-numeric string throws
			// NumberFormatException, which the catch below does not handle.
			final BigDecimal b_satisfyMoney = new BigDecimal(type_volume_satisfyMoney);
			final BigDecimal b_payPrice = new BigDecimal(amount);


			if ("1".equals(type_volume_couponType)) {
				holder.text_discount.setText(type_volume_discount);
				holder.tv_cardNumber.setText("编号："+type_volume_cardNumber);
				holder.tv_name.setText("使用范围：订单满" +type_volume_satisfyMoney+ "元可以使用");

				//有效期
				String startTime;
				String endTime;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// The start and end fields hold epoch milliseconds as decimal strings, and they
				// are formatted in the device's default time zone.
				Long timeLong =   new Long(type_volume_startTime);//时间戳
				Long timeLong2 =   new Long(type_volume_endTime);//时间戳
				startTime=   format.format(timeLong);
				endTime=   format.format(timeLong2);
				//适用课程
				if("0".equals(type_volume_ifcourse)){
					holder.tv_ifcourse.setText("适用课程：无限制");
				}else {
					// Read only for coupons tied to a course. A missing key throws, so the
					// validity line and the click listener are then not set.
					String type_volume_courseName = jsonObject.getString("type_volume_courseName");
					holder.tv_ifcourse.setText("适用课程："+type_volume_courseName);
				}
				try {
					format.parse(startTime);
					format.parse(endTime);
					// The validity text is set only after both formatted dates parse back without
					// error.
					holder.tv_validityTime.setText("有效期："+startTime+"至"+endTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}

			// The listener is attached for every coupon type, including rows whose text is not
			// filled in.
			holder.click_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("==实付金额大于满限=", b_payPrice.compareTo(b_satisfyMoney)+"");
					// BigDecimal.compareTo returns -1, 0 or 1. For example, a payment of "120"
					// against a minimum of "100" gives "1", so the coupon is used. Equal amounts,
					// such as "100" against "100", give "0" and show the toast.
					String s = b_payPrice.compareTo(b_satisfyMoney) + "";

					if ("1".equals(s)) {//实付金额大于满限 可使用优惠卷
						// The activity receives the coupon number, the discount and the type "2"
						// as extras. The casts fail with ClassCastException if mContext is not a
						// MyBuyCourseCardActivity.
						Intent intent = new Intent();
						intent.putExtra("intentCardNum", type_volume_cardNumber);
						intent.putExtra("intentCardMoney", type_volume_discount);
						intent.putExtra("intentType", "2");
						((MyBuyCourseCardActivity) mContext).setResult(intentCardNum, intent);
						((MyBuyCourseCardActivity) mContext).finish();


					} else {
						ToastUtils.showMsg(mContext, "该优惠券不可使用！");
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public int getItemCount() {
		// One row per array element, or none while the array is null.
		return jsa != null ? jsa.length() : 0;
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		private TextView text_discount,tv_name,tv_un_use,tv_cardNumber,tv_validityTime,tv_ifcourse;
		private ImageView courseImage;
		private LinearLayout click_layout;

		public ItemViewHolder(View itemView) {
			super(itemView);
			// Rescales the row's layout through the AutoLayout library before the views are looked
			// up.
			AutoUtils.autoSize(itemView);
			 tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
			 text_discount = (TextView) itemView.findViewById(R.id.text_discount);
			 tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			 tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
			 tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);
			// The whole row is the click target that the bind step wires up.
			click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);

		}
	}
}
