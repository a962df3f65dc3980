/*
 * Hosts a share screen whose logic lives in SharePresenterBitmap. startShareActivity packs share
 * text, title, links, content type and optional platform into Intent extras. onCreate builds the
 * presenter and passes it those extras through checkIntentParams. If they are accepted it calls
 * the presenter's onStart; otherwise the activity finishes. After the window gains focus, the
 * presenter either opens the bottom platform popup through showShareTypeWindow or shares directly.
 * Popup clicks return to the presenter via itemsOnClick. The popup's top area can also be rendered
 * to a JPEG and added to the gallery.
 */
package com.obdevik.share.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.base.view.BaseActivity;
import com.obdevik.common.bean.enumbean.ShareEnum;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.iqh_share_module.R;
import com.obdevik.share.ui.view.SelectSharePopupWindowBitmap;
import com.obdevik.share.util.ShareBitMapUtil;
import com.obdevik.share.util.ShareSDKUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivityBitmap extends BaseActivity implements  ShareConstractBitmap.View{
    
    private static final String SHARE_IMAGEURL = "SHARE_IMAGEURL";
    private static final String SHARE_TITLE = "SHARE_TITLE";
    /**
     * Read in checkIntentParams but not put by startShareActivity, so mViewTitle is null for
     * intents built there.
     */
    private static final String SHARE_VIEW_TITLE = "SHARE_VIEW_TITLE";
    private static final String SHARE_TEXT = "SHARE_TEXT";
    private static final String SHARE_URL = "SHARE_URL";
    private static final String SHARE_TYPE = "SHARE_TYPE";
    private static final String SHARE_PLAT_TYPE = "SHARE_PLAT_TYPE";


    private ShareConstractBitmap.Presenter mPresenter;

    /**
     * Created only in showShareTypeWindow; stays null when the presenter shares straight to a
     * platform.
     */
    private SelectSharePopupWindowBitmap menuWindow;
    private String mViewTitle;


    /**
     * contentTypeEnum must be non-null because getValue is called on it. A null platType leaves
     * SHARE_PLAT_TYPE out, so the activity reads the default 0. Any exception from startActivity
     * is caught and shown as a toast.
     */
    public static void startShareActivity(Context context, String shareText, String shareTitle, String shareUrl, String imageUrl, ShareEnum.ShareContentTypeEnum contentTypeEnum, ShareEnum.SharePlatType platType) {
        Intent shareIntent = new Intent(context, ShareActivityBitmap.class);
        shareIntent.putExtra(SHARE_IMAGEURL, imageUrl);
        shareIntent.putExtra(SHARE_TITLE, shareTitle);
        shareIntent.putExtra(SHARE_URL, shareUrl);
        shareIntent.putExtra(SHARE_TEXT, shareText);
        shareIntent.putExtra(SHARE_TYPE, contentTypeEnum.getValue());
        if (platType != null) {
            shareIntent.putExtra(SHARE_PLAT_TYPE, platType.getValue());
        }
        try {
            context.startActivity(shareIntent);
        } catch (Exception e) {
            ArkToastUtils.showShort(R.string.info_intent_params_error);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so mPresenter is already set if the base class calls
        // back into this activity during creation.
        mPresenter = new SharePresenterBitmap(this);
        super.onCreate(savedInstanceState);
        boolean isParamsOk = checkIntentParams();
        if (!isParamsOk) {
            // checkIntentParams has already called finish here, so the presenter's onStart is
            // skipped for rejected extras.
            return;
        }
        mPresenter.onStart();
    }

    /**
     * Any exception from reading extras or from the presenter is swallowed and leaves isOk false,
     * which finishes the activity. A missing platform extra is passed as 0.
     */
    public boolean checkIntentParams() {
        boolean isOk = false;
        try {
            isOk = mPresenter.setInitParamsBitmap(getIntent().getStringExtra(SHARE_TITLE),
                    getIntent().getStringExtra(SHARE_TEXT),
                    getIntent().getStringExtra(SHARE_IMAGEURL),
                    getIntent().getStringExtra(SHARE_URL),
                    getIntent().getStringExtra(SHARE_TYPE),
                    getIntent().getIntExtra(SHARE_PLAT_TYPE, 0));
            // Read after the presenter call even when it returned false; skipped only if that call
            // throws.
            mViewTitle = getIntent().getStringExtra(SHARE_VIEW_TITLE);
        } catch (Exception e) {
        }
        if (!isOk) {
            finish();
        }
        return isOk;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The presenter treats the first focus gain as the moment to start sharing and any later
        // gain as the signal to finish.
        mPresenter.onWindowFocusChange(hasFocus);
    }

    /**
     * Holds the last bitmap rendered by the save button.
     */
    Bitmap    screenShot ;
    //生成bitmap
    public Bitmap loadBitmapFromView() {
    // Renders the popup's top layout at the popup's width and height, so menuWindow must already
    // exist from showShareTypeWindow.
    return ShareBitMapUtil.INSTANCE.createBitmapFromView(menuWindow.getPopTopLayoutView(), menuWindow.getWidth(), menuWindow.getHeight());
    }


    //保存bitmap
    public boolean saveImageToGallery(Context context, Bitmap mBitmap) {
        // 首先保存图片
        File appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Named after the current time in milliseconds with a .jpg suffix.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 90. The gallery insert and scan below run even if compress returns
            // false; only the return value reflects it.
            boolean isSuccess = mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),file.getAbsolutePath(), fileName, null);
            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            // Both the broadcast and MediaScannerConnection.scanFile ask the media scanner to
            // index the same file path.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            String[] paths = new String[]{file.toString()};
            String[] mimeTypes = new String[]{"image/jpeg"};
            MediaScannerConnection.scanFile(this, paths, mimeTypes, null);
            // True only when compression succeeded and no IOException was thrown; otherwise false.
            if (isSuccess) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * 分享点击监听器
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            // The popup is dismissed before the debounce check, so a rapid second tap still closes
            // it but triggers no action.
            menuWindow.dismiss();
            if (ShareSDKUtil.isFastDoubleClick()) {
                return;
            }

            // Platform buttons map one-to-one to SharePlatType values. The cancel button and the
            // top layout both count as a blank click, which dismisses and finishes.
            if (v.getId() == R.id.share_select_qq) {
                mPresenter.onShareTypeClick(ShareEnum.SharePlatType.QQ);
            } else if (v.getId() == R.id.share_select_qzome) {
                mPresenter.onShareTypeClick(ShareEnum.SharePlatType.QZONE);
            } else if (v.getId() == R.id.share_select_sina) {
                mPresenter.onShareTypeClick(ShareEnum.SharePlatType.SINA);
            } else if (v.getId() == R.id.share_select_wechat) {
                mPresenter.onShareTypeClick(ShareEnum.SharePlatType.WEICHAT);
            } else if (v.getId() == R.id.share_select_wechatm) {
                mPresenter.onShareTypeClick(ShareEnum.SharePlatType.WEIMENT);
            } else if (v.getId() == R.id.share_select_cancle || v.getId() == R.id.pop_top_layout) {
                mPresenter.onShareBlankClick();
            } else if (v.getId() == R.id.save_bitmap) {

                // Renders the popup to a bitmap, saves it, then ends the screen through the same
                // path as a blank click.
                screenShot = loadBitmapFromView();
                saveImageToGallery(ShareActivityBitmap.this, screenShot);
                mPresenter.onShareBlankClick();


            }

        }

    };

    /**
     * 展示底部窗口
     */
    @Override
    public void showShareTypeWindow() {
        // The popup needs the click listener and the optional view title, and is anchored at the
        // bottom centre of the root view.
        menuWindow = new SelectSharePopupWindowBitmap(this, itemsOnClick, mViewTitle);
        View rootView = this.findViewById(R.id.activity_share_rootview);
        //显示窗口
        menuWindow.showAtLocation(rootView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Passes the same window, anchor and placement to VdsAgent as the showAtLocation call
        // above.
        VdsAgent.showAtLocation((PopupWindow) menuWindow, rootView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public int getContentViewResId() {
        // Besides returning the layout, on API 21+ this lets content draw under a transparent
        // status bar by clearing translucency, requesting stable fullscreen layout and allowing
        // system bar background drawing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }

        return R.layout.activity_share;
    }

    @Override
    public Activity getNowActivity() {
        return this;
    }

    @Override
    public boolean isProgressShow() {
        return false;
    }


    /**
     * Left empty; the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(ShareConstractBitmap.Presenter presenter) {

    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mPresenter != null) {
            // Forwards results from the platform app so the share SDK can complete the share and
            // fire its listener.
            mPresenter.onActivityResult(this, requestCode, resultCode, data);
        }




    }

    @Override
    public void onBackPressed() {
        // super is not called; the presenter's onBackPress finishes through doFinish.
        mPresenter.onBackPress();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onViewDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears any progress left showing when the user leaves for the platform app.
        hideLoadingView();
    }

    @Override
    public boolean isViewValid() {

        // Becomes false once finish has been called; doShare checks it before doing anything.
        return !isFinishing();
    }

    @Override
    public void showToastTip(String message) {
        ArkToastUtils.showShort(message);
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    public void dismissShareWindow() {
        // Exceptions are swallowed, including when menuWindow is null because the popup was never
        // shown.
        try {
            menuWindow.dismiss();
        } catch (Exception e) {

        }
    }

}
