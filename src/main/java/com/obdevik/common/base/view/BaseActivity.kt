/*
 * An activity base that sets a white status bar with dark text, inflates the subclass layout and
 * registers the activity with BaseApplication before calling the initIntentData and initView
 * hooks. Clicks are reported to VdsAgent and passed on to an id-based hook. The title bar's back
 * click runs pageBack and then finishes the activity. It also provides a reusable loading dialog,
 * toasts, Umeng page tracking and removal from BaseApplication on destroy.
 */
package com.obdevik.common.base.view

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.StatusBarUtil
import com.obdevik.common.utils.StatusBarUtilsNew
import com.obdevik.iqh_common_module.R
import com.ixnotix.commonui.LoadingView
import com.ixnotix.commonui.TitleBar
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

abstract class BaseActivity : AppCompatActivity(), IBaseView, View.OnClickListener, TitleBar.OnTitleBarClickListener {
    private var loadingDialog: LoadingView? = null
    /**
     * The order matters: the content view exists before initIntentData and initView run, so both
     * hooks can find views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushAgent.getInstance(this).onAppStart()
        setStatusBar(R.color.color_white, true)
        setContentView(getContentViewResId())
        BaseApplication.addActivity(this)
        initIntentData()
        initView()
    }

    abstract fun getContentViewResId(): Int

    open fun initIntentData() {}

    open fun initView() {}

    /**
     * v?.id is null when v is null, so overrides of onClick(Int?) must accept a null id.
     */
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        onClick(v?.id)
    }

    open fun onClick(id: Int?) {}

    /**
     * Only clickId 1 is handled: it runs the pageBack hook and then finishes the activity.
     */
    override fun onTitleBarClick(clickId: Int) {
        if (clickId == 1) {
            pageBack()
            finish()
        }
    }

    open fun pageBack() {}
    /**
     * One LoadingView is created lazily and reused; nothing is shown while the activity is
     * finishing or while the dialog is already showing.
     */
    override fun showLoadingView() {
        if (loadingDialog == null) {
            loadingDialog = LoadingView(this)
        }
        if (!isFinishing) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
                VdsAgent.showDialog(loadingDialog)
            }
        }
    }

    /**
     * If cancel throws, the instance is dropped so the next showLoadingView builds a fresh one.
     */
    override fun hideLoadingView() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing && !isFinishing) {
                loadingDialog!!.cancel()
            }
        } catch (e: Exception) {
            loadingDialog = null
        }
    }

    /**
     * 设置状态栏
     * @param statusBarColorResId 状态栏颜色
     * @param isTextDark 状态栏字体颜色
     */
    protected fun setStatusBar(statusBarColorResId: Int, isTextDark: Boolean) {
        // The text colour is set first, then the bar colour with alpha 0.
        StatusBarUtilsNew.setLightStatusBar(this, isTextDark)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, statusBarColorResId), 0)
    }

    /**
     * 显示Toast
     */
    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        val toast =  Toast.makeText(this, msg, duration)
        toast.show()
        VdsAgent.showToast(toast)
    }


    /**
     * 友盟页面监控
     */
    override fun onResume() {
        super.onResume()
        // Umeng needs onResume and onPause in pairs to measure each page.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * 移除activity的引用
     */
    override fun onDestroy() {
        super.onDestroy()
        // Undoes the BaseApplication.addActivity call made in onCreate.
        BaseApplication.delActivity(this)
    }
}
