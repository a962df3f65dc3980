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
import com.talrivel.qh.adapter.MineSystemMessageAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the system messages, then sends the ids of the unread ones to the server.
 */
public class MineSystemMessageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rc_system_message)
    RecyclerView rcSystemMessage;
    private MineSystemMessageAdapter messageAdapter;
    private static MineSystemMessageActivity myBuyCourseCardActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mine_sys_message);
        ButterKnife.bind(this);
        setTitleText("系统消息");
        setTitleBack();
        initView();

    }

    private void initView() {
        rcSystemMessage.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MineSystemMessageAdapter(this);
        rcSystemMessage.setAdapter(messageAdapter);

        getSystemMessage();
        addClick();
    }

    private void addClick() {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 获取系统消息
     */
    public void getSystemMessage() {

        // One request: page 0 with size 200. Only the first 200 messages are shown and scanned for
        // unread status.
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        params.put("size", "200");
        params.put("businessId", "1001");

        OkHttpClientManager.postAsynJson(HTTPInterface.SYSTEM_MESSAGELIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【系统消息站内信】 >>", result);
                try {

                    JSONObject json = new JSONObject(result);
                    JSONObject dataOJ = json.getJSONObject("data");
                    Log.e("===== 系统消息站内信>>>>>", dataOJ + "");
                    JSONArray dataListJsa = dataOJ.getJSONArray("content");
                    // The adapter receives the whole content array before the unread ids are
                    // collected.
                    messageAdapter.setData(dataListJsa);

                    JSONArray messageIdJsa = new JSONArray();

                    for (int i = 0; i < dataListJsa.length(); i++) {
                        //遍历查找未读消息，
                        String statue = dataListJsa.getJSONObject(i).getString("status");
                        // Status "0" marks an unread message. Its id is added to messageIdJsa.
                        if ("0".equals(statue)) {
                            //获取未读消息ID
                            String msg_noread_id = dataListJsa.getJSONObject(i).getString("id");
                            Log.e("未读消息ID", "===" + msg_noread_id);
                            //未读消息id加入数组
                            if (i == dataListJsa.length() - 1) {
                                messageIdJsa.put(msg_noread_id);
                            } else {
                                messageIdJsa.put(msg_noread_id);
                            }
                            Log.e("未读消息Id数组", "===" + messageIdJsa.toString());
                        }
                    }
                    //调用修改消息状态接口
                    updateMessageStatue(messageIdJsa);
                    Log.e("=== 系统消息站内信Jsa>>>", dataListJsa + "");

                } catch (Exception e) {

                }
            }
        }, params);
        Log.e("===== param >>>>>", "" + params);
    }

    /**
     * 改变消息状态
     */
    public void updateMessageStatue(JSONArray messageJsa) {
        Log.e("messageJsa-改变消息状态接口", "" + messageJsa);
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.SYSTEM_UPDATE_MESSAGE, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【改变消息状态接口】 >>", result);
                try {
                    JSONObject json = new JSONObject(result);
                    String statue = json.getString("status");
                    String tips = json.getString("msg");

                    boolean isRead = ("0".equals(statue)) ? true : false;
                } catch (Exception e) {

                }
            }
        }, messageJsa);
        Log.e("===== param >>>>>", "" + messageJsa);
    }

}
