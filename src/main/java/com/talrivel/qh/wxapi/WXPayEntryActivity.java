/*
 * Activity that receives WeChat payment results. onCreate and onNewIntent hand the delivered
 * intent to the WeChat API, which dispatches it to onReq or onResp on this handler. For pay
 * responses, the error code is posted on EventBus as a WxPayMessage string and then mapped to a
 * broadcast action before the activity finishes.
 */
package com.talrivel.qh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.growingio.android.sdk.autotrack.inject.ActivityInjector;
import com.obdevik.common.bean.event.WxPayMessage;
import com.obdevik.common.constants.AppConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talrivel.qh.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付返回结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wx_pay_result);
		
    	api = WXAPIFactory.createWXAPI(this,AppConstants.Companion.getWXAPP_ID());
		Log.e("--->>微信支付","APP_ID"+AppConstants.Companion.getWXAPP_ID());
        // Needs the api created above; handleIntent dispatches the intent's request or response to
        // onReq or onResp of this activity.
        api.handleIntent(getIntent(), this);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		ActivityInjector.onActivityNewIntent(this,intent);
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see the redelivered result rather than
		// the launch intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "PayFinishErr=" + resp.errCode);
		
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.e("--->>微信支付","getType"+resp.getType());
			String errCode =String.valueOf(resp.errCode);
			Log.e("--->>微信支付","valueOf"+errCode);
			EventBus.getDefault().post(new WxPayMessage(errCode));

			// Codes map to actions: 0 to wxSuccess, -1 to wxError and -2 to wxCannel. Any other
			// code posts the EventBus message only, sends no broadcast and leaves the activity
			// open.
			if("-1".equals(errCode)){
				Intent intent = new Intent("wxError");
				sendBroadcast(intent);
				Log.e("--->>微信支付","支付错误-1");
				finish();
			}else if("0".equals(errCode)){
				Intent intent = new Intent("wxSuccess");
				sendBroadcast(intent);
				Log.e("--->>微信支付","wxSuccess成功");
				finish();
			}else if("-2".equals(errCode))
			{
				Intent intent = new Intent("wxCannel");
				sendBroadcast(intent);
				finish();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ActivityInjector.menuItemOnOptionsItemSelected(this,item);
		return super.onOptionsItemSelected(item);
	}
}
