/*
 * Collects the signer's details for an order and submits one agreement record for each product
 * that needs one, then writes the returned ids into the order. onCreate reads the order items and
 * the order code from the intent. initView splits the items on "ifpartake", builds a search from
 * the product ids of the items marked "1", and requests the agreement list, which fills
 * agreementJsa and the adapter. Pressing save runs judgeEdit. When every field passes, doAgreement
 * posts the records built by agreementJsonArray, and a status of "0" leads to updateOrder, which
 * closes the screen on success. judgeEdit writes the protocol* fields, and agreementJsonArray
 * reads them later.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.OrderSignAgreementAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.obdevik.common.utils.RegexUtil;
import com.talrivel.qh.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签订网络协议页面
 */
public class OrderSignAgreementActivity extends BaseActivity implements View.OnClickListener {

    private static OrderSignAgreementActivity myBuyCourseCardActivity;
    private OrderSignAgreementAdapter agreementAdapter;

    @Bind(R.id.rc_agreementName)
    RecyclerView rc_agreementName;

    @Bind(R.id.protocol_name)
    EditText edtProtocolName;
    @Bind(R.id.protocol_cardId)
    EditText edtProtocolCardId;
    @Bind(R.id.protocol_phone)
    EditText edtProtocolPhone;
    @Bind(R.id.protocol_mail)
    EditText edtProtocolMail;
    @Bind(R.id.protocol_qq)
    EditText edtProtocolQQ;

    @Bind(R.id.save)
    TextView save;

    private Intent intent;
    /**
     * Holds the JSON array text from getSortParams, which getJsonParams puts into the
     * APIParms.orderAgreement template. It is empty until initView runs.
     */
    private String subjectParams = "";
    private String protocolName = "";
    private String protocolCardId = "";
    private String protocolPhone = "";
    private String protocolMail = "";
    private String protocolQQ = "";
    private String courseName = "";
    private String courseId = "";
    private String userName = "";
    private String desciption = "";
    private String productId = "";
    private String orderCode = "";
    private String userId="";

    private int protocolInfo = 2;
    /**
     * Holds the order items whose "ifpartake" is "1". Only these items add product ids to the
     * agreement search.
     */
    JSONArray catalogPidArray = new JSONArray();
    /**
     * Holds every order item whose "ifpartake" is not "1".
     */
    JSONArray sectionJsaArray = new JSONArray();

    /**
     * Filled with the search hits when the list request succeeds. It starts as an empty array, so
     * if save is pressed before that, or after a failed load, agreementJsonArray returns an empty
     * array.
     */
    JSONArray agreementJsa = new JSONArray();
    private List<Map<String, Object>> orderItemsList;

    private JSONArray jsaInfo;//订单条目json数组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sign_order_agreement);
        ButterKnife.bind(this);
        setTitleText("签订网络协议");
        setTitleBack();
        userName = UserManager.getInstents().getUsername();
        userId = UserManager.getInstents().getUserId();
        intent = getIntent();
        // The starting intent must carry a serialized list of maps under "orderItemsList". If it
        // is absent, the list is null and the toString call on the next line throws.
        orderItemsList = (List<Map<String, Object>>) intent.getSerializableExtra("orderItemsList");
        orderCode = intent.getStringExtra("orderCode");
        Log.e("订单接orderItemsList-->协议" , orderItemsList.toString());
        // The JSONArray collection constructor wraps each Map as a JSONObject, which is why
        // initView can cast every element to JSONObject.
        jsaInfo = new JSONArray(orderItemsList);
        Log.e("接到的订单接-jsaInfo" , jsaInfo.toString());
        Log.e("接到的订单接.length" , jsaInfo.length()+"");
        initView();
    }

    private void initView() {
        // A JSONException, for example from an item without "ifpartake", ends the whole loop, and
        // the items after it are not sorted. Example: items marked "1", "0" and "1" put the first
        // and third into catalogPidArray and the second into sectionJsaArray.
        try {
            for (int i = 0; i < jsaInfo.length(); i++) {
                JSONObject orderItemsJb = (JSONObject) jsaInfo.get(i);
                String ifpartake = orderItemsJb.getString("ifpartake");
                if ("1".equals(ifpartake)) {
                    catalogPidArray.put(orderItemsJb);
                    Log.e("ifpartake ==1 的 " , catalogPidArray+"");
                } else {
                    sectionJsaArray.put(orderItemsJb);
                    Log.e("ifpartake == 0 的 " , sectionJsaArray+"");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //  这里获取productId ，展示相关协议内容
        List<String> ids = new ArrayList<>();
        // Each item that needs an agreement adds its productId as one search term. An item without
        // productId is skipped, but the loop goes on. The productId field ends up holding the last
        // id read here.
        for (int i = 0; i < catalogPidArray.length(); i++) {
            try {
                productId = ((JSONObject) catalogPidArray.get(i)).getString("productId");
                ids.add(productId);
                Log.e("带协议的productId=" , productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Example: ids ["12","34"] give
        // [{"term":{"type_product_id":"12"}},{"term":{"type_product_id":"34"}}], and no ids give
        // "[]".
        subjectParams = getSortParams(ids);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_agreementName.setLayoutManager(linearLayoutManager);
        agreementAdapter = new OrderSignAgreementAdapter(this);
        rc_agreementName.setAdapter(agreementAdapter);
        // The request is sent only after the adapter is attached on the line above, because its
        // callback calls agreementAdapter.setData.
        requestAgreementList();
        addClick();
    }


    private void addClick() {
        save.setOnClickListener(this);
    }

    /**
     * Only the save view registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.save:
                judgeEdit();
                break;

            default:
                break;
        }
    }

    /**
     * Returns "" on a JSONException, because s is assigned only after the loop has built the whole
     * array.
     */
    private String getSortParams(List<String> ids) {
        String s = "";
        try {
            JSONArray jsa = new JSONArray();
            for (int i = 0; i < ids.size(); i++) {
                JSONObject should = new JSONObject();
                JSONObject term = new JSONObject();
                term.put("type_product_id", ids.get(i));
                should.put("term", term);
                jsa.put(should);
            }
            s = jsa.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 签约列表params
     *
     * @return
     */
    private JSONObject getJsonParams() {
        // Returns null if the formatted template is not valid JSON. That null is then passed to
        // the request.
        String parms = String.format(APIParms.orderAgreement, subjectParams);
        JSONObject object = null;
        try {
            object = new JSONObject(parms);
            Log.e("=====", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 请求网络协议列表
     */
    private void requestAgreementList() {
        final JSONObject jo = getJsonParams();
        // The progress dialog opened here is closed in both onError and onResponse.
        HttpUtils.showProgressDialog(activity, "加载数据中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.HOME_SEARCH, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "！请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                HttpUtils.exitProgressDialog(activity);
                Log.e("===== 请求订单协议 >>", response);
                try {

                    JSONObject result = new JSONObject(response);
                    JSONObject hitsOJ = result.getJSONObject("hits");
                    Log.e("===== hitsOJ>>>>>" ,hitsOJ+ "");
                    // The response is read as {"hits":{"hits":[...]}}, and agreementJsonArray
                    // later reads each hit's "_source". Any parse failure shows a message and leaves
                    // agreementJsa and the adapter unchanged.
                    agreementJsa = hitsOJ.getJSONArray("hits");
                    agreementAdapter.setData(agreementJsa);

                } catch (Exception ignore) {
                    ToastUtils.showMsg(activity, "加载协议失败");
                }
            }
        }, jo);
        Log.e("=请求订单协议>>params = " , jo +"");

    }

    /**
     * 判断编辑框，校验通过后添加协议
     */
    private void judgeEdit() {
        // All five fields are read before any check, so agreementJsonArray later sees the values
        // that were validated. The checks run in order, and the first one that fails shows its
        // message and stops. Example: a valid name and id number with an empty phone shows
        // "请输入手机号". doAgreement runs only when all ten checks pass.
        protocolName = edtProtocolName.getText().toString();
        protocolCardId = edtProtocolCardId.getText().toString();
        protocolPhone = edtProtocolPhone.getText().toString();
        protocolMail = edtProtocolMail.getText().toString();
        protocolQQ = edtProtocolQQ.getText().toString();
        if (TextUtils.isEmpty(protocolName)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入姓名");
        } else if (!RegexUtil.isRealName(protocolName)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入真实姓名");
        } else if (TextUtils.isEmpty(protocolCardId)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入身份证号");
        } else if (!RegexUtil.isIdCode(protocolCardId)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入正确的身份证号");
        } else if (TextUtils.isEmpty(protocolPhone)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入手机号");
        } else if (!RegexUtil.isCellphone(protocolPhone)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入正确格式的手机号码");
        } else if (TextUtils.isEmpty(protocolMail)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入电子邮箱");
        } else if (!RegexUtil.isEmail(protocolMail)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入正确格式的电子邮箱");
        } else if (TextUtils.isEmpty(protocolQQ)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入QQ号");
        } else if (!RegexUtil.isQQ(protocolQQ)) {
            ToastUtils.showMsg(OrderSignAgreementActivity.this, "请输入正确的QQ号");
        } else {
            doAgreement();
        }
    }

    /**
     * 返回 协议json 数组
     *
     * @return
     */
    public JSONArray agreementJsonArray() {
        // Builds one record for each agreement hit. Each record combines the hit's product data
        // with the signer fields from judgeEdit and the user and order values from onCreate.
        // Example: two hits give two records, each titled with its product title followed by "协议".
        JSONArray allJsa = new JSONArray();//全部协议json数组
        try {
            // Each hit must have a "_source" that holds the three type_product_* keys. A
            // JSONException ends the loop, and the records built so far are returned.
            for (int i = 0; i < agreementJsa.length(); i++) {
                JSONObject jo = (JSONObject) agreementJsa.get(i);
                // desciption, productId and courseName are fields that each iteration overwrites.
                // After the loop they hold the values of the last hit.
                desciption = jo.getJSONObject("_source").getString("type_product_protocol");
                productId = jo.getJSONObject("_source").getString("type_product_id");
                courseName = jo.getJSONObject("_source").getString("type_product_title");
                Log.e("desciption==", desciption);
                JSONObject allJob = new JSONObject();
                allJob.put("id", "");
                allJob.put("courseName", courseName);//产品名称
                allJob.put("username", userName);//填写人
                allJob.put("realName", protocolName);//姓名
                allJob.put("phone", protocolPhone);//手机号
                allJob.put("identityId", protocolCardId);//身份证号
                allJob.put("email", protocolMail);//邮箱
                allJob.put("qq", protocolQQ);//qq号
                allJob.put("courseId", productId);//产品id
                allJob.put("desciption", desciption);
                allJob.put("userId", userId);//userId
                allJob.put("orderId", orderCode);//订单编号
                allJob.put("title", courseName + "协议");//协议标题
                allJsa.put(allJob);

            }
            Log.e("--->【协议Json】", allJsa.length() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allJsa;
    }

    /**
     * 添加协议
     */
    private void doAgreement() {
        // The records are built at submit time, so they reflect the agreement list loaded so far.
        JSONArray jsonArray = agreementJsonArray();
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.ADD_AGREEMENT, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(OrderSignAgreementActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                Log.e("==【添加协议result】 >>", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    Log.e("添加协议result--status", status);
                    // Only status "0" goes on to updateOrder. Any other status, or a parse error,
                    // shows a failure message and ends here.
                    if ("0".equals(status)) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        String protocolID = "";
                        // Joins the studentId values with commas and no trailing comma. Example:
                        // data holding ids "7" and "9" gives "7,9". An empty data array gives "",
                        // and updateOrder still runs with that value.
                        for (int i = 0; i < data.length(); i++) {
                            if (i == data.length() - 1) {
                                protocolID = protocolID + data.getJSONObject(i).getString("studentId");
                            } else {
                                protocolID = protocolID + data.getJSONObject(i).getString("studentId") + ",";
                            }
                            Log.e("----返回协议id=" , protocolID);
                        }
                        // Passes the orderCode field that onCreate read from the intent.
                        updateOrder(orderCode, protocolID);//修改订单接口
                    } else {
                        ToastUtils.showMsg(OrderSignAgreementActivity.this, "添加协议失败");
                    }
                } catch (Exception ignore) {
                    ToastUtils.showMsg(OrderSignAgreementActivity.this, "添加协议失败");
                }

            }
        }, jsonArray);
        Log.e("===== 添加协议 params >>", jsonArray.length() + "");

    }


    /**
     * 修改填入订单编号
     * @param orderCode
     * @param protocolID
     */
    private void updateOrder(String orderCode, String protocolID) {
        // The order code goes both into the request body and onto the end of the UPDATE_ORDER URL.
        Map<String, String> param = new HashMap<>();
        param.put("orderCode", orderCode);
        param.put("agreement", protocolID);
        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_ORDER + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                Log.e("== ==修改填入订单编号>>>>>", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // Both "status" and "msg" must be present. If either is missing, the catch
                    // below only prints the trace, no message is shown, and the screen stays open.
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    Log.e("修改填入订单编号--status", status);
                    // Status "0" shows a success message and closes the screen. Any other status
                    // shows the server's "msg" text.
                    if ("0".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String orderCode = data.getString("orderCode");//订单编号

                        ToastUtils.showMsg(activity, "修改订单成功！");
                        finish();

                    } else {
                        ToastUtils.showMsg(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, param);
        Log.e("===== 修改填入订单编号>>param=" , param+"");
    }
}
