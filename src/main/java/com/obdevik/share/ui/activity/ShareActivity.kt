/*
 * Hosts a one-shot share page with a transparent status bar and hands all share logic to
 * SharePresenter through ShareConstract. onCreate builds the presenter and passes it the intent
 * extras; if they are rejected the page finishes, otherwise the presenter is started. Focus
 * changes, activity results, back presses and destruction are forwarded to the presenter. The
 * presenter calls back through the View methods to show or hide the loading view, toast and
 * finish.
 */
package com.obdevik.share.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.obdevik.common.basemvvm.view.BaseActivity
import com.obdevik.iqh_share_module.R
import com.obdevik.share.ShareConstants

/**
 * Description   :渠道分享页面
 */
class ShareActivity : BaseActivity(), ShareConstract.View {

    private var mPresenter: ShareConstract.Presenter? = null
    private var mViewTitle: String? = null//显示的title

    /**
     * 绑定当前的activity的layout
     */
    override fun onBindLayout(): Int {
        // Clearing the translucent flag, laying out behind the status bar and drawing a
        // transparent bar background lets the content extend under a transparent status bar; only
        // then is the layout id returned.
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        return R.layout.activity_share
    }

    /**
     * 绑定当前activity的layout初始化数据
     */
    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate so checkIntentParams and the forwarded
        // callbacks always find it set.
        mPresenter = SharePresenter(this)
        super.onCreate(savedInstanceState)
        // On rejected parameters the page is already finishing, so the presenter's onStart (SDK
        // init and image fallback) is skipped.
        if (!checkIntentParams()) return
        if (mPresenter != null) mPresenter!!.onStart()
    }

    /**
     * 限制跳转界面的参数
     */
    fun checkIntentParams(): Boolean {
        // Starts false, so an exception while reading extras or inside setInitParams also finishes
        // the page; a missing platform extra becomes 0.
        var isCanShare = false
        try {
            //判断是否有数据
            isCanShare = mPresenter!!.setInitParams(
                intent.getStringExtra(ShareConstants.SHARE_TITLE)
                , intent.getStringExtra(ShareConstants.SHARE_TEXT)
                , intent.getStringExtra(ShareConstants.SHARE_IMAGEURL)
                , intent.getStringExtra(ShareConstants.SHARE_URL)
                , intent.getStringExtra(ShareConstants.SHARE_TYPE)
                , intent.getIntExtra(ShareConstants.SHARE_PLAT_TYPE, 0)
            )
            mViewTitle = intent.getStringExtra(ShareConstants.SHARE_VIEW_TITLE)
        } catch (e: Exception) {
        }

        if (!isCanShare) finish()
        return isCanShare
    }

    /**
     * The presenter starts the share on the first focus gain and finishes the page on a later
     * focus gain.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (mPresenter != null) mPresenter!!.onWindowFocusChange(hasFocus)
    }

    /**
     * Forwarded so UMShareAPI can finish its flow and report to the presenter's share listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mPresenter != null) mPresenter!!.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (mPresenter != null) mPresenter!!.onBackPress()
    }

    override fun onDestroy() {
        // The presenter is told before the base class tears down.
        if (mPresenter != null) mPresenter!!.onViewDestory()
        super.onDestroy()
    }

    override fun onClick(v: View?) {

    }

    override fun setPresenter(presenter: ShareConstract.Presenter) {

    }

    override fun showProgress() {
        showLoadingView()
    }

    override fun hideProgress() {
        hideLoadingView()
    }

    override fun isProgressShow(): Boolean {
        return false
    }

    override fun onPause() {
        super.onPause()
        // Hides the loading view whenever the page pauses, as it does when a third-party app
        // opens.
        hideProgress()
    }

    override fun isViewValid(): Boolean {
        // Becomes false once finishing; the presenter checks it before sharing.
        return !this.isFinishing
    }

    override fun getNowActivity(): Activity {
        return this
    }

    override fun showToastTip(tipStr: String) {
        showToast(tipStr)
    }

    override fun doFinish() {
        finish()
    }
}
