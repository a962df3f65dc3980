/*
 * Course card activation screen. A tap on the activation button reads the card number and
 * password, stops with a toast if either is empty, and otherwise posts both to the activation
 * endpoint. A progress dialog is shown for the request and dismissed in both callbacks. A status
 * of "0" closes the screen; any other status, or a body that cannot be parsed, only shows a
 * message.
 */
package com.talrivel.qh.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 课程卡激活页面
 */
public class CourseCardRunActivity extends BaseActivity implements View.OnClickListener{
	ClearEditText edtCardnum;
	ClearEditText edtPassword;
	Button btnActivation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_course_card);
		// Must run after setContentView, because the generated binder looks the views up in the
		// inflated layout and fails on a missing id.
		ButterKnife.bind(this);
		
		setTitleText("课程卡激活");
		setTitleBack();
        initView();
	}

	private void initView() {
	    addCick();
		
	}

	private void addCick() {
		btnActivation.setOnClickListener(this);
	}
	
	/**
	 * 点击激活
	 */
	private void doActivation() {
		final String cardnum=edtCardnum.getText().toString();
		final String password=edtPassword.getText().toString();
		// The card number is checked first, so with both fields empty only the card number prompt
		// appears.
		if(TextUtils.isEmpty(cardnum)){
			ToastUtils.showMsg(this,"请输入课程卡号！");
			return;
		}else if(TextUtils.isEmpty(password)){
			ToastUtils.showMsg(this,"请输入课程卡密码！");
			return;
		}else{
			requestActivation(cardnum,password);
		}
	}

	/**
	 * 请求课程卡激活
	 * @param cardnum
	 * @param password
	 */
	private void requestActivation(String cardnum, String password) {
		Map<String,String> map=new HashMap<>();
		// Body keys are cardNumber and pwd, and the values are sent exactly as typed, without
		// trimming.
		map.put("cardNumber",cardnum);
		map.put("pwd",password);
		
		Log.e("cardNumber", cardnum);
		
		HttpUtils.showProgressDialog(CourseCardRunActivity.this,"操作中...");
		OkHttpClientManager.postAsynJson(HTTPInterface.COURSECARD_Activation, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showMsg(CourseCardRunActivity.this, "登录超时！请检查网络是否正常");
				HttpUtils.exitProgressDialog(CourseCardRunActivity.this);
				Log.e("=============>>>>>", "onError");
			}

			@Override
			public void onResponse(String response) {
				HttpUtils.exitProgressDialog(CourseCardRunActivity.this);
				Log.e("=====课程卡激活接口>>>>", response);
				try {
					JSONObject json = new JSONObject(response);
					// getString throws JSONException when status or msg is absent, which lands in
					// the catch below with the generic failure toast.
					String status = json.getString("status");
					String msg = json.getString("msg");
					Log.e("课程卡激活接口--status", status);
					if ("0".equals(status)) {
						ToastUtils.showMsg(CourseCardRunActivity.this, msg);
						// On success the server message is shown and the screen closes; on failure
						// the screen stays open so the input can be corrected.
						finish();
					} else {
						ToastUtils.showMsg(CourseCardRunActivity.this, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showMsg(CourseCardRunActivity.this, "激活失败，请稍后重试");
				}
			}
		},map);
	}

	@Override
	protected void setStatusBar() {
		setStatusBar(R.color.new_status_title_bar_color, true);
	}

	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.btn_activation:
				doActivation();//点击激活
				break;
		}
	}
}
