/*
 * Shows the order summary for the courses handed over in the launching intent, collects the
 * address, agreement, sales contact, course card and payment choice, then creates the order on the
 * server and opens the payment page. onCreate reads the intent into jsaInfo, binds the views, and
 * calls initView, which sums the list prices into amount and triggers the first discount
 * calculation. Each child page sends its data back through onActivityResult, which stores it in
 * fields. Choosing a course card runs the calculation again. The submit button builds its request
 * from those fields and, on status "0", forwards the server's order data to OrderPayActivity and
 * finishes.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.userinfo.SelectedAddressActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.ComfirmOrderCourseAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.OrderPayPriceBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.ixnotix.commonui.AutoRadioGroup;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in package-private String fields that start as "". They are filled by the
 * intent, the child pages and the calculation response, and read when the request bodies are
 * built.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    //确认订单页面
    public static ConfirmOrderActivity instance;


    @Bind(R.id.add_address_view)
    RelativeLayout addAddressView;//收件人信息
    @Bind(R.id.add_signnet_protocol)
    TextView signnetProtocol;
    @Bind(R.id.submitOrder)
    TextView submitOrder;//提交订单
    @Bind(R.id.add_buy_course_card)
    RelativeLayout addBuyCourseCard;//可用课卡布局
    @Bind(R.id.rb_wechat_pay)
    RadioButton rbWeChat;
    @Bind(R.id.rb_ali_pay)
    RadioButton rbAli;
    @Bind(R.id.rg)
    AutoRadioGroup rg;
    @Bind(R.id.rc_orderCourseList)
    RecyclerView rcOrderCourse;//课程信息
    //收件人信息
    @Bind(R.id.add_address)
    TextView addAddress;//收件人地址
    @Bind(R.id.address)
    TextView tvAddress;//收件人详细地址
    @Bind(R.id.addressPhone)
    TextView tvAddressPhone;//收件人电话
    @Bind(R.id.addressName)
    TextView tvAddressName;//收件人姓名
    //网络协议信息
    @Bind(R.id.agreementName)
    TextView tvAgreementName;//负责人姓名
    @Bind(R.id.agreementCardID)
    TextView tvAgreementCardID;//证件号
    @Bind(R.id.agreementMail)
    TextView tvAgreementMail;//邮箱
    @Bind(R.id.agreementPhone)
    TextView tvAgreementPhone;//电话
    @Bind(R.id.agreementQQ)
    TextView tvAgreementQQ;//QQ
    //订单详细信息
    @Bind(R.id.tv_amount)
    TextView tvAmount;//总金额
    @Bind(R.id.tv_num)
    TextView tvNum;//课程总数量

    String defaultAddress = "";
    String address = "";

    String detailsAddress = "";
    String addressPhone = "";
    String addressName = "";
    String addressId = "";

    /**
     * agreementID changes only when the protocol page returns. It is sent as the order's agreement
     * value and also forwarded to the pay page.
     */
    String agreementID = "";
    String agreementName = "";

    String agreementPhone = "";
    String agreementMail = "";
    String agreementQQ = "";
    String agreementCardID = "";

    /**
     * The sales contact chosen on the customer teacher page. The id goes out as teacher in the
     * order request and as customerId to the pay page.
     */
    String getCustomerId = "";
    String getCustomerName = "";
    @Bind(R.id.text_customer_name)
    TextView textCustomerName;
    @Bind(R.id.add_customer_teacher)
    RelativeLayout addCustomerTeacher;

    /**
     * material holds the last parsed course's f_material from initView and is forwarded unchanged
     * to the pay page.
     */
    String material = "";
    String agreement = "";
    String orderID = "";
    /**
     * These values are compared with resultCode in onActivityResult. intentCourseCard and
     * intentCustomer also serve as request codes, while the address and agreement requests pass
     * the literals 1 and 2, which equal intentAddress and intentAgreement.
     */
    int intentCourseCard = 0;
    int intentAddress = 1;
    int intentAgreement = 2;
    int intentBuyCard = 3;
    //	<!-- 优惠金额-->
    @Bind(R.id.tv_discountPrice)
    TextView tvDiscountPrice;
    //	<!-- 应付总金额-->
    @Bind(R.id.tv_need_price)
    TextView tvNeedPrice;
    int intentPrice = 5;
    int intentCustomer = 6;
    /**
     * Sent to the course card page under the extra name intoType.
     */
    String intoType = "order";
    /**
     * strTotalPrice is the payable total as formatted from the last calculation response, or
     * amount's plain string if that response had a non-"0" status. It stays "" until a response
     * arrives.
     */
    String strTotalPrice = "";
    String orderListCode = "";
    String getBuyCard = "";
    String getBuyCardMoney = "";
    String price = "";
    String num = "";
    String courseID = "";
    String courseName = "";

    String payStyle = "";
    String orderType = "";
    String totalPrice = "";
    /**
     * intentCardNum is the chosen card's code, sent as promotion in both the calculation and order
     * requests. It is "" until the card page returns.
     */
    String intentCardNum = "";
    String intentCardMoney = "";
    @Bind(R.id.ll_agreement_layout)
    LinearLayout ll_agreement_layout;
    @Bind(R.id.ll_agreement_info)
    LinearLayout ll_agreement_info;
    @Bind(R.id.ll_change_address)
    LinearLayout ll_change_address;
    @Bind(R.id.ll_address_layout)
    LinearLayout ll_address_layout;
    @Bind(R.id.tv_promotion)
    TextView tv_promotion;
    /**
     * intentType selects how tv_promotion shows intentCardMoney: "1" gives a currency prefix, "3"
     * shows it raw, and anything else adds a 折 suffix.
     */
    String intentType = "";

    public static ConfirmOrderActivity getInstance() {
        if (instance == null) {
            instance = new ConfirmOrderActivity();
        }
        return instance;
    }

    private ComfirmOrderCourseAdapter orderCourseAdapter;
    Intent intent;
    JSONArray jsaInfo;
    private String getUserId = "";
    private String getUserName = "";
    /**
     * The list is replaced entirely by the intent extra in getIntentMessage, so this initial empty
     * list only matters before onCreate.
     */
    List<HashMap<String, String>> orderCourseList = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before binding, and both the intent data and
        // the bound views must exist before initView uses jsaInfo and the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_confirm_order);
        getIntentMessage();
        setTitleText("确认订单");
        setTitleBack();
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the current user and the launch extras. It converts the course list into jsaInfo,
     * whose entries the loops in initView, getCreateOrderParams and calBuyCourseCard read through
     * an "_source" object.
     */
    private void getIntentMessage() {
        getUserId = UserManager.getInstents().getUserId();
        getUserName = UserManager.getInstents().getUsername();
        intent = getIntent();
        orderListCode = intent.getStringExtra("orderListCode");
        orderType = intent.getStringExtra("orderType");
        orderCourseList.clear();
        orderCourseList = (List<HashMap<String, String>>) intent.getSerializableExtra("orderCourseList");
        jsaInfo = new JSONArray(orderCourseList);
        Log.e("接到的课程列表转Jsa", jsaInfo.toString());
    }

    /**
     * 默认支付宝支付
     */
    private void initView() {
        payStyle = "支付宝";
        Log.d("进来payStyle", payStyle);
        orderCourseAdapter = new ComfirmOrderCourseAdapter(this);
        rcOrderCourse.setLayoutManager(new LinearLayoutManager(this));
        rcOrderCourse.setAdapter(orderCourseAdapter);
        orderCourseAdapter.setData(jsaInfo);
        // The course count is the number of entries received, including any whose parsing fails in
        // the loop below.
        num = String.valueOf(jsaInfo.length());
        tvNum.setText(num);
        JSONObject sourceJb;

        // The fields material, agreement, courseID, courseName and price are overwritten per
        // course, so after the loop they hold the last parsed course's values. The agreement
        // section stays visible if any parsed course needs an agreement.
        boolean needAgreement = false;
        for (int i = 0; i < jsaInfo.length(); i++) {
            try {
                sourceJb = (JSONObject) jsaInfo.get(i);
                sourceJb = (JSONObject) sourceJb.getJSONObject("_source");
                material = sourceJb.getString("f_material");
                agreement = sourceJb.getString("f_agreement");
                courseID = sourceJb.getString("f_productId");
                courseName = sourceJb.getString("f_productName");
                price = sourceJb.getString("f_price");
                // amount is summed exactly with BigDecimal and only rounded for display. For
                // example, prices "99" and "0.5" give 99.5, and dfAmount becomes "99.50".
                amount = amount.add(new BigDecimal(price));
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                dfAmount = dfPrice.format(amount);
                Log.e("--->>接详情的material讲义==", material + "--->>接详情的agreement协议==" + agreement);
                Log.e("--->>接详情的课程id==", courseID + "--->>接详情的课程name==" + courseName);
                //根据接口下来的f_agreement来判断网络协议显示不显示
                if ("".equals(agreement)) {
                    // The needAgreement check keeps an earlier course's visible agreement section
                    // from being hidden by a later course that has no agreement.
                    if (!needAgreement) ll_agreement_layout.setVisibility(View.GONE);
                } else {
                    needAgreement = true;
                    // At this point no protocol page has returned yet, so these reads pick up
                    // whatever text the layout's labels start with. A non-empty name switches the
                    // button to the modify label and shows the details block.
                    agreementName = tvAgreementName.getText().toString();
                    agreementMail = tvAgreementMail.getText().toString();
                    agreementQQ = tvAgreementQQ.getText().toString();
                    agreementPhone = tvAgreementPhone.getText().toString();
                    agreementCardID = tvAgreementCardID.getText().toString();
                    if (!TextUtils.isEmpty(agreementName)) {
                        signnetProtocol.setText("修改网络协议");
                        ll_agreement_layout.setVisibility(View.VISIBLE);
                        ll_agreement_info.setVisibility(View.VISIBLE);
                    } else {
                        ll_agreement_info.setVisibility(View.GONE);
                        signnetProtocol.setText("签订网络协议");
                        ll_agreement_layout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //刚进来计算优惠赠款等
        doCalBuyCourseCard();
        // If jsaInfo is empty the loop never sets dfAmount, so the label shows only the currency
        // sign.
        tvAmount.setText("¥" +  dfAmount.toString());
        addOnClick();
    }

    private void addOnClick() {
        // payStyle changes only on a check change, so until the user taps a button it keeps the
        // Alipay value set in initView.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ali_pay:
                        payStyle = "支付宝";
                        break;
                    case R.id.rb_wechat_pay:
                        payStyle = "微信";
                        break;
                }
            }
        });
        addAddressView.setOnClickListener(this);
        signnetProtocol.setOnClickListener(this);
        submitOrder.setOnClickListener(this);
        addBuyCourseCard.setOnClickListener(this);
        addCustomerTeacher.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each child page is started for a result and answers through onActivityResult. The submit
        // button is the only branch that sends a request.
        switch (v.getId()) {
            case R.id.add_address_view:
                Intent intentTo = new Intent(this, SelectedAddressActivity.class);
                startActivityForResult(intentTo, 1);
                break;
            case R.id.add_signnet_protocol:
                Intent intents = new Intent();
                intents.setClass(this, SignNetProtocolActivity.class);
                intents.putExtra("orderCourseList", (Serializable) orderCourseList);
                Log.e("传给签订协议页面orderCourseList", orderCourseList + "");
                startActivityForResult(intents, 2);
                break;
            case R.id.add_buy_course_card:
                Intent intentTo1 = new Intent(activity, MyBuyCourseCardActivity.class);
                // Stores the current payable total in the shared OrderPayPriceBean for the card
                // page to read. It is "" if no calculation response has arrived yet.
                OrderPayPriceBean.getInstant().setOrderPay(strTotalPrice.toString());
                Log.e("存--还需支付总价",strTotalPrice.toString());
                intentTo1.putExtra("intoType", intoType);
                startActivityForResult(intentTo1, intentCourseCard);
                break;
            case R.id.add_customer_teacher:
                startActivityForResult(new Intent(this, CustomerTeacherListActivity.class), intentCustomer);
                break;

            case R.id.submitOrder:
                doCreateOrder(payStyle);
                break;
        }
    }

    //各页面返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == intentAddress) {//地址
                Bundle bundle = data.getExtras();
                addressName = bundle.getString("addressName");
                addressId = bundle.getString("addressId");
                address = bundle.getString("address");
                detailsAddress = bundle.getString("delivery");
                addressPhone = bundle.getString("phone");
                defaultAddress = bundle.getString("common");
                // The fields are overwritten even when the returned name is empty, but the labels
                // only change for a non-empty name. A later order request therefore sends whatever
                // the page returned.
                if (!TextUtils.isEmpty(addressName)) {
                    tvAddress.setText(address + detailsAddress);
                    tvAddressName.setText(addressName);
                    tvAddressPhone.setText(addressPhone);
                }
                Log.e("---->回调", addressId + addressName + address + detailsAddress + addressPhone);
            }
            if (resultCode == intentAgreement) {//网络协议
                Bundle bundle = data.getExtras();
                String protocolID = bundle.getString("protocolID");
                agreementID = protocolID;
                agreementName = bundle.getString("protocolName");
                agreementCardID = bundle.getString("protocolCardId");
                agreementPhone = bundle.getString("protocolPhone");
                agreementMail = bundle.getString("protocolMail");
                agreementQQ = bundle.getString("protocolQQ");
                if (!TextUtils.isEmpty(agreementName)) {
                    ll_agreement_info.setVisibility(View.VISIBLE);
                    tvAgreementName.setText(agreementName);
                    tvAgreementCardID.setText(agreementCardID);
                    tvAgreementPhone.setText(agreementPhone);
                    tvAgreementMail.setText(agreementMail);
                    tvAgreementQQ.setText(agreementQQ);
                }
                Log.e("接agreementID", agreementID + "");
                Log.e("接protocolName", agreementName + "");
                Log.e("接protocolCardId", agreementCardID + "");
                Log.e("接protocolPhone", agreementPhone + "");
                Log.e("接protocolMail", agreementMail + "");
                Log.e("接protocolQQ", agreementQQ + "");
                Log.e("---->回调", "协议ID=" + agreementID + "协议Name=" + agreementName + "协议CardID=" + agreementCardID + "协议phone=" + agreementPhone + "协议mail=" + agreementMail);

            }
            //销售信息回调
            if (resultCode == intentCustomer) {
                Bundle bundle = data.getExtras();
                getCustomerId = bundle.getString("customerId");
                getCustomerName = bundle.getString("customerName");
                Log.e("回调getCustomerId", getCustomerId + "getCustomerName" + getCustomerName);
                textCustomerName.setText(getCustomerName);
            }
            // intentCourseCard is 0, so this branch runs for any returned result with code 0 that
            // carries data.
            if (resultCode == intentCourseCard) {
                Bundle bundle = data.getExtras();
                intentCardNum = bundle.getString("intentCardNum");
                intentCardMoney = bundle.getString("intentCardMoney");
                intentType = bundle.getString("intentType");
                // For example, intentCardMoney "8.5" shows as "¥8.5" with type "1", "8.5" with
                // type "3", and "8.5折" with any other type.
                if ("1".equals(intentType)) {
                    tv_promotion.setText("¥"+intentCardMoney);
                } else if ("3".equals(intentType)) {
                    tv_promotion.setText(intentCardMoney);
                } else {
                    tv_promotion.setText(intentCardMoney+"折");
                }
                Log.e("回调getBuyCard", intentCardNum + "_" + intentCardMoney);
                //计算优惠接口（需要课程id集合和优惠券编码），回调后重新计算金额总计等
                //这次是回调由我的课卡页面返回时候
                doCalBuyCourseCard();
            }
        }
    }

    //计算整个课卡的打折，优惠金额和应付金额
    private void doCalBuyCourseCard() {
        // The parameters are built on the calling thread from jsaInfo and intentCardNum, and then
        // posted. The callback updates the labels and strTotalPrice.
        JSONObject jo = calBuyCourseCard();
        OkHttpClientManager.postAsynJson(HTTPInterface.CALCULATION_COURSECARD, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(ConfirmOrderActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }
            @Override
            public void onResponse(String response) {
                Log.e("==【计算活动+卷】 >>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    Log.e("计算活动+卷--status", status);
                    // Only status "0" uses the server's figures. Any other status falls back to
                    // the undiscounted amount.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        JSONObject jobData = jsonObject.getJSONObject("data");
                        totalPrice = jobData.getString("totalPrice");
                        String discountPrice = jobData.getString("discountPrice");
                        String remark = jobData.getString("remark");
                        String promotion = jobData.getString("promotion");
                        //优惠金额
                        Double dlPrice = Double.parseDouble(discountPrice);
                        DecimalFormat dfPrice = new DecimalFormat("0.00");
                        String strDiscountPrice = dfPrice.format(dlPrice);
                        //优惠金额
                        tvDiscountPrice.setText("¥" + strDiscountPrice);
                        Double dlTotalPrice = Double.parseDouble(totalPrice);
                        DecimalFormat dfTotalPrice = new DecimalFormat("0.00");
                        strTotalPrice = dfTotalPrice.format(dlTotalPrice);
                        //需支付总金额
                        tvNeedPrice.setText("¥" + strTotalPrice);
                    } else {
                        //计算接口未成功时，需支付总金额即课程总金额
                        strTotalPrice = amount.toString();
                        //需支付总金额
                        tvNeedPrice.setText("¥" +  strTotalPrice);
                    }
                } catch (Exception e) {
                }
            }
        }, jo);
        Log.e("===== 计算活动>>params>", jo + "");
    }

    //提交订单创建订单
    private void doCreateOrder(final String payStyle) {
        // The request body is built from the fields at click time, so values chosen on the child
        // pages after the last calculation are still included.
        JSONObject jo = getCreateOrderParams();
        OkHttpClientManager.postAsynJson(HTTPInterface.CREATE_ORDER, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(ConfirmOrderActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }
            @Override
            public void onResponse(String response) {
                Log.e("==【生成订单请求】 >>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status or msg key, or any missing key read under data, ends in the
                    // catch. In that case a message is shown and no page opens.
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    Log.e("--status", status);
                    if ("0".equals(status)) {
                        JSONObject jobData = jsonObject.getJSONObject("data");
                        String orderCode = jobData.getString("orderCode");
                        String username = jobData.getString("username");
                        String realName = jobData.getString("realName");
                        String phone = jobData.getString("phone");
                        String datatype = jobData.getString("datatype");
                        String createAt = jobData.getString("createAt");
                        String modifyAt = jobData.getString("modifyAt");
                        String device = jobData.getString("device");
                        String agreement = jobData.getString("agreement");
                        String promotionRemark = jobData.getString("promotionRemark");
                        String payway = jobData.getString("payway");
                        String userId = jobData.getString("userId");
                        String details = jobData.getString("details");
                        String totalPrice = jobData.getString("totalPrice");
                        String payPrice = jobData.getString("payPrice");
                        String balancePrice = jobData.getString("balancePrice");
                        String promotionPrice = jobData.getString("promotionPrice");
                        String promotion = jobData.getString("promotion");
                        String consignee = jobData.getString("consignee");
                        String teacher = jobData.getString("teacher");
                        String address = jobData.getString("address");
                        String contactTel = jobData.getString("contactTel");
                        //订单状态
                        String status1 = jobData.getString("status");
                        //支付状态
                        String payStatus = jobData.getString("payStatus");
                        //订单详情
                        JSONArray orderItems = jobData.getJSONArray("orderItems");
                        String classType = "";
                        // classType ends up as the last order item's value, or "" when orderItems
                        // is empty.
                        for (int i = 0; i < orderItems.length(); i++) {
                            JSONObject itemJob = (JSONObject) orderItems.get(i);
                            classType = itemJob.getString("classType");
                        }
                        //跳转支付页面
                        Intent intent = new Intent();
                        intent.setClass(ConfirmOrderActivity.this, OrderPayActivity.class);
                        //传参数！！
                        intent.putExtra("orderCode", orderCode);
                        intent.putExtra("agreementID", agreementID);
                        intent.putExtra("username", username);
                        intent.putExtra("totalPrice", totalPrice);
                        intent.putExtra("payPrice", payPrice);
                        intent.putExtra("balancePrice", balancePrice);
                        intent.putExtra("promotionPrice", promotionPrice);
                        intent.putExtra("consignee", consignee);
                        intent.putExtra("contactTel", contactTel);
                        //增加支付方式
                        intent.putExtra("payStyle", payStyle);
                        intent.putExtra("classType", classType);
                        intent.putExtra("material", material);
                        intent.putExtra("promotion", promotion);
                        //把销售id传去支付页面
                        intent.putExtra("customerId", getCustomerId);

                        LogUtil.e("提交订单传——material->", material);
                        LogUtil.e("提交订单传—agreementID->", agreementID);
                        Log.e("生成订单成功传订单号到支付页面", orderCode);
                        // This page is finished after starting the pay page, so going back does
                        // not return to this confirmation.
                        startActivity(intent);
                        ConfirmOrderActivity.this.finish();
                        finish();
                    } else {
                        // A non-"0" status shows the server's msg, and the user stays on the page.
                        ToastUtils.showMsg(activity, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(ConfirmOrderActivity.this, "订单提交结果异常，请到我的订单查看");
                }
            }
        }, jo);
        Log.e("===== 生成订单param>>>>>", jo + "");
    }

    //生成订单交互参数
    public JSONObject getCreateOrderParams() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            JSONArray orderItemJsa = new JSONArray();

            object.put("consignee", addressName);//收货人姓名
            // address and detailsAddress are joined with no separator, the same way they are shown
            // in tvAddress.
            object.put("address", address + detailsAddress);
            object.put("contactTel", addressPhone);
            object.put("promotion", intentCardNum);
            object.put("teacher", getCustomerId);
            object.put("teacherName", getCustomerName);
            object.put("device", "app");
            object.put("agreement", agreementID);

            JSONObject sourceJb;
            for (int i = 0; i < jsaInfo.length(); i++) {
                sourceJb = (JSONObject) jsaInfo.get(i);
                sourceJb = (JSONObject) sourceJb.getJSONObject("_source");
                courseID = sourceJb.getString("f_productId");
                courseName = sourceJb.getString("f_productName");
                //给订单列表orderitems里面的json参数赋值
                JSONObject orderItemjb = new JSONObject();
                orderItemjb.put("productId", courseID);
                orderItemjb.put("productName", courseName);
                orderItemJsa.put(orderItemjb);
                // The same array is put again on each iteration, so the final object holds every
                // item. With an empty jsaInfo the loop never runs, and orderItems is absent.
                object.put("orderItems", orderItemJsa);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    //计算活动+优惠劵交互参数
    public JSONObject calBuyCourseCard() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            JSONArray productIdsJsa = new JSONArray();

            JSONObject sourceJb;
            for (int i = 0; i < jsaInfo.length(); i++) {
                sourceJb = (JSONObject) jsaInfo.get(i);
                sourceJb = (JSONObject) sourceJb.getJSONObject("_source");
                courseID = sourceJb.getString("f_productId");
                //以json数组形式传课程id，计算优惠
                productIdsJsa.put(courseID);
                // As in getCreateOrderParams, these puts are repeated per course. An empty jsaInfo
                // leaves the object with neither productIds nor promotion.
                object.put("productIds", productIdsJsa);
                object.put("promotion", intentCardNum);
            }
            Log.e("---课劵的jsonparams", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    //课程总金额
    BigDecimal amount = new BigDecimal(0);
    /**
     * dfAmount holds the two-decimal text of amount after the last course parsed in initView.
     */
    String dfAmount = "";
}
