/*
 * Implements IShareService so other code can open share dialogs and set up sharing through that
 * interface. Each show method builds a dialog fragment from the share data, attaches the caller's
 * result callback and shows it on the given FragmentManager under a fixed tag. Both methods return
 * without showing anything when the manager is destroyed. initShareConfig stores the platform keys
 * in ShareConstants, and initShareSDK starts the SDK through ShareSDKUtil.
 */
package com.obdevik.share.aservice

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.iservice.IShareService
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.share.ShareConstants
import com.obdevik.share.ui.fragment.ShareCommonViewFragment
import com.obdevik.share.ui.fragment.ShareImageCommonViewFragment
import com.obdevik.share.util.ShareSDKUtil

/**
 * 分享 service
 */
class AShareService: IShareService {


    override fun showShareView(fragmentManager: FragmentManager, shareText: String,
        shareTitle: String, shareUrl: String, shareImage: String,
        shareType: ShareEnum.ShareContentTypeEnum, platType: ShareEnum.SharePlatType?,
        viewTitle: String, shareResultCallBack: ShareResultCallBack) {
        // A destroyed FragmentManager cannot commit the dialog transaction, so the request is
        // dropped and the callback is never attached or called.
        if (fragmentManager == null || fragmentManager.isDestroyed) {
            return
        }
        val dialog: ShareCommonViewFragment =
            ShareCommonViewFragment.newShareCommonFragmentInstance(
                shareText, shareTitle,
                shareUrl, shareImage, shareType!!, platType, viewTitle
            )
        dialog.setShareResultCallback(shareResultCallBack!!)
        // Hands the dialog, manager and tag to GrowingIO's autotrack injector before the real show
        // call.
        WindowShowInjector.dialogFragmentShow(dialog, fragmentManager, "ShareCommonViewFragment")
        // The tag lets the shown dialog be found again with findFragmentByTag.
        dialog.show(fragmentManager, "ShareCommonViewFragment")
    }

    override fun showShareImageView(fragmentManager: FragmentManager,
        shareText: String, shareTitle: String, shareImage: String,
        copyLink: String, platType: ShareEnum.SharePlatType?, shareResultCallBack: ShareResultCallBack) {
        if (fragmentManager == null || fragmentManager.isDestroyed) {
            return
        }
        // Unlike the common view, this dialog gets no share URL or content type and takes copyLink
        // instead.
        val dialog: ShareImageCommonViewFragment =
            ShareImageCommonViewFragment.newShareImageCommonViewFragmentInstance(
                shareText,
                shareTitle, shareImage, copyLink, platType
            )
        dialog.setShareResultCallback(shareResultCallBack)
        WindowShowInjector.dialogFragmentShow(dialog, fragmentManager, "ShareImageCommonViewFragment")
        dialog.show(fragmentManager, "ShareImageCommonViewFragment")
    }

    override fun initShareConfig(wechatSecret: String,
        qqId: String, qqSecret: String, sinaWeiboID: String,
        sinaWeiboSecret: String, sinaWeiboRedirectUrl: String) {
        // Each ID and secret is written into ShareConstants, so a later call replaces the earlier
        // values.
        ShareConstants.setWeixinSecret(wechatSecret)
        ShareConstants.setQQID(qqId)
        ShareConstants.setQQSecret(qqSecret)
        ShareConstants.setSinaWeiboID(sinaWeiboID)
        ShareConstants.setSinaWeiboSecret(sinaWeiboSecret)
        ShareConstants.setSinaWeiboRedirectUrl(sinaWeiboRedirectUrl)
    }

    override fun getShareDefaultImgURL(): String {
        // Gives callers the module's fixed fallback image URL for when they have no share image.
        return ShareConstants.URL_SHARE_DEFAULT_IMAGE
    }

    override fun initShareSDK(context: Context) {
        // Creates a new ShareSDKUtil on every call and hands it the context to run the SDK setup.
        ShareSDKUtil().initShareSdk(context)
    }

    override fun init(context: Context) {

    }
}
