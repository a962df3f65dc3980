/*
 * Shows the installed app's version name and lets the user share a fixed web link through a popup
 * of social targets at the bottom of the screen. initView builds the shared UMWeb payload once,
 * reads the version from PackageManager and wires the share row. On API 23 and up, tapping that
 * row first requests runtime permissions and the popup opens from onRequestPermissionsResult; on
 * older releases it opens directly. Each target in the popup starts a ShareAction with the same
 * payload and shareListener, which shows and closes the progress dialog and toasts the outcome,
 * while onActivityResult and onDestroy hand lifecycle events to UMShareAPI.
 */
package com.talrivel.qh.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;

public class VersionInfoActivity extends BaseActivity
{

    private TextView versionNumber;
    private RelativeLayout ti_click_share;
    private LinearLayout details_view;
    /**
     * Shown by shareListener when a share starts and closed on result, error or cancel; it must be
     * created before any share can begin.
     */
    private ProgressDialog dialog;
    private String tv_version;
    /**
     * Starts empty so the label still reads "V " if the package lookup fails.
     */
    private String name = "";
    int code;
    /**
     * Built once in initView and reused by every share button, so the popup must not open before
     * initView has run.
     */
    UMWeb web = null;
    String shareUrl = "http://mobile.example/";
    String shareTitle ="爱上考研，就上示例网校";
    String shareDes ="示例教育官方网校-示例网校在线考研：研考生一站式学习备考平台！";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_version_info);
        setTitleText("版本信息");
        setTitleBack();
        // initView looks up views by id, so it has to come after setContentView.
        initView();
    }

    private void initView()
    {
        // Created here, before the share row gets its listener, so shareListener never meets a
        // null dialog.
        dialog = new ProgressDialog(this);
        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(new UMImage(activity, R.mipmap.launch_logo));
        web.setDescription(shareDes);
        versionNumber = (TextView) findViewById(R.id.tv_version);
        ti_click_share = (RelativeLayout) findViewById(R.id.ti_click_share);
        details_view = (LinearLayout) findViewById(R.id.details_view);
        //获取当前版本号
        try {
            // Flag 0 asks for no extra package data; only versionName and versionCode are read.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            name = pi.versionName;
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure name keeps its empty default and code stays 0.
            e.printStackTrace();

        }
        versionNumber.setText("V " + name);
        ti_click_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //6.0以上
                if (Build.VERSION.SDK_INT>=23){
                    // All permissions are requested in one batch; the answer arrives in
                    // onRequestPermissionsResult under request code 123.
                    String[] mPermissionList = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS};
                    // requestPermissions returns at once, so the popup is not shown here but from
                    // the permission callback.
                    ActivityCompat.requestPermissions(activity, mPermissionList, 123);
                } else {
                    showSharePop();
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not inspected, so the popup opens whatever the user chose, as long as
        // the request code is the 123 used above.
        if (requestCode == 123) {
            showSharePop();
        }

    }

    /**
     * Builds a new popup and new listeners on every call; nothing from an earlier popup is reused.
     */
    private void showSharePop()
        {
            //弹出pop
            final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the popup's size comes from the PopupWindow
            // constructor below: full width, height wrapping the content.
            View view = inflater.inflate(R.layout.pop_details_share, null);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            LinearLayout click_wechat_friend = (LinearLayout) view.findViewById(R.id.click_wechat_friend);
            LinearLayout click_wechat_zone = (LinearLayout) view.findViewById(R.id.click_wechat_zone);
            LinearLayout click_qq = (LinearLayout) view.findViewById(R.id.click_qq);
            LinearLayout click_qqzone = (LinearLayout) view.findViewById(R.id.click_qqzone);
            LinearLayout click_sina = (LinearLayout) view.findViewById(R.id.click_sina);
            final PopupWindow window = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focus lets the popup take the back key and outside touches, which dismiss it.
            window.setFocusable(true);// 获取焦点
            // A fully transparent but non-null background is set so the focusable window can
            // dismiss on outside touches without painting behind the layout.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(dw);
            window.setAnimationStyle(R.style.pop_details_select_subject);//动画效果
            // details_view only supplies the window token; Gravity.BOTTOM with offsets 0,0 pins
            // the popup to the bottom edge.
            window.showAtLocation(details_view, Gravity.BOTTOM, 0, 0);
            // Dims the activity to 70% opacity while the popup is up; the dismiss listener
            // restores 1, so cancel, a share button and an outside touch all undim it.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            window.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            //点击消失
            cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    window.dismiss();
                }
            });

            click_wechat_friend.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // share() returns at once and reports progress through shareListener;
                    // dismissing right after it fires onDismiss, which restores the window alpha.
                    new ShareAction(activity).withText(shareTitle)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                    window.dismiss();
                }
            });

            //微信朋友圈
            click_wechat_zone.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new ShareAction(activity).withText(shareTitle)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).share();
                    window.dismiss();

                }
            });
            //qq
            click_qq.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new ShareAction(activity).withText(shareTitle)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener).share();
                    window.dismiss();
                }
            });
            //qq空间
            click_qqzone.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new ShareAction(activity).withText(shareTitle)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(shareListener).share();
                    window.dismiss();
                }
            });
            //新浪
            click_sina.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new ShareAction(activity).withText(shareTitle)
                            .withMedia(web)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(shareListener).share();
                    window.dismiss();
                }
            });
        }

    /**
     * Initialised with the activity, before initView runs; it reads dialog only when a callback
     * fires, by which time initView has set it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            // If the Throwable has no message, string concatenation appends the text "null".
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Passes activity results to the share SDK so platforms that answer through an activity result
     * can report back to shareListener.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        super.onDestroy();
        // Lets the share SDK drop what it holds for this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
