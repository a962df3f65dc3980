/*
 * Shows a full-screen splash page, starts a login request chosen by the saved login status, then
 * after a three-second delay opens GuideActivity on first launch or MainActivity otherwise.
 * doRequestLogin reads phone, password, third-party ids and LOGIN_STATUS from
 * SharedPreferenceUtils, sends at most one UserUtil request, then calls into(). The activity also
 * listens on the default EventBus for LoginEB events, each of which calls into() again. It
 * registers in onCreate and unregisters in onDestroy.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.utils.UserUtil;
import com.talrivel.qh.utils.SharedPreferenceUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 启动页面
 */
public class LaunchActivity extends BaseActivity {
    private boolean isFrist;
    private Intent intent;
    Timer timer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window settings come before setContentView, because Android requires
        // requestWindowFeature to be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_launch);
        EventBus.getDefault().register(this);
        // With no stored value the default is true, so a fresh install goes to the guide page;
        // this class only reads the flag.
        isFrist = getSharedPreferences("isFristInto", MODE_PRIVATE).getBoolean("isFristInto", true);
        intent = new Intent();
        ButterKnife.bind(this);
        doRequestLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        into();
    }

    /**
     * Each call makes a new Timer, stores it in the field, and schedules a single run 3000 ms
     * later on the Timer's background thread.
     */
    private void into() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancels whichever Timer the field holds when the task runs, so that Timer's
                // thread ends after this run.
                timer.cancel();
                // isFrist was read once in onCreate, and finish() takes the splash page off the
                // back stack on either branch.
                if (isFrist) {
                    Intent intent = new Intent(LaunchActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }, 3000);
    }


    /**
     * LOGIN_STATUS "0" with a non-empty password logs in by phone. "1", "2" and "3" pass the key
     * "qqId", "wxId" or "wbId" and its stored id to doRequestLogins. Any other value sends no
     * request, for example "0" with an empty password.
     */
    private void doRequestLogin() {
        String phone = SharedPreferenceUtils.getValue(activity, "phone");
        String password = SharedPreferenceUtils.getValue(activity, "password");
        String qqUID = SharedPreferenceUtils.getValue(activity, "qqId");
        String wxUID = SharedPreferenceUtils.getValue(activity, "wxId");
        String wbUID = SharedPreferenceUtils.getValue(activity, "wbId");
        String login_status = SharedPreferenceUtils.getValue(activity, "LOGIN_STATUS");
        Log.e("---?==qqUID", qqUID);
        Log.e("---?==wxUID", wxUID);
        Log.e("---?==wbUID", wbUID);
        Log.e("---?==login_status", login_status);
        if (login_status.equals("0") && !TextUtils.isEmpty(password)) {
            Log.e("---?==phone", phone);
            UserUtil.doRequestLogin(activity, phone, password);
        }
        if (login_status.equals("1")) {
            String platformName = "qqId";
            Log.e("---?==platformName", platformName);
            Log.e("---?==qqUID", qqUID);
            UserUtil.doRequestLogins(activity, platformName, qqUID);
        }

        if (login_status.equals("2")) {
            String platformName = "wxId";
            Log.e("---?==platformName", platformName);
            Log.e("---?==wxUID", wxUID);
            UserUtil.doRequestLogins(activity, platformName, wxUID);
        }

        if (login_status.equals("3")) {
            String platformName = "wbId";
            Log.e("---?==platformName", platformName);
            Log.e("---?==wbUID", wbUID);
            UserUtil.doRequestLogins(activity, platformName, wbUID);
        }
        // Runs whatever the status is, so the delayed navigation does not wait for the login
        // result.
        into();
    }

}
