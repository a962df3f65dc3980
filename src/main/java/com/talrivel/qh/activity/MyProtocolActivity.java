/*
 * Lists the current user's agreements in a RecyclerView. initView reads the user id, gives the
 * list a vertical LinearLayoutManager and a MyProtocolAdapter, then builds the request body from
 * the APIParms template and posts it. The response is expected to hold an object "hits" containing
 * an array "hits", and that array is passed to the adapter's setData. Network errors show a toast,
 * and malformed JSON is only printed, leaving the list as it was.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyProtocolAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.NomalRefreshUtil;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProtocolActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.rc_protocol)
    RecyclerView rcProtocol;

    private static MyProtocolActivity myBuyCourseCardActivity;
    private MyProtocolAdapter protocolAdapter;
    String  userId = "";
    private NomalRefreshUtil refreshUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_protocol);
        ButterKnife.bind(this);
        setTitleText("我的协议");
        setTitleBack();
        initView();
    }

    private void initView() {
        // The id is read once, at creation, and used only for this request.
        userId = UserManager.getInstents().getUserId();
        //设置RecyclerView的适配器
        rcProtocol.setLayoutManager(new LinearLayoutManager(this));
        protocolAdapter = new MyProtocolAdapter(this);
        rcProtocol.setAdapter(protocolAdapter);
        // The request is sent once, at creation. Nothing on this screen sends it again.
        findAgreementList(agreementParams(userId));
        addClick();
    }

    private void addClick() {
    }

    /**
     * Formats the template with the user id, then parses and re-serialises it as JSON. If parsing
     * fails, the method returns an empty string.
     */
    private String agreementParams(String userId) {
        String parms = String.format(APIParms.mine_myagreementlist,userId);
        String mParms = "";
        try {
            JSONObject jo = new JSONObject(parms);
            mParms = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mParms;
    }

    /**
     * 获取我的协议列表
     */
    public void findAgreementList(String parms) {
        try {
            // An empty or invalid parms string makes this parse throw, so the catch below skips
            // the request entirely.
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.MY_AGREEMENT_LIST, new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(MyProtocolActivity.this, "登陆超时！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String response) {
                    Log.e("=====我的协议列表>>>>>", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject hitsOJ = jsonObject.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", ""+hitsOJ);
                        // The array sits two levels down: the outer "hits" object holds its own
                        // "hits" array. A missing level throws and setData is not called.
                        JSONArray agreementJsa = hitsOJ.getJSONArray("hits");

                        protocolAdapter.setData(agreementJsa);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },jo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

}
