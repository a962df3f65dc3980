/*
 * Hosts the app's main screen, where a navigation view switches among five tab fragments held in
 * fl_home, showing and hiding them instead of replacing them. mCurIndex and mCurFragment record
 * the selected tab, and every tab switch reads and updates them. Launch and new intents, push
 * bodies, app links and EventBus events are turned into tab selections or calls to helpers and
 * router services. The window width class chooses between a bottom bar and a side rail by
 * rewriting the root ConstraintSet. Login and logout events refresh the navigation's user state,
 * clear the study floating widget and upload a pending exam-intention choice.
 */
package com.qh.main.activity.main

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bolts.Task
import com.quarivik.home.main.MvvmHomeFragment
import com.huawei.hms.ml.scan.HmsScan
import com.obdevik.ark.StudyFragment
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.event.BaseActivityEvent
import com.obdevik.common.basemvvm.event.BaseActivityEventEnum
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.HomeBottomConfig
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.login.LoginSuccessInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.helper.AppLinkHelper
import com.obdevik.common.helper.UpdateHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.NetworkReceiver
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.bar.StatusBarUtil
import com.obdevik.find.home.ArkFindFragment
import com.obdevik.find.studyroom.detail.StudyTimerNotificationService
import com.obdevik.jverification.controller.JverificationController
import com.obdevik.mine.main.MineFragment
import com.obdevik.network.bean.NetworkEventMessage
import com.obdevik.network.cookie.GlobalConfig
import com.obdevik.tk.ArkTkMainFragment
import com.obdevik.tk.router.TkARouterTurn
import com.qh.main.BR
import com.qh.main.IntentData
import com.qh.main.R
import com.qh.main.databinding.ActivityMainBinding
import com.qh.main.dialog.TipSwitchEnvironmentDialog
import com.qh.main.model.HomeBottomNavigation
import com.qh.main.utils.UmengUtils
import com.qh.main.view.AdaptiveMainNavView
import com.qh.tool.log.QHLog
import com.umeng.message.entity.UMessage
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.scilab.forge.jlatexmath.core.AjLatexMath
import kotlin.system.exitProcess

class MainActivity : BaseMvvmDataBindingActivity<ActivityMainBinding, MainViewModel>(){

    /**
     * Set once the splash advertisement extra has been passed to AdvertisementSkipHelper, so later
     * onResume calls on this instance do not repeat the jump.
     */
    var isIntentGG = false
    /**
     * Time in ms of the last back press that showed the exit toast; a second press within 2000 ms
     * of it ends the process.
     */
    private var mExitTime: Long = 0
    /**
     * True while setNavigationMode has chosen SIDE; the today-class badge is kept hidden in that
     * mode.
     */
    private var isSideNavigation = false
    /**
     * Selected tab: 0 home, 1 study, 2 practice, 3 find, 4 mine. It starts at -1, so the first
     * selection of any tab is not treated as a repeat.
     */
    private var mCurIndex = -1
    /**
     * Fragment currently shown in fl_home; it is hidden when another tab's fragment is shown.
     */
    private var mCurFragment: Fragment? = null
    /**
     * Study page index taken from EXTRA_COURSE_STUDY_PAGE_INDEX and passed to
     * StudyFragment.switchToPage after the study tab is selected.
     */
    private var mCurStudyIndex = 0
    /**
     * Non-zero practice model id from EXTRA_FIND_TK_MODEL_ID; the practice tab uses it once and
     * then resets it to 0.
     */
    private var mModelId = 0

    override fun onBindLayout(): Int {
        return R.layout.activity_main
    }

    /**
     * Collect-intention results open the intention screen, and live-course results drive the
     * today-class badge.
     */
    override fun initViewObservable() {
        observe(this, mViewModel.isGoCollectIntentionLiveData, ::onIsGoCollectIntentionSuccess)
        observe(this, mViewModel.courseCalendarHasLiveCourseLiveData, ::onCourseCalendarHasLiveCourseSuccess)
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The companion flag is process-wide and stays true until this activity's onDestroy.
        isAppRunning = true
        super.onCreate(savedInstanceState)
        // Only non-tablet devices are locked to portrait; tablets may rotate, which can change the
        // width class and the navigation mode.
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        StatusBarUtil.setTransparentForWindow(this)
        initlayout()
        initMainNavigation()
        // The study session widget is updated only while the activity is resumed, and collection
        // restarts on each resume. With no logged-in user it renders null, which clears it.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                StudyTimerNotificationService.sessionState.collect { session ->
                    mBinding.studySessionFloat.render(if (UserInfoHolder.isUserLogin()) session else null)
                }
            }
        }
        StatusBarUtil.setLightMode(this)
        mViewModel.getAdvertisement()
        //处理友盟推送消息中的自定义消息
        pushChannelNotify(intent)
        handleAppLink(intent)
        registerReceiver()
        mViewModel.getCollectIntention()
        // Umeng is initialised only once the user-agreement flag has been stored as true.
        if (SpAppUtils.getBoolean("has_agree_use_agreement", false)) {
            UmengUtils.init()
        }
        UpdateHelper.checkUpdate()
        ArkGIOUtils.gioNotify()
        // LaTeX rendering setup runs on a background thread through bolts Task so it does not
        // block onCreate.
        Task.callInBackground {
            AjLatexMath.init(this)
        }

    }

    private fun initMainNavigation() {
        mBinding.mainNavigation.onItemSelected = { onNavigationSelected(it) }
        // Later configs arrive through the HomeBottomConfig EventBus handler and are submitted the
        // same way.
        mBinding.mainNavigation.submitConfig(HomeBottomNavigation.mHomeBottomConfig)
        mBinding.mainNavigation.select(AdaptiveMainNavView.ItemType.HOME)
    }

    override fun onDestroy() {
        super.onDestroy()
        isAppRunning = false
    }

    fun initlayout() {
        // In debug builds only, an environment-switch button is shown; its label gets the current
        // environment string appended.
        if (BaseApplication.getApplication().isDebug()) {
            mBinding.flSwitchBaseUrl.visibility = View.VISIBLE
            mBinding.btnSwitchBaseUrl.setOnClickListener {
                val dialog = TipSwitchEnvironmentDialog(this@MainActivity)
                dialog.show()
            }
            mBinding.btnSwitchBaseUrl.text = mBinding.btnSwitchBaseUrl.text.toString() + TipSwitchEnvironmentDialog.getEnvironmentStr()
        }
    }

    override fun onResume() {
        super.onResume()
        //广告跳转时应只跳转一次
        val skipContent =
            intent.getSerializableExtra("EXTRA_SPLASH_ADVERTISEMENT")
        if (skipContent != null && !isIntentGG) {
            isIntentGG = true
            AdvertisementSkipHelper.advertisementSkip(this, skipContent as AdvertisingContent)
        }
        // Refreshes the live-course state on every resume; the result reaches
        // onCourseCalendarHasLiveCourseSuccess.
        mViewModel.getCalendarHasLiveCourse()
    }

    override fun <Activity> onEvent(event: BaseActivityEvent<Activity>) {
        super.onEvent(event)
        QHLog.i("BaseActivityEvent", "${event.code}====${event.data}")

        // Only ON_ACTIVITY_RESUMED is acted on; other event codes are logged and ignored.
        when (event.code) {
            BaseActivityEventEnum.ON_ACTIVITY_RESUMED -> {
                mViewModel.postCardActivityUser()
            }
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets later reads such as onResume's advertisement check see
        // the new extras.
        setIntent(intent)
        pushChannelNotify(intent)
        handleAppLink(intent)
        // Each extra is checked independently in this order, so when several are set the last
        // matching selectNavigation wins. For example, EXTRA_MAIN_HOME_PAGE together with
        // EXTRA_FIND_TK_PAGE ends on the practice tab.
        val gotoLogin = intent.getBooleanExtra(
            "EXTRA_MAIN_GOTO_LOGIN_PAGE",
            false
        )
       if (gotoLogin) {
            selectNavigation(AdaptiveMainNavView.ItemType.HOME)
            LoginServiceARouter.getService()
                .goToLoginActivity(this, "login_success_current")
        }
        val personalSetting = intent.getBooleanExtra(
            "EXTRA_MAIN_PERSONAL_PAGE",
            false
        )
        if (personalSetting) {
            selectNavigation(AdaptiveMainNavView.ItemType.MINE)
            //切换到个人中心
        }
        val homePage = intent.getBooleanExtra(
            "EXTRA_MAIN_HOME_PAGE",
            false
        )
        if (homePage) {
            selectNavigation(AdaptiveMainNavView.ItemType.HOME)
        }
        val study = intent.getBooleanExtra(
            "EXTRA_COURSE_STUDY_PAGE",
            false
        )
        if (study) {
            // Stored before selecting, so the delayed call below reads this index.
            mCurStudyIndex = intent.getIntExtra("EXTRA_COURSE_STUDY_PAGE_INDEX", 0)
            selectNavigation(AdaptiveMainNavView.ItemType.STUDY)
            // The 200 ms delay gives the asynchronous fragment commit time to finish. If the
            // current fragment is not a StudyFragment by then, nothing happens. If study was
            // already selected, mCurFragment is still the StudyFragment, so the page still
            // switches.
            Handler(Looper.getMainLooper()).postDelayed({
                val tempCurTab = mCurFragment
                if (tempCurTab is StudyFragment) {
                    tempCurTab.switchToPage(mCurStudyIndex)
                }
            }, 200)
            //切换到学习中心,并且滚动到某个模块
        }
        val tkpage = intent.getBooleanExtra(
            "EXTRA_FIND_TK_PAGE",
            false
        )
        if (tkpage) {
            // Set before selecting so the PRACTICE branch can use it. If practice is already
            // current, that branch returns early and the id waits for the next practice selection.
            mModelId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
            selectNavigation(AdaptiveMainNavView.ItemType.PRACTICE)
        }
    }

    /**
     * 友盟推送消息自定义消息处理
     *
     */
    private fun pushChannelNotify(intent: Intent) { //处理通知栏message
        // The body extra must hold the push message as JSON. A missing or empty body is skipped,
        // and a malformed one is caught and only logged.
        val body = intent.getStringExtra("body")
        if (!TextUtils.isEmpty(body)) {
            try {
                val msgJson = JSONObject(body)
                val uMessage = UMessage(msgJson)
                UmengUtils.notificationClick(this, uMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 处理applink跳转
     */
    private fun handleAppLink(intent: Intent?) {
        val data = intent?.data
        if (data != null) {
            // The last path segment is the id; for a path ending in /123 the id is 123. The
            // intent's data is cleared only after a non-empty id is handled, so the same link is
            // not handled twice.
            val id = data.lastPathSegment
            if (!TextUtils.isEmpty(id)) {
                QHLog.d("AppLink", "跳转参数 id = $id")
                AppLinkHelper.checkAppLink(this, id!!)
                intent?.data = null
            }
        }
    }

    @Subscribe
    fun onEventMainThread(data: IntentData) {
        // App links delivered as IntentData events go through the same helper as intent data;
        // empty values are ignored.
        if (!TextUtils.isEmpty(data.data)) {
            AppLinkHelper.checkAppLink(this, data.data)
        }
    }

    @Subscribe
    fun onEventMainThread(config: HomeBottomConfig?) {
        // A null config is ignored and the current navigation config stays.
        if (config != null) {
            mBinding.mainNavigation.submitConfig(config)
        }
    }

    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize?,
        heightWindowSizeClass: WindowSize
    ) {
        // A null width class falls back to the bottom bar, the same as COMPACT.
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> setNavigationMode(AdaptiveMainNavView.Mode.BOTTOM)
            WindowSize.MEDIUM, WindowSize.EXPANDED -> setNavigationMode(AdaptiveMainNavView.Mode.SIDE)
            else -> setNavigationMode(AdaptiveMainNavView.Mode.BOTTOM)
        }
    }

    private fun setNavigationMode(mode: AdaptiveMainNavView.Mode) {
        // Besides changing the view's mode, the root constraints are rebuilt so the content area
        // sits beside or above the navigation.
        isSideNavigation = mode == AdaptiveMainNavView.Mode.SIDE
        mBinding.mainNavigation.setMode(mode)
        mBinding.mainNavigation.setBackgroundResource(
            if (isSideNavigation) android.R.color.transparent else R.drawable.ic_main_bottom_bg
        )
        val root = mBinding.root
        val constraintLayout = root as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // Side mode: a rail of width len_96 with height 0 (match constraints) runs from the parent
        // top to the parent bottom at the start edge, and content starts at the rail's end. The
        // clear calls remove anchors left by the other mode.
        if (isSideNavigation) {
            constraintSet.constrainWidth(mBinding.mainNavigation.id, resources.getDimensionPixelSize(R.dimen.len_96))
            constraintSet.constrainHeight(mBinding.mainNavigation.id, 0)
            constraintSet.clear(mBinding.mainNavigation.id, ConstraintSet.END)
            constraintSet.connect(mBinding.mainNavigation.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(mBinding.mainNavigation.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(mBinding.mainNavigation.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.clear(mBinding.flHome.id, ConstraintSet.START)
            constraintSet.clear(mBinding.flHome.id, ConstraintSet.BOTTOM)
            constraintSet.connect(mBinding.flHome.id, ConstraintSet.START, mBinding.mainNavigation.id, ConstraintSet.END)
            constraintSet.connect(mBinding.flHome.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        } else {
            // Bottom mode: a bar of width 0 (match constraints) spans the parent from start to end
            // with height len_67 at the bottom, and content ends at the bar's top.
            constraintSet.constrainWidth(mBinding.mainNavigation.id, 0)
            constraintSet.constrainHeight(mBinding.mainNavigation.id, resources.getDimensionPixelSize(R.dimen.len_67))
            constraintSet.clear(mBinding.mainNavigation.id, ConstraintSet.TOP)
            constraintSet.connect(mBinding.mainNavigation.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(mBinding.mainNavigation.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(mBinding.mainNavigation.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.clear(mBinding.flHome.id, ConstraintSet.START)
            constraintSet.clear(mBinding.flHome.id, ConstraintSet.BOTTOM)
            constraintSet.connect(mBinding.flHome.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(mBinding.flHome.id, ConstraintSet.BOTTOM, mBinding.mainNavigation.id, ConstraintSet.TOP)
        }
        constraintSet.applyTo(constraintLayout)
        // The badge is forced gone in side mode. In bottom mode its visibility is left as is until
        // the next live-course result sets it.
        mBinding.todayHaveClass.visibility =
            if (isSideNavigation) View.GONE else mBinding.todayHaveClass.visibility
    }

    /**
     * 登录失效
     */
    private fun outLoginSuccess() {
        // 退登/切账号：停止学习悬浮窗
        StudyTimerNotificationService.stop(this)
        // Clears the widget at once, without waiting for the session flow to emit.
        mBinding.studySessionFloat.render(null)
        // Logs out only if a user is still logged in, so repeated logout events do not log out
        // twice.
        if (UserInfoHolder.isUserLogin()) {
            UserInfoHolder.logout()
        }
        // 友盟退登清除标签
        ArkGIOUtils.clearUserId()
        UmengUtils.uMdeleteAlias()
        mBinding!!.mainNavigation.refreshUserState()
    }

    /**
     * 登录成功
     */
    private fun loginSuccess(login: LoginSuccessInfo) {
        //新人登录成功弹出活动
        if (login.isNewUser) {
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, "新人专区",
                GlobalConfig.getInstance().ARK_H5_BASE_URL + "newZone")
            mViewModel.getActivity()
        }
        //友盟登录成功添加别名
        UmengUtils.uMAddAlias()
        mBinding.mainNavigation.refreshUserState()
    }

    /**
     * common事件通知 的 事件响应函数
     * 在主线程中执行
     *
     * @param eventMessage 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // The three logout-type events return early. Every other event type falls through to the
        // intention upload and the login-success handling below.
        when (eventMessage.eventType) {
            "psw_success" -> {
                outLoginSuccess()
                LoginServiceARouter.getService().goToLoginActivity(this, "login_success_current")
                return
            }

            "modify_psw_success" -> {
                outLoginSuccess()
                MainServiceARouter.getService().goToHomePage(this)
                return
            }

            "logout_success" -> {
                outLoginSuccess()
                return
            }

            else -> {}
        }
        //上传备考意向
        if (SpAppUtils.getBoolean("upload_collect_intention", false)) {
            // A choice saved before login is uploaded once. The flag and the stored string are
            // then cleared so it is not sent again.
            mViewModel.saveCollectIntention()
            SpAppUtils.putBoolean("upload_collect_intention", false)
            SpAppUtils.putString("upload_collect_intention_str_v2", "")
        }

        val login = eventMessage.oldLoginInfo
        // Only login types 1 to 4 call loginSuccess, but the auth screen is dismissed for any type
        // once both success flags are true.
        if (login != null && login.loginSuccess && login.userInfoSuccess) {
            when (login.loginType) {
                1 -> loginSuccess(login)
                2 -> loginSuccess(login)
                3 -> loginSuccess(login)
                4 -> loginSuccess(login)
            }
            JverificationController.dismissLoginAuthActivity()
        }
    }

    /**
     * common事件通知 的 事件响应函数
     * 在主线程中执行
     *
     * @param eventMessage 事件类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(eventMessage: NetworkEventMessage) {
        if (eventMessage.eventType == "re_login") {
            // Every activity whose class is not MainActivity is finished, matched by class name,
            // before the login screen opens.
            for (activity in BaseApplication.getAllActivities()) {
                if (MainActivity::class.java.name != activity.componentName.className) activity.finish()
            }
            LoginServiceARouter.getService()
                .goToLoginActivity(this, "login_success_authorization_re_login")
            mBinding.mainNavigation.refreshUserState()
        } else if (eventMessage.eventType == "forbidden") { //禁止操作
            mViewModel.postIntercept()
        } else if (eventMessage.eventType == "gateway_timeout") { //网关超时
            mViewModel!!.gatewayTimeout()
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        // Called once from onCreate; each call registers a new NetworkReceiver for connectivity
        // changes.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(NetworkReceiver(), intentFilter)
    }

    fun switchCenter(clazz: Class<out Fragment>) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Fragments are tagged with their class name, so reselecting a tab reuses the existing
        // instance instead of creating a new one through the no-arg constructor.
        var curTab = fragmentManager.findFragmentByTag(clazz.name)
        if (curTab == null) {
            try {
                curTab = clazz.newInstance()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        if (!curTab!!.isAdded) {
            transaction.add(R.id.fl_home, curTab, clazz.name)
        } else {
            transaction.show(curTab)
        }
        // The reference comparison keeps a fragment visible when it is both the current one and
        // the target.
        if (mCurFragment != null && mCurFragment !== curTab) {
            transaction.hide(mCurFragment!!)
        }
        // Allowing state loss lets a switch triggered after the state is saved, such as from
        // onNewIntent, commit without throwing.
        transaction.commitAllowingStateLoss()
        mCurFragment = curTab
    }

    /**
     * 是否显示填写备考意向
     */
    fun onIsGoCollectIntentionSuccess(isCollect: Boolean) {
        if (isCollect) {
            MineServiceARouter.getService()
                .goToExamPreparationIntentionActivity(this)
        }
    }

    /**
     * 今日是否存在直播课
     */
    fun onCourseCalendarHasLiveCourseSuccess(isVisible: Boolean) {
        // The badge shows only when there is a live course today, the study tab (index 1) is not
        // selected and the bottom bar is in use.
        if (isVisible && mCurIndex != 1 && !isSideNavigation) {
            mBinding.todayHaveClass.visibility = View.VISIBLE
        } else {
            mBinding.todayHaveClass.visibility = View.GONE
        }
    }

    /**
     * 处理扫码返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK and data is handled. A scan result whose original
        // value is non-empty opens in a web view with an empty title.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                when (requestCode) {
                    1 -> {
                        val obj = data.getParcelableExtra<Parcelable>("SCAN_RESULT")
                        if (obj is HmsScan) {
                            if (!TextUtils.isEmpty(obj.originalValue)) {
                                WebServiceARouterTurn.getWebService()
                                    .goToCommonWebviewActivity(this, "", obj.originalValue)
                            }
                        }
                    }
                    else                                        -> {}
                }
            }
        }
    }

    private fun selectNavigation(type: AdaptiveMainNavView.ItemType) {
        mBinding.mainNavigation.select(type)
    }

    /**
     * Each branch returns early when its index is already current, so reselecting a tab does not
     * rerun the fragment switch.
     */
    fun onNavigationSelected(type: AdaptiveMainNavView.ItemType) {
        when (type) {
            AdaptiveMainNavView.ItemType.HOME -> {
                if (mCurIndex == 0) {
                    return
                }
                mCurIndex = 0
                switchCenter(MvvmHomeFragment::class.java)
            }
            AdaptiveMainNavView.ItemType.PRACTICE -> {
                if (mCurIndex == 2) {
                    return
                }
                mCurIndex = 2
                if (mModelId != 0) {
                    // The fragment is tagged with the same class name that switchCenter uses, so a
                    // later plain practice selection finds it by tag.
                    val fragment = TkARouterTurn.goToArkTkMainFragment(this, mModelId)
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    if (!fragment.isAdded) {
                        transaction.add(R.id.fl_home, fragment, ArkTkMainFragment::class.java.name)
                    } else {
                        transaction.show(fragment)
                    }
                    if (mCurFragment != null && mCurFragment !== fragment) {
                        transaction.hide(mCurFragment!!)
                    }
                    transaction.commitAllowingStateLoss()
                    mCurFragment = fragment
                    // Reset so that only the selection that follows the intent uses the model id.
                    mModelId = 0
                } else {
                    switchCenter(ArkTkMainFragment::class.java)
                }
            }
            AdaptiveMainNavView.ItemType.STUDY -> {
                // Runs before the repeat check, so the badge is hidden even when study is
                // reselected.
                mBinding.todayHaveClass.setVisibility(View.INVISIBLE)
                if (mCurIndex == 1) {
                    return
                }
                mCurIndex = 1
                switchCenter(StudyFragment::class.java)
            }
            AdaptiveMainNavView.ItemType.FIND -> {
                if (mCurIndex == 3) {
                    return
                }
                mCurIndex = 3
                switchCenter(ArkFindFragment::class.java)
            }
            AdaptiveMainNavView.ItemType.MINE -> {
                if (mCurIndex == 4) {
                    return
                }
                mCurIndex = 4
                switchCenter(MineFragment::class.java)
            }

            else -> {}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always shows the toast. Presses at t and
            // t+1500 ms end the process; a second press at t+2500 ms shows the toast again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                showToast("再按一次退出程序")
                mExitTime = System.currentTimeMillis()
                return true
            } else {
                exitProcess(0)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Moves the whole task to the background before the default back handling runs.
        moveTaskToBack(true)
        super.onBackPressed()
    }

    companion object {
        /**
         * Process-wide flag, set true in onCreate and false in onDestroy of MainActivity.
         */
        var isAppRunning = false
    }
}
