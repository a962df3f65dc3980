/*
 * Shows the customer-service teacher list. On creation it binds the RecyclerView, installs a
 * CustomerTeacherAdapter, builds a JSON request body from APIParms.CUSTOMER_TEACHER and posts it
 * asynchronously to HTTPInterface.CUSTOMER_TEACHER. From the response it takes the array at
 * hits.hits, copies it into a new array behind a fixed self-service entry, and gives that array to
 * the adapter. A network failure or a malformed response ends in a toast.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.CustomerTeacherAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.SelectCustomerBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：客服老师列表
 */
public class CustomerTeacherListActivity extends BaseActivity implements View.OnClickListener {

    private Intent intent;

    @Bind(R.id.rc_customer)
    RecyclerView rc;

    private CustomerTeacherAdapter customerTeacherAdapter;

    SelectCustomerBean selectBean = SelectCustomerBean.getInstents();
    private CustomerTeacherListActivity typeActivity;

    private String departId;
    private String teamId;
    private String businessId;
    private String examId;
    private String verifyCodePic;
    private String verifyCodeTel;
    private String realName;
    private String phone;
    private String username;
    private String password;
    private String examName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentMessage();
        setContentView(R.layout.ac_customer_teacher);
        // setContentView must run before this so the binder can find rc_customer, and this must
        // run before initView, which dereferences rc.
        ButterKnife.bind(this);
        setTitleText("选择客服老师");
        setTitleBack();
        initView();
    }

    private void initView() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        customerTeacherAdapter = new CustomerTeacherAdapter(this);
        rc.setAdapter(customerTeacherAdapter);
        // The adapter is already set on rc before the request goes out, so the response callback
        // always has an adapter to fill.
        String customerTeacherJson = customerTeacherJson();
        doCustomerTeacher(customerTeacherJson);
        initClik();
    }

    private void getIntentMessage() {


    }

    private void initClik() {

    }


    /** 获取 客服老师列表传入的json*/
    private String customerTeacherJson() {
        // Stays empty if parsing fails, and doCustomerTeacher then cannot parse "" either, so no
        // request is sent.
        String json = "";
        String parms = String.format(APIParms.CUSTOMER_TEACHER);
        try {
            // Parsing and then reserializing makes a malformed constant fail here, before any
            // network call.
            JSONObject jo = new JSONObject(parms);
            json = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 请求客服老师列表，并在首位加入“自助下单”项
     */
    private void doCustomerTeacher(String params) {
        JSONObject jo;
        try {
            // Parsed again because postAsynJson takes a JSONObject rather than a string.
            jo = new JSONObject(params);
            OkHttpClientManager.postAsynJson(HTTPInterface.CUSTOMER_TEACHER, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CustomerTeacherListActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String response) {
                    Log.e("==客服老师列表——————>>", response);
                    try {
                        JSONObject allOj = new JSONObject(response);
                        // The array sits two levels down, as "hits" inside the outer "hits"
                        // object; if either is missing a JSONException is thrown and handled by
                        // the catch below.
                        JSONObject hitsOJ = allOj.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", hitsOJ + "");
                        JSONArray customerJsa = hitsOJ.getJSONArray("hits");

                        // The head entry keeps its fields under "_source", the same shape as a
                        // server item, so the adapter reads both kinds the same way.
                        JSONObject head_jo = new JSONObject();
                        JSONObject source_jo = new JSONObject();

                        source_jo.put("type_brand_name","自助下单");
                        source_jo.put("type_brand_content","自助下单");
                        source_jo.put("type_brand_id","iqh");
                        source_jo.put("type_brand_pcurl","http://cdn.example/test/oss/1508748210609705051.jpg");

                        head_jo.put("_source",source_jo);

                        JSONArray jsonArray = new JSONArray();

                        // The loop runs one more time than the server array is long. With 3 server
                        // items, i goes from 0 to 3: the head entry comes first, then items 0, 1
                        // and 2. With an empty array, only the head entry is shown.
                        for (int i = 0; i <  customerJsa.length()+1; i++) {
                            JSONObject jo;
                            if (i ==0){
                                jo = head_jo;
                                jsonArray.put(jo);
                            }else {
                                jo = (JSONObject) customerJsa.get(i-1);
                                jsonArray.put(jo);
                            }
                        }
                        customerTeacherAdapter.setData(jsonArray);

                        Log.e("===== 客服老师列表jsa>>>", jsonArray + "");

                    } catch (Exception e) {
                        // Because this catches Exception, it also covers the ClassCastException
                        // thrown when an array element is not an object.
                        Log.e("==客服老师列表——————>>", "parse error", e);
                        ToastUtils.showMsg(CustomerTeacherListActivity.this, "客服老师列表数据异常");
                    }
                }

            }, jo);
            // This runs as soon as the request is queued, before any response arrives.
            Log.e("== 【考试类型】param>>>>>", jo + "");

        } catch (JSONException e) {
            // Reached only when params is not valid JSON; nothing is posted and the user sees no
            // message.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed here do nothing.
        switch (v.getId()) {
        }
    }

}
