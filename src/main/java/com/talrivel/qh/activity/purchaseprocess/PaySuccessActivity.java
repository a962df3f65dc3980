/*
 * Shows the page reached after a successful payment. On create it binds the views, copies a fixed
 * account label to the clipboard, reads the order code and the IS_FROM_CAR flag from the intent,
 * and asks the server for the courses and coupons gifted with that order. The async response fills
 * zengJuanData and, when anything came back, reveals the gift list. Clicks lead to back handling,
 * to the launcher screen of an external app, or to the study page. The title back button and the
 * system back key share onBack, which opens the study page first only when the flag was set.
 */
package com.talrivel.qh.activity.purchaseprocess;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.ScreenUtil;
import com.obdevik.common.utils.StatusBarUtil;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.purchase_process.BuySuccessZengsongAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.HandselBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ShowScoreDialogUtils;
import com.talrivel.qh.utils.SpaceItemDecoration;
import com.talrivel.qh.view.GuideView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付成功的页
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the generated binder during ButterKnife.bind and set to null on unbind, so they
     * are only usable between those calls.
     */
    ImageView titleClickBack;
    ImageView iv_wx_gzh;
    TextView tvSeeMycourse;
    RecyclerView rcvZengke;
    LinearLayout layoutZengsong;

    Dialog dialog;
    /**
     * Read from the IS_FROM_CAR extra, false when absent; decides whether leaving the page also
     * opens the study page.
     */
    private boolean isFromCar;
    String weiXinLable;
    /**
     * Set to true by the guide callbacks, both when the guide is hidden and when it is not shown
     * at all.
     */
    private boolean isGuideViewFinish;
    /**
     * Order code from the intent; it is placed in the gift request's query, so it must be read
     * before sendServeHandselCourse runs.
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding has to come before the listeners are set below, since the view fields are null
        // until then.
        ButterKnife.bind(this);
        // Runs on every creation, so the clipboard content is replaced each time the page opens.
        copyText();

        titleClickBack.setOnClickListener(this);
        Intent intent = getIntent();
        // Without an intent, orderCode stays null and isFromCar stays false.
        if (null != intent) {
            orderCode = intent.getStringExtra(ParamNames.ORDER_CODE);
            isFromCar = intent.getBooleanExtra(ParamNames.IS_FROM_CAR, false);
        }
        sendServeHandselCourse();
        tvSeeMycourse.setOnClickListener(this);
        iv_wx_gzh.setOnClickListener(this);
        // Lets the shared helper decide whether the score dialog should appear on this page.
        ShowScoreDialogUtils.getInstance().judgeShowScoreDialog(this);
    }

    @Override
    protected void setStatusBar() {
        // The status bar is made translucent, then dark mode is used when the skin is on and light
        // mode otherwise.
        StatusBarUtil.setTranslucentForImageView(this, null);
        if (IqhUtils.isSkinOpen()) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }
    }

    private void initGuideView() {
        // The guide is registered under a string key; show builds one page with a single tip
        // anchored to the bottom, and the offsets are given in dp.
        GuideView.width(this, "GUIDE_VIEW_PAY_SUCCESS", new GuideView.SimpleCallback() {
            @Override
            public void show(GuideView guideView) {
                guideView.setBackground(R.mipmap.guide_bg_pay_success)
                        .setBgBottomOffsetDp(50)
                        .setExperienceOffsetDp(-240)
                        .add(new GuideView.Page()
                                .addTip(new GuideView.Tip(R.mipmap.guide_tip_pay_success, GuideView.Tip.Gravity.BOTTOM, 0.07f)));
            }

            @Override
            public void notShow() {
                // Routing notShow through hide means isGuideViewFinish becomes true whether or not
                // the guide was displayed.
                hide();
            }

            @Override
            public void hide() {
                isGuideViewFinish = true;
            }
        });
    }

    /**
     * 复制公众号文字
     */
    public void copyText() {
        weiXinLable = "星河学苑";
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; only the plain text is set.
        cmb.setPrimaryClip(ClipData.newPlainText(null, weiXinLable));
    }

    /**
     * 跳转微信
     */
    private void getWechatApi() {
        try {
            // An explicit component intent targets that package's launcher activity;
            // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
            // The event is posted only after startActivity returns, so nothing is posted when the
            // app is missing.
            EventBus.getDefault().post(new MessageEvent("15"));
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when the target package is not
            // installed, which lands here.
            Toast toast = Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT);
            toast.show();
            // The toast is also reported to the analytics agent after it is shown.
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Gift entries for the adapter: coupons first, then courses, rebuilt from scratch on each
     * successful response.
     */
    List<HandselBean> zengJuanData;
    BuySuccessZengsongAdapter zengsongAdapter;

    /**
     * 获取赠送课程和卡券
     */
    public void sendServeHandselCourse() {
        // The order code and apiVersion=1 are appended as query parameters; a failed request is
        // ignored, so the gift section is left untouched.
        OkHttpClientManager.getAsyn(HTTPInterface.handselCourseJuan + "?orderCode=" + orderCode + "&apiVersion=1", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String handselCourseBean) {
                try {
                    JSONObject jo = new JSONObject(handselCourseBean);
                    String status = jo.optString("status");
                    String msg = jo.optString("msg");
                    JSONObject dataJo = jo.optJSONObject("data");
                    // Only status "0" with a data object is processed; any other reply shows no
                    // gifts.
                    if ("0".equals(status) && null != dataJo) {
                        zengJuanData = new LinkedList<>();
                        JSONArray ticketListJa = dataJo.optJSONArray("ticketList");
                        if (null != ticketListJa) {
                            JSONObject ticket;
                            for (int i = 0; i < ticketListJa.length(); i++) {
                                ticket = ticketListJa.getJSONObject(i);
                                if (null != ticket) {
                                    HandselBean handselBean = new HandselBean();
                                    String cardNumber = ticket.optString("cardNumber");
                                    String couponType = ticket.optString("couponType");
                                    String discount = ticket.optString("discount");
                                    String preferentialMoney = ticket.optString("preferentialMoney");
                                    String satisfyMoney = ticket.optString("satisfyMoney");
                                    // optLong and optInt give 0 when a field is missing, so absent
                                    // times and counts read as 0.
                                    long startTime = ticket.optLong("startTime");
                                    long endTime = ticket.optLong("endTime");
                                    String ifcourse = ticket.optString("ifcourse");
                                    String courseName = ticket.optString("courseName");
                                    int timeType = ticket.optInt("timeType");
                                    int dayNum = ticket.optInt("dayNum");


                                    handselBean.timeType = timeType;
                                    handselBean.dayNum = dayNum;
                                    handselBean.cardNumber = cardNumber;
                                    handselBean.type = couponType;
                                    // The stored amount depends on the coupon type: for couponType
                                    // "1" with discount "8.5", num is "8.5"; for couponType "2"
                                    // with preferentialMoney "20", num is "20".
                                    if ("1".equals(couponType)) {
                                        handselBean.num = discount;
                                    } else {
                                        handselBean.num = preferentialMoney;
                                    }
                                    handselBean.satisfyMoney = satisfyMoney;
                                    handselBean.ifcourse = ifcourse;
                                    handselBean.startTime = startTime;
                                    handselBean.endTime = endTime;
                                    handselBean.courseName = courseName;
                                    zengJuanData.add(handselBean);
                                }
                            }
                        }
                        // Courses are appended after all coupons, which fixes their order in the
                        // list.
                        JSONArray courseListWithActivityInfoJa = dataJo.optJSONArray("courseListWithActivityInfo");
                        if (null != courseListWithActivityInfoJa) {
                            JSONObject courseListWithActivityInfo;
                            for (int i = 0; i < courseListWithActivityInfoJa.length(); i++) {
                                courseListWithActivityInfo = courseListWithActivityInfoJa.getJSONObject(i);
                                if (null != courseListWithActivityInfo) {
                                    HandselBean handselBean = new HandselBean();
                                    String courseName = courseListWithActivityInfo.optString("title");
                                    String courseImg = courseListWithActivityInfo.optString("mainPicture");
                                    // Course entries get type "3", while coupon entries carry the
                                    // server's couponType in the same field.
                                    handselBean.type = "3";
                                    handselBean.courseName = courseName;
                                    handselBean.courseImg = courseImg;
                                    JSONArray teachersJa = courseListWithActivityInfo.optJSONArray("teachers");
                                    // The teacher list is always created, so it is empty rather
                                    // than null when no teachers are sent.
                                    handselBean.teachers = new ArrayList<>();
                                    if (null != teachersJa && teachersJa.length() > 0) {
                                        for (int j = 0; j < teachersJa.length(); j++) {
                                            // A non-object element fails this cast and is caught
                                            // by the outer catch, which abandons the whole parse.
                                            JSONObject tJo = (JSONObject) teachersJa.get(j);
                                            if (null != tJo) {
                                                HandselBean.Teacher teacher = new HandselBean.Teacher();
                                                teacher.name = tJo.optString("name");
                                                teacher.headImgUrl = tJo.optString("headImgUrl");
                                                handselBean.teachers.add(teacher);
                                            }
                                        }
                                    }
                                    zengJuanData.add(handselBean);
                                }

                            }
                        }
                        // The list is set up only when at least one gift exists; the spacing is 17
                        // dp converted to pixels for the current screen.
                        if (zengJuanData.size() > 0) {
                            layoutZengsong.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutZengsong, View.VISIBLE);
                            zengsongAdapter = new BuySuccessZengsongAdapter(R.layout.item_buysuccess_zengsong, zengJuanData);
                            rcvZengke.setLayoutManager(new LinearLayoutManager(PaySuccessActivity.this));
                            rcvZengke.addItemDecoration(new SpaceItemDecoration(ScreenUtil.getInstance(PaySuccessActivity.this).dip2px(17)));
                            rcvZengke.setAdapter(zengsongAdapter);
                        }

                    }
                } catch (Exception e) {
                    // Any parse error is logged and ends the callback before the display step, so
                    // partially collected entries are not shown.
                    Log.i("zxzx", e.getMessage());
                }


            }
        });
    }


    @Override
    public void onClick(View v) {
        // The click is reported to the analytics agent before it is dispatched by id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title_click_back:
                onBack();
                break;
            case R.id.iv_wx_gzh:
                getWechatApi();
                break;
            // Unlike onBack, this always opens the study page before finishing, whatever isFromCar
            // holds.
            case R.id.tv_see_mycourse:
                goMain();
                finish();
                break;
        }
    }

    //捕获手机返回键
    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title back button.
        onBack();
    }

    public void onBack() {
        // With the flag set the study page opens and this page closes; otherwise the page just
        // closes.
        if (isFromCar) {
            goMain();
        }
        finish();
    }

    public void goMain() {
        //跳转到学习页
        ArouterTurn.goToStudyPage(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
