/*
 * Broadcast receiver that, on each broadcast it receives, creates a WeChat API instance and
 * registers the app ID from AppConstants with it.
 */
package com.talrivel.qh.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdevik.common.constants.AppConstants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        msgApi.registerApp(AppConstants.Companion.getWXAPP_ID());
    }
}
