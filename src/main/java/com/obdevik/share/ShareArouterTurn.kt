/*
 * Opens the share screen through ARouter. goToShare packs the share text, title, URL, image and
 * content type into a postcard for the route below, then navigates to it.
 */
package com.obdevik.share

import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.bean.enumbean.ShareEnum

/**
 * ARouter resolves the navigation target by this path string.
 */
const val SHARE_START_SHARE = "/share/shareActivity"

object ShareArouterTurn {

    fun goToShare(
        shareText: String?, shareTitle: String?, shareUrl: String?, shareImage: String?,
        shareType: ShareEnum.ShareContentTypeEnum, platType: ShareEnum.SharePlatType?
    ) {

        val postcard = ARouter.getInstance().build(SHARE_START_SHARE)
            .withString(ShareConstants.SHARE_IMAGEURL, shareImage)
            .withString(ShareConstants.SHARE_TITLE, shareTitle)
            .withString(ShareConstants.SHARE_URL, shareUrl)
            .withString(ShareConstants.SHARE_TEXT, shareText)
            .withString(ShareConstants.SHARE_TYPE, shareType.value)
        // The platform extra is added only when platType is non-null, so otherwise the postcard
        // carries no SHARE_PLAT_TYPE key.
        platType?.let {
            postcard.withInt(ShareConstants.SHARE_PLAT_TYPE, it.value)
        }
        postcard.navigation()
    }

}
