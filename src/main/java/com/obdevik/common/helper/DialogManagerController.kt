/*
 * Shows a chain of prompt dialogs on a fragment: a reminder to fill in addresses for handouts
 * awaiting shipment, a class-reminder permission dialog, a push-notification permission dialog,
 * and a preparation-intention dialog. Each prompt is limited by a per-user timestamp or per-day
 * key kept in SpAppUtils. build returns a configured controller, and studyShow or mineShow then
 * run the suspend checks in order inside the fragment's lifecycleScope. A suspend check resumes
 * only when it shows nothing, so once one dialog appears the later checks in that chain are never
 * reached. The address dialog sits in the companion object and is shared by every controller.
 */
package com.obdevik.common.helper

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.view.BaseFragment
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.ArkTipNotificationDialog
import com.obdevik.common.ui.CourseNoticeDialog
import com.obdevik.common.ui.MineExamPreparationIntentionDialog
import com.obdevik.common.utils.NotifyManagerUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.getDataYMD
import com.obdevik.network.bean.HttpResult
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.commonui.dialog.TwoButtonDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 描述 :  公共弹窗展示管理
 */

class DialogManagerController {

    companion object {
        /**
         * This is shared by every controller. Each build call builds it again with that caller's
         * context.
         */
        var mAddressDialog: TwoButtonDialog? = null
    }

    var mTipNotificationDialog: ArkTipNotificationDialog? = null  // 推送通知权限对话框
    var mCourseNoticeDialog: CourseNoticeDialog? = null//上课提醒权限弹窗
    var mContext: Context? = null
    var mFragment: BaseFragment? = null

    /**
     * Returns a new controller and leaves the receiver unchanged, so callers must keep the
     * returned instance. The `!!` on mContext is safe here because it is assigned on the line
     * before.
     */
    fun build(context: Context, fragment: BaseFragment): DialogManagerController {
        val dialogController = DialogManagerController()

        dialogController.apply {
            mContext = context
            mFragment = fragment

            mTipNotificationDialog = ArkTipNotificationDialog(mContext!!)
            mCourseNoticeDialog = CourseNoticeDialog(mContext!!)

            // Each build replaces the address dialog so it belongs to the current window.
            run {
                // Replaces the shared dialog, so the newest build wins for every controller.
                // Cancel only dismisses it. Confirm opens the address page at ARK_H5_BASE_URL +
                // "personalCenter/address" using this build's context.
                mAddressDialog = TwoButtonDialog(context).apply {
                    setContent("目前还有待发货的讲义没有填写地址哦！快去填写地址吧！")
                    setNegativeBtnText("下次再填")
                    setPositiveBtnText("填写地址")
                    setOnClickListener(object : TwoButtonDialog.OnClickListener {
                        override fun onCancel() {
                            this@apply.dismiss()
                        }

                        override fun onConfirm() {
                            WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                                context, "地址管理", GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/address"
                            )
                        }

                    })
                }
            }
        }
        return dialogController
    }

    //进入课程展示弹窗
    fun studyShow() {
        // Returns early when build has not supplied a context and fragment.
        if (mContext == null || mFragment == null || mFragment!!.lifecycleScope == null) return

        // The order sets priority. If the address dialog is shown, the course and push checks
        // never run in this launch.
        mFragment!!.lifecycleScope.launch {
            getNoBindAddressNum()
            showCourseNotice()
            showPushNotification()
        }
    }

    //我的页面数据展示问题
    fun mineShow() {
        if (mContext == null || mFragment == null || mFragment!!.lifecycleScope == null) return
        // getExamPreparationIntentionUserLabel is not a suspend function. It runs only if both
        // earlier checks resumed without showing a dialog.
        mFragment!!.lifecycleScope.launch {
            getNoBindAddressNum()
            showPushNotification()
            getExamPreparationIntentionUserLabel()
        }
    }


    //预科意向弹窗
    fun getExamPreparationIntentionUserLabel() {
        val scopeYMD = "sp_user_show_exam_preparation_intention" + UserInfoHolder.getUserInfo().id
        val createTime: Long = SpAppUtils.getLong(scopeYMD, 0L)
        val currentTimeMillis = System.currentTimeMillis()
        // Whole days since the last display, truncated. For example, 14.9 days gives 14, which is
        // below the threshold. A missing key reads as 0L, which gives a very large count, so a
        // first-time user qualifies.
        val residueDay = ((currentTimeMillis - createTime) / (60 * 60 * 24 * 1000)).toInt()
        if (residueDay >= 15 && mContext!=null && mFragment!!.isViewVisible()) {
            CoroutineLaunchers.launchUIWithResult(
                { code, message -> }, { CommonApiManager.getApi().getExamPreparationIntentionUserLabel() }, { result: HttpResult<UserExamLabel>? ->
                    val data = result?.data
                    // The dialog is shown only when the server returns a label whose
                    // userCenterFirstChoose is false. The 15-day clock restarts only after it is
                    // shown.
                    if (data!=null && !data.userCenterFirstChoose) {
                        val swEliteDialogPerCourtship = MineExamPreparationIntentionDialog(mContext, data.message)
                        WindowShowInjector.dialogShow(swEliteDialogPerCourtship)
                        swEliteDialogPerCourtship.show()
                        SpAppUtils.putLong(scopeYMD, currentTimeMillis)
                    }
                }
            )
        }
    }


    //上课展示弹窗
    // 弹窗展示后不再恢复，后续弹窗不会继续弹出
    suspend fun showCourseNotice() {
        // When the dialog is shown, the continuation is never resumed. The calling coroutine stays
        // suspended until the fragment's lifecycleScope is cancelled, which stops the rest of the
        // chain.
        suspendCancellableCoroutine<Unit> { continuation ->
            val userId: Int = UserInfoHolder.getUserInfo().id
            val spUserShowCourseNotice = "sp_user_show_course_notice$userId"
            val createTime: Long = SpAppUtils.getLong(spUserShowCourseNotice, 0L)
            val currentTimeMillis = System.currentTimeMillis()
            val residueDay = ((currentTimeMillis - createTime) / (60 * 60 * 24 * 1000)).toInt()
            val isSetSuccess = SpAppUtils.getBoolean(KeyConstants.SP_COURSE_REMINDER, false)
            // Requires 15 or more days since the last display, no course reminder already set
            // (SP_COURSE_REMINDER), and a visible fragment view.
            if (residueDay >= 15 && mContext!=null && !isSetSuccess && mFragment!!.isViewVisible()) {
                if (mCourseNoticeDialog != null && !mCourseNoticeDialog!!.isShowing) {
                    if (mCourseNoticeDialog != null) {
                        WindowShowInjector.dialogShow(mCourseNoticeDialog)
                        mCourseNoticeDialog!!.show()
                    }
                }
                // Written even when the dialog was already showing. In that case the chain still
                // stays suspended.
                SpAppUtils.putLong(spUserShowCourseNotice, currentTimeMillis)
            } else if (mContext != null) {
                continuation.resume(Unit)
            }
        }
    }

    //消息推送弹窗
    // 仅在请求失败或不满足展示条件时恢复
    suspend fun showPushNotification() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val userId: Int = UserInfoHolder.getUserInfo().id
            val spUserShowPushNotice = "sp_user_show_push_notice$userId"
            val createTime: Long = SpAppUtils.getLong(spUserShowPushNotice, 0L)
            val currentTimeMillis = System.currentTimeMillis()
            val residueDay = ((currentTimeMillis - createTime) / (60 * 60 * 24 * 1000)).toInt()
            val enabledNotification = NotifyManagerUtils.isEnabledNotification(BaseApplication.getAppContext())
            // Uses a 7-day interval and checks the system notification setting on the application
            // context.
            if (residueDay >= 7 && !enabledNotification && mFragment!!.isViewVisible()) {
                // A failed request resumes the chain, so an API error never blocks later prompts.
                CoroutineLaunchers.launchUIWithResult({ code, message ->
                    continuation.resume(Unit)
                }, { CommonApiManager.getApi().getReceivedMarketingCourse() }, { result: HttpResult<Boolean>? ->
                    if (result?.data == true) {
                        if (mTipNotificationDialog != null && !mTipNotificationDialog!!.isShowing) {
                            if (mTipNotificationDialog != null) {
                                WindowShowInjector.dialogShow(mTipNotificationDialog)
                                mTipNotificationDialog!!.show()
                            }
                        }
                        SpAppUtils.putLong(spUserShowPushNotice, currentTimeMillis)
                    } else {
                        continuation.resume(Unit)
                    }
                })
            } else {
                continuation.resume(Unit)
            }
        }

    }

    // 当天未提示过且有未填地址的讲义时弹出地址弹窗，弹出后不再恢复
    suspend fun getNoBindAddressNum() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val string = SpAppUtils.getString("sp_user_first_is_show_address", "")
            val userId = UserInfoHolder.getUserInfo().id
            // A key made of today's date plus the user id. A match means this user was already
            // prompted today, so at most one address prompt is shown per user per day.
            val scope = getDataYMD() + userId
            if (string.equals(scope)) {
                continuation.resume(Unit)
            } else {
                CoroutineLaunchers.launchUIWithResult(
                    { code, message ->
                        continuation.resume(Unit)
                    }, { CommonApiManager.getApi().getNoBindAddressNum() }, { result: HttpResult<Int>? ->
                        val data = result?.data
                        // A count above zero means some handouts still lack an address. Zero,
                        // null, or a hidden view resumes the chain.
                        if (data!=null && data > 0 && mFragment!!.isViewVisible()) {
                            // Saved before showing, so the same day's later calls skip the request
                            // even if the dialog is dismissed right away.
                            SpAppUtils.putString("sp_user_first_is_show_address", scope)
                            // Checks the shared companion dialog, which may belong to the window
                            // of the most recent build.
                            if (mAddressDialog != null && !mAddressDialog!!.isShowing) {
                                if (mAddressDialog != null) {
                                    WindowShowInjector.dialogShow(mAddressDialog)
                                    mAddressDialog!!.show()
                                }
                            }
                        } else {
                            continuation.resume(Unit)
                        }
                    }
                )
            }
        }
    }
}
