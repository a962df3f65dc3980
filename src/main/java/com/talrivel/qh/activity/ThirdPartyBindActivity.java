/*
 * Lets the signed-in user authorize or revoke QQ, WeChat and Sina Weibo accounts through the Umeng
 * social SDK. onCreate sets the layout and binds the views, then initView asks the SDK which
 * platforms are authorized, labels each row and attaches this activity as the rows' click
 * listener. Tapping an unauthorized row starts SDK authorization. Tapping an authorized row opens
 * a confirmation dialog whose OK button posts an unbind request to the server and, when the
 * reply's status is "0", deletes the SDK authorization. Both paths end in authListener.onComplete,
 * which re-reads all three states into the isauth flags and row labels.
 */
package com.talrivel.qh.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方账号绑定
 */
public class ThirdPartyBindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These six fields are filled by ThirdPartyBindActivity$$ViewBinder when ButterKnife.bind runs
     * in onCreate, and they stay null until then.
     */
    @Bind(R.id.rl_qq_bind)///qq
            RelativeLayout rl_qq_bind;
    @Bind(R.id.rl_wechat_bind)////微信
            RelativeLayout rl_wechat_bind;
    @Bind(R.id.rl_sina)////新浪微博
            RelativeLayout rl_sina;
    @Bind(R.id.txt_bind_qq)//是否绑定qq
            TextView txt_bind_qq;
    @Bind(R.id.txt_bind_wx)//是否绑定微信
            TextView txt_bind_wx;
    @Bind(R.id.txt_bind_sina)//是否绑定新浪微博
            TextView txt_bind_sina;
    /**
     * Read once in initView from UserManager and sent with every unbind request; it stays empty
     * until initView runs.
     */
    private String userId = "";
    /**
     * Shared by the three confirmation dialogs: each dialog method replaces it, and the dialog's
     * buttons cancel whatever it holds at click time.
     */
    private Dialog dialog;
    /**
     * Cached authorization state for each platform. onClick branches on these flags, so they are
     * refreshed in initView and in authListener.onComplete after every SDK change; a stale flag
     * would send a tap down the wrong path.
     */
    boolean isauth_qq, isauth_wx, isauth_wb;
    /**
     * Shown by authListener.onStart and closed by its other callbacks; it is separate from the
     * HttpUtils progress dialog shown during unbind requests.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks its views up, and initView
        // must follow the bind because it writes to the bound TextViews.
        setContentView(R.layout.ac_thirdparty_bind);
        ButterKnife.bind(this);
        setTitleText("第三方账号绑定");
        setTitleBack();
        initView();
    }

    private void initView() {

        userId = UserManager.getInstents().getUserId();
        progressDialog = new ProgressDialog(this.activity);

        // Each row label reads "删除授权" when the SDK reports the platform as authorized and "授权"
        // otherwise; authListener.onComplete applies the same rule again after every SDK change.
        isauth_qq = UMShareAPI.get(this.activity).isAuthorize(this.activity, SHARE_MEDIA.QQ);
        if (isauth_qq) {
            txt_bind_qq.setText("删除授权");
        } else {
            txt_bind_qq.setText("授权");
        }
        isauth_wx = UMShareAPI.get(this.activity).isAuthorize(this.activity, SHARE_MEDIA.WEIXIN);
        if (isauth_wx) {

            txt_bind_wx.setText("删除授权");
        } else {

            txt_bind_wx.setText("授权");
        }

        isauth_wb = UMShareAPI.get(this.activity).isAuthorize(this.activity, SHARE_MEDIA.SINA);
        if (isauth_wb) {
            txt_bind_sina.setText("删除授权");
        } else {
            txt_bind_sina.setText("授权");
        }
        // Rows become clickable only after the flags and labels are set, so the first tap already
        // sees the SDK's current state.
        onClick();
    }

    /**
     * Overload of onClick with no parameters: it only makes this activity the listener for the
     * three rows, so their taps reach onClick(View).
     */
    private void onClick() {

        rl_qq_bind.setOnClickListener(this);
        rl_wechat_bind.setOnClickListener(this);
        rl_sina.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Decides from the cached flag, not from a fresh SDK query. An authorized platform goes to
        // its confirmation dialog and the server unbind; any other platform goes to SDK
        // authorization, whose result arrives in authListener.
        switch (v.getId()) {

            case R.id.rl_qq_bind://qq

                if (isauth_qq) {
                    qqUnbundlDiaLog();
                } else {
                    UMShareAPI.get(this.activity).doOauthVerify(this.activity, SHARE_MEDIA.QQ, authListener);
                }

                break;
            case R.id.rl_wechat_bind://微信

                if (isauth_wx) {
                    wxUnbundlDiaLog();
                } else {
                    UMShareAPI.get(this.activity).doOauthVerify(this.activity, SHARE_MEDIA.WEIXIN, authListener);
                }

                break;

            case R.id.rl_sina:////新浪微博

                if (isauth_wb) {
                    sinaUnbundlDiaLog();
                } else {
                    UMShareAPI.get(this.activity).doOauthVerify(this.activity, SHARE_MEDIA.SINA, authListener);
                }
                break;
        }

    }

    /**
     * QQ解绑-授权
     */

    public void qqUnbundlDiaLog() {
        // Inflates the shared confirmation layout. The WeChat and Sina variants below differ only
        // in the preference key and the unbind method their OK button uses.
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_thirdparty_bind_view, null);

        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        // Two thirds of the screen width, with the division done first: a 1080 px screen gives
        // 1080 / 3 = 360, then 720; a 1000 px screen gives 333, then 666.
        int scree = width / 3 * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = scree;
        view.setLayoutParams(layoutParams);

        dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(view);
        // Not cancelable, so the back key leaves the dialog open; only the close or OK button
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();


        TextView textView = (TextView) view.findViewById(R.id.texttitles);
        textView.setText("确定解除绑定？");
        textView.setTextColor(Color.parseColor("#666666"));
        LinearLayout close = (LinearLayout) view.findViewById(R.id.dialog_linear_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.cancel();

            }
        });

        LinearLayout ok = (LinearLayout) view.findViewById(R.id.dialog_linear_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog closes before the request starts. The string "qqId" is both the
                // preference key whose stored value is sent as the uid and the request parameter
                // name for that uid.
                dialog.cancel();
                String platformName = "qqId";
                String qqUID = SharedPreferenceUtils.getValue(activity, "qqId");
                doUnQQBinding(platformName, qqUID, userId);
            }
        });
    }


    /**
     * 微信解绑-授权
     */

    public void wxUnbundlDiaLog() {
        // Same dialog as the QQ one; here OK reads the value stored under "wxId" and passes it to
        // doUnWxBinding.
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_thirdparty_bind_view, null);

        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int scree = width / 3 * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = scree;
        view.setLayoutParams(layoutParams);

        dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();

        TextView textView = (TextView) view.findViewById(R.id.texttitles);
        textView.setText("确定解除绑定？");
        textView.setTextColor(Color.parseColor("#666666"));
        LinearLayout close = (LinearLayout) view.findViewById(R.id.dialog_linear_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.cancel();

            }
        });

        LinearLayout ok = (LinearLayout) view.findViewById(R.id.dialog_linear_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.cancel();
                String platformName = "wxId";
                String wxUID = SharedPreferenceUtils.getValue(activity, "wxId");
                doUnWxBinding(platformName, wxUID, userId);
            }
        });
    }

    /**
     * 新浪微博解绑-授权
     */

    public void sinaUnbundlDiaLog() {
        // Same dialog again; OK reads the value stored under "wbId" and passes it to
        // doUnSinaBinding.
        final View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_thirdparty_bind_view, null);

        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int scree = width / 3 * 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = scree;
        view.setLayoutParams(layoutParams);

        dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();


        TextView textView = (TextView) view.findViewById(R.id.texttitles);
        textView.setText("确定解除绑定？");
        textView.setTextColor(Color.parseColor("#666666"));
        LinearLayout close = (LinearLayout) view.findViewById(R.id.dialog_linear_close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.cancel();

            }
        });

        LinearLayout ok = (LinearLayout) view.findViewById(R.id.dialog_linear_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog.cancel();
                String platformName = "wbId";
                String wbUID = SharedPreferenceUtils.getValue(activity, "wbId");
                doUnSinaBinding(platformName, wbUID, userId);
            }
        });
    }

    /**
     * QQ-----解除第三方登录平台绑定
     */
    public void doUnQQBinding(String platformName, String uid, String userId) {
        // Builds two form parameters, userId and the platform key mapped to its uid, and posts
        // them asynchronously to the unbind endpoint. The HttpUtils progress dialog stays up until
        // one of the two callbacks runs.
        Map<String, String> param = new HashMap<String, String>();

        param.put("userId", userId);
        param.put(platformName, uid);

        Log.e("解除绑定第三方登录userId=", userId);
        Log.e("解除绑定第三方登录平台", platformName);
        Log.e("解除绑定第三方登录平台uid", uid);
        HttpUtils.showProgressDialog(activity, "解除绑定...");
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGINS_UNBING, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure only shows a toast and closes the progress dialog, so the
                // flag, label and SDK authorization stay unchanged.
                ToastUtils.showMsg(activity, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                // The progress dialog closes before parsing, so it goes away even when the body is
                // not valid JSON.
                HttpUtils.exitProgressDialog(activity);

                Log.e("解除绑定第三方登录平台URL>", HTTPInterface.LOGIN);
                Log.e("===解除绑定第三方登录平台=>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException if status or msg is missing. The catch below
                    // only prints it, so the SDK authorization and the label stay as they were.
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    Log.e("解除绑定第三方登录平台--status", status);
                    // Only status "0" deletes the local SDK authorization. deleteOauth reports
                    // through authListener, whose onComplete then finds QQ unauthorized and resets
                    // its flag and label.
                    if ("0".equals(status)) {

                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, authListener);

                    } else if ("1".equals(status)) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, param);


    }

    /**
     * WX-----解除第三方登录平台绑定
     */
    public void doUnWxBinding(String platformName, String uid, String userId) {
        // Same request and response handling as doUnQQBinding, except that status "0" deletes the
        // WEIXIN authorization.
        Map<String, String> param = new HashMap<String, String>();

        param.put("userId", userId);
        param.put(platformName, uid);

        Log.e("解除绑定第三方登录userId=", userId);
        Log.e("解除绑定第三方登录平台", platformName);
        Log.e("解除绑定第三方登录平台uid", uid);
        HttpUtils.showProgressDialog(activity, "解除绑定...");
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGINS_UNBING, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(activity);

                Log.e("解除绑定第三方登录平台URL>", HTTPInterface.LOGIN);
                Log.e("===解除绑定第三方登录平台=>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    Log.e("解除绑定第三方登录平台--status", status);
                    if ("0".equals(status)) {

                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);

                    } else if ("1".equals(status)) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, param);


    }

    /**
     * SINA-----解除第三方登录平台绑定
     */
    public void doUnSinaBinding(String platformName, String uid, String userId) {
        // Same request and response handling as doUnQQBinding, except that status "0" deletes the
        // SINA authorization.
        Map<String, String> param = new HashMap<String, String>();

        param.put("userId", userId);
        param.put(platformName, uid);

        Log.e("解除绑定第三方登录userId=", userId);
        Log.e("解除绑定第三方登录平台", platformName);
        Log.e("解除绑定第三方登录平台uid", uid);
        HttpUtils.showProgressDialog(activity, "解除绑定...");
        OkHttpClientManager.postAsynJson(HTTPInterface.LOGINS_UNBING, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(activity);

                Log.e("解除绑定第三方登录平台URL>", HTTPInterface.LOGIN);
                Log.e("===解除绑定第三方登录平台=>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    Log.e("解除绑定第三方登录平台--status", status);
                    if ("0".equals(status)) {

                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, authListener);

                    } else if ("1".equals(status)) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, param);


    }

    /**
     * One listener serves every doOauthVerify and deleteOauth call in this class, and its
     * callbacks never look at which platform triggered them.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            /** the call back of authorize start */
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            /** the call back of authorize complete */
            SocializeUtils.safeCloseDialog(progressDialog);
            // Re-queries all three platforms, not just the one that completed. For each platform
            // that is not authorized it removes the stored id key and writes "-2" under
            // LOGIN_STATUS. For example, finishing QQ authorization while WeChat is unauthorized
            // also removes "wxId" and writes "-2".
            isauth_qq = UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.QQ);
            if (isauth_qq) {
                txt_bind_qq.setText("删除授权");
            } else {
              SharedPreferenceUtils.removeKey(activity, "qqId");
                String login_status = "-2";
                Log.e("====登录状态LOGIN_STATUS = ", login_status);
                SharedPreferenceUtils.putValue(activity, "LOGIN_STATUS", login_status);
                txt_bind_qq.setText("授权");
            }
            isauth_wx = UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.WEIXIN);
            if (isauth_wx) {

                txt_bind_wx.setText("删除授权");
            } else {
                SharedPreferenceUtils.removeKey(activity, "wxId");
                String login_status = "-2";
                Log.e("====登录状态LOGIN_STATUS = ", login_status);
                SharedPreferenceUtils.putValue(activity, "LOGIN_STATUS", login_status);
                txt_bind_wx.setText("授权");
            }

            isauth_wb = UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.SINA);
            if (isauth_wb) {
                txt_bind_sina.setText("删除授权");
            } else {
                SharedPreferenceUtils.removeKey(activity, "wbId");
                String login_status = "-2";
                Log.e("====登录状态LOGIN_STATUS = ", login_status);
                SharedPreferenceUtils.putValue(activity, "LOGIN_STATUS", login_status);
                txt_bind_sina.setText("授权");
            }


        }


        // Error and cancel only close the progress dialog, so the flags and labels keep their
        // earlier values.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            /** the call back of authorize error */
            SocializeUtils.safeCloseDialog(progressDialog);


        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            /** the call back of authorize cancel */
            SocializeUtils.safeCloseDialog(progressDialog);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call runs first, then the same request code, result code and data are
        // passed to UMShareAPI.
        super.onActivityResult(requestCode, resultCode, data);
        /** 将授权回调结果交给UMShareAPI处理 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI after the superclass has torn down the activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass saves its own state first, and the SDK then adds its state to the same
        // bundle.
        super.onSaveInstanceState(outState);
        /** 保存UMShareAPI的状态 */
        UMShareAPI.get(this).onSaveInstanceState(outState);

    }
}
