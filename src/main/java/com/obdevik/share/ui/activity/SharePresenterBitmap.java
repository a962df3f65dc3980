/*
 * Drives the share flow for ShareConstractBitmap.View and receives the share SDK's callbacks. The
 * required order is: setInitParamsBitmap stores and checks the extras, then onStart initialises
 * the SDK and normalises imageUrl. The first window focus gain then runs doShare, which shows the
 * platform popup or shares directly. onShareClick checks that the platform app is available, shows
 * progress, starts the share with this object as listener and records an analytics event. Any
 * listener outcome (result, error or cancel) hides progress, shows a toast and finishes the view,
 * as does a later focus gain.
 */
package com.obdevik.share.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.bean.enumbean.ShareEnum;
import com.obdevik.common.constants.GAHelper;
import com.obdevik.common.constants.ShareConstant;
import com.obdevik.iqh_share_module.R;
import com.obdevik.share.util.ShareSDKUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePresenterBitmap implements  ShareConstractBitmap.Presenter ,UMShareListener {

    private ShareConstractBitmap.View mView;

    SharePresenterBitmap(ShareConstractBitmap.View mView) {
        this.mView = mView;

    }

    //以下是分享相关数据
    private String shareTitle = "";
    private String shareUrl = "";
    private String imageUrl = "";
    private String shareText = "";
    /**
     * Recomputed from imageUrl on each onShareClick, with the default image substituted when
     * empty.
     */
    private String tempImageUrl = imageUrl;//此处用来作为保底用的图标地址，防止imageUrl为空或者没取到
    private String shareType = "";
    private int sharePlatType = 0;
    private Bitmap shareBitmap = null;
    /**
     * Set on the first focus gain and never reset.
     */
    private boolean mIsHaveDoShare = false;  //是否已经做过分享操作

    @Override
    public void onStart() {
        try {
            // SDK setup failures are swallowed so image normalisation below still runs.
            new ShareSDKUtil().initShareSdk(BaseApplication.getAppContext());
        } catch (Exception e) {
        }


        // A COURSE content type replaces any image with the course image. Otherwise an empty or
        // non-http(s) value such as "/sdcard/a.png" becomes the default image.
        if (ShareEnum.ShareContentTypeEnum.getTypeEnum(shareType) == ShareEnum.ShareContentTypeEnum.COURSE) {
            imageUrl = ShareConstant.URL_SHARE_COURSE_IMAGE;
        } else if (TextUtils.isEmpty(imageUrl) || (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://"))) {
            imageUrl = ShareConstant.URL_SHARE_DEFAULT_IMAGE;
        }

    }

    @Override
    public void onBackPress() {
        mView.doFinish();
    }

    @Override
    public void onWindowFocusChange(boolean hasFocus) {
        // The flag is set before doShare. Focus loss does nothing, and any focus gain after the
        // first finishes the view.
        if (!mIsHaveDoShare && hasFocus) {
            //第一次执行
            mIsHaveDoShare = true;
            doShare();
            return;
        }

        if (mIsHaveDoShare && hasFocus) {
            mView.doFinish();
        }


    }



    @Override
    public boolean setInitParamsBitmap(String shareTitle, String shareText, String shareImageUrl, String shareUrl, String shareType,int sharePlatType) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.imageUrl = shareImageUrl;
        this.shareText = shareText;
        this.shareType = shareType;
        this.sharePlatType = sharePlatType;



        // Rejects only when both title and image are empty. For example, title "A" with empty
        // image passes, and onStart later supplies the default image.
        if (TextUtils.isEmpty(shareTitle) && TextUtils.isEmpty(imageUrl)) {
            mView.showToastTip("数据错误");
            mView.doFinish();
            return false;
        }

        if (TextUtils.isEmpty(shareType)) {
            mView.showToastTip("缺少数据类型");
            mView.doFinish();
            return false;
        }

        if (TextUtils.isEmpty(shareText)) {
            // An empty text is replaced from a string resource rather than rejected.
            this.shareText = BaseApplication.getAppContext().getString(R.string.kyshare_null_text);
        }
        return true;
    }



    @Override
    public void onShareTypeClick(ShareEnum.SharePlatType sharePlatType) {
        onShareClick(sharePlatType);
    }

    @Override
    public void onShareBlankClick() {
        //点击空白处退出
        try {
            // finally guarantees doFinish even if dismissing the popup throws.
            mView.dismissShareWindow();
        } finally {
            mView.doFinish();
        }
    }



    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public void doShare() {
        // Stops if the view is already finishing.
        if (!mView.isViewValid()) {
            return;
        }

        Logger.e("imageUrl:"+ imageUrl + "shareText:"+ shareText + "shareTitle:"+ shareTitle + "shareUrl:" + shareUrl);
        // If the stored platform number maps to no platform, the user picks from the popup;
        // otherwise sharing goes straight to that platform.
        ShareEnum.SharePlatType sharePlatType = ShareEnum.SharePlatType.getPlatType(this.sharePlatType);
        if (sharePlatType == null) {
            mView.showShareTypeWindow();
        } else {
            onShareClick(sharePlatType);
        }
    }

    //分享类型点击
    private void onShareClick(ShareEnum.SharePlatType shearType) {
        // A null platform only shows a toast; the view stays open.
        if (shearType == null) {
            mView.showToastTip("平台信息错误");
            return;
        }
        //分享方式判断
        //shareImage为空时，给defaultImage
        tempImageUrl = imageUrl;
        if (TextUtils.isEmpty(tempImageUrl)) {
            tempImageUrl = ShareConstant.URL_SHARE_DEFAULT_IMAGE;
        }
        try {
            ShareSDKUtil shareSDKUtil = new ShareSDKUtil();
            switch (shearType) {
                case QQ:
                    // Each case first checks that the platform app is available and finishes
                    // without progress or an event if not. QQ and QZONE pass title, url, text,
                    // image. WEICHAT and WEIMENT pass title, text, image, url, so argument order
                    // differs between the two groups.
                    if (!shareSDKUtil.checkQQ(BaseApplication.getAppContext())) {
                        mView.doFinish();
                        return;
                    }
                    mView.showProgress();
                    shareSDKUtil.doQQShare(mView.getNowActivity() ,this, shareTitle, shareUrl, shareText, tempImageUrl);
                    // The event is recorded as soon as the share starts, before any listener
                    // result arrives.
                    sendGaEvent(GAHelper.ga_event_action_share_qq_haoyou);
                    break;
                case QZONE:
                    if (!shareSDKUtil.checkQQ(BaseApplication.getAppContext())) {
                        mView.doFinish();
                        return;
                    }
                    mView.showProgress();
                    shareSDKUtil.doQZoneShare(mView.getNowActivity() ,this, shareTitle, shareUrl, shareText, tempImageUrl);
                    sendGaEvent(GAHelper.ga_event_action_share_qq_zone);
                    break;
                case WEICHAT:
                    if (!shareSDKUtil.checkWeiXin(BaseApplication.getAppContext())) {
                        mView.doFinish();
                        return;
                    }
                    mView.showProgress();
                    shareSDKUtil.doWeChatShare(mView.getNowActivity() ,this, shareTitle, shareText, tempImageUrl, shareUrl);
                    sendGaEvent(GAHelper.ga_event_action_share_weixin_haoyou);
                    break;
                case WEIMENT:
                    if (!shareSDKUtil.checkWeiXin(BaseApplication.getAppContext())) {
                        mView.doFinish();
                        return;
                    }
                    mView.showProgress();
                    shareSDKUtil.doWeChatMShare(mView.getNowActivity() ,this, shareTitle, shareText, tempImageUrl, shareUrl);
                    sendGaEvent(GAHelper.ga_event_action_share_weixin_pengyou);
                    break;
                case SINA:
                    if (!shareSDKUtil.checkSina(BaseApplication.getAppContext())) {
                        mView.doFinish();
                        return;
                    }
                    mView.showProgress();
                    // The Sina title is prefixed with a fixed account constant and a space.
                    new ShareSDKUtil().doSinaShare(mView.getNowActivity(), this, ShareConstant.KAOYANBANG_WEIBO_ACCOUNT + " " + shareTitle, shareText, shareUrl, tempImageUrl);

                    sendGaEvent(GAHelper.ga_event_action_share_weibo_sina);

                    break;
            }
        } catch (Exception e) {
            // Any exception while sharing shows a generic error toast and finishes the view.
            e.printStackTrace();
            mView.showToastTip(BaseApplication.getAppContext().getString(R.string.activity_share_exception_string));
            mView.doFinish();
        }
    }


    /**
     * 记录分享事件
     */
    private void sendGaEvent(String action) {
        // The label combines the content type's value with the share title.
        GAHelper.sendEvent(GAHelper.ga_event_category_share, action,
                GAHelper.getLable(ShareEnum.ShareContentTypeEnum.getTypeEnum(shareType).getValue(), shareTitle));
    }

    //==============友盟回调===============
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        mView.showProgress();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A success, error or cancel result each hides progress, shows its own toast and finishes
        // the view.
        mView.hideProgress();
        mView.showToastTip(BaseApplication.getAppContext().getString(R.string.info_operate_success_tip_string));
        mView.doFinish();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        mView.hideProgress();
        mView.showToastTip(BaseApplication.getAppContext().getString(R.string.info_operate_faile_tip_string));
        mView.doFinish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

        mView.hideProgress();
        mView.showToastTip(BaseApplication.getAppContext().getString(R.string.info_operate_cancle_tip_string));
        mView.doFinish();
    }


    @Override
    public void onViewDestory() {

    }
}
