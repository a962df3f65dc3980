/*
 * Lets a new user pick an exam type as the last registration step and then submits the whole
 * registration. Values collected on earlier screens arrive as intent extras, the list of exam
 * types is fetched from the server into RegisterExamTypeAdapter, and the adapter reports the
 * chosen row back through selectBean. Tapping the finish button posts the collected fields plus
 * the chosen exam, and on success logs the new user in and closes the screen.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.RegisterExamTypeAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.SelectExamTypeBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//注册的时候考试类型选择页
public class RegisterExaminationTypeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rc_register_examination_type)
    RecyclerView rc;
    @Bind(R.id.btn_finishregister)
    Button btn_finishregister;

    /**
     * Shows the exam type rows and, per the comment on selectBean, calls back into it with the
     * picked row.
     */
    private RegisterExamTypeAdapter examTypeAdapter;
    private String username,realName,teamId,departId,password,phone,businessId,verifyCodePic,verifyCodeTel;
    /**
     * Both stay null until the adapter calls selectBean, and are sent with whatever values they
     * hold when finish is tapped.
     */
    private String examId,examName;
    private Intent intent;
    private RegisterExaminationTypeActivity typeActivity;
    SelectExamTypeBean selectBean= SelectExamTypeBean.getInstents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递过来的参数
        getIntentMessage();
        // The extras are read before the layout and initView, so every field is filled before the
        // list request or any click can use it.
        setContentView(R.layout.ac_register_examination_type);
        ButterKnife.bind(this);
        setTitleText("选择考试类型");
        setTitleBack();
        initView();
    }

    /**
     * The list gets its adapter before the request starts, so the response always finds an adapter
     * to fill.
     */
    private void initView() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        examTypeAdapter = new RegisterExamTypeAdapter(this);
        rc.setAdapter(examTypeAdapter);
        //初始化点击监听
        ininClik();
        //考试类型列表
        doExamType(examTypeJson());
      }

    //获取传递过来的参数
    private void getIntentMessage() {
        // Each extra is null when the previous screen did not put it; teamId is the only one given
        // a default below.
        intent = getIntent();
        username = intent.getStringExtra("username");
        realName = intent.getStringExtra("realName");
        teamId=intent.getStringExtra("teamId");
        departId=intent.getStringExtra("departId");
        password=intent.getStringExtra("password");
        phone=intent.getStringExtra("phone");
        businessId=intent.getStringExtra("businessId");
        verifyCodePic=intent.getStringExtra("verifyCodePic");
        verifyCodeTel=intent.getStringExtra("verifyCodeTel");
        Log.e("username",username);
        Log.e("realName",username);
        Log.e("phone",username);
        Log.e("verifyCodePic",verifyCodePic);
        Log.e("verifyCodeTel",verifyCodeTel);
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case is
        // replaced by the fixed default team id.
        if (TextUtils.isEmpty(teamId)){
            teamId="iqh";
        }
    }

    //初始化点击
    private void ininClik() {
        btn_finishregister.setOnClickListener(this);
    }

    //考试类型列表的请求参数，解析失败时返回空串
    private String examTypeJson() {
        JSONObject jo = null;
        // String.format with no arguments only resolves format escapes in the template; the result
        // must then parse as JSON, and the method hands back its re-serialised form.
        String parms = String.format(APIParms.register_examTypeList);
        try {
            jo = new JSONObject(parms);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return  jo.toString();
    }

    /**
     * Parses the request body back into a JSONObject and posts it; when examTypeJson returned the
     * empty string the parse throws, the catch below prints it, and no request is sent.
     */
    private void doExamType(String par) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(par);
            OkHttpClientManager.postAsynJson(HTTPInterface.EXAMTYPELIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(RegisterExaminationTypeActivity.this,"！请检查网络是否正常");
                    Log.e("=============>>>>>","onError");
                }

                @Override
                public void onResponse(String response) {
                    Log.e("==考试类型————>>",response);
                    JSONObject jsonObject = null;
                    try {
                        // Expects a body shaped like {"hits":{"hits":[...]}}, and the inner array
                        // is handed to the adapter as the list of exam types.
                        jsonObject = new JSONObject(response);
                        JSONObject hitsOJ = jsonObject.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>",""+hitsOJ);
                        // A missing "hits" key throws into the catch, which shows a message, and the
                        // list keeps its previous rows.
                        JSONArray examTypejsa = hitsOJ.getJSONArray("hits");
                        examTypeAdapter.setData(examTypejsa);
                        Log.e("===== 考试类型JSONArray>>>",""+examTypejsa);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(RegisterExaminationTypeActivity.this,"获取考试类型失败");
                    }
                }
            }, jo);
            Log.e("== 【考试类型】param>>>>>",""+jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //由adapter调用，传回选中的考试类型
    public void selectBean(SelectExamTypeBean bean){
        // Copies the id and display value of the row the adapter reports; a later pick overwrites
        // an earlier one.
        examId = bean.getId();
        examName = bean.getValue();
        Log.e(">>activity考试类型id",examId);
        Log.e(">>activity考试类型name",examName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_finishregister://完成注册；
               //请求注册的接口；
                 getRegister();
                break;
            default:
                break;
        }
    }

    //注册请求，方法 post
    private void getRegister() {
        // Builds the form from the extras plus the chosen exam, with source naming the client
        // platform.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("realName", realName);
        params.put("teamId",teamId);
        //机构id传空
        params.put("departId","");
        params.put("password", password);
        params.put("phone", username);
        params.put("businessId", "1001");
        params.put("verifyCodePic",verifyCodePic);
        params.put("verifyCodeTel",verifyCodeTel);
        params.put("examId",examId);
        params.put("examName",examName);
        params.put("source","Android");
        Log.e("username",username);
        Log.e("realName",username);
        Log.e("phone",username);
        Log.e("teamId",teamId);
        Log.e("verifyCodePic",verifyCodePic);
        Log.e("verifyCodeTel",verifyCodeTel);
        Log.e("examId",""+examId);
        Log.e("examName",""+examName);
        Log.e("source","Android");
        // The progress dialog opens before the post, and both callbacks close it.
        HttpUtils.showProgressDialog(RegisterExaminationTypeActivity.this,"加载中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.REGISTER, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(RegisterExaminationTypeActivity.this,"请求超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(RegisterExaminationTypeActivity.this);
                Log.e("=============>>>>>","onError");
            }

            @Override
            public void onResponse(String response) {
                // Closing the dialog first means a body that fails to parse still leaves the
                // screen usable.
                HttpUtils.exitProgressDialog(RegisterExaminationTypeActivity.this);
                Log.e("=====注册的方法_手机验证>>>>>",response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    Log.e("--->status",jsonObject.getString("status"));
                    // A status of "0" is the success case: the server's msg is shown, the username
                    // it returns is used with the entered password to log in, and the screen
                    // finishes; any other status only shows msg.
                    if ("0".equals(jsonObject.getString("status"))){
                        ToastUtils.showMsg(RegisterExaminationTypeActivity.this, jsonObject.getString("msg"));
                        String getUserName=jsonObject.getJSONObject("data").getString("username");
                        Log.e("注册成功得到的用户名", "---->"+getUserName);
                        UserUtil.doRequestLogin(activity,getUserName, password);
                        finish();
                    }else {
                        ToastUtils.showMsg(RegisterExaminationTypeActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks status, msg or data.username ends up here
                    // and is only printed, leaving the screen open.
                    e.printStackTrace();
                }
            }
        }, params);
    }

}
