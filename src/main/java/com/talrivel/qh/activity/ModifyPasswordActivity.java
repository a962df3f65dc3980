/*
 * Lets a signed-in user change their password. onCreate inflates the layout, binds the widgets
 * through the generated ViewBinder and routes the save button to this activity's onClick. saveBtn
 * checks the three inputs in a fixed order and stops at the first problem with a toast. Only when
 * all checks pass does doUpdatePwd post the values to the update-password endpoint, under a
 * progress dialog that both callbacks close. A server status of "0" opens LoginActivity and closes
 * this screen.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.login.LoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.obdevik.common.utils.RegexUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set by ButterKnife.bind in onCreate from R.id.edt_oldpwd and cleared by the binder's unbind;
	 * the other bound fields below follow the same pattern.
	 */
	@Bind(R.id.edt_oldpwd)
	EditText edt_oldpwd;
	@Bind(R.id.edt_input_newpwd)
	EditText edt_input_newpwd;
	@Bind(R.id.edt_input_confirmpwd)
	EditText edt_input_confirmpwd;
	@Bind(R.id.btn_save)
	Button btn_save;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_modify_password);
		// Must follow setContentView, since the binder looks the ids up in the inflated layout,
		// and must precede initView, which dereferences btn_save.
		ButterKnife.bind(this);
		setTitleText("修改密码");
		setTitleBack();
		initView();
	}

	private void initView() {
		btn_save.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Only the save button registers this listener, so any other id falls through to the no-op
		// default.
		switch (view.getId()) {
		case R.id.btn_save:
			saveBtn();
			break;
		default:
			break;
		}
	}

	private void saveBtn() {

		String oldpwd = edt_oldpwd.getText().toString();
		String newPassWord = edt_input_newpwd.getText().toString();
		String confirPassWord = edt_input_confirmpwd.getText().toString();
		// Each failed check shows one toast and ends the method; for example, an empty old
		// password is reported first even if the new password is also empty.
		if (TextUtils.isEmpty(oldpwd)) {
			ToastUtils.showMsg(ModifyPasswordActivity.this, "请输入旧密码");
		} else if (TextUtils.isEmpty(newPassWord)) {
			ToastUtils.showMsg(ModifyPasswordActivity.this, "请输入新密码");
		} else if (!RegexUtil.isiqhPwd(newPassWord)) {
			// Reached when RegexUtil.isiqhPwd rejects the new password; the message asks for 6 to
			// 16 letters, digits or symbols.
			ToastUtils.showMsg(ModifyPasswordActivity.this, "请输入6~16位字母,数字或符号");
		} else if (TextUtils.isEmpty(confirPassWord)) {
			ToastUtils.showMsg(ModifyPasswordActivity.this, "请确认新密码");
		} else {
			doUpdatePwd(oldpwd, newPassWord, confirPassWord);
		}
	}

	private void doUpdatePwd(String oldpwd, String newPassWord, String confirPassWord) {
		Map<String, String> params = new HashMap<String, String>();
		// Both the new password and its confirmation are sent, under newpassword1 and
		// newpassword2.
		params.put("password", oldpwd);
		params.put("newpassword1", newPassWord);
		params.put("newpassword2", confirPassWord);
		// The dialog shown here is dismissed in both onError and onResponse, so every completed
		// request removes it.
		HttpUtils.showProgressDialog(this, "加载中...");
		OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_PASSWORD, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showMsg(ModifyPasswordActivity.this, "请求超时！请检查网络是否正常");
				HttpUtils.exitProgressDialog(ModifyPasswordActivity.this);
				Log.e("=============>>>>>", "onError");
			}

			@Override
			public void onResponse(String result) {

				HttpUtils.exitProgressDialog(ModifyPasswordActivity.this);
				Log.e("=====修改密码>>>>>", result);

				try {
					JSONObject jsonObject = new JSONObject(result);
					// Success means the status string is exactly "0"; any other value only shows
					// the server's msg and keeps the screen open for another attempt.
					if ("0".equals(jsonObject.getString("status"))) {
						ToastUtils.showMsg(ModifyPasswordActivity.this, jsonObject.getString("msg"));
						Log.e("----修改密码成功>>", "EventBus.clean()-isLogin_false");

						Log.e("----修改密码成功>>", "SaveLoginBean.clearLoginData");

						Intent intent = new Intent();
						intent.setClass(ModifyPasswordActivity.this, LoginActivity.class);
						// Starting LoginActivity before finish keeps a screen in front when this
						// one closes.
						ModifyPasswordActivity.this.startActivity(intent);
						ModifyPasswordActivity.this.finish();
					} else {
						ToastUtils.showMsg(ModifyPasswordActivity.this, jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not valid JSON, or that lacks status or msg, lands here
					// after the request reached the server, so the toast asks the user to check
					// later whether the change went through.
					ToastUtils.showMsg(ModifyPasswordActivity.this, "服务器返回数据异常，请稍后确认密码是否已修改");
				}

			}
		}, params);
	}
}
