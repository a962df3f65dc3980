/*
 * Collects the personal details needed to sign an online course agreement for an order, then
 * returns the created agreement records to the caller. onCreate reads the order as a JSON string
 * from the "orderCourseList" extra. initView parses it into fields and the order-items array
 * before wiring the save control. Tapping save runs judgeEdit, which validates the five inputs in
 * order. When all pass, doAgreement posts one agreement entry per order item, built by
 * agreementJsonArray. On a "0" status, the response's student ids and last entry's details go back
 * through setResult with code 2, and the screen closes.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.obdevik.common.utils.RegexUtil;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑签订网络协议页面
 */
public class ModifySignProtocolActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and read in judgeEdit; null until binding and again
     * after the binder's unbind.
     */
    @Bind(R.id.protocol_name) EditText edtProtocolName;//姓名
    @Bind(R.id.protocol_cardId) EditText edtProtocolCardId;//身份证号
    @Bind(R.id.protocol_phone) EditText edtProtocolPhone;//电话号码
    @Bind(R.id.protocol_mail) EditText edtProtocolMail;//电子邮箱
    @Bind(R.id.protocol_qq) EditText edtProtocolQQ;//QQ号
    @Bind(R.id.save) TextView save;//保存

    private static ModifySignProtocolActivity myBuyCourseCardActivity;
    private Intent intent;

    /**
     * Per-item values from f_orderItems; each loop pass overwrites them, so after a loop they hold
     * the last item's values.
     */
    String itemsProductId = "";
    String mainPicture = "";
    String productName = "";
    String delAt = "";
    String withbook = "";
    String classType = "";
    String price = "";

    /**
     * The signed-in username, sent as username in every agreement entry.
     */
    String userName = "";//用户名

    /**
     * The order's f_agreement text, copied into every agreement entry under the desciption key.
     */
    String agreement = "";

    /**
     * Copies of the form inputs taken in judgeEdit; agreementJsonArray reads these fields, so
     * judgeEdit must fill them before doAgreement runs.
     */
    private String protocolName = "";//姓名
    private String protocolCardId = "";//身份证号
    private String protocolPhone = "";//电话号码
    private String protocolMail = "";//电子邮箱
    private String protocolQQ = "";//qq

    /**
     * Result code passed to setResult when agreements are created, so the caller can recognise
     * this result.
     */
    private int protocolInfo = 2;

    /**
     * Starts empty, so if parsing fails before f_orderItems is read, agreementJsonArray returns an
     * empty array.
     */
    JSONArray orderItemsJsa = new JSONArray();//订单得资料

    /**
     * Holds the raw order JSON from the intent; the order-level fields below are parsed from it in
     * initView.
     */
    String orderInfo = "";
    String orderCode = "";
    String teamId = "";
    String teacher = "";
    String totalPrice = "";
    String consignee = "";
    String username = "";
    String createAt = "";
    String isWithbook = "";
    String contactTel = "";
    String openStatus = "";
    String promotion = "";
    String modifyAt = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_signnet_protocol);
        ButterKnife.bind(this);
        setTitleText("签订网络协议");
        setTitleBack();

        // This name is repeated in every agreement entry, independent of the order's own
        // f_username.
        userName = UserManager.getInstents().getUsername();

        intent = getIntent();
        // The caller must supply this extra, because orderInfo is dereferenced immediately and
        // parsed in initView.
        orderInfo = intent.getStringExtra("orderCourseList");
        Log.e("接未支付订单页面的数据源", orderInfo.toString());

        initView();
    }

    private void initView() {
        // Keys are read one after another, so a missing key throws at that point and leaves every
        // later field at its earlier value.
        try {
            JSONObject orderInfoJob = new JSONObject(orderInfo);
            Log.e("接未支付订单页面的数据源", orderInfoJob.toString());

            orderCode = orderInfoJob.getString("f_orderCode");
            teamId = orderInfoJob.getString("f_teamId");
            teacher = orderInfoJob.getString("f_teacher");
            totalPrice = orderInfoJob.getString("f_totalPrice");
            consignee = orderInfoJob.getString("f_consignee");
            username = orderInfoJob.getString("f_username");
            createAt = orderInfoJob.getString("f_createAt");
            isWithbook = orderInfoJob.getString("f_isWithbook");
            contactTel = orderInfoJob.getString("f_contactTel");
            openStatus = orderInfoJob.getString("f_openStatus");
            promotion = orderInfoJob.getString("f_promotion");

            agreement = orderInfoJob.getString("f_agreement");

            modifyAt = orderInfoJob.getString("f_modifyAt");

            Log.e("_orderCode=", orderCode.toString());

            orderItemsJsa = orderInfoJob.getJSONArray("f_orderItems");
            Log.e("_orderItemsJsa=", orderItemsJsa.toString());

            // Each item overwrites the per-item fields; here they are only logged.
            for (int i = 0; i < orderItemsJsa.length(); i++) {
                JSONObject orderItemsJob = (JSONObject) orderItemsJsa.get(i);

                itemsProductId = orderItemsJob.getString("productId");
                mainPicture = orderItemsJob.getString("mainPicture");
                productName = orderItemsJob.getString("productName");
                delAt = orderItemsJob.getString("delAt");
                price = orderItemsJob.getString("price");
                withbook = orderItemsJob.getString("withbook");
                classType = orderItemsJob.getString("classType");

                Log.e("itemsProductId=", itemsProductId
                        + "itemsMainPicture=" + mainPicture
                        + "productName=" + productName
                        + "delAt=" + delAt
                        + "price=" + price
                        + "withbook=" + withbook
                        + "classType=" + classType);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Placed after the catch so the save control is wired even when parsing fails.
        addClick();
    }

    //设置点击事件
    private void addClick() {
        save.setOnClickListener(this);
    }

    /**
     * Only the save control has this listener; other ids match no case and are ignored.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save://保存
                judgeEdit();
                break;
        }
    }

    //判断编辑信息
    private void judgeEdit() {

        // The inputs go into fields rather than locals because agreementJsonArray reads them
        // later, when building the payload.
        protocolName = edtProtocolName.getText().toString();
        protocolCardId = edtProtocolCardId.getText().toString();
        protocolPhone = edtProtocolPhone.getText().toString();
        protocolMail = edtProtocolMail.getText().toString();
        protocolQQ = edtProtocolQQ.getText().toString();

        // Each input gets an emptiness check and then a RegexUtil format check, and the first
        // failure shows one toast and ends validation; for example, a valid name with an empty ID
        // number stops at the ID prompt without checking the phone.
        if (TextUtils.isEmpty(protocolName)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入姓名");
        } else if (!RegexUtil.isRealName(protocolName)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入真实姓名");

        } else if (TextUtils.isEmpty(protocolCardId)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入身份证号");
        } else if (!RegexUtil.isIdCode(protocolCardId)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入正确的身份证号");
        } else if (TextUtils.isEmpty(protocolPhone)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入手机号");
        } else if (!RegexUtil.isCellphone(protocolPhone)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入正确格式的手机号码");
        } else if (TextUtils.isEmpty(protocolMail)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入电子邮箱");
        } else if (!RegexUtil.isEmail(protocolMail)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入正确格式的电子邮箱");
        } else if (TextUtils.isEmpty(protocolQQ)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入QQ号");
        } else if (!RegexUtil.isQQ(protocolQQ)) {
            ToastUtils.showMsg(ModifySignProtocolActivity.this, "请输入正确的QQ号");
        } else {
            doAgreement();
        }

    }

    //添加协议
    public JSONArray agreementJsonArray() {
        // Builds one entry per order item, each repeating the same form details; for two items
        // named A and B, the titles become A协议 and B协议.
        JSONArray allJsa = new JSONArray();
        // A JSONException, such as an item without productId, ends the loop, and the entries built
        // so far are returned.
        try {
            for (int i = 0; i < orderItemsJsa.length(); i++) {
                JSONObject orderItemsJob = (JSONObject) orderItemsJsa.get(i);

                // These writes overwrite the per-item fields, leaving them at the last item's
                // values.
                itemsProductId = orderItemsJob.getString("productId");
                productName = orderItemsJob.getString("productName");

                JSONObject allJob = new JSONObject();
                // id is sent as an empty string for each new agreement.
                allJob.put("id", "");
                allJob.put("courseName", productName);
                allJob.put("username", userName);
                allJob.put("realName", protocolName);
                allJob.put("phone", protocolPhone);
                allJob.put("identityId", protocolCardId);
                allJob.put("email", protocolMail);
                allJob.put("qq", protocolQQ);
                allJob.put("courseId", itemsProductId);
                allJob.put("desciption", agreement);
                allJob.put("title", productName + "协议");
                allJsa.put(allJob);
            }

            Log.e("--->【协议Json】", allJsa.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allJsa;
    }

    private void doAgreement() {
        JSONArray jsonArray = agreementJsonArray();
        // Sends the agreement array built from the form inputs that judgeEdit stored just before.
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.ADD_AGREEMENT,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(ModifySignProtocolActivity.this, "！请检查网络是否正常");
                        Log.e("=============>>>>>", "onError");
                    }
                    @Override public void onResponse(String result) {

                        Log.e("==【添加协议result】 >>", result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            Log.e("添加协议result--status", status);
                            // Only status "0" produces a result; any other status leaves the
                            // screen open without a message.
                            if ("0".equals(status)) {

                            JSONArray data = jsonObject.getJSONArray("data");
                            String protocolID = "";
                            // These locals shadow the form-input fields of the same names, so the
                            // returned values come from the server reply, not from the form.
                            String protocolName = "";
                            String protocolCardId = "";
                            String protocolPhone = "";
                            String protocolMail = "";
                            String protocolQQ = "";

                            // studentIds are joined with commas and no trailing comma: for ids 7
                            // and 9, pass one gives "7," and pass two gives "7,9". The other
                            // details keep only the last entry's values, and an empty data array
                            // returns them all as empty strings.
                            for (int i = 0; i < data.length(); i++) {
                                if (i == data.length() - 1) {
                                    protocolID = protocolID + data.getJSONObject(i).getString("studentId");
                                } else {
                                    protocolID = protocolID + data.getJSONObject(i).getString("studentId") + ",";
                                }

                                protocolName = data.getJSONObject(i).getString("realName");
                                protocolCardId = data.getJSONObject(i).getString("identityId");
                                protocolMail = data.getJSONObject(i).getString("email");
                                protocolQQ = data.getJSONObject(i).getString("qq");
                                protocolPhone = data.getJSONObject(i).getString("phone");

                            }

                            Intent intent = new Intent();
                            intent.putExtra("protocolID", protocolID);
                            intent.putExtra("protocolName", protocolName);
                            intent.putExtra("protocolCardId", protocolCardId);
                            intent.putExtra("protocolPhone", protocolPhone);
                            intent.putExtra("protocolMail", protocolMail);
                            intent.putExtra("protocolQQ", protocolQQ);

                            Log.e("回调protocolID", "" + protocolID);
                            Log.e("回调protocolName", "" + protocolName);
                            Log.e("回调protocolCardId", "" + protocolCardId);
                            Log.e("回调protocolPhone", "" + protocolPhone);
                            Log.e("回调protocolMail", "" + protocolMail);
                            Log.e("回调protocolQQ", "" + protocolQQ);

                            // The caller reads these extras under the keys above with result code
                            // 2, and finish then returns control to it.
                            setResult(protocolInfo, intent);
                            finish();
                        }


                        } catch (Exception e) {
                            // Catches any exception, including a non-JSON reply or a missing data
                            // array or key, and reports the save as failed.
                            e.printStackTrace();
                            ToastUtils.showMsg(ModifySignProtocolActivity.this, "保存失败，请稍后重试");
                        }
                    }
                }, jsonArray);
        Log.e("===== 添加协议 params >>", "" + jsonArray);
    }

}
