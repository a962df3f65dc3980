/*
 * Lets the user change their nickname. Clicking submit reads the text field and rejects empty
 * input with a toast. Otherwise it posts the text as realName to the nickname endpoint while a
 * progress dialog shows. A status of "0" in the JSON reply stores the name in the user manager,
 * posts a LoginEB event and closes the screen. Any other status, a network error or an unparsable
 * reply leaves the screen open with a toast. ButterKnife.bind in onCreate fills the fields and
 * must run before initView attaches the listener.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称
 */
public class UpdateUserNameActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.edit_nickname)
    ClearEditText editNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_update_username);
        // This must come after setContentView so the views exist to bind. Otherwise btnSubmit
        // would still be null when addOnClick runs.
        ButterKnife.bind(this);
        setTitleText("修改昵称");
        setTitleBack();
        initView();
    }

    private void initView() {
        addOnClick();
    }

    private void addOnClick() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                doUpdateName();
                break;
            default:
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void doUpdateName() {
        String userName = editNickname.getText().toString();
        // Text of only spaces, such as "  ", is not empty here, so it is still sent.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showMsg(this, "请输入昵称");
        } else {
            requestUpateName(userName);
        }
    }

    private void requestUpateName(final String userName) {
        Map<String, String> param = new HashMap<>();
        param.put("realName", userName);
        HttpUtils.showProgressDialog(this, "加载中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_NICKNAME, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(UpdateUserNameActivity.this, "请求超时！请检查网络是否正常");
                // The dialog is dismissed on the error path as well as on the response path, so it
                // does not stay on screen after a failure.
                HttpUtils.exitProgressDialog(UpdateUserNameActivity.this);
                Log.e("===>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(UpdateUserNameActivity.this);
                Log.e("== 修改昵称 ————>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("--->status", jsonObject.getString("status"));
                    // A missing status or msg key makes getString throw a JSONException. That is
                    // caught below and shows the generic failure toast.
                    if ("0".equals(jsonObject.getString("status"))) {
                        ToastUtils.showMsg(UpdateUserNameActivity.this, jsonObject.getString("msg"));
                        UserManager mUser = UserManager.getInstents();
                        // The cached name changes only after the server reports success.
                        mUser.setRealName(userName);
                        // 用EventBus传递，告知修改用户名
                        EventBus.getDefault().post(new LoginEB());
                        finish();
                    } else {
                        ToastUtils.showMsg(UpdateUserNameActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(UpdateUserNameActivity.this, "修改失败，请稍后重试");
                }
            }
        }, param);
    }
}
