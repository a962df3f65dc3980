package com.obdevik.share.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.iqh_share_module.R
import com.obdevik.share.ShareArouterTurn
import com.obdevik.share.ShareConstants
import com.obdevik.share.util.ShareSDKUtil

/**
 * Share panel for an image (with a link to copy): the chosen platform is handed to the share
 * screen like ShareCommonViewFragment does; a platform given up front is shared at once.
 */
class ShareImageCommonViewFragment : DialogFragment(), View.OnClickListener {

    private var mCallback: ShareResultCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ShareDialogNoFullScreen)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.select_share_alert_dialog, container, false)
        listOf(R.id.pop_top_layout, R.id.share_select_cancle, R.id.share_select_qq, R.id.share_select_qzome,
            R.id.share_select_sina, R.id.share_select_wechat, R.id.share_select_wechatm)
            .forEach { view.findViewById<View>(it).setOnClickListener(this) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ShareEnum.SharePlatType.getPlatType(arguments?.getInt(ShareConstants.SHARE_PLAT_TYPE, 0) ?: 0)?.let { share(it) }
    }

    override fun onClick(v: View) {
        if (ShareSDKUtil.isFastDoubleClick()) return
        val platType = when (v.id) {
            R.id.share_select_qq -> ShareEnum.SharePlatType.QQ
            R.id.share_select_qzome -> ShareEnum.SharePlatType.QZONE
            R.id.share_select_wechat -> ShareEnum.SharePlatType.WEICHAT
            R.id.share_select_wechatm -> ShareEnum.SharePlatType.WEIMENT
            R.id.share_select_sina -> ShareEnum.SharePlatType.SINA
            else -> null
        }
        if (platType != null) share(platType) else dismiss()
    }

    private fun share(platType: ShareEnum.SharePlatType) {
        mCallback?.onShareClick(platType)
        val args = arguments
        ShareArouterTurn.goToShare(
            args?.getString(ShareConstants.SHARE_TEXT), args?.getString(ShareConstants.SHARE_TITLE),
            args?.getString(ShareConstants.SHARE_URL), args?.getString(ShareConstants.SHARE_IMAGEURL),
            ShareEnum.ShareContentTypeEnum.OTHER, platType
        )
        super.dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        mCallback?.onShareCancel()
    }

    fun setShareResultCallback(shareResultCallBack: ShareResultCallBack?) {
        this.mCallback = shareResultCallBack
    }

    companion object {
        fun newShareImageCommonViewFragmentInstance(
            shareText: String?, shareTitle: String?, shareImage: String?,
            copyLink: String?, platType: ShareEnum.SharePlatType?
        ): ShareImageCommonViewFragment {
            val args = Bundle()
            args.putString(ShareConstants.SHARE_TEXT, shareText)
            args.putString(ShareConstants.SHARE_TITLE, shareTitle)
            args.putString(ShareConstants.SHARE_IMAGEURL, shareImage)
            args.putString(ShareConstants.SHARE_URL, copyLink)
            platType?.let { args.putInt(ShareConstants.SHARE_PLAT_TYPE, it.value) }
            val fragment = ShareImageCommonViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
