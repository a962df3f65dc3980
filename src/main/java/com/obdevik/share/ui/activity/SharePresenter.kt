/*
 * Runs a single share through the Umeng social SDK on behalf of ShareActivity. setInitParams
 * stores and checks the intent data, then onStart initialises the SDK and settles the image URL.
 * The first focus gain calls doShare, which maps the stored platform int to
 * ShareEnum.SharePlatType. onShareClick then checks that the target app is installed and calls the
 * matching ShareSDKUtil method. The presenter is also the UMShareListener, so the SDK's start,
 * result, error and cancel callbacks drive the progress, toast and finish on the view.
 * mIsHaveDoShare makes the share happen at most once per page.
 */
package com.obdevik.share.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.iqh_share_module.R
import com.obdevik.share.ShareConstants
import com.obdevik.share.util.ShareSDKUtil
import com.orhanobut.logger.Logger
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class SharePresenter constructor(private val mView: ShareConstract.View) : ShareConstract.Presenter,
    UMShareListener {
    /**
     * Raw platform code from the intent, 0 when absent; converted in doShare.
     */
    private var sharePlatType: Int = 0
    private var shareTitle: String? = ""
    private var shareUrl: String? = ""
    private var imageUrl: String? = ""
    private var shareText: String? = ""
    /**
     * Recomputed on each share from imageUrl, falling back to the default image when empty.
     */
    private var tempImageUrl: String? = ""//实际分享的图片url
    private var shareType: String? = ""
    /**
     * Set on the first focus gain and never reset.
     */
    private var mIsHaveDoShare: Boolean = false

    /**
     * 初始化分享sdk及分享图片
     */
    override fun onStart() {
        // Exceptions from SDK init are dropped, so the page goes on to share anyway.
        try {
            ShareSDKUtil().initShareSdk(BaseApplication.getAppContext())
        } catch (e: Exception) {
        }

        // COURSE content always uses the default image, whatever URL was passed in.
        if (ShareEnum.ShareContentTypeEnum.getTypeEnum(shareType) == ShareEnum.ShareContentTypeEnum.COURSE) {//分享作品
            imageUrl = ShareConstants.URL_SHARE_DEFAULT_IMAGE
        }else{//默认分享app

            if (TextUtils.isEmpty(imageUrl)
                || !imageUrl!!.startsWith("http://")
                && !imageUrl!!.startsWith("https://")) {
                imageUrl = ShareConstants.URL_SHARE_DEFAULT_IMAGE
            }
        }
    }

    /**
     * 处理返回按钮的事件
     */
    override fun onBackPress() {
        mView.doFinish()
    }

    /**
     * 销毁
     */
    override fun onViewDestory() {
    }

    /**
     * 窗口焦点变化
     *
     * @param focus
     */
    override fun onWindowFocusChange(focus: Boolean) {
        //首次获得焦点时直接分享，分享后再次获得焦点时关闭页面
        if (!mIsHaveDoShare && focus) {
            // Set before doShare so the focus gain after returning from the target app finishes
            // the page instead of sharing again; focus loss is ignored.
            mIsHaveDoShare = true
            doShare()
        } else if (mIsHaveDoShare && focus) {
            mView.doFinish()
        }
    }

    /**
     * 初始化即将分享的内容
     *
     * @param shareTitle
     * @param shareText
     * @param shareImgUrl
     * @param shareUrl
     * @param shareType
     * @param platType
     * @return
     */
    override fun setInitParams(
        shareTitle: String?,
        shareText: String?,
        shareImgUrl: String?,
        shareUrl: String?,
        shareType: String?,
        platType: Int
    ): Boolean {
        // Every value is stored before validation, so fields hold the input even when false is
        // returned.
        this.shareTitle = shareTitle
        this.shareUrl = shareUrl
        this.imageUrl = shareImgUrl
        this.shareText = shareText
        this.shareType = shareType
        this.sharePlatType = platType

        // Rejects only when both title and image URL are empty; either one alone passes.
        if (TextUtils.isEmpty(shareTitle) && TextUtils.isEmpty(this.imageUrl)) {
            mView.showToastTip("数据错误")
            mView.doFinish()
            return false
        }
        if (TextUtils.isEmpty(shareType)) {
            mView.showToastTip("缺少数据类型")
            mView.doFinish()
            return false
        }
        // An empty text is replaced by a string resource, so shares always carry some text.
        if (TextUtils.isEmpty(this.shareText)) {
            this.shareText = BaseApplication.getAppContext().getString(R.string.kyshare_null_text)
        }
        return true
    }

    override fun onShareTypeClick(sharePlatType: ShareEnum.SharePlatType?) {//点击了分享平台
        onShareClick(sharePlatType)
    }

    override fun onShareBlankClick() {
        mView.doFinish()
    }

    /**
     * 接收回调
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Hands the result to UMShareAPI, which reports to the listener given when sharing, here
        // this presenter.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 第三方分享
     */
    fun doShare() {
        // Does nothing once the view is finishing.
        if (!mView.isViewValid()) return
        Logger.e("imageUrl:" + imageUrl + "shareText:" + shareText +
                "shareTitle:" + shareTitle + "shareUrl:" + shareUrl)

        // An int that getPlatType maps to null reaches the null check in onShareClick.
        onShareClick(ShareEnum.SharePlatType.getPlatType(sharePlatType))
    }

    private fun onShareClick(sharePlatType: ShareEnum.SharePlatType?) {//点击了分享平台
        // A null platform only shows a toast and returns; the page stays open.
        if (sharePlatType == null) {
            mView.showToastTip("平台信息错误")
            return
        }
        tempImageUrl = imageUrl
        if (TextUtils.isEmpty(tempImageUrl)) {
            tempImageUrl = ShareConstants.URL_SHARE_DEFAULT_IMAGE
        }
        // Each branch first checks its app is installed and otherwise finishes with no message. QQ
        // and QZONE share the QQ check, and WEICHAT and WEIMENT share the WeiXin check. Any other
        // platform value falls to the empty else, so nothing is shared and the page stays open.
        try {
            val util = ShareSDKUtil()//分享的工具
            when (sharePlatType) {
                ShareEnum.SharePlatType.QQ -> {
                    if (!util.checkQQ(BaseApplication.getAppContext())) { //判断是否安装此应用app
                        mView.doFinish()
                        return
                    }
                    mView.showProgress()//显示加载圈圈
                    util.doQQShare(
                        mView.getNowActivity(),
                        this,
                        shareTitle,
                        shareUrl,
                        shareText,
                        tempImageUrl
                    )
                }
                ShareEnum.SharePlatType.QZONE -> {
                    if (!util.checkQQ(BaseApplication.getAppContext())) { //判断是否安装此应用app
                        mView.doFinish()
                        return
                    }
                    mView.showProgress()//显示加载圈圈
                    util.doQZoneShare(
                        mView.getNowActivity(),
                        this,
                        shareTitle,
                        shareUrl,
                        shareText,
                        tempImageUrl
                    )
                }
                ShareEnum.SharePlatType.SINA -> {
                    if (!util.checkSina(BaseApplication.getAppContext())) { //判断是否安装此应用app
                        mView.doFinish()
                        return
                    }
                    mView.showProgress()//显示加载圈圈
                    // Sina gets WEIBO_ACCOUNT, a space and the title, e.g. title "A" becomes
                    // WEIBO_ACCOUNT + " A". Its arguments are ordered text, url, image, unlike
                    // QQ's url, text, image.
                    ShareSDKUtil().doSinaShare(
                        mView.getNowActivity(),
                        this,
                        ShareConstants.WEIBO_ACCOUNT + " " + shareTitle,
                        shareText,
                        shareUrl,
                        tempImageUrl
                    )
                }
                ShareEnum.SharePlatType.WEICHAT -> {
                    if (!util.checkWeiXin(BaseApplication.getAppContext())) { //判断是否安装此应用app
                        mView.doFinish()
                        return
                    }
                    mView.showProgress()//显示加载圈圈
                    // WeChat arguments are ordered title, text, image, url, unlike QQ's title,
                    // url, text, image.
                    util.doWeChatShare(
                        mView.getNowActivity(),
                        this,
                        shareTitle,
                        shareText,
                        tempImageUrl,
                        shareUrl
                    )
                }
                ShareEnum.SharePlatType.WEIMENT -> {
                    if (!util.checkWeiXin(BaseApplication.getAppContext())) { //判断是否安装此应用app
                        mView.doFinish()
                        return
                    }
                    mView.showProgress()//显示加载圈圈
                    util.doWeChatMShare(
                        mView.getNowActivity(),
                        this,
                        shareTitle,
                        shareText,
                        tempImageUrl,
                        shareUrl
                    )
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // An exception from any check or share call shows a generic failure toast and ends the
            // page.
            e.printStackTrace()
            mView.showToastTip(BaseApplication.getAppContext()
                    .getString(R.string.activity_share_exception_string))
            mView.doFinish()
        }
    }

    /**
     * 分享开始
     *
     * @param share_media
     */
    override fun onStart(share_media: SHARE_MEDIA) {
        // This is the SDK listener's onStart, an overload told apart by its SHARE_MEDIA parameter;
        // it shows the loading view again.
        mView.showProgress()
    }

    /**
     * 分享成功
     *
     * @param share_media
     */
    override fun onResult(share_media: SHARE_MEDIA) {
        // Success hides the loading view, shows the success toast and ends the page.
        mView.hideProgress()
        mView.showToastTip(BaseApplication.getAppContext().getString(R.string.info_operate_success_tip_string))
        mView.doFinish()
    }

    /**
     * 分享失败
     *
     * @param share_media
     * @param throwable
     */
    override fun onError(
        share_media: SHARE_MEDIA,
        throwable: Throwable
    ) {
        // Failure does the same with the failure toast; the throwable is not used.
        mView.hideProgress()
        mView.showToastTip(BaseApplication.getAppContext().getString(R.string.info_operate_faile_tip_string))
        mView.doFinish()
    }

    /**
     * 分享取消
     *
     * @param share_media
     */
    override fun onCancel(share_media: SHARE_MEDIA) {
        // Cancelling ends the page without a toast.
        mView.hideProgress()
        mView.doFinish()
    }
}
