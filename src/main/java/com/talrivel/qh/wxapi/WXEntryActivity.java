/*
 * Empty subclass that leaves all WeChat callback handling to WXCallbackActivity.
 */
package com.talrivel.qh.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
