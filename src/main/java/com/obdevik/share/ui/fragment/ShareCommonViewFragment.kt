/*
 * Shows a bottom share dialog and sends the chosen content to a share platform. The companion
 * factory packs the share fields into arguments. initData reads them back, fills in defaults and
 * checks them, and dismisses the dialog when they are unusable. If a platform id was passed in,
 * the share starts as soon as the dialog is created. Otherwise a tap on a platform icon checks
 * that the platform's app is available and calls onShareClick. onShareClick notifies the callback,
 * hands the content to ShareArouterTurn and closes the dialog. Every dismissal reports
 * onShareCancel to the callback set through setShareResultCallback.
 */
package com.obdevik.share.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.iqh_share_module.R
import com.obdevik.share.ShareArouterTurn
import com.obdevik.share.ShareConstants
import com.obdevik.share.util.ShareSDKUtil
import com.umeng.socialize.UMShareAPI

class ShareCommonViewFragment : DialogFragment(), View.OnClickListener {

    //分享后的回调
    private var mCallback: ShareResultCallBack? = null
    /**
     * Root of the inflated layout; initView and initData look up child views through it, so it
     * must be set in onCreateView before they run.
     */
    private var mView: View? = null

    //显示的内容
    private var mShareTitle: String? = ""
    private var mShareUrl: String? = ""
    private var mImageUrl: String? = ""
    private var mShareText: String? = ""
    /**
     * The image URL used for the share; onShareClick takes it from mImageUrl and uses the default
     * image if that is empty.
     */
    private var mTempImageUrl: String? = ""
    private var mShareType: String? = ""
    /**
     * Platform id from the arguments; it is 0 when the factory was given no platform.
     */
    private var mSharePlatType: Int? = 0
    /**
     * 弹窗主题
     */
    private var mViewTitle: String? = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set before super.onCreate so that it applies when the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ShareDialogNoFullScreen)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.select_share_alert_dialog, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any exception from share SDK initialisation is ignored, so the dialog still opens.
        try {
            ShareSDKUtil().initShareSdk(BaseApplication.appContext)
        } catch (e: Exception) {
        }

        initView()
        val dataOk = initData()
        // The listener removes itself on the first layout pass, so the fade-in runs only once;
        // post delays it until after that pass.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                view?.post {
                    showStartAnimate()
                }
            }
        })
        // The share starts at once only when the arguments passed the checks and getPlatType maps
        // the stored id to a platform; otherwise the user picks one.
        if (dataOk) {
            ShareEnum.SharePlatType.getPlatType(mSharePlatType!!)?.let { onShareClick(it) }
        }
    }

    /**
     * The background areas and the cancel button share the click handler with the platform icons,
     * so tapping them falls through to the dismiss in onClick.
     */
    private fun initView() {
        mView?.findViewById<LinearLayout>(R.id.pop_top_layout)?.setOnClickListener(this)
        mView?.findViewById<LinearLayout>(R.id.pop_layout)?.setOnClickListener(this)
        mView?.findViewById<ImageView>(R.id.share_select_cancle)?.setOnClickListener(this)
        mView?.findViewById<ImageView>(R.id.share_select_qq)?.setOnClickListener(this)
        mView?.findViewById<ImageView>(R.id.share_select_qzome)?.setOnClickListener(this)
        mView?.findViewById<ImageView>(R.id.share_select_sina)?.setOnClickListener(this)
        mView?.findViewById<ImageView>(R.id.share_select_wechat)?.setOnClickListener(this)
        mView?.findViewById<ImageView>(R.id.share_select_wechatm)?.setOnClickListener(this)

    }

    /**
     * Returns false when the data is unusable and the dialog has been dismissed.
     */
    private fun initData(): Boolean {
        // The arguments come only from newShareCommonFragmentInstance; without them there is
        // nothing to share.
        if (arguments == null) {
            doDismiss()
            return false
        }
        mViewTitle = arguments?.getString(ShareConstants.SHARE_VIEW_TITLE, "")
        mShareTitle = arguments?.getString(ShareConstants.SHARE_TITLE, "")
        mShareUrl = arguments?.getString(ShareConstants.SHARE_URL, "")
        mImageUrl = arguments?.getString(ShareConstants.SHARE_IMAGEURL, "")
        mShareText = arguments?.getString(ShareConstants.SHARE_TEXT, "")
        mShareType = arguments?.getString(ShareConstants.SHARE_TYPE, "")
        mSharePlatType = arguments?.getInt(ShareConstants.SHARE_PLAT_TYPE, 0)
        // Kept for onShareClick, which takes the cleaned image URL from mImageUrl again anyway.
        mTempImageUrl = mImageUrl

        // An empty share text is replaced by a string resource.
        if (TextUtils.isEmpty(mShareText)) {
            mShareText = BaseApplication.appContext.getString(R.string.kyshare_null_text)
        }

        // The header title changes only when a view title was given; otherwise the layout's own
        // title stays.
        if (!TextUtils.isEmpty(mViewTitle)) {
            val topTitle = mView?.findViewById<TextView>(R.id.share_toptitle)
            topTitle?.text = mViewTitle

        }


        if (ShareEnum.ShareContentTypeEnum.getTypeEnum(mShareType) == ShareEnum.ShareContentTypeEnum.COURSE) {
            //分享课程
            mImageUrl = ShareConstants.URL_SHARE_DEFAULT_IMAGE
        } else {
            if (!TextUtils.isEmpty(mImageUrl)) {
                if (!mImageUrl!!.startsWith("http://") && !mImageUrl!!.startsWith("https://")) {
                    //如果不是以http://和https://开头则使用默认的图片内容
                    mImageUrl = ShareConstants.URL_SHARE_DEFAULT_IMAGE
                }
            } else {
                mImageUrl = ShareConstants.URL_SHARE_DEFAULT_IMAGE
            }
        }
        // Dismisses with an error toast when both the title and the image URL are empty.
        if (TextUtils.isEmpty(mShareTitle) && TextUtils.isEmpty(mImageUrl)) {
            ArkToastUtils.showToast("数据错误")
            doDismiss()
            return false
        }
        // A missing content type also dismisses the dialog, because onShareClick needs it to pick
        // the content enum.
        if (TextUtils.isEmpty(mShareType)) {
            ArkToastUtils.showToast("缺少数据类型")
            doDismiss()
            return false
        }
        return true
    }


    override fun onClick(v: View?) {
        // Fast repeat taps are ignored completely, so they neither share nor dismiss.
        if (v != null && !ShareSDKUtil.isFastDoubleClick()) {
            if (v.id == R.id.share_select_qq) {
                if (ShareSDKUtil().checkQQ(BaseApplication.appContext)) {
                    onShareClick(ShareEnum.SharePlatType.QQ)
                    return
                }
            } else if (v.id == R.id.share_select_qzome) {
                if (ShareSDKUtil().checkQQ(BaseApplication.appContext)) {
                    onShareClick(ShareEnum.SharePlatType.QZONE)
                    return
                }

            } else if (v.id == R.id.share_select_wechat) {
                if (ShareSDKUtil().checkWeiXin(BaseApplication.appContext)) {
                    onShareClick(ShareEnum.SharePlatType.WEICHAT)
                    return
                }

            } else if (v.id == R.id.share_select_wechatm) {
                if (ShareSDKUtil().checkWeiXin(BaseApplication.appContext)) {
                    onShareClick(ShareEnum.SharePlatType.WEIMENT)
                    return
                }
            } else if (v.id == R.id.share_select_sina) {
                if (ShareSDKUtil().checkSina(BaseApplication.appContext)) {
                    onShareClick(ShareEnum.SharePlatType.SINA)
                    return
                }
            }
            // Reached for the background, the cancel button, or a platform whose app check failed;
            // in every one of these cases the dialog simply closes.
            doDismiss()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the Umeng share API, which needs them to finish shares
        // started from this fragment.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The platform is null when the enum lookup fails; in that case only a toast is shown and the
     * dialog stays open.
     */
    private fun onShareClick(sharePlatType: ShareEnum.SharePlatType?) {
        if (sharePlatType == null) {
            ArkToastUtils.showToast("平台信息错误")
            return
        }
        // Returns without doing anything once the fragment is detached, so a late auto-share or
        // click does not start a share.
        if (!this.isAdded) {
            return
        }
        // The callback hears about the chosen platform before the share is started.
        mCallback?.onShareClick(sharePlatType)
        mTempImageUrl = mImageUrl
        // Repeats the empty-image fallback here, so the share never gets an empty image URL from
        // mImageUrl.
        if (TextUtils.isEmpty(mTempImageUrl)) {
            mTempImageUrl = ShareConstants.URL_SHARE_DEFAULT_IMAGE
        }
        val shareText = mShareText
        val shareTitle = mShareTitle
        val shareUrl = mShareUrl
        val shareImageUrl = mTempImageUrl
        val sharType = ShareEnum.ShareContentTypeEnum.getTypeEnum(mShareType)
        val platType = sharePlatType
        ShareArouterTurn.goToShare(
            shareText,
            shareTitle,
            shareUrl,
            shareImageUrl,
            sharType,
            platType
        )
        // Closing after the share also triggers onShareCancel through the dismiss override.
        doDismiss()
    }


    private fun doDismiss() {
        this.dismiss()
    }

    /**
     * Every close path, including doDismiss and the end of the fade-out, goes through here, so the
     * callback is told on each dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        mCallback?.onShareCancel()

    }

    /**
     * 开始时的动画

     */
    private fun showStartAnimate() {
        // Fades the root view from fully transparent to opaque over 400 ms, and makes it visible
        // when the animation starts.
        val alphaAnimation = getAlphaAnimation(view, 400, true)
        alphaAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                view!!.visibility = View.VISIBLE
            }
        })
        alphaAnimation.start()
    }

    /**
     * 关闭时的动画
     */
    private fun showEndAnimate() {
        val alphaAnimation = getAlphaAnimation(view, 400, false)
        alphaAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //一定要隐藏
                view!!.visibility = View.INVISIBLE
                dismiss()
            }
        })
        alphaAnimation.end()
    }

    /**
     * 设置透明动画

     */
    private fun getAlphaAnimation(view: View?, duration: Long,
        isStart: Boolean
    ): ObjectAnimator {
        // Animates the view's alpha property: isStart true runs 0 to 1, false runs 1 to 0.
        val animator = ObjectAnimator.ofFloat(
            view, "alpha", if (isStart) 0f else 1f, if (isStart)
                1f
            else
                0f
        )

        animator.setDuration(duration)
        return animator
    }

    /**
     * Set this before the dialog is shown, so that share and cancel events are reported.
     */
    fun setShareResultCallback(shareResultCallBack: ShareResultCallBack) {
        this.mCallback = shareResultCallBack
    }


    companion object {
        /**
         * Stores each value under its ShareConstants key, which initData reads back. The content
         * type is stored through its value field.
         */
        fun newShareCommonFragmentInstance(
            shareText: String?, shareTitle: String?,
            shareUrl: String?, shareImage: String?,
            shareType: ShareEnum.ShareContentTypeEnum,
            platType: ShareEnum.SharePlatType?, viewTitle: String?
        ): ShareCommonViewFragment {

            val args = Bundle()
            args.putString(ShareConstants.SHARE_IMAGEURL, shareImage)
            args.putString(ShareConstants.SHARE_TITLE, shareTitle)
            args.putString(ShareConstants.SHARE_URL, shareUrl)
            args.putString(ShareConstants.SHARE_TEXT, shareText)
            args.putString(ShareConstants.SHARE_TYPE, shareType.value)
            args.putString(ShareConstants.SHARE_VIEW_TITLE, viewTitle)

            // With a null platType no platform id is stored, so initData reads 0.
            if (platType != null) {
                args.putInt(ShareConstants.SHARE_PLAT_TYPE, platType.value)
            }
            val fragment = ShareCommonViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
