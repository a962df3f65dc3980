/*
 * Shows a course promotion web page inside an IqhWebView and lets the user open it in a browser,
 * share a screenshot of it, or save it. openPage puts courseId, sharePcurl and shareId into the
 * Intent, and onCreate binds the views and reads those extras. initView then reads the stored
 * login data, and setWebViewData builds the page address into the shared field url and loads it.
 * The browser button uses url, and the share button does nothing while url is empty. captureScreen
 * feeds both sharing and the long-press save menu, which learns whether the write worked through
 * the saveSuccess flag set by saveImageToGallery.
 */
package com.talrivel.qh.activity.h5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevik.common.utils.RegexUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.AndPermission;
import com.talrivel.qh.R;
import com.talrivel.qh.api.BaseJavaScriptInterface;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.utils.CopyUtil;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.IqhWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 课程推广报名
 */

public class ShareCourseWebActivity extends BaseActivity {
    @Bind(R.id.share_browser)
    TextView tvBrowser;
    @Bind(R.id.title_share)
    ImageView ivShare;
    @Bind(R.id.iqh_webview)
    IqhWebView webView;
    @Bind(R.id.wv_progress)
    ProgressBar wv_progress;
    /**
     * courseId, sharePcurl and shareId are overwritten in getIntentMessage. They become null, not
     * empty, when the extra is missing, because getStringExtra returns null.
     */
    private String courseId = "";
    private String userId = "";
    private String userName = "";
    private String pinUserName = "";
    private String userPassWord = "";
    private String pinUserPassWord = "";
    /**
     * Set in initView from the padded user name and password; setWebViewData sends them as the
     * lwId and urlId parameters.
     */
    private String base64UserName = "";
    private String base64UserPassWord = "";
    private String base64UserId = "";
    private String informationTitle = "";
    private String shareAppurl = "";
    private String sharePcurl = "";
    private String shareId = "";

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    /**
     * Starts null and changes only through setCopyUrl. The copy-link menu copies whatever it holds
     * at click time.
     */
    String copyUrl;
    WebChromeClient webChromeClient = new WebChromeClient() {

        // Last reported progress, compared with the next report so that a lower value does not
        // move the bar backwards.
        int oldProgress = 0;

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);

            // Below 100 the bar stays visible with a floor of 5. For example, reports 2, 40 and 30
            // show 5, 40 and 40. At 100 the bar is filled and hidden.
            if (newProgress < 100) {

                wv_progress.setVisibility(View.VISIBLE);
                if (newProgress < 5) {
                    wv_progress.setProgress(5);
                } else if (newProgress > oldProgress) {
                    wv_progress.setProgress(newProgress);
                }
                oldProgress = newProgress;
            } else {
                wv_progress.setProgress(100);
                wv_progress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind so the required views can be found. Extras are
        // read before initView because setWebViewData builds the URL from courseId, sharePcurl and
        // shareId.
        setContentView(R.layout.ac_notice_info);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getIntentMessage();
        IqhUtils.setWebViewSession(getContext());
        setTitleText("分享领取");
        ivShare.setVisibility(View.VISIBLE);
        setTitleBack();
        initView();
    }

    private void getIntentMessage() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        sharePcurl = intent.getStringExtra("sharePcurl");
        shareId = intent.getStringExtra("shareId");
    }


    @OnClick({R.id.share_browser, R.id.title_share})
    public void ClickView(View view) {
        switch (view.getId()) {
            case R.id.share_browser://浏览器打开

                // url comes from setWebViewData. If no app can handle it, startActivity throws,
                // and the exception text is shown as a toast.
                try {
                    Uri uri = Uri.parse(url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    ToastUtils.showMsg(ShareCourseWebActivity.this, e.toString());
                }

                break;
            case R.id.title_share:

                // Returns early when no login type matched and url stayed empty. captureScreen
                // returns null while the storage permission is missing, because it requests the
                // permission instead, so that tap shows nothing.
                if (TextUtils.isEmpty(url)) return;
                Bitmap bitmap = captureScreen();
                if (bitmap != null) {
                    UMImage mShareImg = new UMImage(this, bitmap);
                    // The screenshot becomes the share image, and the pop-up is anchored on the
                    // share_parent view.
                    showSharePop("", mShareImg, R.id.share_parent);// 分享

                }

                break;
            default:
                break;
        }

    }

    public void initView() {
        webView.setWebViewClient(new WebViewClient() {
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            // Hides the progress bar when the page finishes, apart from the chrome client's own
            // progress handling.
            public void onPageFinished(WebView view, String url) {
                wv_progress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(webChromeClient);
        // Page scripts reach BaseJavaScriptInterface under the name android.
        webView.addJavascriptInterface(new BaseJavaScriptInterface(this, webView), "android");
        userPassWord = SharedPreferenceUtils.getValue(this, "password");
        userId = UserManager.getInstance().getUserId();
        userName = UserManager.getInstance().getUsername();
        SharedPreferenceUtils.getValue(this, "password");
        String loginType = SharedPreferenceUtils.getValue(this, "LOGIN_STATUS");
        String qQLogin = SharedPreferenceUtils.getValue(this, "qqId");
        String wxLogin = SharedPreferenceUtils.getValue(this, "wxId");
        String wbLogin = SharedPreferenceUtils.getValue(this, "wbId");
        //拼接学号密码
        pinUserName = "93501" + userName + "1728";
        pinUserPassWord = "iu6dya" + userPassWord + "dhjuw9u8e";
        //base64编码
        base64UserName = RegexUtil.strToBase64(pinUserName);
        base64UserPassWord = RegexUtil.strToBase64(pinUserPassWord);
        Log.e("分享活动页面接到的信息——", "课程ID=" + courseId + "shareAppurl=" + shareAppurl + "sharePcurl" + sharePcurl + "userId=" + userId + "userName=" + base64UserName);
        setWebViewData(sharePcurl, loginType, qQLogin, wxLogin, wbLogin);
    }

    String url = "";

    //判断用户登录方式，设置跳转地址
    private void setWebViewData(String sharePcurl, String loginType, String qQLogin, String wxLogin, String wbLogin) {

        //账号密码
        if (loginType.equals("0")) {
            // Login type 0 adds the encoded name and password. Types 1, 2 and 3 each add the
            // matching stored third-party id. For example, sharePcurl P, courseId 7, shareId 9,
            // type 1 and qqId abc give P?curriId=7&actiId=9&qqId=abc. Any other type leaves url
            // unchanged, which is empty on first load.
            url = sharePcurl + "?curriId=" + courseId + "&actiId=" + shareId + "&lwId=" + base64UserName + "&urlId=" + base64UserPassWord;
            Log.e("---?账号密码登录", "<---");
        }
        //QQ登录
        if (loginType.equals("1")) {
            url = sharePcurl + "?curriId=" + courseId + "&actiId=" + shareId + "&qqId=" + qQLogin;
            Log.e("---?QQ登录", "<---");
        }

        //微信登录
        if (loginType.equals("2")) {
            url = sharePcurl + "?curriId=" + courseId + "&actiId=" + shareId + "&wxId=" + wxLogin;
            Log.e("---?微信登录", "<---");
        }

        //微博登录
        if (loginType.equals("3")) {
            url = sharePcurl + "?curriId=" + courseId + "&actiId=" + shareId + "&wbId=" + wbLogin;
            Log.e("---?微博登录", "<---");
        }

        webView.loadUrl(url);

        // A long press anywhere on the page opens the save/copy menu. Returning true consumes the
        // event, so no further long-press handling runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                return true;
            }
        });
    }

    private Bitmap captureScreen() {
        // 获取屏幕
        if (webView != null) {
            // Write permission is needed because every capture is also saved to external storage.
            // Without it, the permission is requested with code 100 and null is returned, so the
            // user has to tap again after granting.
            if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Sized to the web view's measured size, which must be non-zero because
                // createBitmap rejects a zero width or height. webView.draw then paints the view
                // into the bitmap.
                Bitmap bmp = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                Paint paint = new Paint();
                canvas.drawBitmap(bmp, 0, webView.getMeasuredHeight(), paint);
                webView.draw(canvas);
                // Each capture also writes a file and updates saveSuccess as a side effect,
                // including captures made for sharing.
                saveImageToGallery(this, bmp);
                return bmp;
            } else {
                AndPermission.with(this)
                        .requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .send();
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Written by saveImageToGallery and read right after captureScreen in the save menu.
     */
    boolean saveSuccess = true;

    /**
     * 保存图片到SD的IQHScreenShot文件夹
     */
    public String saveImageToGallery(Context context, Bitmap bmp) {

        if (bmp == null) {
            ToastUtils.showMsg(this, "图片保存失败");
            return "";
        }
        // Reset on each call so that an earlier failure does not carry over.
        saveSuccess = true;
        File appDir = new File(Environment.getExternalStorageDirectory(), "IQHScreenShot");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named after courseId, so repeated saves for one course overwrite the same
        // PNG. A null courseId yields null.png through string concatenation.
        String fileTitle = courseId;
        String fileName = fileTitle + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value 100.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            saveSuccess = false;
            e.printStackTrace();
        } catch (IOException e) {
            saveSuccess = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The media-scanner broadcast is sent and the path is returned even when writing failed.
        // Callers see a failure only through saveSuccess.
        String path = Environment.getExternalStorageDirectory() + "/IQHScreenShot/" + fileName;
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return Environment.getExternalStorageDirectory() + "/IQHScreenShot/" + fileName;
    }

    private void showDialog() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new WindowManager.LayoutParams
                (WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackgroundColor(Color.WHITE);
        TextView saveImage = new TextView(this);
        saveImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        saveImage.setPadding(20, 30, 20, 30);
        saveImage.setText("保存图片");
        saveImage.setTextColor(Color.BLACK);
        saveImage.setGravity(Gravity.CENTER);
        saveImage.setTextSize(14);

        View v1 = new View(this);
        v1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        v1.setBackgroundColor(Color.LTGRAY);

        TextView copyLike = new TextView(this);
        copyLike.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        copyLike.setPadding(20, 30, 20, 30);
        copyLike.setText("复制链接");
        copyLike.setTextColor(Color.BLACK);
        copyLike.setGravity(Gravity.CENTER);
        copyLike.setTextSize(14);

        View v2 = new View(this);
        v2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        v2.setBackgroundColor(Color.LTGRAY);

        TextView cancel = new TextView(this);
        cancel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setPadding(20, 30, 20, 30);
        cancel.setText("取消");
        cancel.setTextColor(Color.BLACK);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(14);
        linearLayout.addView(saveImage);
        linearLayout.addView(v1);
        linearLayout.addView(copyLike);
        linearLayout.addView(v2);
        linearLayout.addView(cancel);


        // The last argument, true, makes the pop-up focusable, so it receives key events and Back
        // dismisses it.
        final PopupWindow popupWindow = new PopupWindow(linearLayout,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_details_select_subject);
        View rootview = findViewById(R.id.share_parent);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 70% opacity while the menu is shown.
        backgroundAlpha(0.7f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // PopupWindow holds a single dismiss listener, so this one replaces the one above. It
        // restores the window alpha to 1 in the same way as backgroundAlpha(1f).
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success needs both a bitmap, which means the permission was held, and a file
                // write that did not fail.
                if (captureScreen() != null && saveSuccess) {
                    ToastUtils.showMsg(ShareCourseWebActivity.this, "保存成功!");
                } else {
                    ToastUtils.showMsg(ShareCourseWebActivity.this, "保存失败!");
                }
                popupWindow.dismiss();
            }
        });
        copyLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies copyUrl, which is null unless setCopyUrl was called. The menu stays open
                // after copying.
                CopyUtil.copyText(getContext(), copyUrl);
                ToastUtils.showMsg(ShareCourseWebActivity.this, "复制成功，去浏览器打开吧！");
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


    /*
        申请内存权限
     */
    int REQUEST_EXTERNAL_STORAGE = 1;
    String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Requests read and write storage permissions with request code 1 when write access is not yet
     * granted.
     */
    private void applyPermission() {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The three extras are stored under the same keys that getIntentMessage reads.
     */
    public static void openPage(Context context, String courseId, String sharePcurl, String shareId) {
        Intent intent = new Intent(context, ShareCourseWebActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("sharePcurl", sharePcurl);
        intent.putExtra("shareId", shareId);
        context.startActivity(intent);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. 1f is fully opaque, and lower values dim
        // it behind the pop-up.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }
}
