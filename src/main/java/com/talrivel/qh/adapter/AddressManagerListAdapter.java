/*
 * Shows a user's saved addresses from a JSONArray in a RecyclerView, one row per JSON object, and
 * lets each row become the default, open an edit screen or be deleted. setData stores the array
 * and redraws. onBindViewHolder reads each object's string fields and wires the three row buttons
 * with handlers that capture those values. Deleting goes through a confirm dialog held in
 * customDialog. Both the delete and the set-default requests run asynchronously, close the
 * progress dialog when they finish and then call onRefresh on the hosting AddressManagerActivity,
 * so the adapter's Context must be that activity or the cast fails.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.AddressManagerActivity;
import com.talrivel.qh.activity.userinfo.UpdateAddressActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerListAdapter extends RecyclerView.Adapter<AddressManagerListAdapter.ItemViewHolder> {

	/**
	 * Each element is expected to be an object carrying the address fields read in
	 * onBindViewHolder; it stays null until setData, and getItemCount then reports zero.
	 */
	JSONArray jsa;
	private Context mContext;
	private OnItemClickListener itemListener;
	/**
	 * Holds the most recently shown delete dialog so that dialog's own button handlers can dismiss
	 * it; opening another dialog replaces it.
	 */
	private CustomDialog customDialog;


	public AddressManagerListAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Redraws every row from the current jsa without changing it.
	 */
	public void notifyData() {
		notifyDataSetChanged();
	}

	public void setData(JSONArray jsa) {
		this.jsa = jsa;
		notifyDataSetChanged();
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_address_manager, parent, false);

		return new ItemViewHolder(view, itemListener);
	}

	@Override
	public void onBindViewHolder(final ItemViewHolder holder, int position) {
		try {
			// getString throws when a key is absent, so a row missing any field skips the rest of
			// this bind and is shown blank, with no actions.
			JSONObject jo = jsa.getJSONObject(position);
			final String addressId = jo.getString("addressId");
			final String addressName = jo.getString("addressName");
			final String address = jo.getString("address");
			final String delivery = jo.getString("delivery");
			final String phone = jo.getString("phone");
			final String userId = jo.getString("userId");
			final String common = jo.getString("common");
			// Only checks that datatype is present; its value is not used.
			jo.getString("datatype");
			/**
			 * 姓名，电话，地址，邮编
			 * */
			holder.textUserName.setText(addressName);
			// Address and delivery share one text view on two lines.
			holder.textUserAddress.setText(address + "\n" + delivery);
			holder.textUserPhonenum.setText(phone);
			/**
			 *  设置默认
			 * */
			if("1".equals(common)){
				// Only the exact string "1" marks the default address; any other value, such as
				// "0", gets the unselected text, colour and icon in the else branch.
				holder.text_default_address.setText("默认地址");
				holder.img_set_default.setBackgroundResource(R.mipmap.select);
				holder.text_default_address.setTextColor(Color.parseColor("#cf002d"));
			}else {
				holder.text_default_address.setText("设为默认");
				holder.text_default_address.setTextColor(mContext.getResources().getColor(R.color.rb_text_select));
				holder.img_set_default.setBackgroundResource(R.mipmap.unselected);
			}
			// Listeners are set again on every bind so a recycled row never keeps the previous
			// address's actions; the catch block clears them for the same reason.
			holder.img_set_default.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setDefaultAddress(addressId,addressName,address,delivery,phone,userId,holder);
				}
			});
			holder.edit_address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The edit screen receives every field except userId, under the same keys as
					// the JSON.
					Intent intent = new Intent();
					intent.setClass(mContext, UpdateAddressActivity.class);
					intent.putExtra("addressId",addressId);
					intent.putExtra("addressName",addressName);
					intent.putExtra("address",address);
					intent.putExtra("delivery",delivery);
					intent.putExtra("phone",phone);
					intent.putExtra("common",common);
					Log.e("传common",common);
					Log.e("传phone",phone);
					Log.e("传delivery",delivery);
					Log.e("传address",address);
					Log.e("传addressName",addressName);
					Log.e("传addressId",addressId);
					mContext.startActivity(intent);
				}
			});
			holder.delete_address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showNotifyDialog(addressId);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
			holder.textUserName.setText("");
			holder.textUserAddress.setText("");
			holder.textUserPhonenum.setText("");
			holder.text_default_address.setText("");
			holder.img_set_default.setOnClickListener(null);
			holder.edit_address.setOnClickListener(null);
			holder.delete_address.setOnClickListener(null);
		}

	}

	@Override
	public int getItemCount() {
		return jsa != null ? jsa.length() : 0;
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		private OnItemClickListener itemListener;
		private TextView textUserName, textUserPhonenum, textUserAddress;

		private TextView text_default_address;
		private ImageView img_set_default;
		private TextView edit_address ;
		private TextView delete_address;

		public ItemViewHolder(View itemView, OnItemClickListener listener) {
			super(itemView);
			this.itemListener = listener;
			// Applies the autolayout library's sizing to the inflated row before its child views
			// are looked up.
			AutoUtils.autoSize(itemView);
			// The whole row reports clicks to itemListener, apart from the three button listeners
			// set in onBindViewHolder.
			itemView.setOnClickListener(this);
			textUserName = (TextView) itemView.findViewById(R.id.text_user_name);
			textUserPhonenum = (TextView) itemView.findViewById(R.id.text_user_phonenum);
			textUserAddress = (TextView) itemView.findViewById(R.id.text_user_address);

			text_default_address = (TextView) itemView.findViewById(R.id.text_default_address);
			img_set_default = (ImageView) itemView.findViewById(R.id.img_set_default);

			edit_address = (TextView) itemView.findViewById(R.id.edit_address);
			delete_address = (TextView) itemView.findViewById(R.id.delete_address);

		}

		@Override
		public void onClick(View v) {
			// Passes the clicked view and this row's position to the listener this holder was
			// given when it was built.
			itemListener.onItemClick(v, this.getPosition());

		}
	}

	/**
	 * Builds and shows a confirmation dialog for one address; confirming sends the delete request,
	 * and the close and cancel buttons only dismiss it.
	 */
	public void showNotifyDialog(final String addressId) {
		View view = View.inflate(mContext, R.layout.dialog_delete, null);
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext, view, R.id.btn_sureDelete,R.id.btn_cancelDelete);
		builder.setTitle("提示");
		builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Stored in the field so the cancel and confirm handlers below can dismiss this dialog.
		customDialog = builder.create();
		customDialog.show();
		// Handlers are attached after show() to the buttons found in the view that was passed to
		// the builder.
		TextView cancel = (TextView) view.findViewById(R.id.btn_cancelDelete);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				Log.e(">>退出弹出框>>>","''''''");
			}
		});
		TextView sure = (TextView) view.findViewById(R.id.btn_sureDelete);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is asynchronous, so the redraw two lines down runs before any reply
				// and rebinds the unchanged jsa; rows change only when new data reaches setData.
				doDeleteAddressRequest(addressId);
				customDialog.dismiss();
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Posts a JSON array holding just this one id, for example ["12"] for addressId "12", to the
	 * delete endpoint, and shows a progress dialog until a reply or an error arrives.
	 */
	private void doDeleteAddressRequest(String addressId) {
		JSONArray addressJsa = new JSONArray();
		addressJsa.put(addressId);
		Log.e("addressId",addressId);
		HttpUtils.showProgressDialog(mContext, "删除地址...");
		OkHttpClientManager.postAsynJsonArray(HTTPInterface.DEL_USER_ADDRESS,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showMsg(mContext, "登陆超时！请检查网络是否正常");
						HttpUtils.exitProgressDialog(mContext);
						Log.e("=============>>>>>", "onError");

					}

					@Override
					public void onResponse(String result) {
						HttpUtils.exitProgressDialog(mContext);
						Log.e("=====删除地址>>>>>", result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							String status = jsonObject.getString("status");
							Log.e("删除地址--status", status);
							// Status "0" also redraws before the activity refresh, but any other
							// status still refreshes; only an unparsable body or a missing status
							// shows the failure toast.
							if("0".equals(status)){
								notifyDataSetChanged();
								((AddressManagerActivity)mContext).onRefresh();
							}else {
								((AddressManagerActivity)mContext).onRefresh();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.showMsg(mContext, "删除失败");
						}
					}
				},addressJsa);
	}
	/**
	 * Sends this row's own fields with common forced to "1" so the server makes this address the
	 * default; the holder is passed in so the reply can restyle that row directly.
	 */
	private void setDefaultAddress(final String addressId, final String addressName, final String address,
								   final String delivery, final String phone, final String userId, final ItemViewHolder holder) {
		Map<String,String> param = new HashMap<>();
		param.put("addressId",addressId);
		param.put("addressName",addressName);
		param.put("address",address);
		param.put("delivery",delivery);
		param.put("phone",phone);
		param.put("common","1");
		param.put("userId",userId);
		Log.e("新增地址-userId=",userId);
		Log.e("新增地址-addressId=","");
		Log.e("新增地址-address=",address);
		Log.e("新增地址-addressName=",addressName);
		Log.e("新增地址-delivery=",delivery);
		Log.e("新增地址-phone=",phone);
		HttpUtils.showProgressDialog(mContext, "设置默认用户地址...");
		OkHttpClientManager.postAsynJson(HTTPInterface.DEFAULT_SET_ADDRESS,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showMsg(mContext, "登陆超时！请检查网络是否正常");
						HttpUtils.exitProgressDialog(mContext);
						Log.e("=============>>>>>", "onError");

					}

					@Override
					public void onResponse(String result) {
						HttpUtils.exitProgressDialog(mContext);
						Log.e("=====设置默认用户地址>>>>>", result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							String status = jsonObject.getString("status");
							Log.e("设置默认用户地址--status", status);
							if("0".equals(status)){
								// On status "0" the row is restyled from the common value the
								// server returns, using the same two styles as onBindViewHolder.
								JSONObject data = jsonObject.getJSONObject("data");
								String common1 = data.getString("common");
								if("1".equals(common1)){
									holder.text_default_address.setText("默认地址");
									holder.text_default_address.setTextColor(Color.parseColor("#cf002d"));
									holder.img_set_default.setBackgroundResource(R.mipmap.select);
								}else {
									holder.text_default_address.setText("设为默认");
									holder.text_default_address.setTextColor(mContext.getResources().getColor(R.color.rb_text_select));
									holder.img_set_default.setBackgroundResource(R.mipmap.unselected);
								}

								// notifyDataSetChanged rebinds from jsa, which still holds the old
								// common value until new data is passed to setData.
								notifyDataSetChanged();
								((AddressManagerActivity)mContext).onRefresh();
							}else {
								((AddressManagerActivity)mContext).onRefresh();
							}
						} catch (JSONException e) {
							// A reply without status, or a "0" reply without data.common, is only
							// logged; the progress dialog was already closed above.
							e.printStackTrace();
						}
					}
				},param);

	}

	/**
	 * Each holder receives the listener when onCreateViewHolder builds it, so set this before the
	 * list creates rows; holders built earlier keep the listener they were given.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemListener = listener;
	}
}
