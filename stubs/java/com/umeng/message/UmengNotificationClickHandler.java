// Stand-in for the U-Push SDK (com.umeng.message) notification click handler; with no push service
// nothing calls it, the app's subclass decides what a click does.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
