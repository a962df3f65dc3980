/*
 * Builds a shareable web object from a link, title, description and optional thumbnail, then
 * passes its fields to the share service that the router returns. That service shows its panel in
 * the activity's fragment manager. The two steps are meant to be chained: showSharePopWindow reads
 * the title, description and URL back out of the object that setUmWebView returns.
 */
package com.talrivel.qh.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.obdevik.common.bean.enumbean.ShareEnum;
import com.obdevik.common.iservice.IShareService;
import com.obdevik.common.listener.ShareResultCallBack;
import com.obdevik.common.router.ArouterTurn;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** Builds the web page a legacy screen shares, and opens the app's share panel for it. */
public class ShareUtils {

    private ShareUtils() {
    }

    public static UMWeb setUmWebView(String url, String title, String imgUrl, String content, Context context) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // A null or empty image URL leaves the object without a thumbnail.
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(context, imgUrl));
        }
        return web;
    }

    /** The share panel of the share module for this page (the activity must be a FragmentActivity). */
    public static void showSharePopWindow(Context context, String title, UMWeb web) {
        // Any other context, such as the application context, silently shows nothing, because the
        // panel needs a fragment manager.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        IShareService service = ArouterTurn.INSTANCE.getShareService();
        // Null title and description go through as "". The thumbnail set on the web object is not
        // passed on; the service's default image URL is used instead.
        service.showShareView(((FragmentActivity) context).getSupportFragmentManager(),
                web.getDescription() == null ? "" : web.getDescription(), web.getTitle() == null ? "" : web.getTitle(),
                web.getUrl(), service.getShareDefaultImgURL(), ShareEnum.ShareContentTypeEnum.OTHER, null,
                title == null ? "" : title, new ShareResultCallBack() {
                    // Cancelling and choosing a platform both do nothing here.
                    @Override
                    public void onShareCancel() {
                    }

                    @Override
                    public void onShareClick(ShareEnum.SharePlatType type) {
                    }
                });
    }
}
