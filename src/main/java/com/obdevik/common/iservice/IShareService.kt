package com.obdevik.common.iservice

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.listener.ShareResultCallBack

/**
 * initShareConfig takes six String keys in a fixed order, so a swapped pair still compiles; pass
 * them by name. Both show methods need a FragmentManager and report the result through
 * ShareResultCallBack, with every argument required.
 */
interface IShareService : IProvider {
    /**
     * 分享组件初始化
     */
    fun initShareConfig(wechatSecret: String, qqId: String, qqSecret: String, sinaWeiboID: String, sinaWeiboSecret: String, sinaWeiboRedirectUrl: String)

    /**
     * 初始化分享sdk
     */
    fun initShareSDK(context: Context)

    /**
     * 显示带有按钮的分享图片布局
     * [shareText] 分享内容
     * [shareTitle] 海报的标题
     * [shareImage] 海报背景图片url
     * [copyLink] 海报复制链接
     * [platType] 分享平台
     * [shareResultCallBack] 分享结果回调
     */
    fun showShareImageView(
        fragmentManager: FragmentManager,
        shareText    : String,
        shareTitle   : String,
        shareImage   : String,
        copyLink     : String,
        platType     : ShareEnum.SharePlatType?,
        shareResultCallBack : ShareResultCallBack
    )

    /**
     * 页面跳转显示分享组件
     * [shareText] 分享内容
     * [shareTitle]// 分享的title
     * [shareUrl] // 分享的url
     * [shareImage] // 分享的图片url
     * [shareType] // 分享内容类型
     * [platType] // 分享平台
     * @param viewTitle //海报的标题
     * [shareResultCallBack] 分享结果回调
     */
    fun showShareView(
        fragmentManager: FragmentManager,
        shareText: String,
        shareTitle: String,
        shareUrl: String,
        shareImage: String,
        shareType: ShareEnum.ShareContentTypeEnum,
        platType: ShareEnum.SharePlatType?,
        viewTitle: String,
        shareResultCallBack: ShareResultCallBack,
    )

    /**
     * 获取默认分享图片
     */
    fun getShareDefaultImgURL(): String

}
