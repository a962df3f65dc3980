package com.talrivel.qh.sso;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.config.UserInfoHolder;
import com.talrivel.qh.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * What the single-sign-on service does in the app: whether it runs, the "signed in elsewhere"
 * notice and the log-out that follows a kick.
 */
public class SSOPresenter {

    private static SSOPresenter instance;
    private static volatile boolean isSSOServiceRuning;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SSOPresenter getInstance() {
        if (instance == null) {
            instance = new SSOPresenter();
        }
        return instance;
    }

    public static boolean isIsSSOServiceRuning() {
        return isSSOServiceRuning;
    }

    public static void setIsSSOServiceRuning(boolean running) {
        isSSOServiceRuning = running;
    }

    /** Tells the user, over the screen in front, why the session ended. */
    public void showOffLineDialog(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity top = ActivityUtils.getTopActivity();
                if (top != null && !top.isFinishing()) {
                    new AlertDialog.Builder(top).setMessage(message).setPositiveButton("确定", null).show();
                }
            }
        });
    }

    /** Logs the user out of both the legacy screens and the login module, and says so. */
    public void exitLogin() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UserManager.getInstance().clear();
                UserInfoHolder.INSTANCE.logout();
                EventBus.getDefault().post(new MessageEvent("outlogin"));
            }
        });
    }
}
