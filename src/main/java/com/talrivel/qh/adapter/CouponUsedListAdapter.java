/*
 * Shows a list of coupons, one row per JSONArray element, each read from the element's "_source"
 * object. Each bind first empties the row's text views and then fills them only for coupons of
 * type "1". For those coupons it shows the discount, the coupon number, the minimum order amount,
 * the course restriction and a start-to-end validity range in yyyy-MM-dd form. Rows have no click
 * handling.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponUsedListAdapter extends RecyclerView.Adapter<CouponUsedListAdapter.ItemViewHolder> {
	private Context mContext;
	/**
	 * Null until setData is called, and getItemCount then reports zero rows.
	 */
	JSONArray jsa;

	public CouponUsedListAdapter(Context mContext) {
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
	public CouponUsedListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_used_rc, parent, false);

		//创建ItemViewHolder实例
		CouponUsedListAdapter.ItemViewHolder itemViewHolder = new CouponUsedListAdapter.ItemViewHolder(view);
		return itemViewHolder;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		// Recycled holders still show their previous coupon's text, so every view is emptied
		// before parsing. Without this, a failing or non-type-"1" row would show stale data.
		holder.text_discount.setText("");
		holder.tv_cardNumber.setText("");
		holder.tv_name.setText("");
		holder.tv_ifcourse.setText("");
		holder.tv_validityTime.setText("");
		try {
			// If any getString below finds a key missing or null, the rest of this row is skipped.
			// Views not yet set stay empty.
			JSONObject jo = jsa.getJSONObject(position);
			JSONObject jsonObject = jo.getJSONObject("_source");
			jsonObject.getString("type_volume_volumeId");
			String type_volume_cardNumber = jsonObject.getString("type_volume_cardNumber");//优惠券编号
			jsonObject.getString("type_volume_name");
			String type_volume_satisfyMoney = jsonObject.getString("type_volume_satisfyMoney");
			String type_volume_couponType = jsonObject.getString("type_volume_couponType");//优惠券类型
			String type_volume_discount = jsonObject.getString("type_volume_discount");
			jsonObject.getString("type_volume_status");
			String type_volume_endTime = jsonObject.getString("type_volume_endTime");
			String type_volume_startTime = jsonObject.getString("type_volume_startTime");
			OrderPayPriceBean.getInstant().getOrderPay();
			String type_volume_ifcourse = jsonObject.getString("type_volume_ifcourse");//是否为指定课程 0=不限课程
			// Coupons of any other type bind nothing, so their views stay empty.
			if ("1".equals(type_volume_couponType)) {
				holder.text_discount.setText(type_volume_discount);
				holder.tv_cardNumber.setText("编号："+type_volume_cardNumber);
				// For example, a satisfyMoney of "50" shows "使用范围：订单满50元可以使用".
				holder.tv_name.setText("使用范围：订单满" + type_volume_satisfyMoney + "元可以使用");
				//适用课程
				if("0".equals(type_volume_ifcourse)){
					holder.tv_ifcourse.setText("适用课程：无限制");
				}else {
					// Read only when the coupon is tied to a course. If the key is missing, the
					// throw skips the validity line that follows.
					String type_volume_courseName = jsonObject.getString("type_volume_courseName");
					holder.tv_ifcourse.setText("适用课程："+type_volume_courseName);
				}

				//有效期
				String startTime;
				String endTime;
				// A new formatter is built on each bind, so no formatter state is shared between
				// rows.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// The fields hold epoch milliseconds as decimal strings. A non-numeric value
				// throws NumberFormatException, which the outer catch handles.
				// Dates use the device's default time zone.
				Long timeLong =   new Long(type_volume_startTime);//时间戳
				Long timeLong2 =   new Long(type_volume_endTime);//时间戳
				startTime=   format.format(timeLong);
				endTime=   format.format(timeLong2);
				// Both formatted strings are parsed back, and the text is set only if neither
				// parse throws.
				try {
					format.parse(startTime);
					format.parse(endTime);
					// The result reads "有效期：<start>至<end>".
					holder.tv_validityTime.setText("有效期："+startTime+"至"+endTime);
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
		// One row per array element, or none while the array is null.
		return jsa != null ? jsa.length() : 0;
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		private TextView text_discount,tv_name,tv_cardNumber,tv_use,tv_validityTime,tv_ifcourse;
		private ImageView courseImage;


		public ItemViewHolder(View itemView) {
			super(itemView);
			// Rescales the row's layout through the AutoLayout library before the views are looked
			// up.
			AutoUtils.autoSize(itemView);
			text_discount = (TextView) itemView.findViewById(R.id.text_discount);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
			tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
			tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);


		}
	}
}
