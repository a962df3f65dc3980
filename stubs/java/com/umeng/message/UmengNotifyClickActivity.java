// Stand-in for the U-Push SDK (com.umeng.message) UmengNotifyClickActivity: the screen a vendor push
// channel opens for a tapped notification; it hands its intent, and the message in its "body" extra,
// to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(Intent intent) {
        if (intent == null) {
            return;
        }
        onMessage(intent);
        String body = intent.getStringExtra("body");
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException ignored) {
            // not a push message
        }
    }

    public void onMessage(Intent intent) {
    }

    public void onMessage(UMessage msg) {
    }
}
