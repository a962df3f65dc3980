package com.obdevik.common.constants

/**
 * Fixed share assets: the images used when a share has none of its own, and the Weibo account
 * named in Weibo shares.
 */
object ShareConstant {
    const val URL_SHARE_DEFAULT_IMAGE = "https://mobile.eduapp.example/static/share/share_default.png"
    const val URL_SHARE_COURSE_IMAGE = "https://mobile.eduapp.example/static/share/share_course.png"
    const val KAOYANBANG_WEIBO_ACCOUNT = "@学堂官方微博"
}
