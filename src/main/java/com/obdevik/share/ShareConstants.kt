package com.obdevik.share

import com.obdevik.common.constants.ShareConstant

/**
 * Keys of the share extras and arguments (the names common's ArouterTurn.goToShare sends too),
 * the fixed share assets (from common's ShareConstant), the platform apps' package names and the
 * platform credentials set through AShareService.initShareConfig.
 */
object ShareConstants {
    const val SHARE_TITLE = "SHARE_TITLE"
    const val SHARE_TEXT = "SHARE_TEXT"
    const val SHARE_URL = "SHARE_URL"
    const val SHARE_IMAGEURL = "SHARE_IMAGEURL"
    const val SHARE_TYPE = "SHARE_TYPE"
    const val SHARE_PLAT_TYPE = "SHARE_PLAT_TYPE"
    const val SHARE_VIEW_TITLE = "SHARE_VIEW_TITLE"

    const val URL_SHARE_DEFAULT_IMAGE = ShareConstant.URL_SHARE_DEFAULT_IMAGE
    const val WEIBO_ACCOUNT = ShareConstant.KAOYANBANG_WEIBO_ACCOUNT

    val APP_PACKAGE_NAME_WEIXIN = "com.tencent.mm"
    val APP_PACKAGE_NAME_QQ = "com.tencent.mobileqq"
    val APP_PACKAGE_NAME_SINA = "com.sina.weibo"

    private var weixinID = ""
    private var weixinSecret = ""
    private var qqID = ""
    private var qqSecret = ""
    private var sinaWeiboID = ""
    private var sinaWeiboSecret = ""
    private var sinaWeiboRedirectUrl = ""

    val WeixinID get() = weixinID
    val WeixinSecret get() = weixinSecret
    val QQID get() = qqID
    val QQSecret get() = qqSecret
    val SinaWeiboID get() = sinaWeiboID
    val SinaWeiboSecret get() = sinaWeiboSecret
    val SinaWeiboRedirectUrl get() = sinaWeiboRedirectUrl

    fun setWeixinSecret(value: String) { weixinSecret = value }
    fun setQQID(value: String) { qqID = value }
    fun setQQSecret(value: String) { qqSecret = value }
    fun setSinaWeiboID(value: String) { sinaWeiboID = value }
    fun setSinaWeiboSecret(value: String) { sinaWeiboSecret = value }
    fun setSinaWeiboRedirectUrl(value: String) { sinaWeiboRedirectUrl = value }
}
