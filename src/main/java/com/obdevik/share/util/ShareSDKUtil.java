/*
 * Builds and launches shares through the Umeng ShareAction API for the SINA, QQ, QZONE, WEIXIN and
 * WEIXIN_CIRCLE platforms. Every share method turns its image string into a UMImage through the
 * one private helper, which accepts a URL, a comma-separated Base64 payload or a local file path.
 * The QQ, QZone and WeChat methods send a web card when both a link and share text are given, and
 * image plus text otherwise. initShareSdk registers the platform keys in PlatformConfig. The check
 * methods show a toast when a target app is missing, and isFastDoubleClick throttles taps using
 * one static timestamp.
 */
package com.obdevik.share.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.iqh_share_module.R;
import com.obdevik.share.ShareConstants;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.regex.Pattern;

public class ShareSDKUtil {
    /**
     * Static, so every caller of isFastDoubleClick shares it. It starts at 0, so the first call
     * sees a gap far above 500 ms and returns false.
     */
    private static long lastClickTime;

    /**
     * webUrl is ignored here. When both title and shareWords are non-empty, the text is their
     * plain concatenation with no separator, so "Look" and "Hi" become "LookHi". Otherwise the
     * text is shareWords alone, and the image is attached in both branches.
     */
    public void doSinaShare(Activity context, UMShareListener callBack, String shareWords, String webUrl, String title, String imageUrl) {
        ShareAction shareAction = new ShareAction(context).setPlatform(SHARE_MEDIA.SINA);
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(shareWords)) {
            shareAction.withText(shareWords + title);
            shareAction.withMedia(setShareImageUrl(context, imageUrl));
        } else {
            shareAction.withMedia(setShareImageUrl(context, imageUrl)).withText(shareWords);
        }
        shareAction.setCallback(callBack).share();
    }

    public void doQQShare(Activity context, UMShareListener callBack, String shareWords, String webUrl, String title, String imageUrl) {
        ShareAction shareAction = new ShareAction(context).setPlatform(SHARE_MEDIA.QQ);
        // The web card's title comes from shareWords and its description from title, the reverse
        // of what the parameter names suggest. The thumbnail comes from imageUrl.
        if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(shareWords)) {
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(shareWords);
            web.setDescription(title);
            web.setThumb(setShareImageUrl(context, imageUrl));
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(setShareImageUrl(context, imageUrl)).withText(shareWords);
        }
        shareAction.setCallback(callBack).share();
    }

    /**
     * Identical to doQQShare except for the QZONE platform.
     */
    public void doQZoneShare(Activity context, UMShareListener callBack, String shareWords, String webUrl, String title, String imageUrl) {
        ShareAction shareAction = new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE);
        if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(shareWords)) {
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(shareWords);
            web.setDescription(title);
            web.setThumb(setShareImageUrl(context, imageUrl));
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(setShareImageUrl(context, imageUrl)).withText(shareWords);
        }
        shareAction.setCallback(callBack).share();
    }

    /**
     * The parameter order differs from the QQ and SINA methods (title, imageUrl, webUrl), so
     * callers must pass the arguments positionally in this order.
     */
    public void doWeChatShare(Activity context, UMShareListener callBack, String shareWords, String title, String imageUrl, String webUrl) {
        ShareAction shareAction = new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN);
        if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(shareWords)) {
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(shareWords);
            web.setDescription(title);
            web.setThumb(setShareImageUrl(context, imageUrl));
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(setShareImageUrl(context, imageUrl)).withText(shareWords);
        }
        shareAction.setCallback(callBack).share();

    }

    /**
     * Same logic and parameter order as doWeChatShare, sent to WEIXIN_CIRCLE instead.
     */
    public void doWeChatMShare(Activity context, UMShareListener callBack, String shareWords, String title, String imageUrl, String webUrl) {
        ShareAction shareAction = new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(shareWords)) {
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(shareWords);
            web.setDescription(title);
            web.setThumb(setShareImageUrl(context, imageUrl));
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(setShareImageUrl(context, imageUrl)).withText(shareWords);
        }
        shareAction.setCallback(callBack).share();
    }

    //分享图片
    /**
     * 1.网络地址：http:// 或 https:// 开头
     * 2.Base64 数据：逗号之后为图片的 Base64 内容
     * 3.其他：按本地文件路径处理
     */
    private UMImage setShareImageUrl(Activity context, String imgUrl) {
        // A null or empty string yields null, which the callers pass on as the media or the
        // thumbnail.
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        UMImage Image = null;
        if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
            return new UMImage(context, imgUrl);
        } else if (imgUrl.contains(",")) {
            Bitmap bitmapData = null;
            try {
                byte[] bytes = Base64.decode(imgUrl.split(",")[1], 0);
                bitmapData = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Image = new UMImage(context, bitmapData);
            // The decoded image serves as its own thumbnail.
            Image.setThumb(Image);
        } else {
            // The fallback treats the string as a local path. A second UMImage for the same file
            // becomes the thumbnail.
            Image = new UMImage(context, new File(imgUrl));
            Image.setThumb(new UMImage(context, new File(imgUrl)));
        }
        return Image;
    }

    /**
     * Returns false and shows a not-installed toast when the WeChat package cannot be found.
     * checkQQ and checkSina follow the same pattern with their own package names and messages.
     */
    public boolean checkWeiXin(Context context) {
        if (!isHaveInstallApplication(context, ShareConstants.INSTANCE.getAPP_PACKAGE_NAME_WEIXIN())) {
            ArkToastUtils.showToast(R.string.activity_share_wx_nointall_string);
            return false;
        }
        return true;
    }


    public boolean checkQQ(Context context) {
        if (!isHaveInstallApplication(context, ShareConstants.INSTANCE.getAPP_PACKAGE_NAME_QQ())) {
            ArkToastUtils.showToast(R.string.activity_share_qq_nointall_string);
            return false;
        }
        return true;
    }

    public boolean checkSina(Context context) {
        if (!isHaveInstallApplication(context, ShareConstants.INSTANCE.getAPP_PACKAGE_NAME_SINA())) {
            ArkToastUtils.showToast(R.string.activity_share_sina_nointall_string);
            return false;
        }
        return true;
    }


    /**
     * Registers app IDs and secrets for WeChat, for QQ (which also covers QZone) and for SinaWeibo
     * (which also takes a redirect URL), all read from ShareConstants.
     */
    public void initShareSdk(Context context) {
        //微信 appid appsecret
        PlatformConfig.setWeixin(ShareConstants.INSTANCE.getWeixinID(), ShareConstants.INSTANCE.getWeixinSecret());

        //QQ appid appkey
        PlatformConfig.setQQZone(ShareConstants.INSTANCE.getQQID(), ShareConstants.INSTANCE.getQQSecret());

        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo(ShareConstants.INSTANCE.getSinaWeiboID(), ShareConstants.INSTANCE.getSinaWeiboSecret(), ShareConstants.INSTANCE.getSinaWeiboRedirectUrl());
    }

    public static boolean isHaveInstallApplication(Context app, String name) {
        PackageManager pm = app.getPackageManager();
        try {
            // With flags 0, getApplicationInfo throws NameNotFoundException for a package that is
            // not installed, so the catch is the "not installed" answer.
            pm.getApplicationInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否为BASE64
     */
    public static boolean isBase64(String imgUrl) {

        // Matches only a whole, non-empty string made of 4-character groups from the standard
        // alphabet, where the last group may end in "=" or "==". For example, "QUJD" matches,
        // while "QUJ" and "" do not.
        String regEX = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$";
        boolean result = Pattern.matches(regEX, imgUrl);
        return result;
    }

    //防止快速点击五百毫秒
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Requiring timeD > 0 means a clock that is unchanged or moved backward never counts as a
        // double click. A rejected click leaves lastClickTime unchanged: with last=1000, a tap at
        // 1300 returns true, and one at 1600 returns false and stores 1600.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
