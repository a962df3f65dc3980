/*
 * Pairs the share page's view and presenter contracts. View adds access to the current activity
 * and a finish call to BaseView, typed with this Presenter. Presenter adds parameter setup, click
 * handlers and focus and activity-result hooks to BasePresenter.
 */
package com.obdevik.share.ui.activity

import android.app.Activity
import android.content.Intent
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.share.ui.BasePresenter
import com.obdevik.share.ui.BaseView

/**
 * Description   :分享的view跟presenter
 */
interface ShareConstract {
    interface View : BaseView<Presenter> {
        fun getNowActivity(): Activity//获取当前分享的activity
        fun doFinish()//分享完成执行finish()
    }

    /**
     * setInitParams returns whether the share can go ahead; ShareActivity finishes when it returns
     * false.
     */
    interface Presenter : BasePresenter {

        /**
         * 设置分享的初始化参数
         */
        fun setInitParams(
            shareTitle: String?,
            shareText: String?,
            shareImgUrl: String?,
            shareUrl: String?,
            shareType: String?,
            platType: Int
        ): Boolean

        /**
         * 点击了分享事件
         */
        fun onShareTypeClick(sharePlatType: ShareEnum.SharePlatType?)

        /**
         * 分享空白处理
         */
        fun onShareBlankClick()

        /**
         * 窗口焦点变化
         */
        fun onWindowFocusChange(focus: Boolean)

        /**
         * 接收分享界面的回调
         */
        fun onActivityResult(
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        )
    }
}
