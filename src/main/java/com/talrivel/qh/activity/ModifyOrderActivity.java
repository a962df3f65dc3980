/*
 * Lets the user edit a still-unpaid order and resubmit it before payment. onCreate takes the order
 * JSON from the launching intent and binds the views. initView then parses the JSON into fields,
 * sums the item prices, fills the course list and asks the server for the discounted price.
 * Pickers for address, agreement, course card and teacher report back through onActivityResult,
 * which updates the fields and recalculates the price when a card is chosen. Submitting posts the
 * chosen values to the update endpoint. On status "0" it opens the payment screen with the new
 * totals and closes this one.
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
import com.talrivel.qh.adapter.ModifyOrderCourseAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.OrderPayPriceBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.ixnotix.commonui.AutoRadioGroup;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the launching intent; getIntentMessage assigns it.
     */
    Intent intent;
    public static ModifyOrderActivity instance;
    @Bind(R.id.add_address_view)
    RelativeLayout addAddressView;
    @Bind(R.id.add_signnet_protocol)
    TextView signnetProtocol;
    @Bind(R.id.submitOrder)
    TextView submitOrder;
    @Bind(R.id.add_buy_course_card)
    RelativeLayout addBuyCourseCard;
    @Bind(R.id.rb_wechat_pay)
    RadioButton rbWeChat;
    @Bind(R.id.rb_ali_pay)
    RadioButton rbAli;
    @Bind(R.id.rg)
    AutoRadioGroup rg;
    @Bind(R.id.rc_orderCourseList)
    RecyclerView rcOrderCourse;
    @Bind(R.id.add_address)
    TextView addAddress;
    @Bind(R.id.address)
    TextView tvAddress;
    @Bind(R.id.addressPhone)
    TextView tvAddressPhone;
    @Bind(R.id.addressName)
    TextView tvAddressName;

    @Bind(R.id.agreementName)
    TextView tvAgreementName;
    @Bind(R.id.agreementCardID)
    TextView tvAgreementCardID;
    @Bind(R.id.agreementMail)
    TextView tvAgreementMail;
    @Bind(R.id.agreementPhone)
    TextView tvAgreementPhone;
    @Bind(R.id.agreementQQ)
    TextView tvAgreementQQ;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.text_customer_name)
    TextView textCustomerName;
    @Bind(R.id.tv_discountPrice)
    TextView tvDiscountPrice;
    @Bind(R.id.tv_need_price)
    TextView tvNeedPrice;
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
    @Bind(R.id.add_customer_teacher)
    RelativeLayout addCustomerTeacher;

    private ModifyOrderCourseAdapter orderCourseAdapter;

    String defaultAddress = "";
    /**
     * Starts as the order's f_address and is overwritten by the address picker. updateOrder sends
     * it concatenated with detailsAddress.
     */
    String address = "";
    String detailsAddress = "";
    String addressPhone = "";
    String addressName = "";
    String addressId = "";

    /**
     * The selected card id, sent as "promotion" to both the price calculation and the order
     * update. It stays "" until a card is picked.
     */
    String intentCardNum = "";
    String intentCardMoney = "";
    String agreementID = "";
    String agreementName = "";
    String agreementPhone = "";
    String agreementMail = "";
    String agreementQQ = "";
    String agreementCardID = "";

    /**
     * Teacher id sent as "teacher" on update. It stays "" unless the teacher picker returns one.
     */
    String getCustomerId = "";
    String getCustomerName = "";
    String material = "";
    String agreement = "";
    String orderID = "";
    /**
     * 优惠卷选择类型是折扣还是金额
     */
    String intentType = "";

    /**
     * The int codes below are compared with resultCode in onActivityResult, so each picker has to
     * finish with its matching code. intentCourseCard is also the request code for the card
     * picker.
     */
    int intentCourseCard = 0;
    /**
     * 地址选择
     */
    int intentAddress = 1;
    /**
     * 协议选择
     */
    int intentAgreement = 2;
    /**
     * 购课卡选择回调
     */
    int intentBuyCard = 3;

    int intentPrice = 5;
    /**
     * Used both as the request code that launches the teacher picker and as the result code that
     * branch expects.
     */
    int intentCustomer = 6;


    /**
     * Raw order JSON taken from the intent. initView parses it, and it is forwarded verbatim to
     * the agreement screen.
     */
    String orderInfo = "";
    String intoType = "order";
    String itemsProductId = "";
    String mainPicture = "";
    String productName = "";
    String delAt = "";
    String withbook = "";
    String classType = "";
    String price = "";
    String orderListCode = "";
    String getBuyCard = "";
    String getBuyCardMoney = "";
    String num = "";
    String courseID = "";
    String courseName = "";
    String payStyle = "";
    String orderType = "";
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
    JSONArray orderItemsJsa = new JSONArray();

    private String getUserId = "";

    private String getUserName = "";
    private String teacherName="";

    /**
     * Payable total as text, set by the price-calculation callback and sent to the payment screen
     * as "totalPrice". It stays "" until a response arrives.
     */
    String strTotalPrice = "";
    String dfAmount = "";
    /**
     * Running sum of item prices. It starts at 0 and initView adds to it once per item.
     */
    BigDecimal amount = new BigDecimal(0);

    public static ModifyOrderActivity getInstance() {
        if (instance == null) {
            instance = new ModifyOrderActivity();
        }
        return instance;
    }

    //生成未支付订单，进行修改
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_confirm_order);
        // Runs before initView so that orderInfo is already set when it is parsed.
        getIntentMessage();
        setTitleText("确认订单");
        setTitleBack();
        // Binding must follow setContentView so the ids can be found, and must precede initView,
        // which writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void getIntentMessage() {
        getUserId = UserManager.getInstents().getUserId();
        getUserName = UserManager.getInstents().getUsername();
        intent = getIntent();
        // The launching intent must carry an "orderInfo" string extra, because the next line calls
        // toString on it directly.
        orderInfo = intent.getStringExtra("orderInfo");
        Log.e("接未支付订单页面的数据源", orderInfo.toString());
    }

    private void initView() {
        // Every key is read with getString or getJSONArray, which throw when the key is missing.
        // The first missing key jumps to the catch and leaves later fields at their defaults. For
        // example, a missing f_teacherName leaves orderItemsJsa as the empty array.
        try {
            JSONObject orderInfoJob = new JSONObject(orderInfo);
            Log.e("接未支付订单页面的数据源", orderInfoJob.toString());
            orderCode = orderInfoJob.getString("f_orderCode");
            teamId =orderInfoJob.getString("f_teamId");
            teacher=orderInfoJob.getString("f_teacher");
            totalPrice=orderInfoJob.getString("f_totalPrice");
            consignee = orderInfoJob.getString("f_consignee");
            username = orderInfoJob.getString("f_username");
            createAt=orderInfoJob.getString("f_createAt");
            isWithbook=orderInfoJob.getString("f_isWithbook");
            contactTel=orderInfoJob.getString("f_contactTel");
            openStatus=orderInfoJob.getString("f_openStatus");
            address =orderInfoJob.getString("f_address");//详细地址
            withbook=orderInfoJob.getString("f_withbook");
            promotion=orderInfoJob.getString("f_promotion");
            agreement = orderInfoJob.getString("f_agreement");//协议ID
            modifyAt = orderInfoJob.getString("f_modifyAt");
            teacherName= orderInfoJob.getString("f_teacherName");
            Log.e("_orderCode=", orderCode.toString());

            orderItemsJsa = orderInfoJob.getJSONArray("f_orderItems");
            Log.e("_orderItemsJsa=", orderItemsJsa.toString());

            // Each pass overwrites the single-valued fields, so after the loop they hold the last
            // item's values. The classType later sent to the payment screen is therefore the last
            // item's.
            for (int i = 0; i < orderItemsJsa.length(); i++) {
                JSONObject orderItemsJob = (JSONObject) orderItemsJsa.get(i);
                itemsProductId = orderItemsJob.getString("productId");
                mainPicture = orderItemsJob.getString("mainPicture");
                productName = orderItemsJob.getString("productName");
                delAt = orderItemsJob.getString("delAt");
                price = orderItemsJob.getString("price");
                // Prices are added as BigDecimal from their strings, so "0.1" plus "0.2" gives
                // exactly 0.3. A non-numeric price throws NumberFormatException, which is not a
                // JSONException.
                amount=amount.add(new BigDecimal(price));
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                // Reformatted on every pass so it matches the sum so far. For example, prices
                // "99.9" and "100" give an amount of 199.9 and a dfAmount of "199.90".
                dfAmount = dfPrice.format(amount);//格式化小数

                withbook = orderItemsJob.getString("withbook");
                classType = orderItemsJob.getString("classType");

                Log.e("itemsProductId=", itemsProductId + "itemsMainPicture=" + mainPicture + "productName=" + productName +
                        "delAt=" + delAt + "price=" + price + "withbook=" + withbook + "classType=" + classType);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        //页面根据协议是否签订显示不同文案
        if ("".equals(agreement)) {
            ll_agreement_layout.setVisibility(View.GONE);
        } else {
            // The agreement values are taken from the views' current text, which no code here has
            // set yet. A non-empty name switches the button to the modify wording and shows the
            // details row.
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
                //有协议ID
                ll_agreement_info.setVisibility(View.GONE);
                signnetProtocol.setText("签订网络协议");
                ll_agreement_layout.setVisibility(View.VISIBLE);
            }

        }

        // The radio listener fires only on a change, so this default is what gets submitted if the
        // user never taps a payment option.
        payStyle = "支付宝";
        Log.d("进来payStyle", payStyle);
        /**
         * 课程列表
         */
        orderCourseAdapter = new ModifyOrderCourseAdapter(this);
        rcOrderCourse.setLayoutManager(new LinearLayoutManager(this));
        rcOrderCourse.setAdapter(orderCourseAdapter);
        // Receives the parsed items, or the empty array if parsing stopped early.
        orderCourseAdapter.setData(orderItemsJsa);
        // The first price calculation runs with no card selected, since intentCardNum is still "".
        doCalBuyCourseCard();
        /**
         * 课程数量
         */
        num = String.valueOf(orderItemsJsa.length());
        tvNum.setText(num);
        /*总金额*/
        tvAmount.setText("¥"+dfAmount.toString());
        addOnClick();//rg选择
    }

    /**
     * One shared onClick handles the five clickable views. The radio group has its own listener,
     * which only updates payStyle; updateOrder reads that value at submit time.
     */
    private void addOnClick() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any other checked id leaves payStyle unchanged.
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

    /**
     * 按钮事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address_view://选择地址页面
                // Request code 1 matches intentAddress, but onActivityResult branches on the
                // result code the picker sets, not on this value.
                startActivityForResult(new Intent(this, SelectedAddressActivity.class), 1);
                break;
            case R.id.add_signnet_protocol://'修改-签定'网络协议
                Intent intent = new Intent();
                intent.setClass(this, ModifySignProtocolActivity.class);
                // Passes the unparsed order JSON so the agreement screen receives the same data
                // this screen received.
                intent.putExtra("orderCourseList", orderInfo);
                Log.e("传给签订协议页面orderCourseList", "" + orderInfo);
                startActivityForResult(intent, 2);

                break;
            case R.id.add_buy_course_card://购课卡
                Intent intentTo = new Intent(activity, MyBuyCourseCardActivity.class);
                // Stores the undiscounted sum, e.g. "199.9", in the shared OrderPayPriceBean
                // holder just before the card picker is launched.
                OrderPayPriceBean.getInstant().setOrderPay(amount.toString());
                Log.e("存--amount", amount.toString());
                intentTo.putExtra("intoType", intoType);
                startActivityForResult(intentTo, intentCourseCard);
                break;
            case R.id.add_customer_teacher:
                startActivityForResult(new Intent(this,
                        CustomerTeacherListActivity.class), intentCustomer);
                break;
            case R.id.submitOrder:
                //修改订单
                updateOrder(payStyle);
                break;

        }
    }
    /**
     * 回调处理选择地址操作接口回调
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches test resultCode only, never requestCode. The four codes (1, 2, 0, 6)
        // differ, so at most one branch runs per result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == intentAddress) {
            // data must be non-null here; only the card branch checks for null.
            Bundle bundle = data.getExtras();
            addressName = bundle.getString("addressName");
            addressId = bundle.getString("addressId");
            address = bundle.getString("address");
            detailsAddress = bundle.getString("delivery");
            addressPhone = bundle.getString("phone");
            defaultAddress = bundle.getString("common");
            // The labels change only when a name came back, but the fields above are overwritten
            // in every case, with null for any key that is absent.
            if (!TextUtils.isEmpty(addressName)) {
                tvAddress.setText(address + detailsAddress);//地址
                tvAddressName.setText(addressName);
                tvAddressPhone.setText(addressPhone);
            }
            Log.e("---->回调", addressId + addressName + address + detailsAddress + addressPhone);
        }
        if (resultCode == intentAgreement) {//获取网络协议相关接口回调

            Bundle bundle = data.getExtras();
            agreementID = bundle.getString("protocolID");
            agreementName = bundle.getString("protocolName");
            agreementCardID = bundle.getString("protocolCardId");
            agreementPhone = bundle.getString("protocolPhone");
            agreementMail = bundle.getString("protocolMail");
            agreementQQ = bundle.getString("protocolQQ");
            // As with the address, the details row is shown only for a non-empty name. agreementID
            // is set regardless and is later sent on update.
            if (!TextUtils.isEmpty(agreementName)) {
                ll_agreement_info.setVisibility(View.VISIBLE);
                tvAgreementName.setText(agreementName);
                tvAgreementCardID.setText(agreementCardID);
                tvAgreementPhone.setText(agreementPhone);
                tvAgreementMail.setText(agreementMail);
                tvAgreementQQ.setText(agreementQQ);
            }
            Log.e("接agreementID", "" + agreementID);
            Log.e("接protocolName", "" + agreementName);
            Log.e("接protocolCardId", "" + agreementCardID);
            Log.e("接protocolPhone", "" + agreementPhone);
            Log.e("接protocolMail", "" + agreementMail);
            Log.e("接protocolQQ", "" + agreementQQ);

            Log.e("---->回调", agreementID + agreementName + agreementCardID + agreementPhone + agreementMail);
        }
        // intentCourseCard equals RESULT_CANCELED, which comes back without data on a back press
        if (resultCode == intentCourseCard && data != null) {
            Bundle bundle = data.getExtras();
            //优惠卡券
            intentCardNum = bundle.getString("intentCardNum");//promotion
            intentCardMoney = bundle.getString("intentCardMoney");
            intentType = bundle.getString("intentType");
            // Type "1" marks a fixed amount, e.g. money "20" shows "¥20". Any other type is
            // treated as a discount rate, e.g. "8.5" shows "8.5折".
            if ("1".equals(intentType)) {
                tv_promotion.setText("¥" + intentCardMoney);
            } else {
                tv_promotion.setText(intentCardMoney + "折");
            }
            Log.e("回调getBuyCard", intentCardNum + "_" + intentCardMoney);
            // Recalculates the payable price now that intentCardNum holds the new card.
            doCalBuyCourseCard();

        }
        if (resultCode == intentCustomer) {
            Bundle bundle = data.getExtras();
            getCustomerId = bundle.getString("customerId");
            getCustomerName = bundle.getString("customerName");
            Log.e("回调getCustomerId", getCustomerId + "getCustomerName" + getCustomerName);
            //用户备注班主任
            textCustomerName.setText(getCustomerName);
        }


    }


    /**
     * 计算购课卡优惠
     */

    private void doCalBuyCourseCard() {
        // The request body comes from the current items and card. It is null if building it
        // failed.
        JSONObject jo = calBuyCourseCard();
        OkHttpClientManager.postAsynJson(HTTPInterface.CALCULATION_COURSECARD, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(ModifyOrderActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【计算活动+卷】 >>", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("计算活动+卷--status", status);
                    // On status "0" both prices are shown with two decimals, e.g. a totalPrice of
                    // "180" becomes "¥180.00" and is stored in strTotalPrice.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        JSONObject data = jsonObject.getJSONObject("data");
                        String totalPrice = data.getString("totalPrice");
                        String discountPrice = data.getString("discountPrice");
                        String remark = data.getString("remark");
                        String promotion = data.getString("promotion");
                        Double dlPrice = Double.parseDouble(discountPrice);
                        DecimalFormat dfPrice = new DecimalFormat("0.00");
                        String strDiscountPrice = dfPrice.format(dlPrice);
                        tvDiscountPrice.setText("¥" + strDiscountPrice);
                        Double dlTotalPrice = Double.parseDouble(totalPrice);
                        DecimalFormat dfTotalPrice = new DecimalFormat("0.00");
                        strTotalPrice = dfTotalPrice.format(dlTotalPrice);
                        tvNeedPrice.setText("¥" + strTotalPrice);
                    } else {
                        // The fallback shows the raw sum without two-decimal formatting, e.g. an
                        // amount of 199.9 shows "¥199.9".
                        strTotalPrice = amount.toString();
                        tvNeedPrice.setText("¥" + strTotalPrice);
                    }


                } catch (Exception e) {
                }

            }
        }, jo);
        Log.e("===== 计算活动>>params>", "" + jo);
    }
    private void updateOrder(final String payStyle) {
        // The values are keyed by the server's field names, and orderCode is also appended to the
        // URL below.
        Map<String, String> param = new HashMap<>();
        param.put("orderCode", orderCode);
        // consignee and contactTel stay "" until an address is picked. address, however, starts
        // from f_address, so without a new pick the address parameter is just that value.
        param.put("consignee", addressName);
        param.put("address", address+detailsAddress);//地址
        param.put("contactTel", addressPhone);
        // Only the agreement picker sets agreementID; otherwise it is sent as "".
        param.put("agreement", agreementID);
        param.put("teacher", getCustomerId);
        param.put("promotion", intentCardNum);
        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_ORDER + orderCode,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(ModifyOrderActivity.this, "！请检查网络是否正常");
                        Log.e("=============>>>>>", "onError");
                    }

                    @Override
                    public void onResponse(String result) {
                        Log.e("== ==修改填入订单编号>>>>>", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            Log.e("修改填入订单编号--status", status);
                            if ("0".equals(status)) {
                                JSONObject jobData = jsonObject.getJSONObject("data");
                                // These locals shadow the fields of the same name. The payment
                                // intent uses the server's values except for totalPrice, which
                                // comes from the earlier price calculation.
                                String orderCode = jobData.getString("orderCode");

                                String username = jobData.getString("username");
                                String totalPrice = jobData.getString("totalPrice");
                                String payPrice = jobData.getString("payPrice");
                                String balancePrice = jobData.getString("balancePrice");
                                String promotionPrice = jobData.getString("promotionPrice");
                                String promotion = jobData.getString("promotion");
                                String consignee = jobData.getString("consignee");
                                String teacher = jobData.getString("teacher");
                                String address = jobData.getString("address");
                                String contactTel = jobData.getString("contactTel");
                                Intent intent = new Intent();
                                intent.setClass(ModifyOrderActivity.this, OrderPayActivity.class);
                                intent.putExtra("orderCode", orderCode);
                                intent.putExtra("agreementID", agreementID);
                                intent.putExtra("username", username);
                                intent.putExtra("totalPrice", strTotalPrice);
                                intent.putExtra("payPrice", payPrice);
                                intent.putExtra("balancePrice", balancePrice);
                                intent.putExtra("promotionPrice", promotionPrice);
                                intent.putExtra("consignee", consignee);
                                intent.putExtra("contactTel", contactTel);
                                // The payStyle parameter captured at submit time, not any later
                                // change to the field.
                                intent.putExtra("payStyle", payStyle);
                                intent.putExtra("classType", classType);
                                intent.putExtra("material", material);
                                intent.putExtra("promotion", promotion);
                                intent.putExtra("customerId", getCustomerId);
                                LogUtil.e("提交订单传——material->", material);
                                Log.e("生成订单成功传订单号到支付页面", orderCode);
                                startActivity(intent);
                                // Finishing removes this screen, so going back from payment does
                                // not return to the edit form.
                                finish();
                            } else {
                                // A non-"0" status shows the server's message and keeps the user
                                // on this screen.
                                ToastUtils.showMsg(ModifyOrderActivity.this, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, param);

        Log.e("===== 修改填入订单编号>>param=", "" + param);

    }

    /**
     * 购课卡优惠请求
     */
    public JSONObject calBuyCourseCard(){
        // Builds {"productIds":[...], "promotion":card} from orderItemsJsa. Both puts sit inside
        // the loop, so with no items the object stays empty, {}. With items A and B, each pass
        // re-puts the same array, which ends up holding [A, B]. It returns null if any item lacks
        // productId.
        JSONObject object = null;
        try {
            object = new JSONObject();
            JSONArray productIdsJsa = new JSONArray();
            for (int i = 0; i < orderItemsJsa.length(); i++) {
                JSONObject jsonObjectItem = (JSONObject) orderItemsJsa.get(i);
                courseID = jsonObjectItem.getString("productId");
                productIdsJsa.put(courseID);//课程ID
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




}
