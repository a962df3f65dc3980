/*
 * Runs the app's splash screen: on a cold start it keeps the "body" extra, asks the view model for
 * advertising content, and waits for a stored privacy-agreement flag before going further. Once
 * the user has agreed, into() starts the main-process services, requests app config and runs a
 * three-second countdown. When the countdown ends, or there is no ad, the user goes to the guide
 * page or to MainActivity. Skip and ad-click events from the view model leave early, and both
 * build the MainActivity intent carrying the body extra and launch URI. If MainActivity is already
 * alive, the deep-link path segment is posted over EventBus and this screen closes at once.
 */
package com.qh.main.activity.launch

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.utils.SpAppUtils
import com.qh.main.IntentData
import com.qh.main.activity.main.MainActivity
import com.qh.main.dialog.PrivacyAgreementDialog
import com.qh.main.utils.AppStartInit
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.EventBus

class LaunchActivity : BaseComposeActivity<GuidViewModel>() {

    private var mIntent: Intent? = null
    private var mPrivacyAgreementDialog: PrivacyAgreementDialog? = null
    private var uMBody = ""
    private var mCountTotalTime = 3000L

    /**
     * Ticks once a second for 3000 ms and shows the seconds left, rounded up: with 2400 ms left,
     * 2400/1000 = 2, plus 1 shows 3. The ad check runs on every tick, so without ad content the
     * first tick navigates away.
     */
    private val mCountDownTimer: CountDownTimer = object : CountDownTimer(mCountTotalTime, 1000) {
        override fun onTick(l: Long) {
            mViewModel.countDownTime.value = (l / 1000).toInt() + 1
            // 没有广告内容时直接跳转
            if (mViewModel.advertisingContent.value == null) {
                gotoActivity()
            }
        }
        override fun onFinish() {
            gotoActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is locked to portrait on non-tablet devices before super.onCreate.
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
        super.onCreate(savedInstanceState)

        // 2. 优先捕获 App 已在运行（MainActivity 存活）的状态
        if (MainActivity.isAppRunning) {
            QHLog.i("IntentData", "App is already running (MainActivity alive)")
            // Only a non-empty last path segment of the launch URI is forwarded to the running
            // app; a launch with no data posts nothing.
            intent?.let { launchIntent ->
                launchIntent.data?.lastPathSegment?.let { pathSegment ->
                    if (!TextUtils.isEmpty(pathSegment)) {
                        EventBus.getDefault().post(IntentData(pathSegment))
                    }
                }
            }
            finish() // 只有确认是已打开状态才关闭
            return
        }

        // 1. 适配边到边(Edge-to-Edge)模式
        enableEdgeToEdge()

        // 3. 处理冷启动传递的 Body 及业务入口
        if (intent != null) {
            // orEmpty keeps uMBody non-null; an empty value means buildMainActivity adds no body
            // extra.
            uMBody = intent.getStringExtra("body").orEmpty()
        }

        mViewModel.getAdvertisingContent_2()

        if (UserInfoHolder.isUserLogin()){
            ArkGIOUtils.setUserId(UserInfoHolder.getUserInfo().userCode!!)
        }

        clickWithAgreementCheck()
    }


    /**
     * Agreement is read from the stored "has_agree_use_agreement" flag. If it is not set, the
     * dialog is shown, and only its confirm button stores the flag and calls into(). Cancel leaves
     * the screen open with no countdown running.
     */
    private fun clickWithAgreementCheck() {
        if (SpAppUtils.getBoolean("has_agree_use_agreement", false)) {
            into()
        } else {
            mPrivacyAgreementDialog = TipDialogBuild().init(this)
                .setOnTipDialogOnClickListener(object : TipDialogBuild.ITipDialogOnClickListener {
                    override fun onTipDialogOnClickListener() {
                        SpAppUtils.putBoolean("has_agree_use_agreement", true)
                        into()
                    }

                    override fun onCancelOnClickListener() {

                    }

                }).build()

            mPrivacyAgreementDialog?.setPrivacyAgreementDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
        }
    }

    /**
     * Cancelling here stops ticks from navigating after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTime()
    }

    private fun into() {
        // Startup failures are logged and the countdown still starts.
        try {
            AppStartInit.startServiceMainProcess()
        }catch (e:Exception){
            QHLog.i("LaunchActivity", "startServiceMainProcess failed: " + e)
            e.printStackTrace()
        }
        // Any pending ticks are cleared before the timer restarts, so repeated calls run only one
        // countdown.
        cancelTime()
        mViewModel.getAppConfig()
        mCountDownTimer.start()
    }

    /**
     * The built intent is also stored in mIntent. It copies the cold-start body and the launch URI
     * so MainActivity can handle the deep link.
     */
    private fun buildMainActivity(): Intent {
        mIntent = Intent(this@LaunchActivity, MainActivity::class.java)
        if (!TextUtils.isEmpty(uMBody)) {
            mIntent!!.putExtra("body", uMBody)
        }
        if (intent != null) {
            if (intent.data != null) {
                mIntent!!.setData(intent.data!!)
            }
        }
        return mIntent!!
    }

    private fun gotoActivity() {
        cancelTime()

        // "isFristInto" defaults to true, so the first launch goes to the guide page, which gets
        // neither the body nor the URI.
        if (SpAppUtils.getBoolean("isFristInto", true)) {
            //跳转引导页
            startActivity(Intent(this@LaunchActivity, GuideActivity::class.java))
        } else {
            //跳转主页
            startActivity(buildMainActivity())
        }
        finish()
    }

    private fun cancelTime() {
        mCountDownTimer.cancel()
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun pageContent() {
        // This is recomputed on each composition, so the dialog is resized when the width class
        // changes, for example when a window is resized.
        val windowSizeClass = calculateWindowSizeClass(this)

        when (windowSizeClass.widthSizeClass) {
            WindowWidthSizeClass.Compact -> {
                mPrivacyAgreementDialog?.setPrivacyAgreementDialogSize(true)
            }
            WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> {
                mPrivacyAgreementDialog?.setPrivacyAgreementDialogSize(false)
            }
        }

        LaunchPage(windowSizeClass, mViewModel)
    }


    override fun initViewObservable() {
        observe(mViewModel.getSkipAdvertisingLiveData()) { isOnClick ->
            onSkipAdvertising(isOnClick)
        }
        observe(mViewModel.getClickAdvertisingLiveData()) { isOnClick ->
            onClickAdvertising(isOnClick)
        }
    }

    /**
     * The ad is reported as clicked and passed to MainActivity under "EXTRA_SPLASH_ADVERTISEMENT";
     * without ad content, this is a plain jump to MainActivity.
     */
    fun onClickAdvertising(isOnClick: Boolean) {
        cancelTime()
        mIntent = buildMainActivity()
        if (mViewModel.advertisingContent.value != null) {
            mViewModel.adClick(mViewModel.advertisingContent.value!!)

           mIntent!!.putExtra("EXTRA_SPLASH_ADVERTISEMENT", mViewModel.advertisingContent.value)
        }

        startActivity(mIntent)
        finish()
    }

    /**
     * The ad is reported as closed only when ad content exists; navigation happens either way.
     */
    fun onSkipAdvertising(isOnClick: Boolean) {
        cancelTime()
        startActivity(buildMainActivity())
        if (mViewModel.advertisingContent.value != null) {
            mViewModel.adClose(mViewModel.advertisingContent.value!!)
        }

        finish()
    }

    override fun initData() {

    }

    override fun onBindViewModel(): Class<GuidViewModel> = GuidViewModel::class.java

}
