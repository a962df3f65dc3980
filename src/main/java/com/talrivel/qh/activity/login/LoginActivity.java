/*
 * Login screen that extends the library login activity with one-click phone verification through
 * JverificationController. initOnClickLogin registers button and result listeners on the
 * controller and starts its login page; a token from that page is sent to mModel.login as login
 * type 4. While the controller's login runs, the activity's own layout is hidden, and it comes
 * back when the login succeeds or fails. When a QQ or Weibo sign-in started from that page fails
 * or is cancelled, the listeners are registered again and the page restarts. getAppSession asks
 * for a new session only when none is stored or the user is not logged in.
 */
package com.talrivel.qh.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import com.obdevik.common.config.UserInfoHolder;
import com.obdevik.common.utils.ParamsLoginHandler;
import com.obdevik.common.utils.RxUtils;
import com.obdevik.jverification.controller.IJverificationLoginListener;
import com.obdevik.jverification.controller.IJverificationOnClickListener;
import com.obdevik.jverification.controller.JverificationController;
import com.obdevik.network.NetWorkManager;
import com.obdevik.network.cookie.GlobalConfig;
import com.obdevik.network.observer.BaseObserver;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talrivel.qh.R;
import com.talrivel.qh.networkImpl.CommonApi;
import com.talrivel.qh.utils.ToastUtils;

import java.util.Map;

public class LoginActivity extends com.obdevik.login.view.impl.LoginActivity {
    private ConstraintLayout rootLayout;
    /**
     * True after QQ or Weibo is chosen on the one-click page; initOnClickLogin resets it to false.
     */
    boolean isJverification = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = findViewById(R.id.login_root_layout);
        initOnClickLogin();
        setOldAppAuthListener(new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // WeChat does not set isJverification, so only a failed or cancelled QQ or Weibo
                // sign-in restarts the one-click page.
                if (isJverification) {
                    initOnClickLogin();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (isJverification) {
                    initOnClickLogin();
                }
            }
        });
        getAppSession();
    }

    /**
     * Each call replaces the controller's listeners and calls setLogin again, so it is safe to
     * call it again to retry.
     */
    public void initOnClickLogin() {
        isJverification = false;
        JverificationController.setIJverificationOnClickListener(new IJverificationOnClickListener() {
            @Override
            public void OnOneClickLoginListener() {
                showLoadingView();
            }

            @Override
            public void onWechatClickListener() {
                onWeChatClick();
                JverificationController.dismissLoginAuthActivity2();
            }

            @Override
            public void onQQClickListener() {
                isJverification = true;
                onQQClick();
                JverificationController.dismissLoginAuthActivity2();
            }

            @Override
            public void onSinaClickListener() {
                isJverification = true;

                onWeiboClick();
                JverificationController.dismissLoginAuthActivity2();
            }

            @Override
            public void onCloseClickListener(boolean isBack) {
                // Only a back-press close finishes the activity; other closes keep the regular
                // login screen open.
                if (isBack) {
                    finish();
                }
            }

            @Override
            public void onAccountClickListener() {
            }

        });
        JverificationController.setIJverificationLoginListener(new IJverificationLoginListener() {
            @Override
            public void loginStart() {
                // Hides this layout while the controller's login page is in front.
                rootLayout.setVisibility(View.GONE);
            }

            @Override
            public void loginSuccess(String token) {
                hideLoadingView();
                rootLayout.setVisibility(View.VISIBLE);
                // Sends login type 4 with the common login parameters and the token from the
                // controller as loginToken.
                mModel.login(4, new ParamsLoginHandler()
                        .addLoginCommonParams(4)
                        .addParams("loginToken", token)
                        .build());
            }

            @Override
            public void loginFailed(int code, String errorMsg) {
                hideLoadingView();
                rootLayout.setVisibility(View.VISIBLE);
                // Shows a toast only when an error message was given; a failure without a message
                // is silent.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showMsg(LoginActivity.this, errorMsg);
                }
            }
        });
        JverificationController.setLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the controller's auth page so it does not outlive this activity.
        JverificationController.dismissLoginAuthActivity();
    }

    @Override
    public void loginPageBack() {
        super.loginPageBack();
    }

    public void getAppSession() {
        // Cookie key: "SESSION" when the session prefix is empty, otherwise "SESSION-" plus the
        // prefix, for example "SESSION-ark" for a prefix of "ark".
        String KEY = TextUtils.isEmpty(GlobalConfig.getInstance().getSESSION_PREFIX()) ? "SESSION" : ("SESSION-" + GlobalConfig.getInstance().getSESSION_PREFIX());
        String session = getSharedPreferences("ark_cookie_sp", Context.MODE_PRIVATE).getString(KEY, "");
        // Skips the request only when both a stored session exists and the user is logged in; if
        // either is missing, a new session is requested.
        if (!TextUtils.isEmpty(session) && UserInfoHolder.INSTANCE.isUserLogin()) {
            return;
        }
        // Both callbacks are empty, so the result is not used here.
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getAppSession()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object Root) {

                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {

                    }
                });
    }
}
