/*
 * Collects user feedback. The submit button checks that the content is not empty and that any
 * contact entered is a cellphone number, email or QQ number. It then posts the content and contact
 * to the Advertisement endpoint. The contact type chosen in doFeedback is kept in the paramAddress
 * field and becomes the key under which the contact is sent. The screen closes only when the
 * reply's status is "0".
 */
package com.talrivel.qh.activity;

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

/*
*     帮助与反馈 的    类
* */
public class HelpFeedbackActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.et_contest)
    EditText et_contest;//反馈内容
    @Bind(R.id.et_address)
    EditText et_address;//联系方式

    /**
     * Holds the key for the contact value. It starts empty and is reassigned only when a contact
     * is entered.
     */
    String paramAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_help_feedback);
        ButterKnife.bind(this);
        setTitleText("帮助与反馈");
        setTitleBack();
        initView();
    }

    private void initView() {
        addClick();
    }

    /**
     * 初始化监听
     */
    private void addClick() {
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                doFeedback();
                break;
            default:
                break;
        }

    }

    /*点击 提交 按钮*/
    private void doFeedback() {
        String context = et_contest.getText().toString();
        String phone = et_address.getText().toString();
        if (TextUtils.isEmpty(context)) {
            ToastUtils.showMsg(activity, "请填写反馈内容");
            return;
        }
        // An empty contact is allowed and skips both checks. When a value matches several
        // patterns, the first of cellphone, email and QQ decides the key; a value that matches
        // none stops with a toast.
        if (!TextUtils.isEmpty(phone)) {
            if (!RegexUtil.isCellphone(phone)
                    && !RegexUtil.isEmail(phone)
                    && !RegexUtil.isQQ(phone)) {
                ToastUtils.showMsg(activity, "请输入正确格式联系方式");
                return;
            }
            if (RegexUtil.isCellphone(phone)) {
                paramAddress = "phone";
            } else if (RegexUtil.isEmail(phone)) {
                paramAddress = "email";
            } else if (RegexUtil.isQQ(phone)) {
                paramAddress = "qq";
            }
        }
        doAddAdvertisement(paramAddress, phone, context);
    }

    /**
     * 提交 意见反馈接口
     */
    private void doAddAdvertisement(String paramAddress, String phone, String context) {
        Map<String, String> param = new HashMap<>();
        // The body always carries id as null and empty userId and username. desciption holds the
        // feedback text, and the contact goes under the key chosen in doFeedback.
        param.put("id", null);
        param.put("userId", "");
        param.put("username", "");
        param.put("desciption", context);
        param.put(paramAddress, phone);
        Log.e("意见反馈-context=", context);
        Log.e("意见反馈-paramAddress=", paramAddress);
        Log.e("意见反馈-phone=", phone);
        Log.e("意见反馈-qq=", phone);
        Log.e("意见反馈-email=", phone);
        HttpUtils.showProgressDialog(activity, "提交中");
        OkHttpClientManager.postAsynJson(HTTPInterface.Advertisement, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                // The dialog closes first. A status other than "0", or a reply that is not valid
                // JSON, leaves the screen open with no message shown.
                HttpUtils.exitProgressDialog(activity);
                Log.e("=====意见反馈>>>>>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    Log.e("意见反馈--status", status);
                    if ("0".equals(status)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);

    }

}
