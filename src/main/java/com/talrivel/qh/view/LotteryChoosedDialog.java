/*
 * Shows a full-screen dialog that collects a prize winner's name, phone and a
 * province/city/district address, then posts them with the prize number. On creation it builds a
 * popup holding three wheel pickers and fetches the whole area list. The response is split by
 * areaType into three flat lists. Cities are filtered by the province id and districts by the city
 * id, and both are re-filtered whenever the province or city wheel settles. The mCurrent* ids and
 * names are the shared selection that the OK button and doAddUserInfo read. setLotteryNum must be
 * called before submitting so that prizeNo is set.
 */
package com.talrivel.qh.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.common.utils.RegexUtil;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.AllAddressBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.HttpUtils;
import com.obdevik.common.utils.MD5Utils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.view.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryChoosedDialog extends Dialog implements View.OnClickListener {
	private WheelView mCityPicker;
	private PopupWindow addrPopWindow;
	private WheelView mProvincePicker;
	private WheelView mCountyPicker;
	String lotteryNum;
	Context mContext;
	ImageView ivCha;
	TextView btn;
	RelativeLayout layoutRoot;
	// 修改、新增收货地址
	EditText et_lottery_name;
	EditText et_lottery_phone;
	TextView tv_lottery_address;
	EditText et_lottery_address_detail;
	/**
	 * These are filled from the inputs only when the submit button is tapped, and doAddUserInfo
	 * then reads them.
	 */
	String name, phone, address, addressDetail;

	// 地址相关参数
	protected ArrayList<AllAddressBean> mCitisList;
	/**
	 * These hold every area of one level as parsed. The mCurent* lists below are filtered subsets
	 * whose indices match the wheel positions.
	 */
	protected ArrayList<AllAddressBean> mProvinceList;
	protected ArrayList<AllAddressBean> mDistrictList;

	/**
	 * The ids sent with the submission are set by the set*Data methods and by the wheel listeners.
	 */
	protected String mCurrentProviceId;
	protected String mCurrentCityId;
	protected String mCurrentDistrictId;

	// 省、城市、区名
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName;
	CustomShowDialog dialog;
	// 当前省的ArrayList<AllAddressBean>数据
	protected ArrayList<AllAddressBean> mCurentProvinceList;
	// 当前市的ArrayList<AllAddressBean>数据
	protected ArrayList<AllAddressBean> mCurentCitisList;
	// 当前区的ArrayList<AllAddressBean>数据
	protected ArrayList<AllAddressBean> mCurentDistrictList;

	public LotteryChoosedDialog(Context context) {
		super(context, R.style.tip_dialog);
		this.mContext = context;
	}

	public void setLotteryNum(String lotteryNum) {
		this.lotteryNum = lotteryNum;

	}

	@SuppressLint("RtlHardcoded")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotterying_choosed_dialog);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = getContext().getResources().getDisplayMetrics().widthPixels;
		params.height = getContext().getResources().getDisplayMetrics().heightPixels;

		// 当然，如果你不想手机横过来的时候Dialog随着旋转的话，可以再做一个处理。无非是比较一下宽高大小就ok啦。
		if (params.width > params.height) {
			// Swaps the sizes so the width is the smaller one. For example, a 1920x1080 screen in
			// landscape gives width 1080 and height 1920.
			int tempWidth = params.width;
			params.width = params.height;
			params.height = tempWidth;
		}
		getWindow().setAttributes(params);
		ivCha = (ImageView) findViewById(R.id.iv_lottery_cha);
		btn = (TextView) findViewById(R.id.tv_lottery_choosed_btn);
		et_lottery_name = (EditText) findViewById(R.id.et_lottery_name);
		et_lottery_phone = (EditText) findViewById(R.id.et_lottery_phone);
		tv_lottery_address = (TextView) findViewById(R.id.tv_lottery_address);
		et_lottery_address_detail = (EditText) findViewById(R.id.et_lottery_address_detail);
		et_lottery_name.setOnClickListener(this);
		et_lottery_phone.setOnClickListener(this);
		et_lottery_address_detail.setOnClickListener(this);
		layoutRoot = (RelativeLayout) findViewById(R.id.TipDialog);
		tv_lottery_address.setOnClickListener(this);

		ivCha.setOnClickListener(this);
		btn.setOnClickListener(this);
		// The popup must be built before the fetch, because the response callback fills the wheels
		// it creates.
		initProviceSelectView();
		getAllAddress();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every key, back included, is reported as not handled, and the Dialog's own onKeyDown is
		// skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getAction();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Reports the click to the GrowingIO agent before it is dispatched.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.tv_lottery_address:
			hideKeyBoard();
			// If the area list is missing, it is fetched again. The fetch is asynchronous, so the
			// popup below still opens without data on this tap.
			if (mProvinceList == null) {
				getAllAddress();
			}
			if (addrPopWindow != null) {
				addrPopWindow.showAtLocation(layoutRoot, Gravity.BOTTOM, 0, 0);
				// Mirrors the popup show to the GrowingIO agent.
				VdsAgent.showAtLocation(addrPopWindow, layoutRoot, Gravity.BOTTOM, 0, 0);
			}
			break;
		// Tapping any text field closes the address popup if it is open.
		case R.id.et_lottery_name:
			if (addrPopWindow != null) {
				if (addrPopWindow.isShowing()) {
					addrPopWindow.dismiss();
				}
			}
			break;
		case R.id.et_lottery_phone:
			if (addrPopWindow != null) {
				if (addrPopWindow.isShowing()) {
					addrPopWindow.dismiss();
				}
			}
			break;
		case R.id.et_lottery_address_detail:
			if (addrPopWindow != null) {
				if (addrPopWindow.isShowing()) {
					addrPopWindow.dismiss();
				}
			}
			break;
		case R.id.iv_lottery_cha:
			// A new confirmation dialog is made on each tap. OK closes only the confirmation and
			// keeps the form, and the other button closes both dialogs.
			dialog = new CustomShowDialog(mContext);
			dialog.setData("请填写您的用户信息", "确定", "取消", true, new CustomShowDialog.DialogCallBackInterface() {

				@Override
				public void callBack(String type) {
					if (CustomShowDialog.OK.equals(type)) {
						dialog.cancel();

					} else {

						dialog.cancel();
						cancel();
					}
				}
			});
			dialog.show();
			VdsAgent.showDialog((Dialog) dialog);
			break;
		case R.id.tv_lottery_choosed_btn:
			// Fields are checked in order. The first one that fails shows a toast and stops the
			// submit. The address text is set only by the picker's OK button.
			name = et_lottery_name.getText().toString().trim();
			phone = et_lottery_phone.getText().toString().trim();
			address = tv_lottery_address.getText().toString().trim();
			addressDetail = et_lottery_address_detail.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				ArkToastUtils.showShort("请输入姓名");
				return;
			}
			if (TextUtils.isEmpty(phone)) {
				ArkToastUtils.showShort("请输入手机号");
				return;
			}

			if (!RegexUtil.isCellphone(phone)) {
				ArkToastUtils.showShort("请输入正确格式的手机号码");
				return;
			}
			if (TextUtils.isEmpty(address)) {
				ArkToastUtils.showShort("请选择省市区地址");
				return;
			}

			if (TextUtils.isEmpty(addressDetail)) {
				ArkToastUtils.showShort("请输入详情地址");
				return;
			}
			doAddUserInfo();
			break;
		}
	}
	/**
	 * Posts the current picker ids and names, not the address text. The URL ends with the MD5 of
	 * phone, the fixed string "sluoc" and name, concatenated in that order.
	 */
	private void doAddUserInfo() {
		Map<String, Object> params = new HashMap<>();
		params.put("name", name);
		params.put("phone", phone);
		params.put("prizeNo", lotteryNum);
		params.put("province", mCurrentProviceName);
		params.put("city", mCurrentCityName);
		params.put("country", mCurrentDistrictName);
		params.put("provinceNo", mCurrentProviceId);
		params.put("cityNo", mCurrentCityId);
		params.put("countryNo", mCurrentDistrictId);
		params.put("detailedAddress", addressDetail);

		// Both callbacks close this progress dialog.
		HttpUtils.showProgressDialog(mContext, "...");
		OkHttpClientManager.postAsynJson(
				HTTPInterface.post_lottery_userinfo + MD5Utils.INSTANCE.md5Encode(phone + "sluoc" + name),
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtils.showMsg(mContext, "人数过多，请稍后");
						HttpUtils.exitProgressDialog(mContext);
						Log.e("=============>>>>>", "onError");
					}

					@Override
					public void onResponse(String response) {
						HttpUtils.exitProgressDialog(mContext);
						Log.e("=====新增地址>>>>>", response);
						try {
							// The server message is shown whatever the status. Only status "0"
							// clears the name and phone fields and dismisses the dialog. The
							// address fields keep their values.
							JSONObject obj = new JSONObject(response);
							String status = obj.optString("status");
							ArkToastUtils.showShort(obj.optString("msg"));
							// 请求成功后，清空输入并关闭弹窗
							if ("0".equals(status)) {
								et_lottery_name.setText("");
								et_lottery_phone.setText("");
								
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, params);
	}
	/**
	 * 地址选择器
	 */
	private void initProviceSelectView() {
		@SuppressLint("InflateParams")
		View pickerView = LayoutInflater.from(mContext).inflate(R.layout.addr_picker, null);
		mProvincePicker = (WheelView) pickerView.findViewById(R.id.province);
		mCityPicker = (WheelView) pickerView.findViewById(R.id.city);
		mCountyPicker = (WheelView) pickerView.findViewById(R.id.county);
		LinearLayout cancelBtn = (LinearLayout) pickerView.findViewById(R.id.box_btn_cancel);
		LinearLayout okBtn = (LinearLayout) pickerView.findViewById(R.id.box_btn_ok);
		// The popup is focusable and fills the width. With the translucent background set below, a
		// touch outside the popup dismisses it.
		addrPopWindow = new PopupWindow(pickerView, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, true);
		ColorDrawable dw = new ColorDrawable(0x33000000);
		addrPopWindow.setBackgroundDrawable(dw);
		addrPopWindow.setOutsideTouchable(true);
		// A tap on the picker's outer container also dismisses the popup.
		pickerView.findViewById(com.obdevik.ark.R.id.parent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				addrPopWindow.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				addrPopWindow.dismiss();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// The names stay null until the area list has loaded, so pressing OK before that
				// only shows a warning.
				if (mCurrentProviceName == null || mCurrentCityName == null || mCurrentDistrictName == null) {
					ArkToastUtils.showShort("请选择省市区地址");
					return;
				}
				// Joins the three names with single spaces, for example "A B C".
				String addr = mCurrentProviceName + " " + mCurrentCityName + " " + mCurrentDistrictName;
				tv_lottery_address.setText(addr);
				addrPopWindow.dismiss();
			}
		});
	}

	/**
	 * 获取所有省市区
	 */
	@SuppressLint("DefaultLocale")
	private void getAllAddress() {
		// Each successful response rebuilds all six lists, so a repeat fetch replaces the earlier
		// data.
		OkHttpClientManager.getAsyn(HTTPInterface.SEARCHAR_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showMsg(mContext, "地址加载失败，请稍后重试");
			}

			@Override
			public void onResponse(String response) {

				mProvinceList = new ArrayList<>();
				mCitisList = new ArrayList<>();
				mDistrictList = new ArrayList<>();

				mCurentProvinceList = new ArrayList<>();
				mCurentCitisList = new ArrayList<>();
				mCurentDistrictList = new ArrayList<>();

				try {

					JSONObject json = new JSONObject(response);
					JSONArray jsonArray = json.optJSONArray("data");
					// A missing "data" array or a missing field throws. The catch below swallows
					// it, and the whole parse is abandoned. Items whose areaType is not 1, 2 or 3
					// are skipped.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = (JSONObject) jsonArray.get(i);
						String areaType = item.getString("areaType");
						if ("1".equals(areaType)) {
							AllAddressBean pList = new AllAddressBean();
							pList.setId(item.getString("id"));
							pList.setPid(item.getString("pid"));
							pList.setAreaName(item.getString("areaName"));
							pList.setAreaType(areaType);
							mProvinceList.add(pList);
						} else if ("2".equals(areaType)) {
							AllAddressBean pList = new AllAddressBean();
							pList.setId(item.getString("id"));
							pList.setPid(item.getString("pid"));
							pList.setAreaName(item.getString("areaName"));
							pList.setAreaType(areaType);
							mCitisList.add(pList);
						} else if ("3".equals(areaType)) {
							AllAddressBean pList = new AllAddressBean();
							pList.setId(item.getString("id"));
							pList.setPid(item.getString("pid"));
							pList.setAreaName(item.getString("areaName"));
							pList.setAreaType(areaType);
							mDistrictList.add(pList);
						}
					}
					// The order matters. The province step sets the first province, the city step
					// filters by that province's id, and the district step filters by the first
					// city's id.
					setProvinceData(0);
					setCityData(0);
					setDistrictData(0);
					// Registering listeners again on a later load replaces the earlier ones.
					mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
						@Override
						public void endSelect(int id, String text) {
							// id is the wheel index into mCurentProvinceList. Cities and districts
							// are rebuilt only when the province name actually changes.
							if (mCurentProvinceList.get(id) != null) {
								mCurrentProviceId = mCurentProvinceList.get(id).getId();
								String curProvinceName = mCurentProvinceList.get(id).getAreaName();
								if (!mCurrentProviceName.equals(curProvinceName)) {
									mCurrentProviceName = curProvinceName;
									// setCityData indexes mProvinceList by this same id. This
									// works because getProvinceData copies every province in
									// order.
									setCityData(id);
									setDistrictData(0);
								}
							}
						}

						@Override
						public void selecting(int id, String text) {
						}
					});
					mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
						@Override
						public void endSelect(int id, String text) {
							// id indexes the filtered city list. The same index is passed to
							// setDistrictData, which reads the same list.
							String curCityName = mCurentCitisList.get(id).getAreaName();
							mCurrentCityId = mCurentCitisList.get(id).getId();
							if (!mCurrentCityName.equals(curCityName)) {
								mCurrentCityName = curCityName;
								setDistrictData(id);
							}
						}

						@Override
						public void selecting(int id, String text) {
						}
					});
					mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener() {
						@Override
						public void endSelect(int id, String text) {
							// Only the district id and name change, and no other wheel depends on
							// the district.
							String curDistrictName = mCurentDistrictList.get(id).getAreaName();
							mCurrentDistrictId = mCurentDistrictList.get(id).getId();
							if (!mCurrentDistrictName.equals(curDistrictName)) {
								mCurrentDistrictName = curDistrictName;
							}
						}

						@Override
						public void selecting(int id, String text) {
						}
					});
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * 设置省的数据
	 */
	private void setProvinceData(int province_curIndex) {

		// The wheel always starts at the first province, and the first province's name and id
		// become the current selection.
		mProvincePicker.setData(getProvinceData());
		mProvincePicker.setDefault(0);
		mCurrentProviceName = mProvinceList.get(0).getAreaName();
		mCurrentProviceId = mProvinceList.get(0).getId();
	}

	/**
	 * 设置市的数据
	 */
	private void setCityData(int pos) {

		// Filters the cities by the province at pos and resets the city name to the first match,
		// or "" if there is none. The city id is set later, in setDistrictData.
		mCurrentProviceId = mProvinceList.get(pos).getId();
		mCityPicker.setData(getCityData(mCurrentProviceId));
		mCityPicker.setDefault(0);
		mCurrentCityName = mCurentCitisList.isEmpty() ? "" : mCurentCitisList.get(0).getAreaName();
	}

	/**
	 * 设置县的数据
	 */
	private void setDistrictData(int pos) {

		// An empty city list gives an empty city id. The district name and id then also become ""
		// when no districts match.
		mCurrentCityId = mCurentCitisList.isEmpty() ? "" : mCurentCitisList.get(pos).getId();
		mCountyPicker.setData(getDistrictData(mCurrentCityId));
		mCountyPicker.setDefault(0);
		mCurrentDistrictName = mCurentDistrictList.isEmpty() ? "" : mCurentDistrictList.get(0).getAreaName();
		mCurrentDistrictId = mCurentDistrictList.isEmpty() ? "" : mCurentDistrictList.get(0).getId();
	}

	private ArrayList<String> getProvinceData() {
		// Rebuilt in the same order as the returned names, so a wheel index maps directly to its
		// bean.
		mCurentProvinceList.clear();
		ArrayList<String> provinceListData = new ArrayList<>();
		for (int i = 0; i < mProvinceList.size(); i++) {
			provinceListData.add(mProvinceList.get(i).getAreaName());
			mCurentProvinceList.add(mProvinceList.get(i));
		}
		return provinceListData;
	}

	private ArrayList<String> getCityData(String pid) {
		// A linear scan keeps the source order of the cities whose pid equals the given province
		// id.
		mCurentCitisList.clear();
		ArrayList<String> cityListData = new ArrayList<>();
		for (int i = 0; i < mCitisList.size(); i++) {
			if (pid.equals(mCitisList.get(i).getPid())) {
				cityListData.add(mCitisList.get(i).getAreaName());
				mCurentCitisList.add(mCitisList.get(i));
			}
		}
		return cityListData;
	}

	private ArrayList<String> getDistrictData(String pid) {
		// Same as getCityData, but districts are matched against the city id.
		mCurentDistrictList.clear();
		ArrayList<String> districtListData = new ArrayList<>();
		for (int i = 0; i < mDistrictList.size(); i++) {
			if (pid.equals(mDistrictList.get(i).getPid())) {
				districtListData.add(mDistrictList.get(i).getAreaName());
				mCurentDistrictList.add(mDistrictList.get(i));
			}
		}
		return districtListData;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyBoard() {
		// Does nothing when no view has focus.
		View localView = getCurrentFocus();
		if (localView != null) {
			InputMethodManager localInputMethodManager = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			localInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
