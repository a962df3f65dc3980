/*
 * Runs the "Mine" tab as a Compose page backed by MineViewModel, and picks which data loads to run
 * from the current login state. The lifecycle hooks (initData, onResume, onHiddenChanged) and the
 * login-success event either call refUserInfo or call refreshView directly. refUserInfo requests
 * the profile and, when offline, falls back to the cached one; when onUserInfoSuccessLiveData
 * fires, the observer calls refreshView. Function entries arrive as integer codes in
 * onFunctionClick. A few codes are handled without login, and the rest are stored in
 * positionBeforeLogin so the login-success event can run them again.
 */
package com.obdevik.mine.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.event.UserCenterFirstChoose
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.DialogManagerController
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.CatalogServiceARouterTurn
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.CustomerServiceDialog
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.gotoEvaluateMarket
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.helper.ExamPreparationIntentionHelper
import com.obdevik.mine.model.StudyTimeStatisticsInfo
import com.obdevik.mine.router.MineARouterTurn
import com.obdevik.network.cookie.GlobalConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述：me - 首页-我的
 */
class MineFragment : BaseComposeFragment<MineViewModel>() {

    companion object {
        /**
         * Passed as the request code to ScanUtil.startScan in the scan branch of onFunctionClick.
         */
        const val REQUEST_CODE_SCAN = 1
    }

    /**
     * Function code that last reached the login check in onFunctionClick; it is null until then.
     * The login-success handler reads it to resume the tapped entry, and nothing in this class
     * clears it afterwards.
     */
    private var positionBeforeLogin: Int? = null
    /**
     * Binds view model events to fragment handlers: profile loaded, live float tapped and function
     * entry tapped.
     */
    override fun initViewObservable() {
        observe(this, mViewModel.onUserInfoSuccessLiveData, ::onUserInfoSuccess)
        observe(this, mViewModel.onPlayingContentClickLiveData, ::onClickLivingFloat)
        observe(this, mViewModel.onFunctionClickLiveData, ::onFunctionClick)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun pageContent() {
        // Only widthSizeClass is used from this, handed to MinePageCompact so the layout can adapt
        // to the activity's window width.
        val wsc = calculateWindowSizeClass(requireActivity())
        MinePage(wsc = wsc, model = mViewModel)
    }

    /**
     * Fires when the fragment is shown or hidden by a fragment transaction. Loads run only when it
     * becomes visible: logged-in users get a profile refresh plus the mine popup, and guests get
     * refreshView straight away.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (UserInfoHolder.isUserLogin()) {
                refUserInfo()
                //首页弹窗
                DialogManagerController()
                    .build(requireContext(), this)
                    .mineShow()
            } else {
                refreshView()
            }
        }
    }

    @Composable
    fun MinePage(wsc: WindowSizeClass? = null, model: MineViewModel = MineViewModel()) {
        Box(
            modifier = Modifier
                .fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MinePageCompact(model, wsc?.widthSizeClass)
            }
            // observeAsState starts at null and false, so the float stays hidden until both
            // LiveData emit. It is declared after the Column in the Box, so it draws on top of the
            // scrolling content.
            val livingInfoLiveData = model.onPlayingContentLiveData.observeAsState(null)
            val isShowLivingFloatLiveData = model.isShowLivingFloatLiveData.observeAsState(false)
            if (livingInfoLiveData.value != null && isShowLivingFloatLiveData.value) {
                MineLivingFloatCompact(model = model)
            }
        }
    }

    /**
     * The profile argument is unused; refreshView reads login state from UserInfoHolder itself.
     */
    fun onUserInfoSuccess(userInfo: UserInfo) {
        refreshView()
    }

    fun refUserInfo() {
        // The network request is always issued. When there is no connection and the user is logged
        // in, the cached profile is pushed into onUserInfoSuccess right away so the page still has
        // data.
        mViewModel.getUserInfo()
        if (!NetworkUtils.isConnected() && UserInfoHolder.isUserLogin()) {
            mViewModel.onUserInfoSuccess.value = UserInfoHolder.getUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        //登录状态的网络请求
        if (UserInfoHolder.isUserLogin()) {
            refUserInfo()
        } else {
            // A blank UserInfo is posted for guests so the page drops any profile left from an
            // earlier session.
            mViewModel.onUserInfoSuccess.value = UserInfo()
        }
    }

    private fun refreshView() {
        // The first three loads run whatever the login state. Logged-in users also load the
        // intention and study statistics. Guests instead get the "去选择" placeholder and an empty
        // StudyTimeStatisticsInfo, which replaces values left from a previous login.
        mViewModel.getMineOpenCourseLiving() //非登录状态的网络请求
        mViewModel.getMemberMessage()
        mViewModel.getShareActivity()
        if (UserInfoHolder.isUserLogin()) {
            mViewModel.getPreIntention()
            mViewModel.getTimeStatisticsAndCalendar()
        } else {
            mViewModel.onPreIntentionSuccess.value = "去选择"
            mViewModel.onStudyTimeStatisticsSuccess.value = StudyTimeStatisticsInfo()
        }
    }

    override fun onBindViewModel(): Class<MineViewModel>? {
        return MineViewModel::class.java
    }

    override fun initData() {
        // Same login split as onHiddenChanged, run once when the fragment first sets up its data.
        if (UserInfoHolder.isUserLogin()) refUserInfo() else refreshView()
    }

    fun onClickLivingFloat(advertisingContent: AdvertisingContent) {
        // Only isExistsLiving == 1 counts as live; any other value shows the not-started toast.
        // With no coursesRecordVO the course is committed first, otherwise more live content is
        // fetched.
        if (advertisingContent.isExistsLiving == 1) {
            if (advertisingContent.coursesRecordVO == null) {
                mViewModel.commitCourse(requireActivity() as Context, advertisingContent)
            } else {
                mViewModel.getMoreLiveList(advertisingContent)
            }
        } else {
            ArkToastUtils.showToast("直播未开始~")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // Must match the tag passed to goToLoginActivity in onFunctionClick, so only logins
        // started from this tab reach this branch.
        if (eventMessage.eventType == "login_success_mine") {
            if (UserInfoHolder.isUserLogin()) {
                refUserInfo()
            }
            //登录后跳转功能
            positionBeforeLogin?.let {
                // The stored code is replayed through onFunctionClick, which now passes the login
                // check. MINE_CODE_USER_INFO is skipped, so a login started from the profile entry
                // does not open the profile page.
                if (it != MineViewModel.MINE_CODE_USER_INFO) {
                    onFunctionClick(it)
                }
            }
            //登录后弹窗
            DialogManagerController()
                .build(requireContext(), this)
                .mineShow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: UserCenterFirstChoose) {
        // Only events tagged as coming from this tab trigger the intention-success flow, so the
        // same event from other screens is ignored here.
        if (eventMessage.from == AppConstants.INTENT_FROM_MINE) {
            ExamPreparationIntentionHelper.onExamPreparationIntentionSuccess(
                requireContext(), eventMessage.isShowFreeClass)
        }
    }

    /**
     * 功能的点击跳转
     */
    fun onFunctionClick(position: Int) {
        // The first four codes are handled before the login check, so guests can use them and they
        // never overwrite positionBeforeLogin.
        if (position == MineViewModel.MINE_CODE_OPEN_SCAN) {
            PermissionHelper.openPermission(
                requireActivity(),
                "相机、存储",
                "扫描二维码",
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) {
                // Runs only inside the permission callback, after camera and storage access is
                // granted.
                ScanUtil.startScan(activity, REQUEST_CODE_SCAN, HmsScanAnalyzerOptions.Creator().create())
            }
            return
        }
        if (position == MineViewModel.MINE_CODE_MEMBER) {
            WebServiceARouterTurn.getWebService().goToMemberCenter(requireActivity() as Context)
            return
        }
        if (position == MineViewModel.MINE_CODE_ONLINE_SERVICE) {
            //客服弹窗
            val customerServiceDialog = CustomerServiceDialog(requireActivity() as Context)
            // Reports the dialog to the analytics SDK's window tracker before it is shown.
            WindowShowInjector.dialogShow(customerServiceDialog)
            customerServiceDialog.show()
            return
        }
        if (position == MineViewModel.MINE_CODE_FAVORABLE_COMMENT) {
            // Opens the store listing for this app's own package name.
            requireContext().gotoEvaluateMarket(AppUtils.getAppPackageName(), "")
            return
        }

        //判断是不是需要登录后跳转
        positionBeforeLogin = position
        //登录判断
        if (!UserInfoHolder.isUserLogin()) {
            // For example, a guest taps MINE_CODE_ORDER: the code is stored, the login screen
            // opens with the "login_success_mine" tag, and the login event then calls
            // onFunctionClick(MINE_CODE_ORDER) again.
            LoginServiceARouter.getService()
                .goToLoginActivity(requireActivity() as Context, "login_success_mine")
            return
        }
        // Reached only when logged in. A code not listed here does nothing, apart from having been
        // stored in positionBeforeLogin.
        when (position) {
            MineViewModel.MINE_CODE_QUESTION_ASSISTANT -> {
                MineARouterTurn.goToHelpCenterActivity(requireActivity() as Context) //求助反馈页面
            }
            MineViewModel.MINE_CODE_OFFLINE_CACHE -> {
                CatalogServiceARouterTurn.getCatalogService()
                    .gotoDownloadManagerActivity(requireActivity() as Context)//缓存列表
            }
            MineViewModel.MINE_CODE_MY_COLLECTION -> {
                MineARouterTurn.goToCollectActivity(requireActivity() as Context)//收藏记录列表
            }
            MineViewModel.MINE_CODE_RETURN_CLASS -> {
                // Each H5 entry appends its path directly to ARK_H5_BASE_URL with no separator, so
                // the base value must supply the joining slash.
                WebServiceARouterTurn.getWebService()
                    .goToCommonWebviewActivity(
                        requireActivity() as Context,
                        "课程升级",
                        GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/returnClass"
                    )
            }

            MineViewModel.MINE_CODE_COURSE_ACTIVATION -> {
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                    requireActivity() as Context,
                    "激活中心",
                    GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/courseTmall"
                )
            }
            MineViewModel.MINE_CODE_MY_ACTIVITY -> {
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                    requireActivity() as Context,
                    "我的活动",
                    GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/myActivity"
                )
            }
            MineViewModel.MINE_CODE_MY_AGREEMENT -> {
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                    requireActivity() as Context,
                    "我的协议",
                    GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/myAgreement"
                )
            }
            MineViewModel.MINE_CODE_CLASS_REMINDER -> { // 课程提醒页面
                MineARouterTurn.goToCourseReminderActivity(requireActivity() as Context)
            }
            MineViewModel.MINE_CODE_SYSTEM_SETTINGS -> {
                MineARouterTurn.goToSettingsActivity(requireContext()) // 设置页面
            }
            MineViewModel.MINE_CODE_FEEDBACK -> {
                MineARouterTurn.goToHelpFeedbackActivity(requireActivity() as Context)
            }
            MineViewModel.MINE_CODE_USER_INFO -> { // 个人信息页面
                MineARouterTurn.goToPersonalInfoActivity(requireContext())
            }
            MineViewModel.MINE_CODE_ORDER -> { //订单列表
                WebServiceARouterTurn.getWebService().goToOrderListActivity(requireActivity() as Context)
            }
            MineViewModel.MINE_CODE_EXPRESS -> {
                WebServiceARouterTurn.getWebService()
                    .goToCommonWebviewActivity(
                        requireActivity() as Context,
                        "我的快递",
                        GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/myExpress"
                    )
            }
            MineViewModel.MINE_CODE_COUPON -> { //优惠券
                WebServiceARouterTurn.getWebService()
                    .goToCommonWebviewActivity(
                        requireActivity() as Context,
                        "优惠券",
                        GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/myCoupon"
                    )
            }
            MineViewModel.MINE_CODE_MY_SHOP_CAR -> { // 购物车
                // Logs the shopping-cart analytics event before the cart page opens with its
                // beforePageName query parameter.
                ArkGIOUtils.gioShopCar()
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                    requireActivity() as Context,
                    "购物车",
                    GlobalConfig.getInstance().ARK_H5_BASE_URL + "shoppingCar?beforePageName=" + "2"
                )
            }
            MineViewModel.MINE_CODE_BIND_STUDY_REPORT -> { //学习报告页面
                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                    requireActivity() as Context,
                    "学习报告",
                    GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalReport"
                )
            }
            MineViewModel.MINE_CODE_EXAM_PREPARATION_INTENTION -> { //备考意向页面
                MineARouterTurn.goToExamPreparationIntentionInfoActivity(
                    requireActivity() as Context,
                    AppConstants.INTENT_FROM_MINE
                )
                // Called right after the launch so the custom enter and exit animations apply to
                // this transition.
                requireActivity().overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out)
            }
        }
    }

}
