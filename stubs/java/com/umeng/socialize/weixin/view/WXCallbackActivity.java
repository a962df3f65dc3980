// Stand-in for U-Share (com.umeng.socialize) WXCallbackActivity: the screen WeChat returns to. No share
// SDK waits for the answer in this build, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
