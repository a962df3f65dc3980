/*
 * Collects a buyer's real name, ID number, phone and QQ number, asks them to accept the course
 * protocols, and submits the signing request. onCreate reads the launch extras, binds the views,
 * prefills the fields when a name was passed, and fetches the protocol titles for courseIds to
 * build a clickable agreement line. Every text edit and every tap on the check icon runs
 * checkData, which enables the save button only when all four fields are non-empty and isCheck is
 * true. Tapping save runs judgeEdit's format checks and then doAgreement, whose success handler
 * posts an EventBus event chosen by isFinishPay and closes the page.
 */
package com.talrivel.qh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.RegexUtil;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.ProtocolDetailsActivity;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.ProtocolListBean;
import com.talrivel.qh.bean.ProtocolListInfo;
import com.talrivel.qh.bean.ProtocolSignBean;
import com.talrivel.qh.bean.RequestSignProtocol;
import com.talrivel.qh.bean.event.SignProtocalEvent;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class SignNetProtocolActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    EditText edtProtocolName;
    EditText edtProtocolCardId;
    EditText edtProtocolPhone;
    ImageView ivBack;
    EditText edtProtocolQQ;
    TextView save;
    ImageView ivTip;
    /*协议*/
    TextView tv_agreement;
    ImageView iv_protocal_check; //是否选中协议的Icon
    List<String> courseIds;//课程id数组
    /**
     * These empty defaults are overwritten in onCreate by the intent extras, which become null
     * when an extra is absent, and then by the field text in checkData and judgeEdit before any
     * use.
     */
    private String protocolName = "";
    private String protocolCardId = "";
    private String protocolPhone = "";
    private String protocolQQ = "";
    /**
     * Holds the comma-joined protocol ids returned by a successful signing; doAgreement clears it
     * before each request.
     */
    private String protocolID = "";
    boolean isCheck;//是否选中协议
    /**
     * Chooses the request status ("1" when true, "0" otherwise) and which event is posted after a
     * successful signing.
     */
    boolean isFinishPay;

    String orderCode;

    String address;

    String contactTel;

    String consignee;

    /**
     * When true, initView makes the ivTip icon visible; it stays at its layout visibility
     * otherwise.
     */
    boolean hasVipTeacher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_signnet_protocol);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The cast is unchecked; a null list skips the protocol-list request below, so the
        // agreement text keeps its layout value.
        courseIds = (List<String>) intent.getSerializableExtra("courseIds");
        orderCode = intent.getStringExtra("orderCode");
        address = intent.getStringExtra("address");
        contactTel = intent.getStringExtra("contactTel");
        consignee = intent.getStringExtra("consignee");
        protocolName = intent.getStringExtra("protocolName");
        protocolCardId = intent.getStringExtra("protocolCardId");
        protocolPhone = intent.getStringExtra("protocolPhone");
        protocolQQ = intent.getStringExtra("protocolQQ");
        isFinishPay = intent.getBooleanExtra("isFinishPay", false);
        hasVipTeacher = intent.getBooleanExtra("hasVipTeacher", false);
        initView();
        if (courseIds != null) {
            getProtocolList(courseIds);
        }
        // A transparent highlight keeps a tapped protocol link from flashing a background colour.
        tv_agreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Runs after initView's addClick, which made save clickable through setOnClickListener, so
        // the button starts disabled; prefilled text also passes through checkData, but isCheck
        // starts false.
        changeButtonState(false);

    }

    /**
     * Registers listeners before filling the fields, so setText here already fires
     * afterTextChanged and checkData.
     */
    private void initView() {
        addClick();
        // Prefill happens only when a name extra was given; mStartActivity and openPage pass none
        // of these four extras.
        if (!TextUtils.isEmpty(protocolName)) {
            edtProtocolName.setText(protocolName);
            edtProtocolCardId.setText(protocolCardId);
            edtProtocolPhone.setText(protocolPhone);
            edtProtocolQQ.setText(protocolQQ);
        }
        if (hasVipTeacher){
            ivTip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Swaps the drawable and the clickable flag together, so a greyed button also ignores taps.
     */
    public void changeButtonState(boolean clicked) {
        if (!clicked) {
            save.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_sub_corner_3_off));
            save.setClickable(false);
        } else {
            save.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_solid_sub_corner_3));
            save.setClickable(true);
        }

    }

    private void addClick() {
        save.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        edtProtocolName.addTextChangedListener(this);
        edtProtocolCardId.addTextChangedListener(this);
        edtProtocolPhone.addTextChangedListener(this);
        edtProtocolQQ.addTextChangedListener(this);

        iv_protocal_check.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The analytics call runs before the switch, so every click is reported whatever its id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.save:
                judgeEdit();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_protocal_check:
                // The icon is chosen from the state before the flip, e.g. false shows the selected
                // image and then isCheck becomes true.
                if (!isCheck) {
                    iv_protocal_check.setImageResource(R.mipmap.ic_message_select_on);
                } else {
                    iv_protocal_check.setImageResource(R.mipmap.ic_protocal_no);
                }
                isCheck = !isCheck;
                checkData();
                break;
        }
    }


    /**
     * Only checks emptiness and the agreement flag; format checks wait for judgeEdit. The first
     * failing condition disables the button and returns early.
     */
    public void checkData() {
        protocolName = edtProtocolName.getText().toString();
        protocolCardId = edtProtocolCardId.getText().toString();
        protocolPhone = edtProtocolPhone.getText().toString();
        protocolQQ = edtProtocolQQ.getText().toString();
        if (TextUtils.isEmpty(protocolName)) {
            changeButtonState(false);
            return;
        }
        if (TextUtils.isEmpty(protocolCardId)) {
            changeButtonState(false);
            return;
        }
        if (TextUtils.isEmpty(protocolPhone)) {
            changeButtonState(false);
            return;
        }

        if (TextUtils.isEmpty(protocolQQ)) {
            changeButtonState(false);
            return;
        }

        if (isCheck == false) {
            changeButtonState(false);
            return;
        }
        changeButtonState(true);
    }

    /**
     * Re-reads the fields and checks them in display order, showing one toast for the first
     * failure; emptiness is tested before format because the regex checks would otherwise report a
     * format error for blank input.
     */
    private void judgeEdit() {
        protocolName = edtProtocolName.getText().toString();
        protocolCardId = edtProtocolCardId.getText().toString();
        protocolPhone = edtProtocolPhone.getText().toString();
        protocolQQ = edtProtocolQQ.getText().toString();
        if (TextUtils.isEmpty(protocolName)) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请输入真实姓名");
            return;
        }
        if (!RegexUtil.isRealName(protocolName)) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(protocolCardId)) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请输入身份证号");
            return;
        }
        // The lowercase copy is used only for the check; the text as typed is what doAgreement
        // sends.
        if (!RegexUtil.isIdCode(protocolCardId.toLowerCase())) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(protocolPhone)) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请输入联系电话");
            return;
        }
        if (!RegexUtil.isCellphone(protocolPhone)) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请输入正确格式的手机号码");
            return;
        }

        if (TextUtils.isEmpty(protocolQQ)) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请输入QQ号");
            return;
        }
        if (isCheck == false) {
            ToastUtils.showMsg(SignNetProtocolActivity.this, "请阅读并同意相关协议");
            return;
        }
        doAgreement();
    }


    /**
     * 点击协议
     */
    private void doAgreement() {
        showLoadingDialog();
        // Cleared because onResponse builds the id list by appending to this field; without the
        // reset, ids from an earlier signing would be prefixed.
        protocolID = "";
        RequestSignProtocol requestSignProtocol = new RequestSignProtocol();
        requestSignProtocol.courseId = courseIds;
        requestSignProtocol.idNumber = protocolCardId;
        requestSignProtocol.phone = protocolPhone;
        requestSignProtocol.qq = protocolQQ;
        requestSignProtocol.realName = protocolName;
        // "0" when the page was not opened after payment, "1" when it was.
        requestSignProtocol.status = (!isFinishPay) ? "0" : "1";
        if (!TextUtils.isEmpty(protocolID)) {
            requestSignProtocol.id = protocolID;
        }

        OkHttpClientManager.postAsynJson(HTTPInterface.SIGN_PROTOCOL, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                // The loading dialog shown above is dismissed here too, so a failed request does
                // not leave it on screen.
                ToastUtils.showMsg(SignNetProtocolActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
                SignNetProtocolActivity.this.cancelLoadingDialog();
            }

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so an unparseable body or an error status still closes
                // the dialog; a null parse result does nothing else and shows no toast.
                SignNetProtocolActivity.this.cancelLoadingDialog();
                ProtocolSignBean protocolSignBean = GsonUtils.fromJson(response, ProtocolSignBean.class);
                if (protocolSignBean != null) {

                    if ("0".equals(protocolSignBean.status)) {
                        //签订成功
                        if (protocolSignBean.data != null && protocolSignBean.data.idList != null) {
                            // Joins the ids with commas and no trailing comma, e.g. idList [12, 7]
                            // gives "12" then "12," then "12,7"; an empty or missing list leaves
                            // an empty string.
                            for (int i = 0; i < protocolSignBean.data.idList.size(); i++) {
                                protocolID = protocolID + protocolSignBean.data.idList.get(i).intValue();
                                if (i < protocolSignBean.data.idList.size() - 1) {
                                    protocolID = protocolID + ",";
                                }
                            }
                        }
                        // Outside the payment flow the joined ids are posted in a
                        // SignProtocalEvent; after payment a toast is shown and a MessageEvent
                        // carrying "4" is posted instead; both paths then close the page.
                        if (!isFinishPay) {
                            EventBus.getDefault().post(new SignProtocalEvent(protocolID));
                        } else {
                            ToastUtils.showMsg(activity, "签订成功！");
                            EventBus.getDefault().post(new MessageEvent("4"));
                        }

                        finish();

                    } else {
                        // Any status other than "0" shows the server's message and leaves the page
                        // open so the user can retry.
                        ToastUtils.showMsg(getContext(), protocolSignBean.msg);
                    }

                }
            }

        }, GsonUtils.toJson(requestSignProtocol));
    }

    /**
     * Sends the course ids as a JSON array; this request shows no loading dialog, so neither
     * callback dismisses one.
     */
    private void getProtocolList(List data) {
        if (data == null) {
            return;
        }

        OkHttpClientManager.postAsynJsonArray(HTTPInterface.PROTOCOL_List, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(getContext(), "！请检查网络是否正常");
                Logger.e("=============>>>>>onError");
            }

            @Override
            public void onResponse(String response) {
                ProtocolListInfo protocolListInfo = GsonUtils.fromJson(response, ProtocolListInfo.class);
                if (protocolListInfo == null) {
                    return;
                }
                if ("0".equals(protocolListInfo.status)) {
                    if (protocolListInfo.data != null && protocolListInfo.data.size() > 0) {
                        // Appends one coloured, clickable title per protocol after the fixed
                        // sentence, e.g. names A and B give "我已理解并同意协议内容《A》《B》"; an empty or
                        // missing list leaves the text unchanged.
                        SpannableStringBuilder builder = new SpannableStringBuilder("我已理解并同意协议内容");
                        for (ProtocolListBean protocolListBean : protocolListInfo.data) {
                            String protocol = "《" + protocolListBean.name + "》";
                            SpannableString BODY2 = new SpannableString(protocol);
                            BODY2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.new_primary_color)), 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Each span gets its own TextClick carrying that protocol's content,
                            // so a tap opens the matching text.
                            BODY2.setSpan(new TextClick(protocolListBean.content), 0, protocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(BODY2);
                        }
                        tv_agreement.setText(builder);
                        // A ClickableSpan receives taps only when the TextView uses
                        // LinkMovementMethod.
                        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                } else {
                    ToastUtils.showMsg(getContext(), protocolListInfo.msg);
                }
            }
        }, new JSONArray(data));
    }

    /* 协议内容点击事件*/

    private class TextClick extends ClickableSpan {

        /**
         * The protocol content handed to ProtocolDetailsActivity when this span is tapped.
         */
        String content;

        public TextClick(String content) {
            this.content = content;
        }

        @Override
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            ProtocolDetailsActivity.startActivity(getContext(), content);
        }

        /**
         * Because this leaves the paint untouched, the link colour comes only from the
         * ForegroundColorSpan set on the same range.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不使用默认的链接样式（颜色与下划线）
        }

    }

    /**
     * 此方法供外部调用
     *
     * @param courseIds    课程ID
     * @param isFinishPay1 是否是支付的页面
     */

    public static void mStartActivity(Context context, List<String> courseIds, boolean isFinishPay1, String orderCode, String consignee, String address, String contactTel, boolean hasVipTeacher) {

        Intent intent = new Intent(context, SignNetProtocolActivity.class);
        // The cast needs a Serializable list such as ArrayList; a list that is not Serializable
        // throws ClassCastException here.
        intent.putExtra("courseIds", (Serializable) courseIds);
        intent.putExtra("isFinishPay", isFinishPay1);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("consignee", consignee);
        intent.putExtra("contactTel", contactTel);
        intent.putExtra("address", address);
        intent.putExtra("hasVipTeacher", hasVipTeacher);
        context.startActivity(intent);
    }

    /**
     * Passes only the course ids and the payment flag, so hasVipTeacher defaults to false and the
     * tip icon follows its layout visibility.
     */
    public static void openPage(Context context, List<String> courseIds, boolean isFinishPay1) {

        Intent intent = new Intent(context, SignNetProtocolActivity.class);
        intent.putExtra("courseIds", (Serializable) courseIds);
        intent.putExtra("isFinishPay", isFinishPay1);
        context.startActivity(intent);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluates the save button after every edit in any of the four watched fields.
        checkData();
    }

    /**
     * 初始化状态栏颜色
     */
    @Override
    protected void setStatusBar() {
        // Overrides the base activity's status-bar hook with this page's title-bar colour
        // resource.
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

}
